// Stand-in for Minecraft's MinecraftServer: the integrated server of this JVM (worlds from the class path's data packs, players, tasks, the tick loop and entity tracking).
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadQueue;
import net.minecraft.*;

public class MinecraftServer implements Executor {
    /** Players track entities within this many blocks (vanilla's default of 5 chunks). */
    public static final double TRACKING_RANGE = 80.0;
    private final long seed;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<class_1297, Set<class_3222>> trackers = new LinkedHashMap<>();
    private boolean flightEnabled;
    private int ticks;

    /** Builds every dimension declared by the data packs on the class path (data/NS/dimension/NAME.json), the overworld first. */
    public MinecraftServer(long seed) {
        this.seed = seed;
        Objects.requireNonNull(class_2246.field_10124, "vanilla blocks are registered first (the game's bootstrap)");
        Map<String, JsonObject> dimensions = readJsons("dimension");
        Map<String, JsonObject> types = readJsons("dimension_type");
        List<String> ids = new ArrayList<>(dimensions.keySet());
        ids.sort(Comparator.comparing((String id) -> !id.equals("minecraft:overworld")).thenComparing(id -> id));
        for (String id : ids) {
            JsonObject dimension = dimensions.get(id);
            var type = dimension.get("type");
            JsonObject typeJson = type.isJsonObject() ? type.getAsJsonObject() : types.get(type.getAsString());
            if (typeJson == null) throw new IllegalStateException("Dimension " + id + " names the unknown dimension type " + type);
            class_5321<class_1937> key = worldKey(id);
            worlds.put(key, new class_3218(this, key, class_2874.fromJson(typeJson), class_2794.fromJson(dimension.getAsJsonObject("generator"), seed), seed));
        }
        class_3218 overworld = worlds.get(class_1937.field_25179);
        if (overworld == null) throw new IllegalStateException("No overworld dimension on the class path");
        // Spawn goes above the top block of column 0,0; Minecraft searches for a suitable spawn
        // through the generator's biome source.
        overworld.setSpawnPos(surfaceAt(overworld, 0, 0));
    }

    /** The block above the highest non-air block of a column (the world's bottom if the column is empty). */
    public static class_2338 surfaceAt(class_1937 world, int x, int z) {
        for (int y = world.method_31600() - 1; y >= world.method_31607(); y--)
            if (!world.method_8320(new class_2338(x, y, z)).method_26215()) return new class_2338(x, y + 1, z);
        return new class_2338(x, world.method_31607(), z);
    }

    private static class_5321<class_1937> worldKey(String id) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_12829(id));
    }

    public long seed() {
        return seed;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public boolean method_3718() {
        return flightEnabled;
    }

    public void setFlightEnabled(boolean flightEnabled) {
        this.flightEnabled = flightEnabled;
    }

    /** Queues a task for the server thread; queued tasks run at the start of the next tick. */
    @Override
    public void execute(Runnable task) {
        // Always queues, even on the server thread, where Minecraft's executor runs the task at
        // once.
        tasks.add(task);
    }

    public int ticks() {
        return ticks;
    }

    /** One server tick: queued tasks, received payloads, START_SERVER_TICK, every world, players' connections, tracking, END_SERVER_TICK. */
    public void tick() {
        ticks++;
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (PayloadQueue.Packet packet : PayloadQueue.drainServer()) {
            class_3222 sender = playerManager.method_14602(packet.player());
            if (sender != null) ServerPlayNetworking.receive(sender, PayloadQueue.decode(PayloadTypeRegistry.playC2S(), packet));
        }
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : worlds.values()) world.tick();
        for (class_3222 player : playerManager.players()) player.field_13987.method_18784();
        updateTracking();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Players start tracking the entities of their world within range (firing START_TRACKING) and stop tracking those out of range or gone. */
    public void updateTracking() {
        trackers.entrySet().removeIf(entry -> {
            class_1297 entity = entry.getKey();
            // Players dropped here get no STOP_TRACKING event, which Fabric fires on Minecraft's
            // server.
            entry.getValue().removeIf(player -> player.method_31481() || !inRange(player, entity));
            return entity.method_31481() || entry.getValue().isEmpty();
        });
        for (class_3222 player : playerManager.players()) {
            class_238 range = player.method_5829().method_1014(TRACKING_RANGE);
            for (class_1297 entity : player.method_37908().method_8333(player, range, e -> !e.method_31481())) {
                if (inRange(player, entity) && trackers.computeIfAbsent(entity, e -> new LinkedHashSet<>()).add(player))
                    EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
            }
        }
    }

    private static boolean inRange(class_3222 player, class_1297 entity) {
        // A square on x and z with one range for every entity; Minecraft's entity trackers use a
        // per-type range capped by view distance, measured as a horizontal circle.
        return player != entity && player.method_37908() == entity.method_37908()
                && Math.abs(player.method_23317() - entity.method_23317()) <= TRACKING_RANGE
                && Math.abs(player.method_23321() - entity.method_23321()) <= TRACKING_RANGE;
    }

    public Collection<class_3222> trackingPlayers(class_1297 entity) {
        return List.copyOf(trackers.getOrDefault(entity, Set.of()));
    }

    /** Disconnects every player, closes the worlds and fires SERVER_STOPPED. */
    public void stop() {
        // Fires no SERVER_STOPPING and saves nothing; Minecraft's shutdown fires SERVER_STOPPING
        // first and saves players and worlds.
        for (class_3222 player : playerManager.players()) playerManager.disconnect(player);
        trackers.clear();
        worlds.values().forEach(class_3218::close);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public void forgetTracking(class_3222 player) {
        trackers.remove(player);
        trackers.values().forEach(set -> set.remove(player));
    }

    /** Every data/NS/FOLDER/PATH.json on the class path, by id NS:PATH (first one found wins). */
    public static Map<String, JsonObject> readJsons(String folder) {
        Map<String, JsonObject> out = new TreeMap<>();
        try {
            for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                if (root.getProtocol().equals("jar")) {
                    try (FileSystem fs = FileSystems.newFileSystem(Path.of(((JarURLConnection) root.openConnection()).getJarFileURL().toURI()))) {
                        collect(fs.getPath("/data"), folder, out);
                    }
                } else collect(Path.of(root.toURI()), folder, out);
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("cannot read data/*/" + folder, e);
        }
        return out;
    }

    private static void collect(Path data, String folder, Map<String, JsonObject> out) throws IOException {
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path ns : namespaces.toList()) {
                Path dir = ns.resolve(folder);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        String path = dir.relativize(file).toString().replace('\\', '/');
                        String id = ns.getFileName().toString().replace("/", "") + ":" + path.substring(0, path.length() - 5);
                        // Keeps the first copy of an id found on the class path; Minecraft's
                        // resource manager lets the highest-priority pack win.
                        if (!out.containsKey(id)) try (var reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                            out.put(id, JsonParser.parseReader(reader).getAsJsonObject());
                        }
                    }
                }
            }
        }
    }
}
