// Stand-in for Minecraft's BiomePlacementModifier (class_6792): only what this mod uses.
package net.minecraft;

import java.util.stream.Stream;

public class class_6792 extends class_6797 {
	private static final class_6792 INSTANCE = new class_6792();

	private class_6792() {
	}

	public static class_6792 method_39614() { return INSTANCE; }

	// A placed feature runs only in the biomes that list it, so a position reached from them is kept.
	@Override
	public Stream<class_2338> getPositions(class_5281 world, class_5819 random, class_2338 pos) {
		return Stream.of(pos);
	}

	@Override
	public String getTypeId() { return "minecraft:biome"; }
}
