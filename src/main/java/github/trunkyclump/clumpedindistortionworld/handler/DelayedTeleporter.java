/*
 * Queues teleports in a static list and carries out each one after a countdown of server ticks.
 * register must run for queued tasks to fire at all; it also empties the queue when the server
 * stops. When a countdown ends, the destination is rechecked with CyrusTeleportLocator.isSafe and,
 * if it fails, replaced by a new search around its old support block. The player is then moved and
 * given the destination's gravity.
 */
package github.trunkyclump.clumpedindistortionworld.handler;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1294;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class DelayedTeleporter {
    /**
     * Shared by schedule and onServerTick; entries leave only through the iterator in onServerTick
     * or through the clear at server stop.
     */
    private static final List<TeleportTask> tasks = new LinkedList<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(DelayedTeleporter::onServerTick);
        ServerLifecycleEvents.SERVER_STOPPED.register((server) -> tasks.clear());
    }

    public static void schedule(class_3222 player, class_3218 world, CyrusTeleportLocator.Destination destination,
                                float yaw, float pitch, int delayTicks) {
        tasks.add(new TeleportTask(player, world, destination, yaw, pitch, delayTicks));
    }

    private static void onServerTick(MinecraftServer server) {
        Iterator<TeleportTask> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TeleportTask task = iterator.next();
            // The decrement comes before the test, so delayTicks 3 fires on the third tick after
            // scheduling, and 0 or a negative value fires on the next tick.
            task.ticksRemaining--;
            if (task.ticksRemaining <= 0) {
                // Tasks whose player reports method_14239 or method_31481 are dropped without
                // teleporting.
                if (task.player.method_14239() || task.player.method_31481()) {
                    iterator.remove();
                    continue;
                }

                CyrusTeleportLocator.Destination destination = task.destination;
                if (!CyrusTeleportLocator.isSafe(task.world, destination)) {
                    // The fallback search can also return null; then no teleport happens, but the
                    // task is still removed.
                    destination = CyrusTeleportLocator.find(task.world, destination.supportPos());
                }
                // The class_1294.field_5919 effect is removed whether or not a destination was
                // found.
                task.player.method_6016(class_1294.field_5919);
                if (destination != null) {
                    class_243 position = destination.position();
                    task.player.method_14251(task.world, position.field_1352, position.field_1351, position.field_1350, task.yaw, task.pitch);
                    // Gravity is set before the motion fields below are reset, so the reset
                    // applies under the new gravity.
                    FlipHandler.setGravityDirection(task.player, destination.gravity());
                    task.player.method_18799(class_243.field_1353);
                    task.player.field_6017 = 0.0f;
                    task.player.method_24830(false);
                    task.player.field_6007 = true;
                }
                // Removing through the iterator avoids a ConcurrentModificationException in the
                // enclosing loop.
                iterator.remove();
            }
        }
    }

    /**
     * One queued request; yaw and pitch are the values given to schedule, not the player's at
     * arrival.
     */
    private static class TeleportTask {
        final class_3222 player;
        final class_3218 world;
        final CyrusTeleportLocator.Destination destination;
        final float yaw;
        final float pitch;
        int ticksRemaining;

        TeleportTask(class_3222 player, class_3218 world, CyrusTeleportLocator.Destination destination,
                     float yaw, float pitch, int delayTicks) {
            this.player = player;
            this.world = world;
            this.destination = destination;
            this.yaw = yaw;
            this.pitch = pitch;
            this.ticksRemaining = delayTicks;
        }
    }
}
