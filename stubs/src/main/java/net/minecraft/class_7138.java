// Stand-in for Minecraft's NoiseConfig (class_7138): a plain seeded 3D value noise.
package net.minecraft;

/**
 * Minecraft's NoiseConfig builds samplers from noise settings and a seed, while this keeps only
 * the seed for one value noise.
 */
public final class class_7138 {
	private final long seed;

	public class_7138(long seed) {
		this.seed = seed;
	}

	// Smoothly interpolated lattice values, in [-1, 1].
	public double sample(double x, double y, double z) {
		int x0 = (int) Math.floor(x), y0 = (int) Math.floor(y), z0 = (int) Math.floor(z);
		double fx = fade(x - x0), fy = fade(y - y0), fz = fade(z - z0);
		double v = 0;
		for (int i = 0; i < 8; i++) {
			int dx = i & 1, dy = (i >> 1) & 1, dz = (i >> 2) & 1;
			v += lattice(x0 + dx, y0 + dy, z0 + dz) * (dx == 1 ? fx : 1 - fx) * (dy == 1 ? fy : 1 - fy) * (dz == 1 ? fz : 1 - fz);
		}
		return v;
	}

	private static double fade(double t) {
		return t * t * (3 - 2 * t);
	}

	private double lattice(int x, int y, int z) {
		long h = seed ^ x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F9L;
		h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
		h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
		h ^= h >>> 31;
		return (h >>> 11) * 0x1.0p-52 - 1.0;
	}
}
