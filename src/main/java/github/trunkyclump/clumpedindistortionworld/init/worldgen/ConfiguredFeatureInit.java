/*
 * Declares five configured-feature keys. In bootstrap, each key is bound to one directional
 * feature type with the empty default configuration, so all generation logic lives in the feature
 * types.
 */
package github.trunkyclump.clumpedindistortionworld.init.worldgen;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5321;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

/**
 * One configured feature per directional feature type. The static fields hold keys only, because
 * BlockInit loads this class while it is still initialising.
 */
public class ConfiguredFeatureInit {

	/**
	 * Keys are built at class load and need only the mod id; FeatureTypeInit is read only inside
	 * bootstrap.
	 */
	public static final class_5321<class_2975<?, ?>> DISTORTED_SHRUB_PATCH_KEY = registerKey("distorted_shrub_patch");
	public static final class_5321<class_2975<?, ?>> DISTORTED_TREE_KEY = registerKey("distorted_tree");
	public static final class_5321<class_2975<?, ?>> DIRECTIONAL_SURFACE_KEY = registerKey("directional_surface");
	public static final class_5321<class_2975<?, ?>> DIRECTIONAL_STALACTITES_KEY = registerKey("directional_stalactites");
	public static final class_5321<class_2975<?, ?>> DIRECTIONAL_LANDMARKS_KEY = registerKey("directional_landmarks");

	/**
	 * Called with the registry bootstrap context; a key declared above but not registered here
	 * would have no entry.
	 */
	public static void bootstrap(class_7891<class_2975<?, ?>> context) {
		register(context, DISTORTED_SHRUB_PATCH_KEY, FeatureTypeInit.DIRECTIONAL_SHRUBS);
		register(context, DISTORTED_TREE_KEY, FeatureTypeInit.DIRECTIONAL_TREE);
		register(context, DIRECTIONAL_SURFACE_KEY, FeatureTypeInit.DIRECTIONAL_SURFACE);
		register(context, DIRECTIONAL_STALACTITES_KEY, FeatureTypeInit.DIRECTIONAL_STALACTITES);
		register(context, DIRECTIONAL_LANDMARKS_KEY, FeatureTypeInit.DIRECTIONAL_LANDMARKS);
	}

	private static class_5321<class_2975<?, ?>> registerKey(String name) {
		// Places the name under the mod's namespace in the configured-feature registry.
		return class_5321.method_29179(class_7924.field_41239, ClumpedInDistortionWorld.id(name));
	}

	private static void register(class_7891<class_2975<?, ?>> context, class_5321<class_2975<?, ?>> key, class_3031<class_3111> feature) {
		// The shared no-option configuration is used, so the feature gets nothing from its config.
		context.method_46838(key, new class_2975<>(feature, class_3111.field_24894));
	}
}
