/*
 * Generates block state files and models for the mod's blocks, and item models for its items,
 * during datagen. Blocks go through helpers on the block generator: three blocks share one
 * single-call helper, each log gets a paired wood block, the hanging signs are tied to the
 * stripped log, and a block family built on the planks covers the button and signs. Items are each
 * paired with one of two class_4943 templates, except the spawn egg, which gets a template made
 * inline from a resource path.
 */
package github.trunkyclump.clumpedindistortionworld.data.provider;

import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;

import java.util.Optional;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricModelProvider;
import net.minecraft.class_2960;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_4942;
import net.minecraft.class_4943;
import net.minecraft.class_5794;

public class ClumpedInDistortionWorldModelProvider extends FabricModelProvider {
    public ClumpedInDistortionWorldModelProvider(FabricDataOutput output) {
        super(output);
    }

    @Override
    public void generateBlockStateModels(class_4910 blockStateModelGenerator) {

        // The three blocks in this group go through the same one-call helper, so they share one
        // model shape and differ only by their own block.
        blockStateModelGenerator.method_25641(BlockInit.DISTORTED_STONE);

        blockStateModelGenerator.method_25641(BlockInit.SPEAR_PILLAR_ROCK);
        blockStateModelGenerator.method_25641(BlockInit.DISTORTED_STALACTITES_BLOCK);

        // The calls chain on the object made for the log, so the log and its wood block come from
        // the same source, and the stripped pair repeats the pattern with its own two blocks.
        blockStateModelGenerator.method_25676(BlockInit.DISTORTED_LOG).method_25730(BlockInit.DISTORTED_LOG).method_25728(BlockInit.DISTORTED_WOOD);
        blockStateModelGenerator.method_25676(BlockInit.STRIPPED_DISTORTED_LOG).method_25730(BlockInit.STRIPPED_DISTORTED_LOG).method_25728(BlockInit.STRIPPED_DISTORTED_WOOD);

        // The stripped log is passed as the source block for both the standing and wall hanging
        // sign, ahead of the two sign blocks.
        blockStateModelGenerator.method_46190(BlockInit.STRIPPED_DISTORTED_LOG, BlockInit.DISTORTED_HANGING_SIGN, BlockInit.DISTORTED_WALL_HANGING_SIGN);

        // This family lists only the button and the sign pair beside the planks; the recipe
        // provider builds its own, fuller family on the same base, and the two are separate
        // objects, so a change to one does not reach the other.
        class_5794 DISTORTEDFamily = new class_5794.class_5795(BlockInit.DISTORTED_PLANKS)
                .method_33482(BlockInit.DISTORTED_BUTTON)
                .method_33483(BlockInit.DISTORTED_SIGN, BlockInit.DISTORTED_WALL_SIGN)
                .method_33484("wooden")
                .method_33487("has_planks").method_33481();
        // The family's base block is handed to method_25650 first, and the object it returns then
        // processes the whole family.
        blockStateModelGenerator.method_25650(DISTORTEDFamily.method_33469()).method_33522(DISTORTEDFamily);
    }

    @Override
    public void generateItemModels(class_4915 itemModelGenerator) {
        // Items use one of two templates: the tools and the wrench take field_22939, while the
        // leaves, orb, boats and stew take field_22938.
        itemModelGenerator.method_25733(ItemInit.DISTORTED_LEAVES, class_4943.field_22938);
        itemModelGenerator.method_25733(ItemInit.GLIZZEOUS_ORB, class_4943.field_22938);

        itemModelGenerator.method_25733(ItemInit.DISTORTEDROCK_SWORD, class_4943.field_22939);
        itemModelGenerator.method_25733(ItemInit.DISTORTEDROCK_PICKAXE, class_4943.field_22939);
        itemModelGenerator.method_25733(ItemInit.DISTORTEDROCK_AXE, class_4943.field_22939);
        itemModelGenerator.method_25733(ItemInit.DISTORTEDROCK_SHOVEL, class_4943.field_22939);
        itemModelGenerator.method_25733(ItemInit.DISTORTEDROCK_HOE, class_4943.field_22939);

        itemModelGenerator.method_25733(ItemInit.DISTORTED_BOAT, class_4943.field_22938);
        itemModelGenerator.method_25733(ItemInit.DISTORTED_CHEST_BOAT, class_4943.field_22938);

        itemModelGenerator.method_25733(ItemInit.DISTORTED_STEW, class_4943.field_22938);

        itemModelGenerator.method_25733(ItemInit.DISTORTED_WRENCH, class_4943.field_22939);

        // No other item uses this template, so it is built inline with a parent path of
        // item/template_spawn_egg, an empty second Optional and no further arguments.
        itemModelGenerator.method_25733(ItemInit.CYRUS_DISTORTED_SPAWN_EGG, new class_4942(Optional.of(class_2960.method_60654("item/template_spawn_egg")), Optional.empty()));
    }
}
