/*
 * Places the mod's blocks into vanilla block tags from class_3481 and into two mod tags from
 * TagList when data is generated. Each tag is reached through getOrCreateTagBuilder and filled by
 * chained add calls, and a block can appear in several tags. For example, DISTORTED_SOIL sits in
 * field_33719, field_33715 and field_38694. DISTORTED_LOGS and DISTORTED_STALKS are filled here
 * and then included whole in field_23210 through addTag. As a result, a block added to either mod
 * tag also lands in field_23210 with no further line.
 */
package github.trunkyclump.clumpedindistortionworld.data.provider;

import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.list.TagList;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_3481;
import net.minecraft.class_7225;

public class ClumpedInDistortionWorldBlockTagProvider extends FabricTagProvider.BlockTagProvider {

	public ClumpedInDistortionWorldBlockTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
		super(output, registriesFuture);
	}

	@Override
	protected void method_10514(class_7225.class_7874 wrapperLookup) {

		// This list and the next carry the same seven rock blocks. The next one also holds
		// NORMAL_BALL_INVENTORY_BLOCK. A new rock block added to one list is not picked up by the
		// other.
		getOrCreateTagBuilder(class_3481.field_33719)
			.add(BlockInit.DISTORTED_SOIL)
			.add(BlockInit.DISTORTED_ROCK)
			.add(BlockInit.DISTORTED_STALACTITES)
			.add(BlockInit.DISTORTED_STALACTITES_BLOCK)
			.add(BlockInit.SPEAR_PILLAR_ROCK_TOP)
			.add(BlockInit.SPEAR_PILLAR_ROCK)
			.add(BlockInit.DISTORTED_STONE);

		getOrCreateTagBuilder(class_3481.field_33715)
			.add(BlockInit.DISTORTED_SOIL)
			.add(BlockInit.DISTORTED_ROCK)
			.add(BlockInit.DISTORTED_STALACTITES)
			.add(BlockInit.DISTORTED_STALACTITES_BLOCK)
			.add(BlockInit.SPEAR_PILLAR_ROCK_TOP)
			.add(BlockInit.SPEAR_PILLAR_ROCK)
			.add(BlockInit.NORMAL_BALL_INVENTORY_BLOCK)
			.add(BlockInit.DISTORTED_STONE);

        // The chest block is also in the field_33715 list above, so it belongs to both tags.
        getOrCreateTagBuilder(class_3481.field_33713)
			.add(BlockInit.NORMAL_BALL_INVENTORY_BLOCK);

        // DISTORTED_BLOSSOM is in this tag and in field_15503.
        getOrCreateTagBuilder(class_3481.field_33714)
			.add(BlockInit.DISTORTED_BLOSSOM);

        // Nothing is added, but the builder is still created, so this tag is written out with no
        // entries.
        getOrCreateTagBuilder(TagList.Blocks.INCORRECT_FOR_DISTORTEDROCK_TOOL);

		// Holds the four log and wood blocks, stripped or not, that are later pulled into
		// field_23210.
		getOrCreateTagBuilder(TagList.Blocks.DISTORTED_LOGS)
			.add(BlockInit.DISTORTED_LOG)
			.add(BlockInit.STRIPPED_DISTORTED_LOG)
			.add(BlockInit.DISTORTED_WOOD)
			.add(BlockInit.STRIPPED_DISTORTED_WOOD);

		// The two stalk blocks, likewise included in field_23210 below.
		getOrCreateTagBuilder(TagList.Blocks.DISTORTED_STALKS)
			.add(BlockInit.DISTORTED_STALK)
			.add(BlockInit.STRIPPED_DISTORTED_STALK);


		getOrCreateTagBuilder(class_3481.field_15471)
			.add(BlockInit.DISTORTED_PLANKS);

		getOrCreateTagBuilder(class_3481.field_25147)
			.add(BlockInit.DISTORTED_FENCE_GATE);

		// addTag refers to the two mod tags by key rather than copying their blocks. This tag
		// therefore covers all six blocks listed in them: four logs and two stalks.
		getOrCreateTagBuilder(class_3481.field_23210)
			.addTag(TagList.Blocks.DISTORTED_STALKS)
			.addTag(TagList.Blocks.DISTORTED_LOGS);

		getOrCreateTagBuilder(class_3481.field_15503)
			.add(BlockInit.DISTORTED_BLOSSOM);

		getOrCreateTagBuilder(class_3481.field_15462)
			.add(BlockInit.DISTORTED_SAPLING);

		getOrCreateTagBuilder(class_3481.field_15499)
			.add(BlockInit.DISTORTED_BUTTON);

		getOrCreateTagBuilder(class_3481.field_15494)
			.add(BlockInit.DISTORTED_DOOR);

		getOrCreateTagBuilder(class_3481.field_15491)
			.add(BlockInit.DISTORTED_TRAPDOOR);

		getOrCreateTagBuilder(class_3481.field_17619)
			.add(BlockInit.DISTORTED_FENCE);

		getOrCreateTagBuilder(class_3481.field_15477)
			.add(BlockInit.DISTORTED_PRESSURE_PLATE);

		getOrCreateTagBuilder(class_3481.field_15468)
			.add(BlockInit.DISTORTED_SLAB);

		getOrCreateTagBuilder(class_3481.field_15502)
			.add(BlockInit.DISTORTED_STAIRS);

		// Standing and wall signs go into separate tags (field_15472 and field_15492), and the
		// hanging pair below does the same with field_40103 and field_40104.
		getOrCreateTagBuilder(class_3481.field_15472)
			.add(BlockInit.DISTORTED_SIGN);

		getOrCreateTagBuilder(class_3481.field_15492)
			.add(BlockInit.DISTORTED_WALL_SIGN);

		getOrCreateTagBuilder(class_3481.field_40103)
			.add(BlockInit.DISTORTED_HANGING_SIGN);

		getOrCreateTagBuilder(class_3481.field_40104)
			.add(BlockInit.DISTORTED_WALL_HANGING_SIGN);

		// DISTORTED_SOIL and DISTORTED_SHRUB share this tag.
		getOrCreateTagBuilder(class_3481.field_38694)
			.add(BlockInit.DISTORTED_SOIL)
			.add(BlockInit.DISTORTED_SHRUB);

		// Both pot blocks share this tag; they are the same two blocks given method_46023 tables
		// in the loot provider.
		getOrCreateTagBuilder(class_3481.field_15470)
			.add(BlockInit.DISTORTED_SHRUB_POT)
			.add(BlockInit.DISTORTED_SAPLING_POT);

	}
}
