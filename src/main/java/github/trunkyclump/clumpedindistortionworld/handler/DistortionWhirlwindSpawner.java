/*
 * Spawns distortion whirlwinds near players in the CLUMPY_DISTORTIONWORLD_LEVEL_KEY world. A tick
 * countdown runs a check every CHECK_INTERVAL_TICKS ticks, which stops once GLOBAL_LOADED_CAP
 * whirlwinds are loaded. Each player gets a random draw against SPAWN_CHANCE, a local cap of
 * LOCAL_CAP and up to 12 placement attempts. findSpawnLocation picks a random column direction and
 * a point away from the player, then scans along a line for DISTORTED_SOIL facing that direction
 * with COLUMN_LENGTH open positions beyond it. The whirlwind is placed half a block out from that
 * soil.
 */
package github.trunkyclump.clumpedindistortionworld.handler;

import github.trunkyclump.clumpedindistortionworld.block.DistortedSoilBlock;
import github.trunkyclump.clumpedindistortionworld.entity.DistortedMobEntities;
import github.trunkyclump.clumpedindistortionworld.entity.entities.DistortionWhirlwindEntity;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.world.dimension.DistortionWorldDimension;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

public class DistortionWhirlwindSpawner {
    private static final int CHECK_INTERVAL_TICKS = 100;
    private static final int SPAWN_CHANCE = 2;
    private static final int MIN_DISTANCE = 12;
    private static final int MAX_DISTANCE = 40;
    private static final int LOCAL_CAP_RADIUS = 96;
    private static final int LOCAL_CAP = 8;
    private static final int GLOBAL_LOADED_CAP = 64;
    private static final int SURFACE_SEARCH_RADIUS = 40;
    private static final int COLUMN_LENGTH = 4;
    private static final class_2350[] DIRECTIONS = class_2350.values();

    /**
     * Kept across ticks; it starts at CHECK_INTERVAL_TICKS, so the first check runs on the 100th
     * server tick.
     */
    private static int ticksUntilNextCheck = CHECK_INTERVAL_TICKS;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            ticksUntilNextCheck--;
            if (ticksUntilNextCheck > 0) {
                return;
            }
            ticksUntilNextCheck = CHECK_INTERVAL_TICKS;

            class_3218 world = server.method_3847(DistortionWorldDimension.CLUMPY_DISTORTIONWORLD_LEVEL_KEY);
            if (world == null) {
                return;
            }

            // Counted once per check and kept current inside the loop below.
            int loadedWhirlwinds = getLoadedWhirlwindCount(world);
            if (loadedWhirlwinds >= GLOBAL_LOADED_CAP) {
                return;
            }

