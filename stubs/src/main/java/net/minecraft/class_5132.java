// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): only what this mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> baseValues;

    class_5132(Map<class_6880<class_1320>, Double> baseValues) { this.baseValues = Map.copyOf(baseValues); }

    public boolean has(class_6880<class_1320> attribute) { return baseValues.containsKey(attribute); }

    public double getBaseValue(class_6880<class_1320> attribute) {
        Double value = baseValues.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return value;
    }

    public Map<class_6880<class_1320>, Double> values() { return baseValues; }

    public static class_5133 builder() { return new class_5133(); }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5133 add(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().getDefaultValue()); }

        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        /**
         * The builder stays open after building, so later additions still take effect; Minecraft's
         * builder rejects changes once it has built.
         */
        public class_5132 method_26866() { return new class_5132(values); }
    }
}
