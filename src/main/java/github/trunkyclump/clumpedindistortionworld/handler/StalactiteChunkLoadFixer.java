/*
 * Schedules block ticks for DISTORTED_STALACTITES blocks in chunks of the clumpydistortionworld
 * dimension as those chunks load. A chunk load queues a server-thread scan of layers 110 down to
 * 10. The scan queues the positions it finds into tickQueue. At the end of each server tick, up to
 * 200 queued positions are checked again and given a tick if they still hold the block.
 */
package github.trunkyclump.clumpedindistortionworld.handler;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class StalactiteChunkLoadFixer {
    public static final class_5321<class_1937> CLUMPY_DISTORTIONWORLD_LEVEL_KEY = class_5321.method_29179(class_7924.field_41223,
            ClumpedInDistortionWorld.id("clumpydistortionworld"));
    /**
     * Shared between the scan tasks and the tick handler. A chunk that loads twice is scanned
     * twice, so its positions can be queued twice.
     */
    private static final Queue<class_2338> tickQueue = new ConcurrentLinkedQueue<>();

    public static void register() {
        ServerChunkEvents.CHUNK_LOAD.register((world, chunk) -> {
            // Only operate in our world
            if (!world.method_27983().equals(CLUMPY_DISTORTIONWORLD_LEVEL_KEY)) return;

            class_1923 chunkPos = chunk.method_12004();
            // The scan reads the chunk's blocks, so it runs on the server thread, which is the one
            // that writes them. It is queued after the current work rather than run inside the load.
            // Results come back through tickQueue.
            world.method_8503().execute(() -> scanChunkForStalactites(world, chunkPos));
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_3218 world = server.method_3847(CLUMPY_DISTORTIONWORLD_LEVEL_KEY);
            if (world == null) return;

            // Caps the work done per tick: 450 queued positions are handled as 200, then 200, then
            // 50 over three ticks.
            final int MAX_UPDATES_PER_TICK = 200;
            int processed = 0;

            while (processed < MAX_UPDATES_PER_TICK && !tickQueue.isEmpty()) {
                var pos = tickQueue.poll();
                // A null skips without counting, and the loop condition then checks isEmpty again.
                if (pos == null) continue;

                // The block is read again because it may have changed since the scan. Only
                // positions still holding DISTORTED_STALACTITES get a tick.
                class_2680 state = world.method_8320(pos);
                if (state.method_27852(BlockInit.DISTORTED_STALACTITES)) {
                    // The tick is scheduled 20 ticks later.
                    world.method_39279(pos, BlockInit.DISTORTED_STALACTITES, 20);
                }

                processed++;
            }
        });
    }

    private static void scanChunkForStalactites(class_3218 world, class_1923 chunkPos) {
        // The chunk is looked up again by its coordinates because the scan runs as a later task,
        // not inside the load event.
        class_2818 chunk = world.method_8497(chunkPos.field_9181, chunkPos.field_9180);
        List<class_2338> found = new ArrayList<>();
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();

        // Iterate from y=110 down to y=10
        for (int y = 110; y >= 10; y--) {
            // Each layer covers all 16 by 16 columns, so one chunk takes 101 times 256, or 25,856
            // block reads.
            for (int dx = 0; dx < 16; dx++) {
                for (int dz = 0; dz < 16; dz++) {
                    class_2338 pos = new class_2338(startX + dx, y, startZ + dz);
                    class_2680 state = chunk.method_8320(pos);
                    if (state.method_27852(BlockInit.DISTORTED_STALACTITES)) {
                        found.add(pos.method_10062());
                    }
                }
            }
        }

        // A chunk with no matches schedules nothing.
        if (!found.isEmpty()) {
            // Results are added through method_8503().execute, so they join tickQueue after the
            // current task.
            world.method_8503().execute(() -> tickQueue.addAll(found));
        }
    }
}