            for (class_3222 player : world.method_18456()) {
                // Short-circuit && raises the count only after a successful spawn, so the cap of
                // 64 also covers whirlwinds added during this same pass.
                if (trySpawnNearPlayer(world, player) && ++loadedWhirlwinds >= GLOBAL_LOADED_CAP) {
                    return;
                }
            }
        });
    }

    private static boolean trySpawnNearPlayer(class_3218 world, class_3222 player) {
        class_5819 random = world.method_8409();
        // The random draw comes first, so players who fail it cost no entity query.
        if (random.method_43048(SPAWN_CHANCE) != 0 || hasTooManyNearby(world, player)) {
            return false;
        }

        // Each attempt draws a fresh direction, distance and angle; the first success returns, so
        // one check spawns at most one whirlwind per player.
        for (int attempt = 0; attempt < 12; attempt++) {
            SpawnLocation location = findSpawnLocation(world, player.method_24515(), random);
            if (location == null) {
                continue;
            }

            DistortionWhirlwindEntity whirlwind = new DistortionWhirlwindEntity(
                    world,
                    location.basePosition(),
                    location.columnDirection()
            );
            world.method_8649(whirlwind);
            return true;
        }
        return false;
    }

    private static boolean hasTooManyNearby(class_3218 world, class_3222 player) {
        // The search box is derived from the player's box with LOCAL_CAP_RADIUS; eight whirlwinds
        // inside it block spawning.
        class_238 searchBox = player.method_5829().method_1014(LOCAL_CAP_RADIUS);
        List<? extends DistortionWhirlwindEntity> nearbyWhirlwinds = world.method_18023(
                DistortedMobEntities.DISTORTION_WHIRLWIND,
                searchBox,
                entity -> true
        );
        return nearbyWhirlwinds.size() >= LOCAL_CAP;
    }

    private static int getLoadedWhirlwindCount(class_3218 world) {
        List<? extends DistortionWhirlwindEntity> loadedWhirlwinds = world.method_18198(
                DistortedMobEntities.DISTORTION_WHIRLWIND,
                entity -> true
        );
        return loadedWhirlwinds.size();
    }

    private static SpawnLocation findSpawnLocation(class_3218 world, class_2338 origin, class_5819 random) {
        class_2350 columnDirection = DIRECTIONS[random.method_43048(DIRECTIONS.length)];
        // MIN_DISTANCE plus a draw bounded by MAX_DISTANCE - MIN_DISTANCE + 1, which is 29, spans
        // the range from MIN_DISTANCE to MAX_DISTANCE.
        int distance = MIN_DISTANCE + random.method_43048(MAX_DISTANCE - MIN_DISTANCE + 1);
        double angle = random.method_43058() * Math.PI * 2.0;
        // Rounds the polar point to whole blocks: angle 0 and distance 20 give planeA 20 and
        // planeB 0.
        int planeA = (int) Math.round(Math.cos(angle) * distance);
        int planeB = (int) Math.round(Math.sin(angle) * distance);

        // The switch expression covers all three cases of method_10166, and each case leaves one
        // coordinate of the origin unchanged.
        class_2338 scanCenter = switch (columnDirection.method_10166()) {
            case field_11048 -> origin.method_10069(0, planeA, planeB);
            case field_11052 -> origin.method_10069(planeA, 0, planeB);
            case field_11051 -> origin.method_10069(planeA, planeB, 0);
        };

        class_2350 baseDirection = switch (columnDirection.method_10166()) {
            case field_11048 -> class_2350.field_11034;
            case field_11052 -> class_2350.field_11036;
            case field_11051 -> class_2350.field_11035;
        };
        // baseDirection is fixed per axis; the method_43056 draw only chooses which end the scan
        // starts from.
        class_2350 scanDirection = random.method_43056() ? baseDirection.method_10153() : baseDirection;
        class_2338.class_2339 supportPos = new class_2338.class_2339();
        // Starts SURFACE_SEARCH_RADIUS positions out along scanDirection. The loop then steps back
        // one position at a time through scanCenter to the same distance on the far side, 81
        // positions for a radius of 40.
        supportPos.method_10101(scanCenter).method_10104(scanDirection, SURFACE_SEARCH_RADIUS);

        for (int step = 0; step <= SURFACE_SEARCH_RADIUS * 2; step++) {
            if (isMatchingSurface(world, supportPos, columnDirection)) {
                // The first match from the starting end wins, so when several spots fit, the end
                // picked by the draw decides.
                return new SpawnLocation(getSupportFaceCenter(supportPos, columnDirection), columnDirection);
            }
            supportPos.method_10098(scanDirection.method_10153());
        }
        return null;
    }

    private static boolean isMatchingSurface(class_1937 world, class_2338 supportPos, class_2350 columnDirection) {
        class_2338 targetPos = supportPos.method_10093(columnDirection);
        // With COLUMN_LENGTH 4, targetPos is at distance 1 and endPos at distance 4 from the
        // support; checking both ends against the height limits covers the positions in between.
        class_2338 endPos = targetPos.method_10079(columnDirection, COLUMN_LENGTH - 1);
        if (targetPos.method_10264() < world.method_31607() || targetPos.method_10264() >= world.method_31600()
                || endPos.method_10264() < world.method_31607() || endPos.method_10264() >= world.method_31600()) {
            return false;
        }

        class_2680 support = world.method_8320(supportPos);
        // The support must be DISTORTED_SOIL facing columnDirection and pass method_26206 on that
        // face, the same rule CyrusTeleportLocator.isSafe applies to its support.
        if (!support.method_27852(BlockInit.DISTORTED_SOIL)
                || support.method_11654(DistortedSoilBlock.FACING) != columnDirection
                || !support.method_26206(world, supportPos, columnDirection)) {
            return false;
        }

        for (int distance = 1; distance <= COLUMN_LENGTH; distance++) {
            // All four positions beyond the support must pass method_22347, not only the one next
            // to the soil.
            if (!world.method_22347(supportPos.method_10079(columnDirection, distance))) {
                return false;
            }
        }
        return true;
    }

    private static class_243 getSupportFaceCenter(class_2338 supportPos, class_2350 columnDirection) {
        // Moves half a block along columnDirection from the point method_24953 gives: for support
        // (10, 64, 20) and a direction whose method_10164 is 1, only the y value rises by 0.5.
        return class_243.method_24953(supportPos).method_1031(
                columnDirection.method_10148() * 0.5,
                columnDirection.method_10164() * 0.5,
                columnDirection.method_10165() * 0.5
        );
    }

    private record SpawnLocation(class_243 basePosition, class_2350 columnDirection) {
    }
}
