// Stand-in for Minecraft's Enchantment (class_1887): a named enchantment with its maximum level.
package net.minecraft;

public record class_1887(class_2561 description, int maxLevel) {
}
