// Stand-in for Minecraft's DataComponentTypes (class_9334): only the component types this mod and the stand-in use.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data",
            c -> c.method_57461(), nbt -> class_9279.method_57456((class_2487) nbt));
    public static final class_9331<class_9281> field_49608 = new class_9331<>("minecraft:debug_stick_state", null, null);
    public static final class_9331<class_9304> ENCHANTMENTS = new class_9331<>("minecraft:enchantments", null, null);

    private class_9334() {
    }
}
