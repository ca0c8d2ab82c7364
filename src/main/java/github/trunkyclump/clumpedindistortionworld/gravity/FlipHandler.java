/*
 * Keeps a map of each player's gravity direction in the distortion world and syncs it to clients
 * through one payload type registered for both directions. A client requests a flip, and the
 * receiver validates and rate-limits the request. setGravityDirection then stores the direction,
 * reverts it if the rotated box collides, and broadcasts the result to the player and its
 * trackers. Tick, disconnect and shutdown hooks drop entries for players who leave the world or
 * the server. When tracking starts, the tracked player's direction is sent to the new viewer.
 * applySyncedGravity and clearSyncedGravity write the same map directly.
 */
package github.trunkyclump.clumpedindistortionworld.gravity;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.network.GravityPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class FlipHandler {
    public static final class_5321<class_1937> DISTORTION_WORLD_KEY = class_5321.method_29179(class_7924.field_41223, ClumpedInDistortionWorld.id("clumpydistortionworld"));
    /**
     * A missing key means DEFAULT, and no setter here stores DEFAULT, so an entry always holds a
     * non-default direction.
     */
    private static final Map<UUID, GravityDirection> playerGravity = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> lastFlipRequestTick = new HashMap<>();
    /**
     * Example: after a request is accepted at tick 100, a request at tick 103 is refused because
     * 103 - 100 = 3 is under 4, and one at tick 104 passes.
     */
    private static final int FLIP_REQUEST_COOLDOWN_TICKS = 4;

    /**
     * Must run before any gravity payload is sent or received, since it registers the payload type
     * for both directions.
     */
    public static void register() {
        PayloadTypeRegistry.playC2S().register(GravityPayload.ID, GravityPayload.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(GravityPayload.ID, GravityPayload.PACKET_CODEC);

        // Accepts only a rate-limited request for the player's next direction; otherwise resyncs the client.
        ServerPlayNetworking.registerGlobalReceiver(GravityPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            long currentTick = player.method_37908().method_8510();
            Long lastRequest = lastFlipRequestTick.get(player.method_5667());
            // The sender may only name itself and only the direction one step after its current
            // one, so requests that skip or repeat a step are refused.
            boolean validRequest = payload.playerId().equals(player.method_5667())
                    && payload.gravityDirection() == getGravityDirection(player).next();

            if (isInDistortionWorld(player)
                    && validRequest
                    && (lastRequest == null || currentTick - lastRequest >= FLIP_REQUEST_COOLDOWN_TICKS)) {
                // The cooldown stamp is written only when a request is accepted, so refused
                // requests don't extend the wait.
                lastFlipRequestTick.put(player.method_5667(), currentTick);
                setGravityDirection(player, payload.gravityDirection());
            } else {
                sendGravity(player, player.method_5667(), getGravityDirection(player));
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Removing keys inside this loop is allowed because the map is a ConcurrentHashMap,
            // whose key iterator does not throw on concurrent change.
            for (UUID uuid : playerGravity.keySet()) {
                class_3222 player = server.method_3760().method_14602(uuid);
                if (player == null || !isInDistortionWorld(player)) {
                    cleanupFlip(uuid);
                    if (player != null) {
                        // A player who is still online but outside the world has its box
                        // refreshed, and it and everyone tracking it are told DEFAULT.
                        player.method_18382();
                        broadcastGravity(player, GravityDirection.DEFAULT);
                    }
                }
            }
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> cleanupFlip(handler.field_14140.method_5667()));
        EntityTrackingEvents.START_TRACKING.register((entity, player) -> {
            if (entity instanceof class_3222 trackedPlayer) {
                // Without this, a viewer would not learn a direction that was set before it
                // started tracking.
                sendGravity(player, trackedPlayer.method_5667(), getGravityDirection(trackedPlayer));
            }
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            playerGravity.clear();
            lastFlipRequestTick.clear();
        });
    }

    private static void cleanupFlip(UUID id) {
        playerGravity.remove(id);
        lastFlipRequestTick.remove(id);
    }

    public static boolean isInDistortionWorld(class_1657 player) {
        return player.method_37908().method_27983().equals(DISTORTION_WORLD_KEY);
    }

    public static boolean isFlipped(class_1297 entity) {
        return getGravityDirection(entity) != GravityDirection.DEFAULT;
    }

    public static GravityDirection getGravityDirection(class_1297 entity) {
        // Non-players and players outside the world always read DEFAULT, even if a stale map entry
        // remains.
        if (entity instanceof class_1657 player && isInDistortionWorld(player)) {
            return playerGravity.getOrDefault(player.method_5667(), GravityDirection.DEFAULT);
        }

        return GravityDirection.DEFAULT;
    }


    public static void setGravityDirection(class_1657 player, GravityDirection gravityDirection) {
        UUID id = player.method_5667();
        if (!isInDistortionWorld(player)) {
            playerGravity.remove(id);
            return;
        }

        // Captured before the write so that a failed clearance check can restore it.
        GravityDirection previousGravity = getGravityDirection(player);
        if (gravityDirection == GravityDirection.DEFAULT) {
            playerGravity.remove(id);
        } else {
            playerGravity.put(id, gravityDirection);
        }

        // Runs before the clearance check so that the box it reads reflects the newly stored
        // direction.
        player.method_18382();
        // Revert if the new orientation's bounding box would collide.
        if (!hasFlipClearance(player)) {
            if (previousGravity == GravityDirection.DEFAULT) {
                playerGravity.remove(id);
            } else {
                playerGravity.put(id, previousGravity);
            }
            player.method_18382();
        }
        player.field_6007 = true;
        if (player instanceof class_3222 serverPlayer) {
            // Broadcasts the direction stored after any revert, so clients get the previous one
            // back when the flip was refused.
            broadcastGravity(serverPlayer, getGravityDirection(serverPlayer));
        }
    }

    /**
     * Skips the world check and the collision check that setGravityDirection applies, but keeps
     * the rule that DEFAULT is never stored.
     */
    public static void applySyncedGravity(UUID playerId, GravityDirection gravityDirection) {
        if (gravityDirection == GravityDirection.DEFAULT) {
            playerGravity.remove(playerId);
        } else {
            playerGravity.put(playerId, gravityDirection);
        }
    }

    public static void clearSyncedGravity() {
        playerGravity.clear();
    }

    private static boolean hasFlipClearance(class_1657 player) {
        // Tests the player's current box, adjusted by 1e-7, against the world; a true result is
        // what lets the new orientation stand.
        class_238 box = player.method_5829().method_1011(0.0000001D);
        return player.method_37908().method_8587(player, box);
    }

    /**
     * Unlike the tick cleanup, this leaves the cooldown stamp in place, so a reset player still
     * waits out the cooldown.
     */
    public static void resetFlip(class_1657 player) {
        UUID playerId = player.method_5667();
        playerGravity.remove(playerId);
        player.method_18382();
        if (player instanceof class_3222 serverPlayer) {
            broadcastGravity(serverPlayer, GravityDirection.DEFAULT);
        }
    }

    /**
     * Sends to the changed player itself and to every player the lookup lists as tracking it.
     */
    private static void broadcastGravity(class_3222 changedPlayer, GravityDirection gravityDirection) {
        GravityPayload payload = new GravityPayload(changedPlayer.method_5667(), gravityDirection);
        ServerPlayNetworking.send(changedPlayer, payload);
        for (class_3222 player : PlayerLookup.tracking(changedPlayer)) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    /**
     * Sends to a single recipient and is used for resyncs and new viewers; the direction can
     * belong to a player other than the recipient.
     */
    private static void sendGravity(class_3222 recipient, UUID playerId, GravityDirection gravityDirection) {
        ServerPlayNetworking.send(recipient, new GravityPayload(playerId, gravityDirection));
    }
}
