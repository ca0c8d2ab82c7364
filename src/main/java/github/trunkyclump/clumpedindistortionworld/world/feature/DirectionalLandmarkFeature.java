/*
 * A world-generation feature that builds small water pools and rock mounds on distorted soil,
 * using each soil block's facing as its local up. It first scans the whole chunk column for soil
 * whose facing agrees with the region sampler, that is away from region borders and that has air
 * on its up side. Then a pool may be tried (8%) and up to three mounds. Every structure is fully
 * checked to lie inside the chunk and the world height before anything is placed. The feature
 * reports success when any block changed.
 */
package github.trunkyclump.clumpedindistortionworld.world.feature;

import com.mojang.serialization.Codec;

import github.trunkyclump.clumpedindistortionworld.block.DirectionalWaterBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedRockBlock;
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

public class DirectionalLandmarkFeature extends class_3031<class_3111> {

    /**
     * A radius of 2 gives pools a 5x5 footprint. Mounds use it as the radius of a disc.
     */
    private static final int POOL_RADIUS = 2;

    /**
     * Caps how many candidates are tried for one direction, no matter how many soil blocks the
     * chunk holds.
     */
    private static final int MAX_POOL_ATTEMPTS = 96;

    public DirectionalLandmarkFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_5819 random = context.method_33654();
        // Built from the origin position. All edits are kept inside this chunk.
        class_1923 chunkPos = new class_1923(context.method_33655());
        // Built from the world seed, so the region directions are the same across chunks.
        DirectionalRegionSampler sampler = new DirectionalRegionSampler(world.method_8412());
        List<SurfaceCandidate> surfaces = collectSurfaces(world, chunkPos, sampler);
        if (surfaces.isEmpty()) {
            return false;
        }

        int changed = 0;
        if (random.method_43057() < 0.08f) {
            changed += attemptPool(world, random, sampler, surfaces, chunkPos);
        }

        // A 65% chance of mounds, then 1 + nextInt(3) gives 1 to 3. Because each mound needs air,
        // later mounds cannot overlap blocks that earlier ones placed.
        int moundCount = random.method_43057() < 0.65F ? 1 + random.method_43048(3) : 0;
        for (int mound = 0; mound < moundCount; mound++) {
            changed += attemptMound(world, random, sampler, surfaces, chunkPos);
        }

