/*
 * Hangs chains of distorted stalactites from distorted stone, pointing each chain along the local
 * down of the directional region the stone lies in. For each stone block in the chunk it samples a
 * DirectionalRegionSampler built from the world seed. It rejects stone that fails method_26206 on
 * its local-down face, lies near a region border or loses the coverage roll. It then picks a
 * length, cuts it to the free run of blocks that stay in the same region, and writes the chain
 * with a thickness that changes toward the tip. A run shorter than MIN_LENGTH is dropped entirely.
 */
package github.trunkyclump.clumpedindistortionworld.world.feature;

import com.mojang.serialization.Codec;

import github.trunkyclump.clumpedindistortionworld.block.DistortedStalactitesBlock;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5691;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class DirectionalStalactiteFeature extends class_3031<class_3111> {
	private static final int MIN_LENGTH = 3;
	private static final int MAX_LENGTH = 10;
	/**
	 * Stone passes the roll only when the random float is at most 0.68.
	 */
	private static final float COVERAGE = 0.68F;

	public DirectionalStalactiteFeature(Codec<class_3111> codec) {
		super(codec);
	}

	@Override
	public boolean method_13151(class_5821<class_3111> context) {
		class_5281 world = context.method_33652();
		class_5819 random = context.method_33654();
		class_1923 chunkPos = new class_1923(context.method_33655());
		// Since the sampler depends only on the world seed, separate calls see the same regions,
		// so chains in neighbouring chunks agree on direction.
		DirectionalRegionSampler regionSampler = new DirectionalRegionSampler(world.method_8412());
		int placed = 0;
		class_2338.class_2339 supportPos = new class_2338.class_2339();
		class_2338.class_2339 chainPos = new class_2338.class_2339();

		for (int y = world.method_31607(); y < world.method_31600(); y++) {
			for (int x = chunkPos.method_8326(); x <= chunkPos.method_8327(); x++) {
				for (int z = chunkPos.method_8328(); z <= chunkPos.method_8329(); z++) {
					supportPos.method_10103(x, y, z);
					class_2680 supportState = world.method_8320(supportPos);
					if (!supportState.method_27852(BlockInit.DISTORTED_STONE)) {
						continue;
					}

					DirectionalRegionSampler.Sample supportRegion = regionSampler.sample(supportPos);
					class_2350 localUp = supportRegion.localUp();
					class_2350 localDown = localUp.method_10153();
					// Stone within SEPARATION_HALF_WIDTH of a border with another direction grows
					// nothing.
					if (!supportState.method_26206(world, supportPos, localDown)
						|| supportRegion.isNearDifferentDirection(DirectionalRegionSampler.SEPARATION_HALF_WIDTH)
						|| random.method_43057() > COVERAGE) {
						continue;
					}

					// The bound is 10 - 3 + 1 = 8, giving 0..7, so the requested length runs from
					// 3 to 10.
					int requestedLength = MIN_LENGTH + random.method_43048(MAX_LENGTH - MIN_LENGTH + 1);
					int availableLength = getAvailableLength(world, supportPos, localUp, localDown, requestedLength, chainPos, regionSampler);
					// A request of 8 with only 2 free blocks below is skipped rather than placed
					// as a stub.
					if (availableLength < MIN_LENGTH) {
						continue;
					}

					for (int distance = 1; distance <= availableLength; distance++) {
						// getAvailableLength left chainPos at its last probe, so each step resets
						// it to the support before offsetting.
						chainPos.method_10101(supportPos).method_10104(localDown, distance);
						class_2680 stalactite = BlockInit.DISTORTED_STALACTITES.method_9564()
							.method_11657(DistortedStalactitesBlock.VERTICAL_DIRECTION, localDown)
							.method_11657(DistortedStalactitesBlock.THICKNESS, getThickness(distance, availableLength));
						world.method_8652(chainPos, stalactite, 2);
					}

					// Counts blocks, not chains.
					placed += availableLength;
				}
			}
		}

		return placed > 0;
	}

	// Counts free blocks below the support that stay inside the same directional region
	private static int getAvailableLength(class_5281 world, class_2338 supportPos, class_2350 localUp, class_2350 localDown, int requestedLength, class_2338.class_2339 chainPos, DirectionalRegionSampler regionSampler) {
		int available = 0;

		// Stops at the first blocked step, so the result is the length of the free run just past
		// the support and never exceeds requestedLength.
		for (int distance = 1; distance <= requestedLength; distance++) {
			chainPos.method_10101(supportPos).method_10104(localDown, distance);
			DirectionalRegionSampler.Sample chainRegion = regionSampler.sample(chainPos);
			// Height is bounded with the same inclusive minimum and exclusive maximum as the scan,
			// and each block must share the support's local up and stay off a border.
			if (chainPos.method_10264() < world.method_31607()
				|| chainPos.method_10264() >= world.method_31600()
				|| !world.method_8320(chainPos).method_26215()
				|| chainRegion.localUp() != localUp
				|| chainRegion.isNearDifferentDirection(DirectionalRegionSampler.SEPARATION_HALF_WIDTH)) {
				break;
			}

			available++;
		}

		return available;
	}

	/**
	 * Length 5 gives, from the support outward, field_28068, field_28067, field_28067,
	 * field_28066, field_28065; at length 3 the middle block gets field_28066 and field_28067 is
	 * not used.
	 */
	private static class_5691 getThickness(int distance, int length) {
		if (distance == length) {
			return class_5691.field_28065;
		}

		if (distance == length - 1) {
			return class_5691.field_28066;
		}

		if (distance == 1) {
			return class_5691.field_28068;
		}

		return class_5691.field_28067;
	}
}
