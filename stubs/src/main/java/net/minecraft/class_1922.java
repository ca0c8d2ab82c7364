// Stand-in for Minecraft's BlockView (class_1922): read access to block states, fluids and block entities, plus raycasting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public interface class_1922 extends class_5539 {
	class_2680 method_8320(class_2338 pos);

	class_2586 method_8321(class_2338 pos);

	default class_3610 method_8316(class_2338 pos) {
		return method_8320(pos).method_26227();
	}

	default Stream<class_2680> method_29546(class_238 box) {
		List<class_2680> states = new ArrayList<>();
		int x1 = (int) Math.floor(box.field_1323), y1 = (int) Math.floor(box.field_1322), z1 = (int) Math.floor(box.field_1321);
		int x2 = (int) Math.floor(box.field_1320), y2 = (int) Math.floor(box.field_1325), z2 = (int) Math.floor(box.field_1324);
		for (int x = x1; x <= x2; x++) for (int y = y1; y <= y2; y++) for (int z = z1; z <= z2; z++) states.add(method_8320(new class_2338(x, y, z)));
		return states.stream();
	}

	// Walks the blocks along the ray (voxel traversal) and returns the first hit on a block (or fluid) shape.
	default class_3965 method_17742(class_3959 context) {
		// A ray whose start equals its end still tests the start block here, while vanilla returns
		// a miss at once.
		class_243 start = context.getStart(), end = context.getEnd();
		class_243 delta = end.method_1020(start);
		int x = (int) Math.floor(start.field_1352), y = (int) Math.floor(start.field_1351), z = (int) Math.floor(start.field_1350);
		int ex = (int) Math.floor(end.field_1352), ey = (int) Math.floor(end.field_1351), ez = (int) Math.floor(end.field_1350);
		int sx = Integer.signum((int) Math.signum(delta.field_1352)), sy = (int) Math.signum(delta.field_1351), sz = (int) Math.signum(delta.field_1350);
		double tdx = sx == 0 ? Double.MAX_VALUE : sx / delta.field_1352, tdy = sy == 0 ? Double.MAX_VALUE : sy / delta.field_1351, tdz = sz == 0 ? Double.MAX_VALUE : sz / delta.field_1350;
		double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - (start.field_1352 - x) : start.field_1352 - x);
		double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - (start.field_1351 - y) : start.field_1351 - y);
		double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - (start.field_1350 - z) : start.field_1350 - z);
		// The walk stops after 1024 blocks and falls through to a miss, while vanilla walks the
		// whole ray.
		for (int steps = 0; steps < 1024; steps++) {
			class_2338 pos = new class_2338(x, y, z);
			class_3965 hit = context.hitIn(this, pos);
			if (hit != null) return hit;
			if (x == ex && y == ey && z == ez) break;
			if (tx <= ty && tx <= tz) { if (tx > 1) break; x += sx; tx += tdx; }
			else if (ty <= tz) { if (ty > 1) break; y += sy; ty += tdy; }
			else { if (tz > 1) break; z += sz; tz += tdz; }
		}
		class_243 d = start.method_1020(end);
		return class_3965.method_17778(end, class_3959.facing(d.field_1352, d.field_1351, d.field_1350), class_2338.method_49638(end));
	}
}
