/*
 * Grows stalk trees of DISTORTED_STALK topped by a DISTORTED_BLOSSOM out of DISTORTED_SOIL in one
 * chunk, each trunk running along the soil's FACING. collectSurfaceCandidates first lists every
 * cell that passes method_26215 and sits on soil facing into it. method_13151 then makes 8 or 10
 * attempts, each picking a random candidate and a random height. canGenerate checks every cell the
 * tree would fill against the world and the DirectionalRegionSampler before any write.
 */
package github.trunkyclump.clumpedindistortionworld.world.feature;

import com.mojang.serialization.Codec;

import github.trunkyclump.clumpedindistortionworld.block.DistortedBlossomBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedSoilBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedStalksBlock;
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

public class DirectionalTreeFeature extends class_3031<class_3111> {
    private static final int BASE_ATTEMPTS = 8;
    /**
     * Iteration order of values() decides which direction wins when one cell borders several
     * matching soil blocks.
     */
    private static final class_2350[] DIRECTIONS = class_2350.values();

    public DirectionalTreeFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_5819 random = context.method_33654();
        DirectionalRegionSampler regionSampler = new DirectionalRegionSampler(world.method_8412());
        List<SurfaceCandidate> candidates = collectSurfaceCandidates(world, new class_1923(context.method_33655()));
        // One time in ten, by method_43057() < 0.1F, the chunk gets two extra attempts.
        int attempts = BASE_ATTEMPTS + (random.method_43057() < 0.1F ? 2 : 0);
        int placed = 0;

        for (int attempt = 0; attempt < attempts; attempt++) {
            if (candidates.isEmpty()) {
                // With no candidates every attempt is skipped and the method returns false.
                continue;
            }

            // Candidates are never removed, so one can be picked twice; the second try fails in
            // canGenerate because its base cell now holds a stalk.
            SurfaceCandidate candidate = candidates.get(random.method_43048(candidates.size()));
            class_2338 basePos = candidate.pos();
            class_2350 growthDirection = candidate.localUp();
            // Height is 4 plus two method_43048 draws; draws of 2 and 3 give 9, so stalks fill
            // distances 0–8 and the blossom sits at 9.
            int trunkHeight = 4 + random.method_43048(5) + random.method_43048(7);
            if (!canGenerate(world, basePos, growthDirection, trunkHeight, regionSampler)) {
                continue;
            }

            class_2680 stalk = BlockInit.DISTORTED_STALK.method_9564()
                    .method_11657(DistortedStalksBlock.FACING, growthDirection);
            for (int distance = 0; distance < trunkHeight; distance++) {
                // Distance 0 is the empty candidate cell itself, directly in front of the soil.
                world.method_8652(basePos.method_10079(growthDirection, distance), stalk, 2);
            }
            world.method_8652(basePos.method_10079(growthDirection, trunkHeight), BlockInit.DISTORTED_BLOSSOM.method_9564()
                    .method_11657(DistortedBlossomBlock.FACING, growthDirection), 2);
            placed++;
        }
        return placed > 0;
    }

    private static List<SurfaceCandidate> collectSurfaceCandidates(class_5281 world, class_1923 chunkPos) {
        List<SurfaceCandidate> candidates = new ArrayList<>();
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2338.class_2339 supportPos = new class_2338.class_2339();

        for (int y = world.method_31607(); y < world.method_31600(); y++) {
            for (int x = chunkPos.method_8326(); x <= chunkPos.method_8327(); x++) {
                for (int z = chunkPos.method_8328(); z <= chunkPos.method_8329(); z++) {
                    mutable.method_10103(x, y, z);
                    if (!world.method_8320(mutable).method_26215()) {
                        continue;
                    }

                    for (class_2350 growthDirection : DIRECTIONS) {
                        // The support block lies opposite growthDirection, and its FACING must
                        // equal growthDirection.
                        supportPos.method_25505(mutable, growthDirection.method_10153());
                        class_2680 supportState = world.method_8320(supportPos);
                        if (supportState.method_27852(BlockInit.DISTORTED_SOIL)
                                && supportState.method_11654(DistortedSoilBlock.FACING) == growthDirection
                                && supportState.method_26206(world, supportPos, growthDirection)) {
                            // The position is stored via method_10062 rather than the reused
                            // mutable, which is reset on every iteration.
                            candidates.add(new SurfaceCandidate(mutable.method_10062(), growthDirection));
                            // Only the first matching direction is kept, so each cell yields at
                            // most one candidate.
                            break;
                        }
                    }
                }
            }
        }
        return candidates;
    }

    private record SurfaceCandidate(class_2338 pos, class_2350 localUp) {
    }

    private static boolean canGenerate(class_5281 world, class_2338 basePos, class_2350 growthDirection,
                                       int trunkHeight, DirectionalRegionSampler regionSampler) {
        // The range runs to trunkHeight inclusive so the blossom cell is checked along with every
        // stalk cell.
        for (int distance = 0; distance <= trunkHeight; distance++) {
            class_2338 checkPos = basePos.method_10079(growthDirection, distance);
            DirectionalRegionSampler.Sample region = regionSampler.sample(checkPos);
            // A tree is rejected if any cell leaves the world's y range, fails method_26215, has a
            // different region direction or lies near a boundary.
            if (checkPos.method_10264() < world.method_31607()
                    || checkPos.method_10264() >= world.method_31600()
                    || !world.method_8320(checkPos).method_26215()
                    || region.localUp() != growthDirection
                    || region.isNearDifferentDirection(DirectionalRegionSampler.SEPARATION_HALF_WIDTH)) {
                return false;
            }
        }
        return true;
    }
}
