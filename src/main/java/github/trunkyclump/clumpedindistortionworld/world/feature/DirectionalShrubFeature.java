/*
 * Places distorted shrubs beside distorted soil, growing each shrub along the facing of the soil
 * it rests on. A call continues only when its first random draw allows it. It then scans every
 * block of the chunk for empty spots next to suitably facing soil and makes a fixed number of
 * random picks among them. Each pick gets a shrub if the spot is still empty and the shrub state
 * passes its placement check.
 */
package github.trunkyclump.clumpedindistortionworld.world.feature;

import com.mojang.serialization.Codec;

import github.trunkyclump.clumpedindistortionworld.block.DistortedShrubBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedSoilBlock;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class DirectionalShrubFeature extends class_3031<class_3111> {
	private static final int ATTEMPTS = 16;
	private static final class_2350[] DIRECTIONS = class_2350.values();

	public DirectionalShrubFeature(Codec<class_3111> codec) {
		super(codec);
	}

	@Override
	public boolean method_13151(class_5821<class_3111> context) {
		class_5819 random = context.method_33654();
		// Five of the six possible results end the call here, before the full-chunk scan.
		if (random.method_43048(6) != 0) {
			return false;
		}

		class_5281 world = context.method_33652();
		class_1923 chunkPos = new class_1923(context.method_33655());
		List<SurfaceCandidate> candidates = collectSurfaceCandidates(world, chunkPos);
		int placed = 0;

		// Picks repeat with replacement, and a spot picked twice fails the empty check the second
		// time because the first pick filled it; with no candidates, all 16 attempts fall through
		// and the method returns false.
		for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
			if (candidates.isEmpty()) {
				continue;
			}

			SurfaceCandidate candidate = candidates.get(random.method_43048(candidates.size()));

			class_2338 targetPos = candidate.pos();
			class_2350 growthDirection = candidate.localUp();
			if (!world.method_8320(targetPos).method_26215()) {
				continue;
			}

			// The shrub's FACING copies the soil's facing, so it grows away from its support.
			class_2680 shrub = BlockInit.DISTORTED_SHRUB.method_9564()
				.method_11657(DistortedShrubBlock.FACING, growthDirection);

			if (!shrub.method_26184(world, targetPos)) {
				continue;
			}

			world.method_8652(targetPos, shrub, 2);
			placed++;
		}

		return placed > 0;
	}

	private static List<SurfaceCandidate> collectSurfaceCandidates(class_5281 world, class_1923 chunkPos) {
		List<SurfaceCandidate> candidates = new ArrayList<>();
		class_2338.class_2339 targetPos = new class_2338.class_2339();
		class_2338.class_2339 supportPos = new class_2338.class_2339();

		for (int y = world.method_31607(); y < world.method_31600(); y++) {
			for (int x = chunkPos.method_8326(); x <= chunkPos.method_8327(); x++) {
				for (int z = chunkPos.method_8328(); z <= chunkPos.method_8329(); z++) {
					targetPos.method_10103(x, y, z);
					if (!world.method_8320(targetPos).method_26215()) {
						continue;
					}

					// Air next to soil whose facing points into this block
					for (class_2350 growthDirection : DIRECTIONS) {
						// The support is one block against the growth direction, and it qualifies
						// only if it is soil facing into this block and passes method_26206 on
						// that face.
						supportPos.method_25505(targetPos, growthDirection.method_10153());
						class_2680 supportState = world.method_8320(supportPos);
						if (!supportState.method_27852(BlockInit.DISTORTED_SOIL)
							|| supportState.method_11654(DistortedSoilBlock.FACING) != growthDirection
							|| !supportState.method_26206(world, supportPos, growthDirection)) {
							continue;
						}

						// targetPos is moved on every iteration, so the candidate keeps the value
						// from method_10062 instead of the moving cursor.
						candidates.add(new SurfaceCandidate(targetPos.method_10062(), growthDirection));
						// The first match in DIRECTIONS order wins, so each empty block is listed
						// at most once.
						break;
					}
				}
			}
		}

		return candidates;
	}

	private record SurfaceCandidate(class_2338 pos, class_2350 localUp) {
	}
}
