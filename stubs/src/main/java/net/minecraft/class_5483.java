// Stand-in for Minecraft's SpawnSettings (class_5483): only what this mod uses.
package net.minecraft;

public class class_5483 {
	// No spawn entries: the mod's biome adds none.
	public static class class_5496 {
		public class_5483 method_31007() { return new class_5483(); }
	}
}
