/*
 * Data generation entrypoint that Fabric calls during a datagen run, not during play.
 * onInitializeDataGenerator puts ten providers into one pack, and the pack builds each provider
 * from its constructor reference. buildRegistry supplies bootstrap methods that fill dynamic
 * registries for configured features, placed features, biomes and the dimension type. Providers
 * that depend on the registry lookup can then read those entries when they run.
 */
package github.trunkyclump.clumpedindistortionworld;

import github.trunkyclump.clumpedindistortionworld.data.generator.ClumpedInDistortionWorldWorldGenerator;
import github.trunkyclump.clumpedindistortionworld.data.provider.ClumpedInDistortionWorldAdvancementProvider;
import github.trunkyclump.clumpedindistortionworld.data.provider.ClumpedInDistortionWorldBlockLootTableProvider;
import github.trunkyclump.clumpedindistortionworld.data.provider.ClumpedInDistortionWorldBlockTagProvider;
import github.trunkyclump.clumpedindistortionworld.data.provider.ClumpedInDistortionWorldDirectionalModelProvider;
import github.trunkyclump.clumpedindistortionworld.data.provider.ClumpedInDistortionWorldEnglishLanguageProvider;
import github.trunkyclump.clumpedindistortionworld.data.provider.ClumpedInDistortionWorldItemTagProvider;
import github.trunkyclump.clumpedindistortionworld.data.provider.ClumpedInDistortionWorldModelProvider;
import github.trunkyclump.clumpedindistortionworld.data.provider.ClumpedInDistortionWorldRecipeProvider;
import github.trunkyclump.clumpedindistortionworld.data.provider.ClumpedInDistortionWorldStructureProvider;
import github.trunkyclump.clumpedindistortionworld.init.worldgen.ConfiguredFeatureInit;
import github.trunkyclump.clumpedindistortionworld.init.worldgen.PlacedFeatureInit;
import github.trunkyclump.clumpedindistortionworld.world.biome.DistortionWorldBiomes;
import github.trunkyclump.clumpedindistortionworld.world.dimension.DistortionWorldDimension;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_7877;
import net.minecraft.class_7924;

/**
 * The annotation limits this class to the client environment.
 */
@Environment(EnvType.CLIENT)
public class ClumpedInDistortionWorldDataGenerator implements DataGeneratorEntrypoint {

	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// Every provider goes into this single pack, so all generated files land in the same
		// output set.
		FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

		// The pack calls each constructor reference with its output and, for registry-dependent
		// providers, the registry lookup future.
		pack.addProvider(ClumpedInDistortionWorldModelProvider::new);
		pack.addProvider(ClumpedInDistortionWorldDirectionalModelProvider::new);
		pack.addProvider(ClumpedInDistortionWorldEnglishLanguageProvider::new);
		pack.addProvider(ClumpedInDistortionWorldBlockLootTableProvider::new);
		pack.addProvider(ClumpedInDistortionWorldBlockTagProvider::new);
		pack.addProvider(ClumpedInDistortionWorldWorldGenerator::new);
		pack.addProvider(ClumpedInDistortionWorldRecipeProvider::new);
		pack.addProvider(ClumpedInDistortionWorldItemTagProvider::new);
		pack.addProvider(ClumpedInDistortionWorldAdvancementProvider::new);
		pack.addProvider(ClumpedInDistortionWorldStructureProvider::new);
	}

	/**
	 * Each call pairs a registry key with a bootstrap method reference. The method receives a
	 * registerable for that registry and adds its entries.
	 */
	@Override
	public void buildRegistry(class_7877 registryBuilder) {
		registryBuilder.method_46777(class_7924.field_41239, ConfiguredFeatureInit::bootstrap);
		registryBuilder.method_46777(class_7924.field_41245, PlacedFeatureInit::bootstrap);
		registryBuilder.method_46777(class_7924.field_41236, DistortionWorldBiomes::boostrap);
		registryBuilder.method_46777(class_7924.field_41241, DistortionWorldDimension::bootstrapType);
	}
}
