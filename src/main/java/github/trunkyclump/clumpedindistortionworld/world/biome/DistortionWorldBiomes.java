/*
 * Registers the distortion world's single biome through the bootstrap context. It wires five
 * placed features into generation steps, adds no mob spawns and sets fixed climate values and
 * colours.
 */
package github.trunkyclump.clumpedindistortionworld.world.biome;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.init.worldgen.PlacedFeatureInit;

import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_4763;
import net.minecraft.class_5321;
import net.minecraft.class_5483;
import net.minecraft.class_5485;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class DistortionWorldBiomes {

    /**
     * The registry key the biome is stored under. Code that places or looks up the biome refers to
     * it through this key.
     */
    public static final class_5321<class_1959> CLUMPY_DISTORTIONWORLD_BIOME = class_5321.method_29179(class_7924.field_41236, ClumpedInDistortionWorld.id("clumpy_distortion_world"));

    public static void boostrap(class_7891<class_1959> context) {
        context.method_46838(CLUMPY_DISTORTIONWORLD_BIOME, clumpydistortionworldBiome(context));
    }

    public static class_1959 clumpydistortionworldBiome(class_7891<class_1959> context) {
        class_5483.class_5496 spawnBuilder = new class_5483.class_5496();
        // The two registry lookups that the generation-settings builder resolves feature and
        // carver keys against.
        class_5485.class_5495 biomeBuilder = new class_5485.class_5495(
            context.method_46799(class_7924.field_41245),
            context.method_46799(class_7924.field_41238)
        );

        biomeBuilder.method_30992(class_2893.class_2895.field_13171,
                PlacedFeatureInit.DIRECTIONAL_SURFACE_KEY);

        // These three share one generation step and run in the order they are added here.
        // Landmarks therefore come before shrubs and trees in each chunk.
        biomeBuilder.method_30992(class_2893.class_2895.field_13178,
                PlacedFeatureInit.DIRECTIONAL_LANDMARKS_KEY);

        biomeBuilder.method_30992(class_2893.class_2895.field_13178,
                PlacedFeatureInit.DISTORTED_SHRUB_PATCH_KEY);

        biomeBuilder.method_30992(class_2893.class_2895.field_13178,
                PlacedFeatureInit.DISTORTED_TREE_KEY);

        biomeBuilder.method_30992(class_2893.class_2895.field_13179,
                PlacedFeatureInit.DIRECTIONAL_STALACTITES_KEY);

        // No precipitation, temperature 0.0 and downfall 0.8. The spawn settings stay empty, so
        // this biome adds no mob spawns.
        return new class_1959.class_1960()
                .method_48164(false)
                .method_8727(0.0f)
                .method_8747(0.8f)
                .method_30973(biomeBuilder.method_46671())
                .method_30974(spawnBuilder.method_31007())
                .method_24379(new class_4763.class_4764()
                        .method_24395(0x3F76E4)
                        .method_24397(0x050533)
                        .method_30820(0x243EB3)
                        .method_24392(0x3349A6)
                        .method_24391())
                .method_30972();
    }
}
