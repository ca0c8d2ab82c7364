/*
 * Creates five feature objects, each built with the same class_3111.field_24893 argument, and
 * registers each through register while the class is being initialized. The register helper adds
 * each feature under an id from ClumpedInDistortionWorld.id in the class_7923.field_41144
 * registry. Each field holds whatever class_2378.method_10230 returns. Calling load forces that
 * initialization, so the registrations run at the point where load is called.
 */
package github.trunkyclump.clumpedindistortionworld.init.worldgen;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalLandmarkFeature;
import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalShrubFeature;
import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalStalactiteFeature;
import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalSurfaceFeature;
import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalTreeFeature;

import net.minecraft.class_2378;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3111;
import net.minecraft.class_7923;

/**
 * Registers the directional feature types (stalactites, surface growth, trees, shrubs, landmarks).
 */
public class FeatureTypeInit {

    public static final class_3031<class_3111> DIRECTIONAL_STALACTITES =
            register("directional_stalactites", new DirectionalStalactiteFeature(class_3111.field_24893));

    public static final class_3031<class_3111> DIRECTIONAL_SURFACE =
            register("directional_surface", new DirectionalSurfaceFeature(class_3111.field_24893));

    public static final class_3031<class_3111> DIRECTIONAL_TREE =
            register("directional_tree", new DirectionalTreeFeature(class_3111.field_24893));

    public static final class_3031<class_3111> DIRECTIONAL_SHRUBS =
            register("directional_shrubs", new DirectionalShrubFeature(class_3111.field_24893));

    public static final class_3031<class_3111> DIRECTIONAL_LANDMARKS =
            register("directional_landmarks", new DirectionalLandmarkFeature(class_3111.field_24893));

    /**
     * The generic F lets each field keep its concrete feature type while the registry call stays
     * shared.
     */
    private static <C extends class_3037, F extends class_3031<C>> F register(String name, F feature) {
        return class_2378.method_10230(class_7923.field_41144, ClumpedInDistortionWorld.id(name), feature);
    }

    /**
     * The empty body is enough, because the first use of the class runs the static initializers in
     * field order. Until something touches this class, none of the five features is registered.
     */
    public static void load() {}

}
