/*
 * Mod entrypoint that runs every content registration step in a fixed sequence on startup, then
 * defines the portal into the mod's dimension. Items, boats and blocks load first.
 * World-generation types, item groups, foliage placers, entities, sounds, block entities and
 * screen handlers follow. After them come the event handlers, a second block-behavior pass,
 * storage providers and two compatibility hooks. The portal is built last, from a frame block and
 * a lighting item held by the init classes.
 */
package github.trunkyclump.clumpedindistortionworld;

import github.trunkyclump.clumpedindistortionworld.compat.CobblemonDirectionalCompatibility;
import github.trunkyclump.clumpedindistortionworld.compat.CobblemonTrioGuardianCompatibility;
import github.trunkyclump.clumpedindistortionworld.entity.DistortedMobEntities;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.handler.DelayedTeleporter;
import github.trunkyclump.clumpedindistortionworld.handler.DistortionWhirlwindSpawner;
import github.trunkyclump.clumpedindistortionworld.handler.PlayerVoidHandler;
import github.trunkyclump.clumpedindistortionworld.handler.StalactiteChunkLoadFixer;
import github.trunkyclump.clumpedindistortionworld.init.BlockEntityTypeInit;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.BoatInit;
import github.trunkyclump.clumpedindistortionworld.init.DistortionFoliagePlacerTypesInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemGroupInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import github.trunkyclump.clumpedindistortionworld.init.ScreenHandlerTypeInit;
import github.trunkyclump.clumpedindistortionworld.init.worldgen.FeatureTypeInit;
import github.trunkyclump.clumpedindistortionworld.init.worldgen.StructureTypeInit;
import github.trunkyclump.clumpedindistortionworld.sounds.DistortionWorldSounds;

import net.fabricmc.api.ModInitializer;
import net.kyrptonaught.customportalapi.api.CustomPortalBuilder;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClumpedInDistortionWorld implements ModInitializer {

	/**
	 * Namespace that id prefixes onto every name, and also the name of the shared logger.
	 */
	public static final String MOD_ID = "clumpedindistortionworld";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("ClumpedInDistortionWorld mod initializing...");

		ItemInit.load();
		BoatInit.load();
		BlockInit.load();
		StructureTypeInit.load();
		FeatureTypeInit.load();
		ItemGroupInit.load();
		DistortionFoliagePlacerTypesInit.load();
		DistortedMobEntities.registerModEntities();
		DistortionWorldSounds.load();
		BlockEntityTypeInit.load();
		ScreenHandlerTypeInit.register();
		DelayedTeleporter.register();
		PlayerVoidHandler.register();
		FlipHandler.register();
		DistortionWhirlwindSpawner.register();
		StalactiteChunkLoadFixer.register();
		// This second pass runs after BlockInit.load. Storage providers likewise register only
		// after BlockEntityTypeInit.load has run.
		BlockInit.registerBlockBehavior();
		BlockEntityTypeInit.registerStorageProviders();
		CobblemonDirectionalCompatibility.register();
		CobblemonTrioGuardianCompatibility.register();

		// A frame of distorted stone, lit with the distorted leaves item, leads to the dimension
		// named by id("clumpydistortionworld"), with the given packed tint color.
		CustomPortalBuilder.beginPortal()
				.frameBlock(BlockInit.DISTORTED_STONE)
				.lightWithItem(ItemInit.DISTORTED_LEAVES)
				.destDimID(id("clumpydistortionworld"))
				.tintColor(238698950)
				.registerPortal();
	}

	// Creates an identifier in this mod's namespace
	public static class_2960 id(String name) {
		// For example, id("clumpydistortionworld") yields
		// clumpedindistortionworld:clumpydistortionworld.
		return class_2960.method_60655(MOD_ID, name);
	}
}
