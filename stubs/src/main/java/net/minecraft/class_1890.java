// Stand-in for Minecraft's EnchantmentHelper (class_1890): only what this mod uses.
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    public static class_9304 method_57532(class_1799 stack) {
        return stack.method_57825(class_9334.ENCHANTMENTS, class_9304.EMPTY);
    }
}
