// Stand-in for Fabric API's WorldRenderEvents: AFTER_SETUP, fired by the stand-in game renderer before the sky.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<AfterSetup> AFTER_SETUP = new Event<>(list -> context -> list.forEach(l -> l.afterSetup(context)));

    @FunctionalInterface
    public interface AfterSetup {
        void afterSetup(WorldRenderContext context);
    }
}
