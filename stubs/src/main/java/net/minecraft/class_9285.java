// Stand-in for Minecraft's AttributeModifiersComponent (class_9285): attribute bonuses an item gives while held.
package net.minecraft;

import java.util.List;

public record class_9285(List<Entry> modifiers) {
    public static final class_9285 EMPTY = new class_9285(List.of());

    public record Entry(class_2960 attribute, double amount) {
    }

    public double get(class_2960 attribute) {
        return modifiers.stream().filter(e -> e.attribute().equals(attribute)).mapToDouble(Entry::amount).sum();
    }

    /** Attack damage and speed bonuses of a tool, as the tool items build them. */
    static class_9285 ofTool(double attackDamage, double attackSpeed) {
        return new class_9285(List.of(
                new Entry(class_2960.method_60655("minecraft", "generic.attack_damage"), attackDamage),
                new Entry(class_2960.method_60655("minecraft", "generic.attack_speed"), attackSpeed)));
    }
}
