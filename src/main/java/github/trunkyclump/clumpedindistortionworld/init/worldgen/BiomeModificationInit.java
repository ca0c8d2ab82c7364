/*
 * Adds the distorted shrub patch and distorted tree placed features to the clumpy distortion world
 * biome only, both in generation step field_13178.
 */
package github.trunkyclump.clumpedindistortionworld.init.worldgen;

import github.trunkyclump.clumpedindistortionworld.world.biome.DistortionWorldBiomes;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_2893;

public class BiomeModificationInit {
    public static void load() {
        // Both calls use the same biome selector and step, and this one is added first.
        BiomeModifications.addFeature(BiomeSelectors.includeByKey(DistortionWorldBiomes.CLUMPY_DISTORTIONWORLD_BIOME),
                class_2893.class_2895.field_13178, PlacedFeatureInit.DISTORTED_SHRUB_PATCH_KEY);

        BiomeModifications.addFeature(BiomeSelectors.includeByKey(DistortionWorldBiomes.CLUMPY_DISTORTIONWORLD_BIOME),
                class_2893.class_2895.field_13178, PlacedFeatureInit.DISTORTED_TREE_KEY);
    }
}
