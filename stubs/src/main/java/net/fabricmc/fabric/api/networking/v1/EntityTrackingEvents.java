// Stand-in for Fabric API's EntityTrackingEvents: fired when a player comes within (or leaves) an entity's tracking range.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

public final class EntityTrackingEvents {
    public static final Event<StartTracking> START_TRACKING = new Event<>(list -> (entity, player) -> list.forEach(l -> l.onStartTracking(entity, player)));

    @FunctionalInterface
    public interface StartTracking {
        void onStartTracking(class_1297 trackedEntity, class_3222 player);
    }
}