        return changed > 0;
    }

    private static List<SurfaceCandidate> collectSurfaces(
        class_5281 world,
        class_1923 chunkPos,
        DirectionalRegionSampler sampler
    ) {
        List<SurfaceCandidate> surfaces = new ArrayList<>();
        class_2338.class_2339 pos = new class_2338.class_2339();
        // Visits every block in the 16x16 column over the full world height, so the cost grows
        // with height.
        for (int y = world.method_31607(); y < world.method_31600(); y++) {
            for (int x = chunkPos.method_8326(); x <= chunkPos.method_8327(); x++) {
                for (int z = chunkPos.method_8328(); z <= chunkPos.method_8329(); z++) {
                    pos.method_10103(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    if (!state.method_27852(BlockInit.DISTORTED_SOIL)) {
                        continue;
                    }

                    class_2350 localUp = state.method_11654(DistortedSoilBlock.FACING);
                    DirectionalRegionSampler.Sample region = sampler.sample(pos);
                    // The soil's facing must agree with the sampled region, and soil near a border
                    // with a different direction is skipped.
                    if (region.localUp() != localUp || region.isNearDifferentDirection(DirectionalRegionSampler.SEPARATION_HALF_WIDTH)) {
                        continue;
                    }

                    // The mutable position is reused by the loop, so a fixed copy is stored.
                    class_2338 supportPos = pos.method_10062();
                    if (world.method_22347(supportPos.method_10093(localUp))) {
                        surfaces.add(new SurfaceCandidate(supportPos, localUp));
                    }
                }
            }
        }
        return surfaces;
    }

    private static int attemptPool(
        class_5281 world,
        class_5819 random,
        DirectionalRegionSampler sampler,
        List<SurfaceCandidate> surfaces,
        class_1923 ownerChunk
    ) {
        class_2350[] directions = class_2350.values();
        // The scan starts at a random direction and wraps through all six. The first direction
        // that has a buildable candidate produces the pool.
        int firstDirection = random.method_43048(directions.length);
        for (int directionOffset = 0; directionOffset < directions.length; directionOffset++) {
            class_2350 targetDirection = directions[(firstDirection + directionOffset) % directions.length];
            List<SurfaceCandidate> directionalSurfaces = new ArrayList<>();
            for (SurfaceCandidate surface : surfaces) {
                if (surface.localUp() == targetDirection) {
                    directionalSurfaces.add(surface);
                }
            }
            if (directionalSurfaces.isEmpty()) {
                continue;
            }

            // With 200 candidates, 96 are tried, starting at a random index and wrapping. With 10
            // candidates, all 10 are tried.
            int attempts = Math.min(MAX_POOL_ATTEMPTS, directionalSurfaces.size());
            int firstSurface = random.method_43048(directionalSurfaces.size());
            for (int attempt = 0; attempt < attempts; attempt++) {
                SurfaceCandidate surface = directionalSurfaces.get((firstSurface + attempt) % directionalSurfaces.size());
                class_2350 tangentA = firstTangent(surface.localUp());
                class_2350 tangentB = secondTangent(surface.localUp());
                if (!canBuildPool(world, sampler, surface, tangentA, tangentB, ownerChunk)) {
                    continue;
                }

                // Inner cells hold water, the outer ring becomes a rock rim
                int changed = 0;
                for (int a = -POOL_RADIUS; a <= POOL_RADIUS; a++) {
                    for (int b = -POOL_RADIUS; b <= POOL_RADIUS; b++) {
                        class_2338 poolPos = offsetPlane(surface.supportPos(), tangentA, a, tangentB, b);
                        // With a radius of 2, the cells where both a and b lie in -1..1 hold water
                        // (9 cells) and the other 16 become rock, so 25 changes are counted.
                        boolean waterCell = Math.abs(a) < POOL_RADIUS && Math.abs(b) < POOL_RADIUS;
                        // Placed one block beyond the soil along local up, in the cell
                        // canBuildPool checked to be air.
                        class_2338 placedPos = poolPos.method_10093(surface.localUp());
                        if (waterCell) {
                            placeWaterSource(world, placedPos, surface.localUp());
                        } else {
                            world.method_8652(placedPos, BlockInit.DISTORTED_ROCK.method_9564()
                                    .method_11657(DistortedRockBlock.FACING, surface.localUp()), 2);
                        }
                        changed++;
                    }
                }
                return changed;
            }
        }

        return 0;
    }

    private static boolean canBuildPool(
        class_5281 world,
        DirectionalRegionSampler sampler,
        SurfaceCandidate surface,
        class_2350 tangentA,
        class_2350 tangentB,
        class_1923 ownerChunk
    ) {
        // Each of the 25 cells must be inside the world and the chunk, must be soil with the same
        // facing, and must have air above, stone below and a matching region. A single failure
        // rejects the whole site.
        class_2350 localDown = surface.localUp().method_10153();
        for (int a = -POOL_RADIUS; a <= POOL_RADIUS; a++) {
            for (int b = -POOL_RADIUS; b <= POOL_RADIUS; b++) {
                class_2338 poolPos = offsetPlane(surface.supportPos(), tangentA, a, tangentB, b);
                class_2680 surfaceState = world.method_8320(poolPos);
                if (isOutsideWorld(world, poolPos)
                        || isOutsideChunk(ownerChunk, poolPos)
                        || !surfaceState.method_27852(BlockInit.DISTORTED_SOIL)
                        || surfaceState.method_11654(DistortedSoilBlock.FACING) != surface.localUp()
                        || !world.method_8320(poolPos.method_10093(surface.localUp())).method_26215()
                        || !world.method_8320(poolPos.method_10093(localDown)).method_27852(BlockInit.DISTORTED_STONE)
                        || hasRegionMismatch(sampler, poolPos, surface.localUp())) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void placeWaterSource(class_5281 world, class_2338 pos, class_2350 localUp) {
        // FACING is the water's down, into the soil. Flag 3 also notifies neighbours, unlike the
        // flag 2 used for rock. The flow tick lets the water act after generation.
        world.method_8652(
            pos,
            BlockInit.DIRECTIONAL_WATER.method_9564()
                    .method_11657(DirectionalWaterBlock.FACING, localUp.method_10153())
                    .method_11657(DirectionalWaterBlock.FLOWING, false),
            3
        );
        BlockInit.DIRECTIONAL_WATER.scheduleFlowTick(world, pos);
    }

    private static int attemptMound(
        class_5281 world,
        class_5819 random,
        DirectionalRegionSampler sampler,
        List<SurfaceCandidate> surfaces,
        class_1923 ownerChunk
    ) {
        // Up to 10 random picks, drawn with replacement, after which the mound is skipped.
        for (int attempt = 0; attempt < 10; attempt++) {
            SurfaceCandidate surface = randomSurface(random, surfaces);
            class_2350 tangentA = firstTangent(surface.localUp());
            class_2350 tangentB = secondTangent(surface.localUp());
            // The center column is 2 or 3 blocks tall.
            int centerHeight = 2 + random.method_43048(2);
            if (!canBuildMound(world, sampler, surface, tangentA, tangentB, centerHeight, ownerChunk)) {
                continue;
            }

            int changed = 0;
            class_2680 rock = BlockInit.DISTORTED_ROCK.method_9564()
                    .method_11657(DistortedRockBlock.FACING, surface.localUp());
            for (int a = -POOL_RADIUS; a <= POOL_RADIUS; a++) {
                for (int b = -POOL_RADIUS; b <= POOL_RADIUS; b++) {
                    // Keeps the cells with a² + b² ≤ 4, which is 13 of the 25: the center, 4 at
                    // distance 1, 4 diagonals and 4 at distance 2 along an axis.
                    int distanceSquared = a * a + b * b;
                    if (distanceSquared > POOL_RADIUS * POOL_RADIUS) {
                        continue;
                    }

                    // Tallest in the center, stepping down towards the edge
                    int height = distanceSquared == 0 ? centerHeight
                            : distanceSquared <= 1 ? Math.max(1, centerHeight - 1)
                            : 1;
                    // Starts one above the soil, so step 0 here matches step 1 in canBuildMound.
                    class_2338 base = offsetPlane(surface.supportPos().method_10093(surface.localUp()), tangentA, a, tangentB, b);
                    for (int step = 0; step < height; step++) {
                        world.method_8652(base.method_10079(surface.localUp(), step), rock, 2);
                        changed++;
                    }
                }
            }
            return changed;
        }

        return 0;
    }

    private static boolean canBuildMound(
        class_5281 world,
        DirectionalRegionSampler sampler,
        SurfaceCandidate surface,
        class_2350 tangentA,
        class_2350 tangentB,
        int centerHeight,
        class_1923 ownerChunk
    ) {
        for (int a = -POOL_RADIUS; a <= POOL_RADIUS; a++) {
            for (int b = -POOL_RADIUS; b <= POOL_RADIUS; b++) {
                int distanceSquared = a * a + b * b;
                if (distanceSquared > POOL_RADIUS * POOL_RADIUS) {
                    continue;
                }

                // Unlike pools, mounds only require matching soil underneath. No stone check is
                // made.
                class_2338 support = offsetPlane(surface.supportPos(), tangentA, a, tangentB, b);
                class_2680 supportState = world.method_8320(support);
                if (!supportState.method_27852(BlockInit.DISTORTED_SOIL)
                        || supportState.method_11654(DistortedSoilBlock.FACING) != surface.localUp()) {
                    return false;
                }

                int height = distanceSquared == 0 ? centerHeight
                        : distanceSquared <= 1 ? Math.max(1, centerHeight - 1)
                        : 1;
                // Checks each block of the column the mound will fill, including the bounds, the
                // need for air and the region.
                for (int step = 1; step <= height; step++) {
                    class_2338 rockPos = support.method_10079(surface.localUp(), step);
                    if (isOutsideWorld(world, rockPos)
                            || isOutsideChunk(ownerChunk, rockPos)
                            || !world.method_8320(rockPos).method_26215()
                            || hasRegionMismatch(sampler, rockPos, surface.localUp())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The same region test that collectSurfaces applies, here run on each block to be placed.
     */
    private static boolean hasRegionMismatch(DirectionalRegionSampler sampler, class_2338 pos, class_2350 localUp) {
        DirectionalRegionSampler.Sample region = sampler.sample(pos);
        return region.localUp() != localUp || region.isNearDifferentDirection(DirectionalRegionSampler.SEPARATION_HALF_WIDTH);
    }

    /**
     * Together with secondTangent this gives two directions perpendicular to local up and to each
     * other. For an up on the Y axis they are east and south, so the shape lies flat.
     */
    private static class_2350 firstTangent(class_2350 localUp) {
        return localUp.method_10166() == class_2350.class_2351.field_11052 ? class_2350.field_11034 : class_2350.field_11036;
    }

    private static class_2350 secondTangent(class_2350 localUp) {
        return switch (localUp.method_10166()) {
            case field_11048, field_11052 -> class_2350.field_11035;
            case field_11051 -> class_2350.field_11034;
        };
    }

    private static class_2338 offsetPlane(
        class_2338 origin,
        class_2350 tangentA,
        int distanceA,
        class_2350 tangentB,
        int distanceB
    ) {
        return origin.method_10079(tangentA, distanceA).method_10079(tangentB, distanceB);
    }

    /**
     * The bottom bound is inclusive and the top bound is exclusive.
     */
    private static boolean isOutsideWorld(class_5281 world, class_2338 pos) {
        return pos.method_10264() < world.method_31607() || pos.method_10264() >= world.method_31600();
    }

    /**
     * Only x and z are compared. Height is handled by isOutsideWorld.
     */
    private static boolean isOutsideChunk(class_1923 chunkPos, class_2338 pos) {
        return pos.method_10263() < chunkPos.method_8326() || pos.method_10263() > chunkPos.method_8327()
                || pos.method_10260() < chunkPos.method_8328() || pos.method_10260() > chunkPos.method_8329();
    }

    /**
     * Needs a non-empty list, which method_13151's early return guarantees.
     */
    private static SurfaceCandidate randomSurface(class_5819 random, List<SurfaceCandidate> surfaces) {
        return surfaces.get(random.method_43048(surfaces.size()));
    }

    private record SurfaceCandidate(class_2338 supportPos, class_2350 localUp) {
    }
}
