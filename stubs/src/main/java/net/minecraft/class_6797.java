// Stand-in for Minecraft's PlacementModifier (class_6797): only what this mod uses.
package net.minecraft;

import java.util.stream.Stream;

public abstract class class_6797 {
	public abstract Stream<class_2338> getPositions(class_5281 world, class_5819 random, class_2338 pos);

	public abstract String getTypeId();

	public static class_6797 fromJson(String type) {
		if (type.equals(class_6792.method_39614().getTypeId())) return class_6792.method_39614();
		throw new IllegalArgumentException("Unknown placement modifier " + type);
	}
}
