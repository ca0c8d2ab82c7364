/*
 * Generates the mod's three advancements as a chain. The root unlocks with no player action. Its
 * child is granted on entering the Distortion World dimension, and the grandchild on holding the
 * Glizzeous Orb. Each one is built with the builder from class_161.class_162 and handed to the
 * consumer under a fixed namespaced id. The returned class_8779 is kept so the next advancement
 * can name it as its parent through method_701, which means a parent's build must run before its
 * child's.
 */
package github.trunkyclump.clumpedindistortionworld.data.provider;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import github.trunkyclump.clumpedindistortionworld.world.dimension.DistortionWorldDimension;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricAdvancementProvider;
import net.minecraft.class_161;
import net.minecraft.class_189;
import net.minecraft.class_1999;
import net.minecraft.class_2066;
import net.minecraft.class_2135;
import net.minecraft.class_2561;
import net.minecraft.class_7225;
import net.minecraft.class_8779;

public class ClumpedInDistortionWorldAdvancementProvider extends FabricAdvancementProvider {

	public ClumpedInDistortionWorldAdvancementProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
		super(dataOutput, registryLookup);
	}

	@Override
	public void generateAdvancement(class_7225.class_7874 wrapperLookup, Consumer<class_8779> consumer) {

		// Only the root passes a texture path to method_697; both children pass null in that slot.
		// All three of its trailing flags are false, while the children set the first two to true.
		class_8779 rootAdvancement = class_161.class_162.method_707()
			.method_697(
				BlockInit.SPEAR_PILLAR_ROCK,
				class_2561.method_43470("Cobblemon Distortion World"),
				class_2561.method_43470("Clumpy Bros: Cobblemon Distortion World"),
				ClumpedInDistortionWorld.id("textures/block/spear_pillar_rock.png"),
				class_189.field_1254,
				false,
				false,
				false
			)
			.method_705("auto_unlock", class_2135.class_2137.method_49195())
			.method_694(consumer, "clumpedindistortionworld:root");

		// The parent set here is the class_8779 returned by the root's method_694 call, so this
		// must follow the root's build.
		class_8779 crazyPlace = class_161.class_162.method_707()
			.method_701(rootAdvancement)
			.method_697(
				BlockInit.DISTORTED_SAPLING,
				class_2561.method_43470("How'd That Happen"),
				class_2561.method_43470("You entered the Distortion World"),
				null,
				class_189.field_1249,
				true,
				true,
				false
			)
			.method_705("entered_the_distortion_world", class_1999.class_2001.method_8799(DistortionWorldDimension.CLUMPY_DISTORTIONWORLD_LEVEL_KEY))
			.method_694(consumer, "clumpedindistortionworld:howd_that_happen");

		// The result is not kept because nothing hangs below this advancement in the chain.
		class_161.class_162.method_707()
			.method_701(crazyPlace)
			.method_697(
				ItemInit.GLIZZEOUS_ORB,
				class_2561.method_43470("What's Glizzatina?"),
				class_2561.method_43470("You found the Glizzeous Orb"),
				null,
				class_189.field_1250,
				true,
				true,
				false
			)
			.method_705("has_glizzeous_orb", class_2066.class_2068.method_8959(ItemInit.GLIZZEOUS_ORB))
			.method_694(consumer, "clumpedindistortionworld:whats_glizzatina");

	}

}
