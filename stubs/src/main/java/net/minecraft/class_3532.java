// Stand-in for Minecraft's MathHelper (class_3532): only what this mod uses.
package net.minecraft;

public class class_3532 {
	public static int method_15340(int v, int min, int max) {
		return Math.min(Math.max(v, min), max);
	}

	/**
	 * Exact Math.sin here, where vanilla MathHelper reads a sine lookup table.
	 */
	public static float method_15374(float v) {
		return (float) Math.sin(v);
	}

	public static float method_15362(float v) {
		return (float) Math.cos(v);
	}

	public static double method_16436(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	public static float method_16439(float delta, float start, float end) {
		return start + delta * (end - start);
	}
}
