// Stand-in for Minecraft's VoxelShape (class_265): a shape kept as a list of boxes in block-local coordinates.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the shape as a plain list of boxes, unlike the game's voxel-backed VoxelShape. coversFace
 * samples only 16x16 cell centres, so thin gaps can pass. raycast returns {t, side} rather than a
 * hit result, and side -1 when the ray starts inside a box, where the game reports a hit facing
 * against the ray.
 */
public final class class_265 {
	private final List<class_238> boxes;

	class_265(List<class_238> boxes) {
		this.boxes = List.copyOf(boxes);
	}

	public List<class_238> getBoundingBoxes() {
		return boxes;
	}

	public boolean isEmpty() {
		return boxes.isEmpty();
	}

	public class_265 method_1096(double x, double y, double z) {
		List<class_238> out = new ArrayList<>();
		for (class_238 b : boxes) out.add(new class_238(b.field_1323 + x, b.field_1322 + y, b.field_1321 + z, b.field_1320 + x, b.field_1325 + y, b.field_1324 + z));
		return new class_265(out);
	}

	public class_238 method_1107() {
		if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
		double x1 = Double.MAX_VALUE, y1 = Double.MAX_VALUE, z1 = Double.MAX_VALUE, x2 = -Double.MAX_VALUE, y2 = -Double.MAX_VALUE, z2 = -Double.MAX_VALUE;
		for (class_238 b : boxes) {
			x1 = Math.min(x1, b.field_1323); y1 = Math.min(y1, b.field_1322); z1 = Math.min(z1, b.field_1321);
			x2 = Math.max(x2, b.field_1320); y2 = Math.max(y2, b.field_1325); z2 = Math.max(z2, b.field_1324);
		}
		return new class_238(x1, y1, z1, x2, y2, z2);
	}

	// True when the boxes touching the given side cover that whole unit face (checked on a 16x16 grid).
	public boolean coversFace(class_2350 side) {
		if (boxes.isEmpty()) return false;
		int axis = side.method_10148() != 0 ? 0 : side.method_10164() != 0 ? 1 : 2;
		boolean positive = side.method_10148() + side.method_10164() + side.method_10165() > 0;
		double plane = positive ? 1.0 : 0.0;
		List<double[]> faces = new ArrayList<>();
		for (class_238 b : boxes) {
			double[] min = {b.field_1323, b.field_1322, b.field_1321}, max = {b.field_1320, b.field_1325, b.field_1324};
			if (positive ? max[axis] >= plane - 1.0E-7 : min[axis] <= plane + 1.0E-7) {
				int a = (axis + 1) % 3, c = (axis + 2) % 3;
				if (min[a] <= 1.0E-7 && max[a] >= 1 - 1.0E-7 && min[c] <= 1.0E-7 && max[c] >= 1 - 1.0E-7) return true;
				faces.add(new double[]{min[a], max[a], min[c], max[c]});
			}
		}
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < 16; j++) {
				double u = (i + 0.5) / 16.0, v = (j + 0.5) / 16.0;
				boolean covered = false;
				for (double[] f : faces) {
					if (u >= f[0] && u <= f[1] && v >= f[2] && v <= f[3]) { covered = true; break; }
				}
				if (!covered) return false;
			}
		}
		return true;
	}

	// Ray from start to end (both relative to this shape's origin); returns {t, side ordinal} of the nearest hit or null.
	public double[] raycast(class_243 start, class_243 end) {
		double[] best = null;
		double[] s = {start.field_1352, start.field_1351, start.field_1350};
		double[] d = {end.field_1352 - s[0], end.field_1351 - s[1], end.field_1350 - s[2]};
		for (class_238 b : boxes) {
			double[] min = {b.field_1323, b.field_1322, b.field_1321}, max = {b.field_1320, b.field_1325, b.field_1324};
			double tMin = 0, tMax = 1;
			int side = -1;
			boolean miss = false;
			for (int a = 0; a < 3 && !miss; a++) {
				if (Math.abs(d[a]) < 1.0E-12) {
					if (s[a] < min[a] || s[a] > max[a]) miss = true;
					continue;
				}
				double t1 = (min[a] - s[a]) / d[a], t2 = (max[a] - s[a]) / d[a];
				int enter = d[a] > 0 ? a * 2 : a * 2 + 1;
				if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
				if (t1 > tMin) { tMin = t1; side = enter; }
				tMax = Math.min(tMax, t2);
				if (tMin > tMax) miss = true;
			}
			if (!miss && (best == null || tMin < best[0])) best = new double[]{tMin, side};
		}
		return best;
	}
}
