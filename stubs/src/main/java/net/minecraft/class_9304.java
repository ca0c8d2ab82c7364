// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): enchantment levels of a stack.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_9304 {
    public static final class_9304 EMPTY = new class_9304(Map.of());
    /**
     * Levels here can't be read back; Minecraft's offers getLevel.
     */
    private final Map<class_6880<class_1887>, Integer> levels;

    public class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = new LinkedHashMap<>(levels);
    }

    public Set<class_6880<class_1887>> method_57534() {
        return java.util.Collections.unmodifiableSet(levels.keySet());
    }
}
