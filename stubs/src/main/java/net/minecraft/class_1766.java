// Stand-in for Minecraft's MiningToolItem (class_1766): a tool that mines its tag's blocks at its material's speed.
package net.minecraft;

public class class_1766 extends class_1792 {
    private final class_1832 material;
    private final class_6862<class_2248> effectiveBlocks;

    public class_1766(class_1832 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) {
        super(settings.maxDamage(material.method_8025()));
        this.material = material;
        this.effectiveBlocks = effectiveBlocks;
    }

    public static class_9285 method_57346(class_1832 material, float baseAttackDamage, float attackSpeed) {
        return class_9285.ofTool(baseAttackDamage + material.method_8028(), attackSpeed);
    }

    static class_6862<class_2248> mineable(String tool) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", "mineable/" + tool));
    }

    @Override
    public float method_58404(class_1799 stack, class_2680 state) {
        return state.method_26164(effectiveBlocks) ? material.method_8027() : 1.0F;
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Wears by one on any server-side mine; the game spares blocks of zero hardness.
        if (!world.field_9236) stack.damageBy(1, miner);
        return true;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.damageBy(2, attacker);
        return true;
    }
}
