// Stand-in for Minecraft's MinecraftClient (class_310): the client's world, player, screen and renderers, its tick and frame.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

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
    private class_3222 serverPlayer;
    private class_634 networkHandler;
    private class_3222.OpenedScreen openedScreen;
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
        this.field_1687 = world;
        this.field_1724 = player;
        this.cameraEntity = player;
        if (player != null) world.addClientEntity(player);
    }

    /** Joins the integrated server as its player: a client world over the player's server world and a client player for it. */
    public void joinWorld(class_3222 player) {
        serverPlayer = player;
        networkHandler = new class_634(this);
        class_3218 world = player.getServerWorld();
        class_638 clientWorld = new class_638(world.method_27983(), world.getDimension(), world);
        joinWorld(clientWorld, new class_746(this, clientWorld, player.getGameProfile()));
        receiveServerState();
        field_1724.resetPosition();
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** What the server's packets bring for the own player: its world, position, motion, pose and abilities. */
    private void receiveServerState() {
        if (serverPlayer == null || field_1724 == null) return;
        class_746 player = field_1724;
        class_1937 world = serverPlayer.method_37908();
        if (field_1687.getSource() != world) {
            field_1687.removeEntity(player);
            field_1687.close();
            field_1687 = new class_638(world.method_27983(), world.getDimension(), world);
            field_1687.addClientEntity(player);
        }
        player.method_5814(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321());
        player.method_18799(serverPlayer.method_18798());
        player.method_24830(serverPlayer.method_24828());
        player.setPose(serverPlayer.method_18376());
        player.method_31549().field_7478 = serverPlayer.method_31549().field_7478;
        player.method_31549().field_7477 = serverPlayer.method_31549().field_7477;
        class_3222.OpenedScreen opened = serverPlayer.openedScreen;
        if (opened != null && opened != openedScreen) {
            openedScreen = opened;
            class_1661 inventory = player.method_31548();
            class_1703 handler = opened.openingData() != null
                    ? opened.handler().method_17358().createClientHandler(opened.syncId(), inventory, opened.openingData())
                    : opened.handler().method_17358().method_17390(opened.syncId(), inventory);
            player.field_7512 = handler;
            class_3929.open(handler, this, opened.title());
        }
    }

    /** What closing a container screen sends: the server closes its handler too. */
    public void closeHandledScreen() {
        if (field_1724 != null) field_1724.field_7512 = null;
        if (serverPlayer != null && serverPlayer.field_7512 != null) {
            serverPlayer.field_7512.method_7595(serverPlayer);
            serverPlayer.field_7512 = null;
            serverPlayer.openedScreen = null;
        }
        openedScreen = null;
    }

    /** What the client's movement packet carries to the server: the player's look, input and flight. */
    private void sendMovement() {
        if (serverPlayer == null || field_1724 == null) return;
        class_746 player = field_1724;
        serverPlayer.method_36456(player.method_36454());
        serverPlayer.method_36457(player.method_36455());
        serverPlayer.setJumping(player.field_3913.field_3904);
        serverPlayer.setSneaking(player.field_3913.field_3903);
        serverPlayer.forwardSpeed = player.field_3913.movementForward;
        serverPlayer.sidewaysSpeed = player.field_3913.field_3907;
        serverPlayer.method_31549().field_7479 = player.method_31549().field_7479;
    }

    /** Leaves the world: no world, player or screen. */
    public void disconnect() {
        setScreen(null);
        serverPlayer = null;
        networkHandler = null;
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
        receiveServerState();
        if (field_1687 != null) field_1687.tickEntities();
        sendMovement();
        field_1773.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: the world pass, then the open screen. */
    public void render(float tickDelta) {
        field_1773.method_3188(new class_9779(tickDelta));
        if (field_1755 != null) field_1755.method_25394(new class_332(this), 0, 0, tickDelta);
    }
}
