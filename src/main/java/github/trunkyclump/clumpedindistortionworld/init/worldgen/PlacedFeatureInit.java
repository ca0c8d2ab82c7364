/*
 * Defines five placed-feature keys and, in bootstrap, registers one placed feature under each.
 * Each placed feature pairs a configured feature holder with a one-element modifier list.
 * registerKey builds the keys in the class_7924.field_41245 key space during class initialization.
 * bootstrap resolves the matching ConfiguredFeatureInit keys through a lookup of
 * class_7924.field_41239, so those configured entries must be resolvable in the same bootstrap
 * context. The five entries are otherwise identical in shape.
 */
package github.trunkyclump.clumpedindistortionworld.init.worldgen;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import java.util.List;

import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_6792;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.minecraft.class_6880;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class PlacedFeatureInit {

	/**
	 * These keys only name entries and hold no value until bootstrap registers one under each.
	 * They reuse the ids of the ConfiguredFeatureInit keys, but they are built with a different
	 * registry field.
	 */
	public static final class_5321<class_6796> DISTORTED_SHRUB_PATCH_KEY = registerKey("distorted_shrub_patch");
	public static final class_5321<class_6796> DISTORTED_TREE_KEY = registerKey("distorted_tree");
	public static final class_5321<class_6796> DIRECTIONAL_SURFACE_KEY = registerKey("directional_surface");
	public static final class_5321<class_6796> DIRECTIONAL_STALACTITES_KEY = registerKey("directional_stalactites");
	public static final class_5321<class_6796> DIRECTIONAL_LANDMARKS_KEY = registerKey("directional_landmarks");

	public static void bootstrap(class_7891<class_6796> context) {
		// method_46747 on this lookup turns each ConfiguredFeatureInit key into a holder. That
		// holder is what the placed feature stores instead of the configured feature itself.
		class_7871<class_2975<?, ?>> registryLookup = context.method_46799(class_7924.field_41239);

		// Every registration below passes the same single modifier from class_6792.method_39614().
		// The five entries differ only in the key and the configured feature they point at.
		register(
				context,
				DISTORTED_SHRUB_PATCH_KEY,
				registryLookup.method_46747(ConfiguredFeatureInit.DISTORTED_SHRUB_PATCH_KEY),
				List.of(class_6792.method_39614())
		);

		register(
				context,
				DISTORTED_TREE_KEY,
				registryLookup.method_46747(ConfiguredFeatureInit.DISTORTED_TREE_KEY),
				List.of(class_6792.method_39614())
		);

		register(
				context,
				DIRECTIONAL_SURFACE_KEY,
				registryLookup.method_46747(ConfiguredFeatureInit.DIRECTIONAL_SURFACE_KEY),
				List.of(class_6792.method_39614())
		);

		register(
				context,
				DIRECTIONAL_STALACTITES_KEY,
				registryLookup.method_46747(ConfiguredFeatureInit.DIRECTIONAL_STALACTITES_KEY),
				List.of(class_6792.method_39614())
		);

		register(
				context,
				DIRECTIONAL_LANDMARKS_KEY,
				registryLookup.method_46747(ConfiguredFeatureInit.DIRECTIONAL_LANDMARKS_KEY),
				List.of(class_6792.method_39614())
		);
	}

	/**
	 * Combines the placed-feature registry key with the mod-scoped id, so a name of
	 * "distorted_tree" becomes ClumpedInDistortionWorld.id("distorted_tree") inside
	 * class_7924.field_41245.
	 */
	private static class_5321<class_6796> registerKey(String name) {
		return class_5321.method_29179(
				class_7924.field_41245,
				ClumpedInDistortionWorld.id(name)
		);
	}

	private static void register(
			class_7891<class_6796> context,
			class_5321<class_6796> key,
			class_6880<class_2975<?, ?>> feature,
			List<class_6797> modifiers
	) {
		// List.copyOf stores an unmodifiable copy, so later changes to the caller's list don't
		// reach the registered object. It throws NullPointerException if the list contains a null
		// modifier.
		context.method_46838(key, new class_6796(feature, List.copyOf(modifiers)));
	}
}
