// Stand-in for Minecraft's VoxelShapes (class_259): building shapes as box lists.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
	private static final class_265 EMPTY = new class_265(List.of());
	private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

	private class_259() {
	}

	public static class_265 method_1073() {
		return EMPTY;
	}

	public static class_265 method_1077() {
		return FULL_CUBE;
	}

	public static class_265 cuboid(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		// Inverted bounds give an empty shape here, whereas Minecraft throws
		// IllegalArgumentException when a minimum exceeds its maximum.
		if (minX >= maxX || minY >= maxY || minZ >= maxZ) return EMPTY;
		return new class_265(List.of(new class_238(minX, minY, minZ, maxX, maxY, maxZ)));
	}

	public static boolean isFullCube(class_265 shape) {
		if (shape == FULL_CUBE) return true;
		for (class_238 b : shape.getBoundingBoxes()) {
			if (b.field_1323 <= 0 && b.field_1322 <= 0 && b.field_1321 <= 0 && b.field_1320 >= 1 && b.field_1325 >= 1 && b.field_1324 >= 1) return true;
		}
		return false;
	}

	public static class_265 method_1084(class_265 first, class_265 second) {
		return method_17786(first, second);
	}

	public static class_265 method_17786(class_265 first, class_265... others) {
		List<class_238> boxes = new ArrayList<>(first.getBoundingBoxes());
		for (class_265 shape : others) boxes.addAll(shape.getBoundingBoxes());
		return new class_265(boxes);
	}
}
