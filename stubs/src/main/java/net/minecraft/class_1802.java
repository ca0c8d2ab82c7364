// Stand-in for Minecraft's Items (class_1802): the vanilla items this mod names, registered as minecraft:<id>.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 AIR = register("air");
    public static final class_1792 field_8106 = register("chest");
    public static final class_1792 field_8197 = register("red_concrete");
    public static final class_1792 field_8341 = register("white_concrete");
    public static final class_1792 field_8704 = register("black_concrete");
    public static final class_1792 field_8781 = register("stone_button");
    public static final class_1792 field_8858 = register("sand");
    public static final class_1792 field_23983 = register("chain");
    public static final class_1792 field_8428 = register("bowl");
    public static final class_1792 field_8600 = register("stick");
    public static final class_1792 field_8696 = register("clay_ball");
    private static final class_1792 FURNACE = register("furnace");
    public static final class_1792 field_8324 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", "bone_meal"), new class_1752(new class_1792.class_1793()));

    private class_1802() {
    }

    /**
     * Each item here is a plain item with default settings, not the block item the game registers
     * for blocks such as chest or sand.
     */
    private static class_1792 register(String id) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), new class_1792(new class_1792.class_1793()));
    }
}
