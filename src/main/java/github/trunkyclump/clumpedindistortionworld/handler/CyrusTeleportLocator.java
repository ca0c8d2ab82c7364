/*
 * Finds where a player can stand on distorted soil. find walks columns on a golden-angle spiral
 * around an origin, and findInColumn scans each column from top to bottom. It keeps only
 * DISTORTED_SOIL whose FACING is the constant GravityDirection.UP wraps, that
 * DirectionalRegionSampler agrees on and that passes isSafe. The hit becomes a Destination holding
 * the support block, a standing position from getPlayerPosition and the matching GravityDirection.
 * isSafe is public, so a stored Destination can be checked again before it is used.
 */
package github.trunkyclump.clumpedindistortionworld.handler;

import github.trunkyclump.clumpedindistortionworld.block.DistortedSoilBlock;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalRegionSampler;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public final class CyrusTeleportLocator {
    private static final int SEARCH_COLUMNS = 3072;
    private static final int SEARCH_RADIUS = 160;
    /**
     * About 2.4 radians; advancing each sample by this angle keeps successive columns from lining
     * up along a few spokes.
     */
    private static final double GOLDEN_ANGLE = Math.PI * (3.0 - Math.sqrt(5.0));
    private static final double PLAYER_WIDTH = 0.6;
    private static final double PLAYER_HEIGHT = 1.8;
    private static final double SURFACE_GAP = 0.01;

    private CyrusTeleportLocator() {
    }

    @Nullable
    public static Destination find(class_3218 world, class_2338 origin) {
        // Built once and shared by every column of the search.
        DirectionalRegionSampler sampler = new DirectionalRegionSampler(world.method_8412());
        // Columns are visited along a golden-angle spiral growing outward from the origin
        for (int sample = 0; sample < SEARCH_COLUMNS; sample++) {
            // The square root spreads samples evenly over the disc's area: sample 0 sits on the
            // origin, sample 768 near radius 80 and sample 3071 at the full 160.
            double progress = sample / (double) (SEARCH_COLUMNS - 1);
            double radius = SEARCH_RADIUS * Math.sqrt(progress);
            double angle = sample * GOLDEN_ANGLE;
            int x = origin.method_10263() + (int) Math.round(Math.cos(angle) * radius);
            int z = origin.method_10260() + (int) Math.round(Math.sin(angle) * radius);
            // The first column with a valid spot wins, so columns nearer the origin come first;
            // null means none of the 3072 sampled columns held one.
            Destination destination = findInColumn(world, sampler, x, z);
            if (destination != null) {
                return destination;
            }
        }
        return null;
    }

    public static boolean isSafe(class_3218 world, Destination destination) {
        class_2338 supportPos = destination.supportPos();
        class_2680 support = world.method_8320(supportPos);
        // localUp is rebuilt from the gravity the reverse way findInColumn built the gravity from
        // localUp, so the FACING test repeats the one already passed at search time.
        class_2350 localUp = destination.gravity().asMinecraftDirection().method_10153();
        if (!support.method_27852(BlockInit.DISTORTED_SOIL)
                || support.method_11654(DistortedSoilBlock.FACING) != localUp
                || !support.method_26206(world, supportPos, localUp)) {
            return false;
        }

        // Distances 1 and 2 are the two blocks a 1.8-tall player fills past the support face; each
        // must pass method_26215 and method_15769 on its method_26227.
        for (int distance = 1; distance <= 2; distance++) {
            class_2680 clearance = world.method_8320(supportPos.method_10079(localUp, distance));
            if (!clearance.method_26215() || !clearance.method_26227().method_15769()) {
                return false;
            }
        }
        return world.method_8621().method_11952(supportPos);
    }

    @Nullable
    private static Destination findInColumn(class_3218 world, DirectionalRegionSampler sampler, int x, int z) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        // Scans top down, so the highest qualifying block in the column is returned.
        for (int y = world.method_31600() - 1; y >= world.method_31607(); y--) {
            pos.method_10103(x, y, z);
            class_2680 state = world.method_8320(pos);
            if (!state.method_27852(BlockInit.DISTORTED_SOIL)) {
                continue;
            }

            class_2350 localUp = state.method_11654(DistortedSoilBlock.FACING);
            // Only soil facing the UP constant passes here, so this search reaches
            // getPlayerPosition with that case alone.
            if (localUp != class_2350.field_11036) {
                continue;
            }

            DirectionalRegionSampler.Sample region = sampler.sample(pos);
            // Rejects soil whose region reports another direction or that lies within
            // SEPARATION_HALF_WIDTH of a region with a different one.
            if (region.localUp() != localUp || region.isNearDifferentDirection(DirectionalRegionSampler.SEPARATION_HALF_WIDTH)) {
                continue;
            }

            GravityDirection gravity = GravityDirection.fromDirection(localUp.method_10153());
            // pos is reused for every y, so the Destination takes the result of method_10062
            // rather than the mutable pos.
            Destination destination = new Destination(pos.method_10062(), getPlayerPosition(pos, localUp), gravity);
            if (isSafe(world, destination)) {
                return destination;
            }
        }
        return null;
    }

    private static class_243 getPlayerPosition(class_2338 supportPos, class_2350 localUp) {
        double centerX = supportPos.method_10263() + 0.5;
        double centerY = supportPos.method_10264() + 0.5;
        double centerZ = supportPos.method_10260() + 0.5;
        // For support y 64, the field_11036 case gives y 65.01 and the field_11033 case 64 - 1.8 -
        // 0.01 = 62.19. A side case centers the body at 64.5 - 0.9 = 63.6 and moves 1.11 outward
        // along localUp, for example x 10.5 to 11.61.
        return switch (localUp) {
            case field_11036 -> new class_243(centerX, supportPos.method_10264() + 1.0 + SURFACE_GAP, centerZ);
            case field_11033 -> new class_243(centerX, supportPos.method_10264() - PLAYER_HEIGHT - SURFACE_GAP, centerZ);
            case field_11043, field_11035, field_11034, field_11039 -> {
                double outwardOffset = 1.11;
                yield new class_243(centerX, centerY - PLAYER_HEIGHT * 0.5, centerZ)
                        .method_1031(localUp.method_10148() * outwardOffset, 0.0, localUp.method_10165() * outwardOffset);
            }
        };
    }

    /**
     * supportPos is what isSafe rechecks and what find restarts from, position is where the player
     * is placed, and gravity is applied on arrival.
     */
    public record Destination(class_2338 supportPos, class_243 position, GravityDirection gravity) {
    }
}
