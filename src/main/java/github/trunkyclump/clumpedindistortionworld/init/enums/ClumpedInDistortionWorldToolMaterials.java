/*
 * Defines the stats of the distorted rock tool tier as an enum that implements the game's tool
 * material interface. Each constant stores six values in final fields, and each overridden method
 * returns one of them unchanged, so changing a stat means editing the constant's arguments. The
 * tools in ItemInit read their damage, durability and other stats from here.
 */
package github.trunkyclump.clumpedindistortionworld.init.enums;

import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.list.TagList;

import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_6862;

public enum ClumpedInDistortionWorldToolMaterials implements class_1832 {
    /**
     * Building this constant reads BlockInit.DISTORTED_ROCK for the repair ingredient, so
     * BlockInit is initialized when this enum first loads, and that block must already exist at
     * that point.
     */
    DISTORTEDROCK(
            131,             // Durability
            4.0F,           // Mining Speed
            1.0F,           // Attack Damage
            TagList.Blocks.INCORRECT_FOR_DISTORTEDROCK_TOOL,
            5,       // Enchantability
            class_1856.method_8091(BlockInit.DISTORTED_ROCK)       // Distorted Rock
    );

    private final int durability;
    private final float miningSpeedMultiplier;
    private final float attackDamage;
    /**
     * Tag of blocks this material cannot mine correctly. method_58419 returns it.
     */
    private final class_6862<class_2248> inverseTag;
    private final int enchantability;
    private final class_1856 repairIngredient;

    ClumpedInDistortionWorldToolMaterials(
            int durability,
            float miningSpeedMultiplier,
            float attackDamage,
            class_6862<class_2248> inverseTag,
            int enchantability,
            class_1856 repairIngredient
    ) {
        this.durability = durability;
        this.miningSpeedMultiplier = miningSpeedMultiplier;
        this.attackDamage = attackDamage;
        this.inverseTag = inverseTag;
        this.enchantability = enchantability;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int method_8025() {
        return this.durability;
    }

    @Override
    public float method_8027() {
        return this.miningSpeedMultiplier;
    }

    @Override
    public float method_8028() {
        return this.attackDamage;
    }

    @Override
    public class_6862<class_2248> method_58419() {
        return this.inverseTag;
    }

    @Override
    public int method_8026() {
        return this.enchantability;
    }

    @Override
    public class_1856 method_8023() {
        return this.repairIngredient;
    }
}
