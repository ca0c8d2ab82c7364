// Stand-in for Minecraft's SwordItem (class_1829): a weapon that wears on hits and cannot mine in creative.
package net.minecraft;

public class class_1829 extends class_1792 {
    public class_1829(class_1832 material, class_1792.class_1793 settings) {
        super(settings.maxDamage(material.method_8025()));
    }

    public static class_9285 method_57394(class_1832 material, int baseAttackDamage, float attackSpeed) {
        return class_9285.ofTool(baseAttackDamage + material.method_8028(), attackSpeed);
    }

    @Override
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        return !player.method_31549().field_7477;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.damageBy(1, attacker);
        return true;
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Wears by two on any server-side mine; the game spares blocks of zero hardness.
        if (!world.field_9236) stack.damageBy(2, miner);
        return true;
    }
}
