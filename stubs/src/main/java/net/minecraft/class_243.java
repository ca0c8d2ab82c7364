// Stand-in for Minecraft's Vec3d (class_243): only what this mod uses.
package net.minecraft;

public class class_243 implements class_2374 {
	public static final class_243 field_1353 = new class_243(0, 0, 0);
	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		this.field_1352 = x;
		this.field_1351 = y;
		this.field_1350 = z;
	}

	public static class_243 method_24954(class_2382 v) {
		return new class_243(v.method_10263(), v.method_10264(), v.method_10260());
	}

	public static class_243 method_24953(class_2382 v) {
		return new class_243(v.method_10263() + 0.5, v.method_10264() + 0.5, v.method_10260() + 0.5);
	}

	public static class_243 method_1030(float pitch, float yaw) {
		// Exact Math.cos and Math.sin in double; the game uses its float sine table, so results
		// differ slightly.
		double f = Math.cos(-yaw * 0.017453292F - (float) Math.PI);
		double g = Math.sin(-yaw * 0.017453292F - (float) Math.PI);
		double h = -Math.cos(-pitch * 0.017453292F);
		double i = Math.sin(-pitch * 0.017453292F);
		return new class_243(g * h, i, f * h);
	}

	@Override
	public double method_10216() {
		return field_1352;
	}

	@Override
	public double method_10214() {
		return field_1351;
	}

	@Override
	public double method_10215() {
		return field_1350;
	}

	public class_243 method_1031(double x, double y, double z) {
		return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
	}

	public class_243 method_1019(class_243 v) {
		return method_1031(v.field_1352, v.field_1351, v.field_1350);
	}

	public class_243 method_1020(class_243 v) {
		return method_1031(-v.field_1352, -v.field_1351, -v.field_1350);
	}

	public class_243 method_1021(double f) {
		return method_18805(f, f, f);
	}

	public class_243 method_18805(double x, double y, double z) {
		return new class_243(field_1352 * x, field_1351 * y, field_1350 * z);
	}

	public class_243 method_22882() {
		return method_1021(-1);
	}

	public double method_1026(class_243 v) {
		return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350;
	}

	public class_243 method_1036(class_243 v) {
		return new class_243(field_1351 * v.field_1350 - field_1350 * v.field_1351, field_1350 * v.field_1352 - field_1352 * v.field_1350, field_1352 * v.field_1351 - field_1351 * v.field_1352);
	}

	public double method_1027() {
		return method_1026(this);
	}

	public double method_1033() {
		return Math.sqrt(method_1027());
	}

	public double method_37267() {
		return Math.sqrt(field_1352 * field_1352 + field_1350 * field_1350);
	}

	public double method_1025(class_243 v) {
		return method_1020(v).method_1027();
	}

	public class_243 method_1029() {
		double l = method_1033();
		return l < 1.0E-5 ? field_1353 : new class_243(field_1352 / l, field_1351 / l, field_1350 / l);
	}

	@Override
	public boolean equals(Object o) {
		// Compares with ==, so 0.0 equals -0.0 and NaN never equals itself; the game's Vec3d
		// compares each coordinate with Double.compare.
		return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(field_1352) * 961 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350);
	}

	@Override
	public String toString() {
		return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
	}
}
