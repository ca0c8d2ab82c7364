// Stand-in for Minecraft's ServerPlayerEntity (class_3222): only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987;
    @Nullable private class_2338 spawnPointPosition;
    private class_5321<class_1937> spawnPointDimension = class_1937.field_25179;
    private boolean disconnected;
    private int screenHandlerSyncId;
    /** The last screen opened for this player, with the opening data a Fabric extended factory encodes for the client. */
    @Nullable public OpenedScreen openedScreen;

    public record OpenedScreen(int syncId, class_1703 handler, class_2561 title, @Nullable byte[] openingData) {}

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, world.method_43126(), 0.0F, profile);
        this.server = server;
    }

    @Override
    public MinecraftServer method_5682() { return server; }

    public class_3218 getServerWorld() { return (class_3218) method_37908(); }

    public boolean method_14239() { return disconnected; }

    public void onDisconnect() { disconnected = true; }

    @Nullable
    public class_2338 method_26280() { return spawnPointPosition; }

    public class_5321<class_1937> method_26281() { return spawnPointDimension; }

    public void setSpawnPoint(class_5321<class_1937> dimension, @Nullable class_2338 pos) {
        this.spawnPointDimension = pos == null ? class_1937.field_25179 : dimension;
        this.spawnPointPosition = pos;
    }

    /** Moves the player to the position in the target world, changing worlds when it is another one. */
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        class_3218 from = getServerWorld();
        if (target != from) {
            from.removeEntity(this);
            setWorld(target);
            method_5808(x, y, z, yaw, pitch);
            target.method_8649(this);
        } else {
            method_5808(x, y, z, yaw, pitch);
        }
        method_24830(false);
        field_6007 = true;
    }

    @Override
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) field_7512.method_7595(this);
        // No packet goes to the client here. The opening is only kept in openedScreen, where
        // vanilla sends an open-screen packet carrying the sync id, type and title.
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        byte[] data = factory instanceof ExtendedScreenHandlerFactory<?> extended && handler.method_17358() instanceof ExtendedScreenHandlerType<?, ?> type
            ? type.encode(extended.getScreenOpeningData(this)) : null;
        field_7512 = handler;
        openedScreen = new OpenedScreen(screenHandlerSyncId, handler, factory.method_5476(), data);
        return OptionalInt.of(screenHandlerSyncId);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Vanilla learns the player's moves from its movement packets. Here each tick of the
        // player feeds the move to the handler instead.
        if (field_13987 != null) field_13987.onPlayerMove();
    }
}
