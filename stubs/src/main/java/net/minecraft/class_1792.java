// Stand-in for Minecraft's Item (class_1792): settings, use on blocks, eating, mining hooks and tooltips.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    final int maxCount;
    final int maxDamage;
    final class_1814 rarity;
    final class_4174 food;
    final class_9285 attributeModifiers;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.rarity = settings.rarity;
        this.food = settings.food;
        this.attributeModifiers = settings.attributeModifiers;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_2561 getName() {
        return class_2561.method_43471(method_7876());
    }

    public class_4174 getFood() {
        return food;
    }

    public class_9285 getAttributeModifiers() {
        return attributeModifiers;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** Using the item in a hand: food the user may eat starts being eaten. */
    public class_1269 use(class_1937 world, class_1309 user, class_1268 hand) {
        // A player may eat here only below a food level of 20 unless the food is always edible;
        // the game also lets invulnerable players, as in creative mode, eat when full.
        boolean canEat = food != null && (food.canAlwaysEat() || !(user instanceof class_1657 p) || p.getHungerManager().getFoodLevel() < 20);
        if (!canEat) return class_1269.field_5811;
        user.setCurrentHand(hand);
        return class_1269.field_21466;
    }

    /** Ticks of use before finishUsing: the food's eating time. */
    public int getMaxUseTime(class_1799 stack, class_1309 user) {
        return food == null ? 0 : (int) (food.eatSeconds() * 20.0F);
    }

    /** Eats the stack when the item is food: its effects by their chance, hunger for players, one item used. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (food == null) return stack;
        if (!world.field_9236) {
            for (class_4174.Effect effect : food.effects()) {
                if (user.method_59922().method_43057() < effect.probability()) {
                    class_1293 e = effect.effect();
                    user.method_6092(new class_1293(e.getEffectType(), e.method_5584(), e.method_5578(), e.isAmbient(), e.shouldShowParticles(), e.shouldShowIcon()));
                }
            }
        }
        // Hunger and the stack change as in the game, but without the eating sounds, the use
        // statistic or the consume criterion that the game's eating also triggers.
        if (user instanceof class_1657 player) player.getHungerManager().add(food.nutrition(), food.saturation());
        stack.decrementUnlessCreative(1, user);
        return stack;
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return false;
    }

    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        return true;
    }

    public float method_58404(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.toString();
    }

    // Stand-in for Minecraft's Item.Settings (class_1793): only what this mod and the stand-in use.
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_1814 rarity;
        class_4174 food;
        class_9285 attributeModifiers = class_9285.EMPTY;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        public class_1793 method_19265(class_4174 food) {
            this.food = food;
            return this;
        }

        public class_1793 method_57348(class_9285 modifiers) {
            this.attributeModifiers = modifiers;
            return this;
        }

        public class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }

    // Stand-in for Minecraft's Item.TooltipContext (class_9635): the registries a tooltip may read.
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {
        };
    }
}
