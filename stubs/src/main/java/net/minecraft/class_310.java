// Stand-in for Minecraft's MinecraftClient (class_310): the client's world, player, screen and renderers, its tick and frame.
package net.minecraft;

import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_757 field_1773;
    public class_239 field_1765;
    public class_1297 field_1692;
    public final class_327 textRenderer = new class_327();
    public int scaledWidth = 427, scaledHeight = 240;
    private class_1297 cameraEntity;
    private class_3222.OpenedScreen openedScreen;
    private List<Object> sentInput = List.of(0.0f, 0.0f, false, false);
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final class_759 heldItemRenderer = new class_759();

    private class_310() {
        field_1773 = new class_757(this);
    }

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    /** Enters a world as the given player (what joining a server does on the client). */
    public void joinWorld(class_638 world, class_746 player) {
        if (field_1687 != null && field_1687 != world) field_1687.close();
        this.field_1687 = world;
        this.field_1724 = player;
        this.cameraEntity = player;
        if (player != null) world.addClientEntity(player);
    }

    /** The integrated server's player for the client's own player, or null. */
    private class_3222 serverPlayer() {
        if (field_1724 == null || field_1687 == null || field_1687.getSource() == null) return null;
        MinecraftServer server = field_1687.getSource().method_8503();
        return server == null ? null : server.method_3760().method_14602(field_1724.method_5667());
    }

    /** The open-screen packet: a container the server opened for this player gets its client handler and screen. */
    private void receiveOpenedScreen(class_3222 serverPlayer) {
        class_3222.OpenedScreen opened = serverPlayer == null ? null : serverPlayer.openedScreen;
        if (opened == null || opened == openedScreen) return;
        openedScreen = opened;
        class_1661 inventory = field_1724.method_31548();
        class_3917<?> type = opened.handler().method_17358();
        class_1703 handler = opened.openingData() != null ? type.createClientHandler(opened.syncId(), inventory, opened.openingData()) : type.method_17390(opened.syncId(), inventory);
        field_1724.field_7512 = handler;
        class_3929.open(handler, this, opened.title());
    }

    /** The slot-click packet: the server's handler for the open container applies the click (its block entity then syncs back). */
    public void clickSlot(int syncId, int slot, int button, class_1713 action) {
        class_3222 serverPlayer = serverPlayer();
        if (serverPlayer != null && serverPlayer.field_7512 != null && serverPlayer.field_7512.field_7763 == syncId)
            serverPlayer.field_7512.method_7593(slot, button, action, serverPlayer);
    }

    /** What closing a container screen sends: the server closes its handler too. */
    public void closeHandledScreen() {
        class_3222 serverPlayer = serverPlayer();
        if (field_1724 != null) field_1724.field_7512 = null;
        if (serverPlayer != null && serverPlayer.field_7512 != null) {
            serverPlayer.field_7512.method_7595(serverPlayer);
            serverPlayer.field_7512 = null;
            serverPlayer.openedScreen = null;
        }
        openedScreen = null;
    }

    /** The client's movement packet: look, flight and input changes the client made this tick go to the server player. */
    private void sendMovement(class_3222 serverPlayer, float yaw, float pitch, boolean flying) {
        class_746 player = field_1724;
        if (player.method_36454() != yaw || player.method_36455() != pitch) {
            serverPlayer.method_36456(player.method_36454());
            serverPlayer.method_36457(player.method_36455());
        }
        if (player.method_31549().field_7479 != flying) serverPlayer.method_31549().field_7479 = player.method_31549().field_7479;
        class_744 in = player.field_3913;
        List<Object> input = List.of(in.movementForward, in.field_3907, in.field_3904, in.field_3903);
        if (!input.equals(sentInput)) {
            sentInput = input;
            serverPlayer.setJumping(in.field_3904);
            serverPlayer.setSneaking(in.field_3903);
            serverPlayer.forwardSpeed = in.movementForward;
            serverPlayer.sidewaysSpeed = in.field_3907;
        }
    }

    /** Leaves the world: no world, player or screen. */
    public void disconnect() {
        setScreen(null);
        if (field_1687 != null) field_1687.close();
        field_1687 = null;
        field_1724 = null;
        cameraEntity = null;
        field_1765 = null;
        field_1692 = null;
    }

    public class_1297 method_1560() {
        return cameraEntity;
    }

    public void setCameraEntity(class_1297 entity) {
        this.cameraEntity = entity;
    }

    public void setScreen(class_437 screen) {
        if (field_1755 != null) field_1755.removed();
        field_1755 = screen;
        if (screen != null) screen.init(this, scaledWidth, scaledHeight);
    }

    public class_824 method_31975() {
        return blockEntityRenderDispatcher;
    }

    public class_898 getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public class_759 getHeldItemRenderer() {
        return heldItemRenderer;
    }

    /** One client tick: key events to the key bindings, the world's entities, the camera, then END_CLIENT_TICK. */
    public void tick() {
        for (int[] event; (event = class_3675.pollEvent()) != null; ) {
            class_304.setKeyPressed(event[0], event[1] == 1);
            if (event[1] == 1 && field_1755 == null) class_304.onKeyPressed(event[0]);
        }
        class_3222 serverPlayer = serverPlayer();
        if (serverPlayer != null) {
            receiveOpenedScreen(serverPlayer);
            class_1656 abilities = field_1724.method_31549(), server = serverPlayer.method_31549();
            abilities.field_7479 = server.field_7479;
            abilities.field_7478 = server.field_7478;
            abilities.field_7477 = server.field_7477;
        }
        float yaw = field_1724 == null ? 0 : field_1724.method_36454(), pitch = field_1724 == null ? 0 : field_1724.method_36455();
        boolean flying = field_1724 != null && field_1724.method_31549().field_7479;
        if (field_1687 != null) field_1687.tickEntities();
        if (serverPlayer != null) sendMovement(serverPlayer, yaw, pitch, flying);
        field_1773.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: the world pass, then the open screen. */
    public void render(float tickDelta) {
        field_1773.method_3188(new class_9779(tickDelta));
        if (field_1755 != null) field_1755.method_25394(new class_332(this), 0, 0, tickDelta);
    }
}
