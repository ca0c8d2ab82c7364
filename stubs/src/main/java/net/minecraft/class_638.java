// Stand-in for Minecraft's ClientWorld (class_638): the client's world, seeing the integrated server's blocks and holding its own entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class class_638 extends class_1937 implements class_1920 {
    private final class_1937 source;
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final BlockUpdateListener updates = this::onServerUpdate;
    private final Map<Integer, class_1297> mirrors = new HashMap<>();
    private final Set<class_2338> pendingUpdates = new java.util.LinkedHashSet<>();

    /** A client world showing the blocks of {@code source} (the integrated server's world), or its own blocks if null. */
    public class_638(class_5321<class_1937> key, class_2874 dimensionType, class_1937 source) {
        super(key, dimensionType, true);
        this.source = source;
        if (source != null) source.listeners.add(updates);
    }

    /** The server marks the block for update; its packet is built when the server flushes its updates (after packets sent at once, like open-screen). */
    private void onServerUpdate(class_1937 world, class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        if (blockEntities.containsKey(pos)) pendingUpdates.add(pos.method_10062());
    }

    /** The block-entity update packets the server sends: the client's copies read their NBT. */
    private void receiveUpdates() {
        for (class_2338 pos : pendingUpdates) {
            class_2586 copy = blockEntities.get(pos);
            class_2586 server = source.method_8321(pos);
            if (copy == null) continue;
            if (server == null || server.method_11017() != copy.method_11017()) blockEntities.remove(pos);
            else if (server.method_38235() instanceof class_2622 packet) copy.read(packet.nbt(), method_30349());
        }
        pendingUpdates.clear();
    }

    @Override
    public void close() {
        if (source != null) source.listeners.remove(updates);
    }

    public class_1937 getSource() {
        return source;
    }

    /** The sky/fog effects its dimension type names. */
    public class_5294 getDimensionEffects() {
        return class_5294.byId(dimensionType.effects());
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return source != null ? source.method_8320(pos) : super.method_8320(pos);
    }

    /** The client's own copy of the server's block entity, built from its initial chunk data. */
    @Override
    public class_2586 method_8321(class_2338 pos) {
        if (source == null) return super.method_8321(pos);
        class_2586 server = source.method_8321(pos);
        class_2586 copy = blockEntities.get(pos);
        if (server == null) {
            blockEntities.remove(pos);
            return null;
        }
        if (copy == null || copy.method_11017() != server.method_11017()) {
            copy = server.method_11017().instantiate(pos.method_10062(), server.method_11010());
            copy.setWorld(this);
            copy.read(server.method_16887(method_30349()), method_30349());
            blockEntities.put(pos.method_10062(), copy);
        }
        return copy;
    }

    public void addClientEntity(class_1297 entity) {
        entity.setWorld(this);
        entities.put(entity.method_5628(), entity);
    }

    /** Positions of the block entities in the loaded chunks the client sees. */
    public List<class_2338> blockEntityPositions() {
        List<class_2338> positions = new ArrayList<>();
        for (class_2818 chunk : (source != null ? source : this).getLoadedChunks()) positions.addAll(chunk.getBlockEntities().keySet());
        return positions;
    }

    /** The client's own entities, then its copies of the other entities of the world it shows. */
    @Override
    public Iterable<class_1297> iterateEntities() {
        List<class_1297> all = new ArrayList<>(entities.values());
        all.addAll(mirrors.values());
        return all;
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : iterateEntities()) if (e != except && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)) out.add(e);
        return out;
    }

    /** An own entity, or the copy of the server entity with that network id. */
    @Override
    public class_1297 method_8469(int id) {
        class_1297 own = entities.get(id);
        return own != null ? own : mirrors.get(id);
    }

    /** Takes the server's block-entity updates, ticks the client's entities (the local player moves itself), then the copies take the server's state again. */
    public void tickEntities() {
        time++;
        if (source != null) receiveUpdates();
        for (class_1297 entity : iterateEntities()) {
            if (entity.method_31481()) removeEntity(entity);
            else entity.method_5773();
        }
        if (source != null) syncMirrors();
    }

    /** What entity spawn/tracker packets bring: a client copy of each other entity (players as other-client players). */
    private void syncMirrors() {
        Set<UUID> own = new HashSet<>();
        for (class_1297 e : entities.values()) own.add(e.method_5667());
        Map<Integer, class_1297> next = new HashMap<>();
        for (class_1297 e : source.iterateEntities()) {
            if (e.method_31481() || own.contains(e.method_5667())) continue;
            class_1297 copy = mirrors.get(e.method_5628());
            if (copy == null) copy = e instanceof class_1657 p ? new class_745(this, p.getGameProfile()) : e.method_5864().method_5883(this);
            if (copy == null) continue;
            copy.setUuid(e.method_5667());
            copy.setId(e.method_5628());
            follow(copy, e);
            next.put(e.method_5628(), copy);
        }
        mirrors.clear();
        mirrors.putAll(next);
    }

    private static void follow(class_1297 copy, class_1297 server) {
        copy.method_5814(server.method_23317(), server.method_23318(), server.method_23321());
        copy.field_6014 = server.field_6014;
        copy.field_6036 = server.field_6036;
        copy.field_5969 = server.field_5969;
        copy.method_36456(server.method_36454());
        copy.method_36457(server.method_36455());
        copy.prevYaw = server.prevYaw;
        copy.prevPitch = server.prevPitch;
        copy.method_18799(server.method_18798());
        copy.method_24830(server.method_24828());
        copy.setPose(server.method_18376());
        copy.setSneaking(server.method_5715());
        copy.getDataTracker().writeUpdatedEntries(server.getDataTracker().getAllEntries());
        if (copy instanceof class_1309 living && server instanceof class_1309 from) {
            living.bodyYaw = from.bodyYaw;
            living.prevBodyYaw = from.prevBodyYaw;
            living.headYaw = from.headYaw;
            living.prevHeadYaw = from.prevHeadYaw;
        }
    }

    @Override
    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 e : iterateEntities()) if (e instanceof class_742 p && !p.method_31481()) players.add(p);
        return players;
    }
}
