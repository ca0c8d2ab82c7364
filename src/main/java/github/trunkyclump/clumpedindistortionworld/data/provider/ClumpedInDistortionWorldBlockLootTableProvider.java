/*
 * Declares a loot table for each listed block when data is generated, and a block left out gets no
 * table from this provider. Most blocks pass through method_46025 with the block alone. The slab
 * and the door get a table derived from the block and passed to method_45988. Signs use
 * method_46006 to name the item they drop. The blossom gets a hand-built table: the one from
 * method_45986, which is given the sapling and field_40605, plus an extra pool appended with
 * .pool() whose single ItemInit.DISTORTED_LEAVES entry is gated by class_219.method_932(0.25F).
 * That pool rolls on its own, separate from the sapling table. The two pot blocks use method_46023
 * with only the pot block.
 */
package github.trunkyclump.clumpedindistortionworld.data.provider;

import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricBlockLootTableProvider;
import net.minecraft.class_219;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_7225;
import net.minecraft.class_77;

public class ClumpedInDistortionWorldBlockLootTableProvider extends FabricBlockLootTableProvider {

	public ClumpedInDistortionWorldBlockLootTableProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
		super(dataOutput, registryLookup);
	}

	@Override
	public void method_10379() {

		// build custom loot tables
		method_46025(BlockInit.DISTORTED_SOIL);
		method_46025(BlockInit.DISTORTED_ROCK);
		method_46025(BlockInit.DISTORTED_STALACTITES);
		method_46025(BlockInit.DISTORTED_SHRUB);
        method_46025(BlockInit.DISTORTED_STONE);
        method_46025(BlockInit.SPEAR_PILLAR_ROCK_TOP);
        method_46025(BlockInit.SPEAR_PILLAR_ROCK);
		method_46025(BlockInit.DISTORTED_STALACTITES_BLOCK);
		method_46025(BlockInit.DISTORTED_STALK);
		method_46025(BlockInit.STRIPPED_DISTORTED_STALK);
		method_46025(BlockInit.DISTORTED_LOG);
		method_46025(BlockInit.STRIPPED_DISTORTED_LOG);
		method_46025(BlockInit.DISTORTED_WOOD);
		method_46025(BlockInit.STRIPPED_DISTORTED_WOOD);

		// build block drops
		method_46025(BlockInit.DISTORTED_SAPLING);
		method_46025(BlockInit.DISTORTED_PLANKS);
		// Unlike the single-argument form around it, the slab's table is built from the block by
		// method_45980 and registered through method_45988.
		method_45988(BlockInit.DISTORTED_SLAB, method_45980(BlockInit.DISTORTED_SLAB));
		method_46025(BlockInit.DISTORTED_STAIRS);
		method_46025(BlockInit.DISTORTED_FENCE);
		method_46025(BlockInit.DISTORTED_FENCE_GATE);
		// The door follows the same pattern as the slab, with method_46022 building its table.
		method_45988(BlockInit.DISTORTED_DOOR, method_46022(BlockInit.DISTORTED_DOOR));
		method_46025(BlockInit.DISTORTED_TRAPDOOR);
		method_46025(BlockInit.DISTORTED_BUTTON);
		method_46025(BlockInit.DISTORTED_PRESSURE_PLATE);
		// Standing and wall variants name the same item, so DISTORTED_WALL_SIGN drops
		// ItemInit.DISTORTED_SIGN just as DISTORTED_SIGN does, and each hanging sign pair likewise
		// shares ItemInit.DISTORTED_HANGING_SIGN. These are the sign items named in the language
		// provider.
		method_46006(BlockInit.DISTORTED_SIGN, ItemInit.DISTORTED_SIGN);
		method_46006(BlockInit.DISTORTED_WALL_SIGN, ItemInit.DISTORTED_SIGN);
		method_46006(BlockInit.DISTORTED_HANGING_SIGN, ItemInit.DISTORTED_HANGING_SIGN);
		method_46006(BlockInit.DISTORTED_WALL_HANGING_SIGN, ItemInit.DISTORTED_HANGING_SIGN);

		// pokeballs
		method_46025(BlockInit.NORMAL_BALL_INVENTORY_BLOCK);

		// specialty drops: leaves drop the sapling, plus a chance for a distorted leaf
		method_45988(BlockInit.DISTORTED_BLOSSOM,
			method_45986(BlockInit.DISTORTED_BLOSSOM, BlockInit.DISTORTED_SAPLING, field_40605)
				.pool(class_55.method_347()
					.method_352(class_44.method_32448(1.0F))
					.method_351(class_77.method_411(ItemInit.DISTORTED_LEAVES))
					.method_356(class_219.method_932(0.25F))
					.method_355())
		);
		// The pot blocks are passed alone; these same two blocks make up the
		// class_3481.field_15470 list in the block tag provider.
		method_46023(BlockInit.DISTORTED_SHRUB_POT);
		method_46023(BlockInit.DISTORTED_SAPLING_POT);

	}
}
