// Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack that falls and can be picked up.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    public int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 getStack() { return stack; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
        if (!method_5740()) method_18799(method_18798().method_1031(0.0, -0.04, 0.0));
        method_5784(class_1313.field_6308, method_18798());
        // Ground friction is a fixed 0.6 here. Minecraft uses the slipperiness of the block below.
        float drag = method_24828() ? 0.98F * 0.6F : 0.98F;
        method_18799(method_18798().method_18805(drag, 0.98, drag));
        if (field_6012 >= 6000) method_31472();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    protected void method_5749(class_2487 nbt) {}

    @Override
    protected void method_5652(class_2487 nbt) {}
}
