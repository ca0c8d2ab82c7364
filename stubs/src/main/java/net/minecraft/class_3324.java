// Stand-in for Minecraft's PlayerManager (class_3324): the players online on the stand-in server.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.networking.PayloadQueue;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final Map<UUID, class_3222> players = new LinkedHashMap<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public class_3222 method_14602(UUID uuid) {
        return players.get(uuid);
    }

    public List<class_3222> players() {
        return List.copyOf(players.values());
    }

    /** Puts a joined player on the list (the player is already in its world). */
    public void add(class_3222 player) {
        players.put(player.method_5667(), player);
    }

    /** Fires DISCONNECT, takes the player out of its world and off the list. */
    public void disconnect(class_3222 player) {
        if (players.remove(player.method_5667()) == null) return;
        player.onDisconnect();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        player.method_5650(class_1297.class_5529.field_27001);
        player.method_37908().removeEntity(player);
        server.forgetTracking(player);
        PayloadQueue.forget(player.method_5667());
    }
}
