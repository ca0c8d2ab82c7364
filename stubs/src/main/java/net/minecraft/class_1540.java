// Stand-in for Minecraft's FallingBlockEntity (class_1540): only what this mod uses.
package net.minecraft;

public class class_1540 extends class_1297 {
    /**
     * This is null until set here. Minecraft starts it as sand's default state.
     */
    private class_2680 blockState;

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) { super(type, world); }

    public class_2680 getBlockState() { return blockState; }

    public void setBlockState(class_2680 state) { this.blockState = state; }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    protected void method_5749(class_2487 nbt) {}

    @Override
    protected void method_5652(class_2487 nbt) {}
}
