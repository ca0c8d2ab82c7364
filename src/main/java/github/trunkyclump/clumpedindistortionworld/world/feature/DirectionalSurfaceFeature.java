/*
 * Reshapes DISTORTED_STONE in one chunk column, guided by a DirectionalRegionSampler built from
 * world.method_8412(), in three passes that method_13151 runs in order. carveDirectionBoundaries
 * removes stone near a change of local direction. shapeHorizontalPlatforms then builds at most one
 * noisy disk of stone, with open space above it, for each direction in class_2353.field_11062. The
 * last pass turns stone whose localUp neighbour passes method_26215 into DISTORTED_SOIL facing
 * localUp. canShapeHorizontalPlatform and buildHorizontalPlatform walk the same grid, offsets and
 * spans, and shapeNoise depends only on its inputs, so each cell a build writes has been checked
 * first.
 */
package github.trunkyclump.clumpedindistortionworld.world.feature;

import com.mojang.serialization.Codec;

import github.trunkyclump.clumpedindistortionworld.block.DistortedSoilBlock;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class DirectionalSurfaceFeature extends class_3031<class_3111> {
    /**
     * Cells with both indices within RADIUS - 3 (here ±2) form the flat core; the 5,5 corners are
     * always cut, since 2·(5/5.35)² ≈ 1.75 exceeds the largest allowed bound of just under 1.16.
     */
    private static final int HORIZONTAL_PLATFORM_RADIUS = 5;
    /**
     * Number of stone layers below the surface at the core; getHorizontalPlatformDepth lowers it
     * toward the rim.
     */
    private static final int HORIZONTAL_PLATFORM_DEPTH = 3;
    /**
     * Cells kept clear above the core surface; rim cells get one or three fewer.
     */
    private static final int HORIZONTAL_PLATFORM_CLEARANCE = 6;
    /**
     * Cap on anchors tried for each direction, so a large candidate list costs at most 64 validity
     * checks.
     */
    private static final int MAX_PLATFORM_ATTEMPTS = 64;

    public DirectionalSurfaceFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_1923 chunkPos = new class_1923(context.method_33655());
        DirectionalRegionSampler regionSampler = new DirectionalRegionSampler(world.method_8412());
        // Carving runs before the platform and soil passes, so both read the carved world, and a
        // platform's canShape check sees the gaps already opened at boundaries.
        int changed = carveDirectionBoundaries(world, chunkPos, regionSampler);
        changed += shapeHorizontalPlatforms(world, chunkPos, regionSampler, context.method_33654());

        // Soil pass: it runs last so it also coats platforms built just above, and its count joins
        // the others in the return value.
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int y = world.method_31607(); y < world.method_31600(); y++) {
            for (int x = chunkPos.method_8326(); x <= chunkPos.method_8327(); x++) {
                for (int z = chunkPos.method_8328(); z <= chunkPos.method_8329(); z++) {
                    mutable.method_10103(x, y, z);
                    class_2680 state = world.method_8320(mutable);
                    if (state.method_27852(BlockInit.DISTORTED_STONE)) {
                        class_2350 localUp = regionSampler.getLocalUp(mutable);
                        // A block qualifies only when its localUp neighbour passes method_26215
                        // and the block behind it is still DISTORTED_STONE, so a single stone
                        // layer with no backing is left as stone.
                        if (world.method_8320(mutable.method_10093(localUp)).method_26215()
                                && world.method_8320(mutable.method_10093(localUp.method_10153())).method_27852(BlockInit.DISTORTED_STONE)) {
                            world.method_8652(mutable, BlockInit.DISTORTED_SOIL.method_9564()
                                    .method_11657(DistortedSoilBlock.FACING, localUp), 2);
                            changed++;
                        }
                    }
                }
            }
        }
        // Reports success if any of the three passes changed at least one block.
        return changed > 0;
    }

    private static int shapeHorizontalPlatforms(class_5281 world, class_1923 chunkPos,
                                                DirectionalRegionSampler sampler, class_5819 random) {
        // Candidates are grouped by their localUp so each direction picks its own anchor
        // independently.
        Map<class_2350, List<class_2338>> candidates = new EnumMap<>(class_2350.class);
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int y = world.method_31607(); y < world.method_31600(); y++) {
            for (int x = chunkPos.method_8326(); x <= chunkPos.method_8327(); x++) {
                for (int z = chunkPos.method_8328(); z <= chunkPos.method_8329(); z++) {
                    mutable.method_10103(x, y, z);
                    if (!world.method_8320(mutable).method_27852(BlockInit.DISTORTED_STONE)) {
                        continue;
                    }
                    class_2350 localUp = sampler.getLocalUp(mutable);
                    // Only localUp values whose axis passes method_10179 are collected; the same
                    // surface test as the soil pass picks stone faces toward that direction.
                    if (localUp.method_10166().method_10179()
                            && world.method_8320(mutable.method_10093(localUp)).method_26215()
                            && world.method_8320(mutable.method_10093(localUp.method_10153())).method_27852(BlockInit.DISTORTED_STONE)) {
                        candidates.computeIfAbsent(localUp, ignored -> new ArrayList<>()).add(mutable.method_10062());
                    }
                }
            }
        }

        int changed = 0;
        // Directions with no candidates are skipped, so a chunk gets at most one platform per
        // direction in field_11062.
        for (class_2350 localUp : class_2350.class_2353.field_11062) {
            List<class_2338> directionCandidates = candidates.get(localUp);
            if (directionCandidates == null || directionCandidates.isEmpty()) {
                continue;
            }
            int attempts = Math.min(MAX_PLATFORM_ATTEMPTS, directionCandidates.size());
            // Trying starts at a random index and wraps: with 100 candidates and firstCandidate
            // 90, indices 90–99 then 0–53 are tried, 64 in all.
            int firstCandidate = random.method_43048(directionCandidates.size());
            for (int attempt = 0; attempt < attempts; attempt++) {
                class_2338 anchor = directionCandidates.get((firstCandidate + attempt) % directionCandidates.size());
                if (canShapeHorizontalPlatform(world, chunkPos, sampler, anchor, localUp)) {
                    changed += buildHorizontalPlatform(world, anchor, localUp);
                    // The first anchor that validates is built and the rest are dropped for this
                    // direction.
                    break;
                }
            }
        }
        return changed;
    }

    private static boolean canShapeHorizontalPlatform(class_5281 world, class_1923 ownerChunk,
                                                      DirectionalRegionSampler sampler, class_2338 anchor,
                                                      class_2350 localUp) {
        // The tangent is picked from localUp's axis; the grid runs along field_11036 by vertical
        // and along this tangent, with localUp as the normal.
        class_2350 horizontalTangent = localUp.method_10166() == class_2350.class_2351.field_11048
                ? class_2350.field_11035 : class_2350.field_11034;
        for (int vertical = -HORIZONTAL_PLATFORM_RADIUS; vertical <= HORIZONTAL_PLATFORM_RADIUS; vertical++) {
            for (int tangent = -HORIZONTAL_PLATFORM_RADIUS; tangent <= HORIZONTAL_PLATFORM_RADIUS; tangent++) {
                // Uses the same outline test as buildHorizontalPlatform, so both skip the same
                // cells.
                if (isOutsideHorizontalPlatform(anchor, vertical, tangent)) {
                    continue;
                }

                class_2338 surfacePos = anchor.method_10079(class_2350.field_11036, vertical)
                        .method_10079(horizontalTangent, tangent)
                        .method_10079(localUp, getHorizontalSurfaceOffset(anchor, vertical, tangent));
                int depth = getHorizontalPlatformDepth(vertical, tangent);
                int clearance = getHorizontalPlatformClearance(vertical, tangent);
                // Covers the cells build will fill below and clear above: at the core, depth 3 and
                // clearance 6 give normal -2 through 6, nine cells.
                for (int normal = 1 - depth; normal <= clearance; normal++) {
                    class_2338 checkPos = surfacePos.method_10079(localUp, normal);
                    // Any cell outside the world's height or this chunk's x/z range rejects the
                    // whole anchor, which keeps every later write inside the chunk being
                    // decorated.
                    if (!isInsideWorld(world, checkPos) || !isInsideChunk(ownerChunk, checkPos)) {
                        return false;
                    }
                    DirectionalRegionSampler.Sample sample = sampler.sample(checkPos);
                    class_2680 state = world.method_8320(checkPos);
                    // Every checked cell must share the anchor's direction, stay clear of
                    // boundaries, and be either stone or pass method_26215, so building never
                    // overwrites other blocks.
                    if (sample.localUp() != localUp
                            || sample.isNearDifferentDirection(DirectionalRegionSampler.SEPARATION_HALF_WIDTH)
                            || (!state.method_26215() && !state.method_27852(BlockInit.DISTORTED_STONE))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Writes only after canShapeHorizontalPlatform succeeded for the same anchor and localUp;
     * counts only blocks whose state actually changes.
     */
    private static int buildHorizontalPlatform(class_5281 world, class_2338 anchor, class_2350 localUp) {
        class_2350 horizontalTangent = localUp.method_10166() == class_2350.class_2351.field_11048
                ? class_2350.field_11035 : class_2350.field_11034;
        int changed = 0;
        for (int vertical = -HORIZONTAL_PLATFORM_RADIUS; vertical <= HORIZONTAL_PLATFORM_RADIUS; vertical++) {
            for (int tangent = -HORIZONTAL_PLATFORM_RADIUS; tangent <= HORIZONTAL_PLATFORM_RADIUS; tangent++) {
                if (isOutsideHorizontalPlatform(anchor, vertical, tangent)) {
                    continue;
                }

                class_2338 surfacePos = anchor.method_10079(class_2350.field_11036, vertical)
                        .method_10079(horizontalTangent, tangent)
                        .method_10079(localUp, getHorizontalSurfaceOffset(anchor, vertical, tangent));
                int platformDepth = getHorizontalPlatformDepth(vertical, tangent);
                int platformClearance = getHorizontalPlatformClearance(vertical, tangent);
                // Fills from the surface cell inward, opposite localUp, for platformDepth cells.
                for (int depth = 0; depth < platformDepth; depth++) {
                    class_2338 depthPos = surfacePos.method_10079(localUp.method_10153(), depth);
                    if (!world.method_8320(depthPos).method_27852(BlockInit.DISTORTED_STONE)) {
                        world.method_8652(depthPos, BlockInit.DISTORTED_STONE.method_9564(), 2);
                        changed++;
                    }
                }
                // Clears the cells outward along localUp, starting one past the surface.
                for (int clearance = 1; clearance <= platformClearance; clearance++) {
                    class_2338 clearancePos = surfacePos.method_10079(localUp, clearance);
                    if (!world.method_8320(clearancePos).method_26215()) {
                        world.method_8652(clearancePos, class_2246.field_10124.method_9564(), 2);
                        changed++;
                    }
                }
            }
        }
        return changed;
    }

    private static boolean isOutsideHorizontalPlatform(class_2338 anchor, int vertical, int tangent) {
        // The core square (|vertical|, |tangent| ≤ 2) is always inside, with no noise call.
        if (Math.abs(vertical) <= HORIZONTAL_PLATFORM_RADIUS - 3 && Math.abs(tangent) <= HORIZONTAL_PLATFORM_RADIUS - 3) {
            return false;
        }

        // Dividing by 5.35 gives an ellipse test: at 4,4 the value is about 1.118, so that cell
        // stays only if shapeNoise gives at least about 0.74, and at 5,0 it is about 0.873, cut
        // only below about -0.79.
        double normalizedVertical = vertical / (HORIZONTAL_PLATFORM_RADIUS + 0.35);
        double normalizedTangent = tangent / (HORIZONTAL_PLATFORM_RADIUS + 0.35);
        double distanceSquared = normalizedVertical * normalizedVertical + normalizedTangent * normalizedTangent;
        double irregularEdge = shapeNoise(anchor, vertical, tangent) * 0.16;
        return distanceSquared > 1.0 + irregularEdge;
    }

    /**
     * Outside the core, a rim cell's surface moves one step along or against localUp when noise
     * passes ±0.48, which gives the edge a ragged height.
     */
    private static int getHorizontalSurfaceOffset(class_2338 anchor, int vertical, int tangent) {
        if (Math.abs(vertical) <= HORIZONTAL_PLATFORM_RADIUS - 3 && Math.abs(tangent) <= HORIZONTAL_PLATFORM_RADIUS - 3) {
            return 0;
        }

        // Shifting the inputs by 31 and -17 reads a different hash value than the outline test
        // does for the same cell.
        double noise = shapeNoise(anchor, vertical + 31, tangent - 17);
        if (noise > 0.48) {
            return 1;
        }
        if (noise < -0.48) {
            return -1;
        }
        return 0;
    }

    private static int getHorizontalPlatformDepth(int vertical, int tangent) {
        // Chebyshev distance from the anchor: 0–2 gives depth 3, 3–4 gives 2, 5 gives 1.
        int edgeDistance = Math.max(Math.abs(vertical), Math.abs(tangent));
        if (edgeDistance <= HORIZONTAL_PLATFORM_RADIUS - 3) {
            return HORIZONTAL_PLATFORM_DEPTH;
        }
        return edgeDistance <= HORIZONTAL_PLATFORM_RADIUS - 1 ? Math.max(1, HORIZONTAL_PLATFORM_DEPTH - 1) : 1;
    }

    private static int getHorizontalPlatformClearance(int vertical, int tangent) {
        // Same bands: clearance 6 at the core, 5 for distance 3–4 and 3 at distance 5.
        int edgeDistance = Math.max(Math.abs(vertical), Math.abs(tangent));
        if (edgeDistance <= HORIZONTAL_PLATFORM_RADIUS - 3) {
            return HORIZONTAL_PLATFORM_CLEARANCE;
        }
        return edgeDistance <= HORIZONTAL_PLATFORM_RADIUS - 1 ? HORIZONTAL_PLATFORM_CLEARANCE - 1 : HORIZONTAL_PLATFORM_CLEARANCE - 3;
    }

    // SplitMix64-style hash of the anchor and offsets, mapped to [-1, 1)
    private static double shapeNoise(class_2338 anchor, int vertical, int tangent) {
        // Depends only on the anchor and the offsets, so the check pass and the build pass get the
        // same outline and surface offsets.
        long value = anchor.method_10063();
        value ^= (long) vertical * 0x9E3779B97F4A7C15L;
        value ^= (long) tangent * 0xD6E8FEB86659FD93L;
        value = (value ^ (value >>> 30)) * 0xBF58476D1CE4E5B9L;
        value = (value ^ (value >>> 27)) * 0x94D049BB133111EBL;
        value ^= value >>> 31;
        return (value >>> 11) * (1.0D / (1L << 53)) * 2.0D - 1.0D;
    }

    /**
     * Replaces each DISTORTED_STONE that the sampler reports within SEPARATION_HALF_WIDTH of
     * another direction with class_2246.field_10124, opening a gap between regions.
     */
    private static int carveDirectionBoundaries(class_5281 world, class_1923 chunkPos,
                                                DirectionalRegionSampler regionSampler) {
        int carved = 0;
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int y = world.method_31607(); y < world.method_31600(); y++) {
            for (int x = chunkPos.method_8326(); x <= chunkPos.method_8327(); x++) {
                for (int z = chunkPos.method_8328(); z <= chunkPos.method_8329(); z++) {
                    mutable.method_10103(x, y, z);
                    if (world.method_8320(mutable).method_27852(BlockInit.DISTORTED_STONE)
                            && regionSampler.sample(mutable).isNearDifferentDirection(DirectionalRegionSampler.SEPARATION_HALF_WIDTH)) {
                        world.method_8652(mutable, class_2246.field_10124.method_9564(), 2);
                        carved++;
                    }
                }
            }
        }
        return carved;
    }

    private static boolean isInsideWorld(class_5281 world, class_2338 pos) {
        // Lower bound inclusive, upper bound exclusive, matching the y loops above.
        return pos.method_10264() >= world.method_31607() && pos.method_10264() < world.method_31600();
    }

    private static boolean isInsideChunk(class_1923 chunkPos, class_2338 pos) {
        // Both x and z bounds are inclusive, as in the scanning loops.
        return pos.method_10263() >= chunkPos.method_8326() && pos.method_10263() <= chunkPos.method_8327()
                && pos.method_10260() >= chunkPos.method_8328() && pos.method_10260() <= chunkPos.method_8329();
    }
}
