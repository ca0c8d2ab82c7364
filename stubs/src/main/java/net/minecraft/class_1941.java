// Stand-in for Minecraft's CollisionView (class_1941): block collision boxes, empty-space checks and the world border.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_1941 extends class_1922 {
	class_2784 method_8621();

	// Block collision boxes (world coordinates) intersecting the given box.
	default List<class_238> getBlockCollisions(class_1297 entity, class_238 box) {
		List<class_238> out = new ArrayList<>();
		class_3726 context = entity == null ? class_3726.absent() : class_3726.of(entity);
		int x1 = (int) Math.floor(box.field_1323 - 1.0E-7) - 1, y1 = (int) Math.floor(box.field_1322 - 1.0E-7) - 1, z1 = (int) Math.floor(box.field_1321 - 1.0E-7) - 1;
		int x2 = (int) Math.floor(box.field_1320 + 1.0E-7) + 1, y2 = (int) Math.floor(box.field_1325 + 1.0E-7) + 1, z2 = (int) Math.floor(box.field_1324 + 1.0E-7) + 1;
		for (int x = x1; x <= x2; x++) {
			for (int y = Math.max(y1, method_31607()); y <= Math.min(y2, method_31600() - 1); y++) {
				for (int z = z1; z <= z2; z++) {
					class_2338 pos = new class_2338(x, y, z);
					class_2680 state = method_8320(pos);
					if (state.method_26215()) continue;
					for (class_238 b : state.getCollisionShape(this, pos, context).getBoundingBoxes()) {
						class_238 w = b.method_996(pos);
						if (w.method_994(box)) out.add(w);
					}
				}
			}
		}
		return out;
	}

	default boolean method_8587(class_1297 entity, class_238 box) {
		// Only block boxes are checked here, while vanilla also reports no space for colliding
		// entities and for the world border.
		return getBlockCollisions(entity, box).isEmpty();
	}
}
