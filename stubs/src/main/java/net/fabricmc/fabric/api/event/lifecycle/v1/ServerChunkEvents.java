// Stand-in for Fabric API's ServerChunkEvents: CHUNK_LOAD, fired by the server world when a chunk is generated or loaded.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public final class ServerChunkEvents {
    public static final Event<Load> CHUNK_LOAD = new Event<>(list -> (world, chunk) -> list.forEach(l -> l.onChunkLoad(world, chunk)));

    @FunctionalInterface
    public interface Load {
        void onChunkLoad(class_3218 world, class_2818 chunk);
    }
}
