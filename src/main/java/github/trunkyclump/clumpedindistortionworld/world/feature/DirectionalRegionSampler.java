/*
 * Divides the world into irregular regions, each given one constant of class_2350 as its local up,
 * and reports how far a position lies from the nearest border with a region of another direction.
 * A position is first bent by seeded sine offsets, then matched against one jittered seed point
 * per grid cell in the surrounding 3x3x3 cells, and each cell's hash picks its direction.
 * Everything derives from the world seed, so samplers built from the same seed agree at every
 * position. The per-direction arrays are scratch state rewritten by each sample call, so an
 * instance serves one sample at a time.
 */
package github.trunkyclump.clumpedindistortionworld.world.feature;

import java.util.Arrays;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

public final class DirectionalRegionSampler {
	/**
	 * Callers treat a position whose border distance is at or below this value as too close to a
	 * region of another direction.
	 */
	public static final double SEPARATION_HALF_WIDTH = 6.0D;

	private static final int HORIZONTAL_CELL_SIZE = 96;
	private static final int VERTICAL_CELL_SIZE = 64;
	/**
	 * Seed points keep this distance from each cell face, so within a 96-wide cell a seed's offset
	 * lies in [24, 72).
	 */
	private static final int HORIZONTAL_JITTER_MARGIN = 24;
	/**
	 * Vertically the offset lies in [16, 48) within a 64-tall cell.
	 */
	private static final int VERTICAL_JITTER_MARGIN = 16;
	private static final class_2350[] DIRECTIONS = class_2350.values();

	private final long worldSeed;
	private final double phaseX;
	private final double phaseY;
	private final double phaseZ;
	/**
	 * Indexed like DIRECTIONS, these hold the squared distance to the nearest seed of each
	 * direction and that seed's coordinates, as found by the current sample call.
	 */
	private final double[] bestDistances = new double[DIRECTIONS.length];
	private final double[] bestSeedX = new double[DIRECTIONS.length];
	private final double[] bestSeedY = new double[DIRECTIONS.length];
	private final double[] bestSeedZ = new double[DIRECTIONS.length];

	public DirectionalRegionSampler(long worldSeed) {
		this.worldSeed = worldSeed;
		// Each phase lies in [0, 8192) and shifts the warp sine waves, so different seeds bend
		// borders differently.
		this.phaseX = phase(worldSeed ^ 0x632BE59BD9B4E019L);
		this.phaseY = phase(worldSeed ^ 0x9E3779B97F4A7C15L);
		this.phaseZ = phase(worldSeed ^ 0x94D049BB133111EBL);
	}

	public class_2350 getLocalUp(class_2338 pos) {
		return this.sample(pos).localUp();
	}

	/**
	 * Returns the local up of the region holding pos and the distance to the nearest border with
	 * another direction, or infinity when no seed of another direction lies in the searched cells.
	 */
	public Sample sample(class_2338 pos) {
		// Warp the sample point so region borders are not axis-aligned
		double sampleX = pos.method_10263()
			+ (Math.sin((pos.method_10264() + this.phaseX) / 31.0D) * 8.0D)
			+ (Math.sin((pos.method_10260() - this.phaseZ) / 53.0D) * 4.0D);
		// Each axis moves by at most the sum of its two amplitudes: 12 blocks in x and z, 9 in y.
		double sampleY = pos.method_10264()
			+ (Math.sin((pos.method_10260() + this.phaseY) / 37.0D) * 6.0D)
			+ (Math.sin((pos.method_10263() - this.phaseX) / 61.0D) * 3.0D);
		double sampleZ = pos.method_10260()
			+ (Math.sin((pos.method_10263() + this.phaseZ) / 43.0D) * 8.0D)
			+ (Math.sin((pos.method_10264() - this.phaseY) / 59.0D) * 4.0D);

		// Floor division keeps negative coordinates in the right cell: -1 gives cell -1, while
		// 95.9 gives cell 0.
		int baseCellX = floorCell(sampleX, HORIZONTAL_CELL_SIZE);
		int baseCellY = floorCell(sampleY, VERTICAL_CELL_SIZE);
		int baseCellZ = floorCell(sampleZ, HORIZONTAL_CELL_SIZE);

		// Resetting makes directions with no seed among the 27 cells stay infinite and drops
		// results from the previous call.
		Arrays.fill(this.bestDistances, Double.POSITIVE_INFINITY);

		// Nearest jittered cell seed per direction among the surrounding 3x3x3 cells
		for (int cellX = baseCellX - 1; cellX <= baseCellX + 1; cellX++) {
			for (int cellY = baseCellY - 1; cellY <= baseCellY + 1; cellY++) {
				for (int cellZ = baseCellZ - 1; cellZ <= baseCellZ + 1; cellZ++) {
					long cellHash = this.cellHash(cellX, cellY, cellZ);
					// The seed lies inside its own cell: cell 2 with a jitter unit of 0.5 gives
					// 192 + 24 + 0.5 * 48 = 240.
					double seedX = cellX * (double)HORIZONTAL_CELL_SIZE
						+ jitter(cellHash ^ 0x632BE59BD9B4E019L, HORIZONTAL_CELL_SIZE, HORIZONTAL_JITTER_MARGIN);
					double seedY = cellY * (double)VERTICAL_CELL_SIZE
						+ jitter(cellHash ^ 0x9E3779B97F4A7C15L, VERTICAL_CELL_SIZE, VERTICAL_JITTER_MARGIN);
					double seedZ = cellZ * (double)HORIZONTAL_CELL_SIZE
						+ jitter(cellHash ^ 0x94D049BB133111EBL, HORIZONTAL_CELL_SIZE, HORIZONTAL_JITTER_MARGIN);
					double dx = sampleX - seedX;
					double dy = sampleY - seedY;
					double dz = sampleZ - seedZ;
					double distanceSquared = dx * dx + dy * dy + dz * dz;
					// Several cells can share a direction; only the closest of them is kept for
					// that direction.
					int directionIndex = Math.floorMod(mix(cellHash ^ 0xA5A3564E27F8862BL), DIRECTIONS.length);

					if (distanceSquared < this.bestDistances[directionIndex]) {
						this.bestDistances[directionIndex] = distanceSquared;
						this.bestSeedX[directionIndex] = seedX;
						this.bestSeedY[directionIndex] = seedY;
						this.bestSeedZ[directionIndex] = seedZ;
					}
				}
			}
		}

		// The lowest squared distance decides the region; on a tie the earlier index wins.
		int nearestDirection = 0;
		for (int i = 1; i < DIRECTIONS.length; i++) {
			if (this.bestDistances[i] < this.bestDistances[nearestDirection]) {
				nearestDirection = i;
			}
		}

		// Best direction other than the winner; its distance may still be infinite if no searched
		// cell carries it.
		int nearestDifferentDirection = -1;
		for (int i = 0; i < DIRECTIONS.length; i++) {
			if (i == nearestDirection) {
				continue;
			}

			if (nearestDifferentDirection < 0 || this.bestDistances[i] < this.bestDistances[nearestDifferentDirection]) {
				nearestDifferentDirection = i;
			}
		}

		return new Sample(DIRECTIONS[nearestDirection], this.getBoundaryDistance(nearestDirection, nearestDifferentDirection));
	}

