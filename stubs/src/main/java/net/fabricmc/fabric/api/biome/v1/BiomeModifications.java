// Stand-in for Fabric API's BiomeModifications: only what this mod uses.
package net.fabricmc.fabric.api.biome.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModifications {
	public record FeatureAddition(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {
	}

	private static final List<FeatureAddition> ADDITIONS = new CopyOnWriteArrayList<>();

	private BiomeModifications() {
	}

	public static void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {
		ADDITIONS.add(new FeatureAddition(selector, step, feature));
	}

	// The additions that apply to a biome, in the order they were made; the chunk generator appends them.
	public static List<FeatureAddition> additionsFor(class_5321<class_1959> biome) {
		BiomeSelectionContext context = () -> biome;
		return ADDITIONS.stream().filter(addition -> addition.selector().test(context)).toList();
	}
}
