// Stand-in for Minecraft's GenerationStep (class_2893): only what this mod uses.
package net.minecraft;

import java.util.List;

public class class_2893 {
	// Vanilla's feature steps in order; a biome's feature lists and a structure's "step" are indexed by them.
	public static final List<String> STEP_NAMES = List.of("raw_generation", "lakes", "local_modifications",
			"underground_structures", "surface_structures", "strongholds", "underground_ores", "underground_decoration",
			"fluid_springs", "vegetal_decoration", "top_layer_modification");

	public enum class_2895 {
		field_13171("local_modifications"),
		field_13178("vegetal_decoration"),
		field_13179("top_layer_modification");

		private final String name;

		class_2895(String name) {
			this.name = name;
		}

		public int getIndex() { return STEP_NAMES.indexOf(name); }
	}
}