	// Distance from the sample point to the bisecting plane between the two nearest seeds
	private double getBoundaryDistance(int nearestDirection, int nearestDifferentDirection) {
		if (nearestDifferentDirection < 0 || !Double.isFinite(this.bestDistances[nearestDifferentDirection])) {
			return Double.POSITIVE_INFINITY;
		}

		double seedDx = this.bestSeedX[nearestDifferentDirection] - this.bestSeedX[nearestDirection];
		double seedDy = this.bestSeedY[nearestDifferentDirection] - this.bestSeedY[nearestDirection];
		double seedDz = this.bestSeedZ[nearestDifferentDirection] - this.bestSeedZ[nearestDirection];
		double seedDistance = Math.sqrt(seedDx * seedDx + seedDy * seedDy + seedDz * seedDz);

		// Coincident seeds define no bisecting plane, so no border is reported.
		if (seedDistance <= 0.0D) {
			return Double.POSITIVE_INFINITY;
		}

		// The difference of squared distances over twice the seed gap gives the distance to the
		// bisecting plane: seeds at x=0 and x=10 with the point at x=3 give (49 - 9) / 20 = 2, the
		// gap to x=5.
		return (this.bestDistances[nearestDifferentDirection] - this.bestDistances[nearestDirection]) / (2.0D * seedDistance);
	}

	private static int floorCell(double coordinate, int cellSize) {
		return (int)Math.floor(coordinate / cellSize);
	}

	private long cellHash(int cellX, int cellY, int cellZ) {
		long value = this.worldSeed;
		// Products wrap in 64 bits; each axis has its own multiplier, so swapped coordinates
		// combine differently.
		value ^= cellX * 0xD6E8FEB86659FD93L;
		value ^= cellY * 0xA5A3564E27F8862BL;
		value ^= cellZ * 0x9E3779B185EBCA87L;
		return mix(value);
	}

	private static double jitter(long value, int cellSize, int margin) {
		// The top 53 bits scaled by 2^-53 give a value in [0, 1), which is spread over the cell
		// minus both margins.
		double unit = (mix(value) >>> 11) * 0x1.0p-53;
		return margin + unit * (cellSize - margin * 2.0D);
	}

	private static double phase(long value) {
		return ((mix(value) >>> 11) * 0x1.0p-53) * 8192.0D;
	}

	// SplitMix64 finalizer
	private static long mix(long value) {
		value = (value ^ (value >>> 30)) * 0xBF58476D1CE4E5B9L;
		value = (value ^ (value >>> 27)) * 0x94D049BB133111EBL;
		return value ^ (value >>> 31);
	}

	public record Sample(class_2350 localUp, double differentDirectionBoundaryDistance) {
		/**
		 * An infinite boundary distance never satisfies this, so positions with no other direction
		 * nearby always return false.
		 */
		public boolean isNearDifferentDirection(double distance) {
			return this.differentDirectionBoundaryDistance <= distance;
		}
	}
}
