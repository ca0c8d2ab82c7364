// Stand-in for Minecraft's BlockFamily (class_5794): a base block with its variant blocks.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_5794 {
    private final class_2248 baseBlock;
    private final Map<Variant, class_2248> variants = new EnumMap<>(Variant.class);
    /**
     * The group and unlock criterion are stored, but this stub has no getters for them, unlike
     * Minecraft's family, which returns each as an Optional.
     */
    private String group;
    private String unlockCriterionName;

    private class_5794(class_2248 baseBlock) {
        this.baseBlock = baseBlock;
    }

    public class_2248 method_33469() {
        return baseBlock;
    }

    public Map<Variant, class_2248> getVariants() {
        return variants;
    }

    /**
     * Only ten variants exist here; Minecraft's enum also has others, such as WALL and POLISHED.
     */
    public enum Variant {
        BUTTON, DOOR, FENCE, FENCE_GATE, SIGN, SLAB, STAIRS, PRESSURE_PLATE, TRAPDOOR, WALL_SIGN
    }

    public static class class_5795 {
        private final class_5794 family;

        public class_5795(class_2248 baseBlock) {
            family = new class_5794(baseBlock);
        }

        public class_5794 method_33481() {
            return family;
        }

        private class_5795 variant(Variant variant, class_2248 block) {
            family.variants.put(variant, block);
            return this;
        }

        public class_5795 method_33482(class_2248 block) {
            return variant(Variant.BUTTON, block);
        }

        public class_5795 method_33483(class_2248 sign, class_2248 wallSign) {
            return variant(Variant.SIGN, sign).variant(Variant.WALL_SIGN, wallSign);
        }

        public class_5795 method_33489(class_2248 block) {
            return variant(Variant.DOOR, block);
        }

        public class_5795 method_33490(class_2248 block) {
            return variant(Variant.FENCE, block);
        }

        public class_5795 method_33491(class_2248 block) {
            return variant(Variant.FENCE_GATE, block);
        }

        public class_5795 method_33492(class_2248 block) {
            return variant(Variant.SLAB, block);
        }

        public class_5795 method_33493(class_2248 block) {
            return variant(Variant.STAIRS, block);
        }

        public class_5795 method_33494(class_2248 block) {
            return variant(Variant.PRESSURE_PLATE, block);
        }

        public class_5795 method_33496(class_2248 block) {
            return variant(Variant.TRAPDOOR, block);
        }

        public class_5795 method_33484(String group) {
            family.group = group;
            return this;
        }

        public class_5795 method_33487(String unlockCriterionName) {
            family.unlockCriterionName = unlockCriterionName;
            return this;
        }
    }
}
