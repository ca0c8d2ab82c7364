// Stand-in for Fabric Loader's game provider: boots the mods, the integrated server and the client once per JVM; players join; ticks run server then client.
package net.fabricmc.loader.impl;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.impl.networking.PayloadQueue;
import net.fabricmc.loader.api.FabricLoader;
import net.kyrptonaught.customportalapi.CustomPortalApiRegistry;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public static final long SEED = 1234567890L;
    /** Main entrypoints of the optional mods the host carries a stand-in for. */
    private static final Map<String, String> OPTIONAL_MODS = Map.of("cobblemon", "com.cobblemon.mod.fabric.CobblemonFabric");
    private static boolean modsInitialized;
    private static MinecraftServer server;
    private static class_3222 clientPlayer;
    private static class_634 clientHandler;

    private Host() {
    }

    /**
     * Marks the optional mods as loaded, runs the main entrypoints, then the client ones (once per JVM: the mods read
     * which mods are loaded when they initialise), and starts the server if none is running.
     */
    public static synchronized MinecraftServer boot(String... optionalMods) {
        if (modsInitialized) {
            for (String mod : optionalMods)
                if (!FabricLoader.getInstance().isModLoaded(mod)) throw new IllegalStateException("The mods were already initialised without " + mod + "; use a separate JVM");
        } else {
            modsInitialized = true;
            for (String mod : optionalMods) FabricLoader.getInstance().addMod(mod);
            initializeMods();
            for (String className : FabricLoader.getInstance().entrypointClasses("client"))
                create(className, ClientModInitializer.class).onInitializeClient();
        }
        if (server == null) server = new MinecraftServer(SEED);
        return server;
    }

    /** Runs the optional mods' initializers and then the "main" entrypoints. */
    public static void initializeMods() {
        for (String mod : FabricLoader.getInstance().modIds())
            if (OPTIONAL_MODS.containsKey(mod)) create(OPTIONAL_MODS.get(mod), ModInitializer.class).onInitialize();
        for (String className : FabricLoader.getInstance().entrypointClasses("main"))
            create(className, ModInitializer.class).onInitialize();
    }

    public static <T> T create(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    public static MinecraftServer server() {
        if (server == null) throw new IllegalStateException("Host.boot() first");
        return server;
    }

    /** A player joins the overworld at its spawn; the first player to join is the client's own player. */
    public static class_3222 join(String name) {
        return join(name, server().method_30002());
    }

    public static class_3222 join(String name, class_3218 world) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(server(), world, new GameProfile(uuid, name));
        new class_3244(server, player);
        class_2338 spawn = world.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0, 0);
        world.method_8649(player);
        server.method_3760().add(player);
        if (clientPlayer == null) {
            clientPlayer = player;
            clientHandler = new class_634(class_310.method_1551());
            syncClient();
        }
        server.updateTracking();
        return player;
    }

    /** The player leaves: server side DISCONNECT, and for the client's own player the client's DISCONNECT. */
    public static void leave(class_3222 player) {
        server().method_3760().disconnect(player);
        if (player == clientPlayer) {
            clientPlayer = null;
            class_310 client = class_310.method_1551();
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(clientHandler, client);
            client.disconnect();
            clientHandler = null;
        }
    }

    public static class_3222 clientPlayer() {
        return clientPlayer;
    }

    /** Runs n ticks: a server tick, then the client receives its payloads and ticks. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server().tick();
            tickClient();
        }
    }

    /**
     * The server is authoritative: the client's player takes its server player's world (a new client world and player
     * when it changed, as a respawn packet does), position, rotation, velocity, ground state and pose.
     */
    public static void syncClient() {
        class_310 client = class_310.method_1551();
        if (clientPlayer == null) return;
        class_1937 world = clientPlayer.method_37908();
        class_746 player = client.field_1724;
        if (client.field_1687 == null || client.field_1687.getSource() != world || player == null) {
            class_638 clientWorld = new class_638(world.method_27983(), world.getDimension(), world);
            player = new class_746(client, clientWorld, new GameProfile(clientPlayer.method_5667(), clientPlayer.method_5477().getString()));
            client.joinWorld(clientWorld, player);
        }
        player.method_5808(clientPlayer.method_23317(), clientPlayer.method_23318(), clientPlayer.method_23321(), clientPlayer.method_36454(), clientPlayer.method_36455());
        player.method_18799(clientPlayer.method_18798());
        player.method_24830(clientPlayer.method_24828());
        player.setPose(clientPlayer.method_18376());
    }

    public static void tickClient() {
        class_310 client = class_310.method_1551();
        syncClient();
        if (clientPlayer != null) {
            for (PayloadQueue.Packet packet : PayloadQueue.drainClient(clientPlayer.method_5667()))
                ClientPlayNetworking.receive(client, PayloadQueue.decode(PayloadTypeRegistry.playS2C(), packet));
        }
        client.tick();
    }

    /**
     * A player uses the stack in a hand on a block face, as the server's interaction manager does: the Custom Portal
     * API's lighting first (a Fabric use-block listener), then the block's own use unless sneaking, then the item's use.
     */
    public static class_1269 useItemOnBlock(class_3222 player, class_1268 hand, class_3965 hit) {
        class_1937 world = player.method_37908();
        class_1799 stack = player.method_5998(hand);
        if (CustomPortalApiRegistry.tryLight(world, hit.method_17777(), hit.method_17780(), stack.method_7909())) return class_1269.field_5812;
        if (!player.method_5715()) {
            class_1269 result = world.method_8320(hit.method_17777()).onUse(world, player, hit);
            if (result != class_1269.field_5811) return result;
        }
        return stack.method_7981(new class_1838(player, hand, hit));
    }

    /** A player uses the stack in a hand (not on a block), as the server's interaction manager does: the item's use. */
    public static class_1269 useItem(class_3222 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().use(player.method_37908(), player, hand);
    }

    /**
     * A player breaks a block, as the server's interaction manager does: the held item must allow it, the block goes
     * (dropping its stacks unless in creative), then outside creative the held item's postMine runs.
     */
    public static boolean breakBlock(class_3222 player, class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = player.method_6047();
        if (state.method_26215() || !stack.method_7909().method_7885(state, world, pos, player)) return false;
        boolean creative = player.method_31549().field_7477;
        if (!world.breakBlock(pos, !creative, player, 512)) return false;
        if (!creative) stack.method_7909().method_7879(stack, world, state, pos, player);
        return true;
    }

    /** Payloads sent to a player (decoded), taken off that player's queue; for players with no client of their own. */
    public static List<class_8710> takePayloads(class_3222 player) {
        List<class_8710> out = new ArrayList<>();
        for (PayloadQueue.Packet packet : PayloadQueue.drainClient(player.method_5667()))
            out.add(PayloadQueue.decode(PayloadTypeRegistry.playS2C(), packet));
        return out;
    }

    /** Sends a payload to the server as if that player's client had sent it (encoded through its C2S codec). */
    public static void sendAs(class_3222 player, class_8710 payload) {
        PayloadQueue.toServer(player.method_5667(), PayloadQueue.encode(PayloadTypeRegistry.playC2S(), payload));
    }

    /** Stops the server (players disconnect, SERVER_STOPPED); a later boot() starts a fresh server. */
    public static synchronized void stop() {
        if (server == null) return;
        if (clientPlayer != null) leave(clientPlayer);
        server.stop();
        server = null;
    }
}
