// Stand-in for the connection between the integrated server and the client of this JVM: payloads travel as encoded bytes in plain queues.
package net.fabricmc.fabric.impl.networking;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class PayloadQueue {
    public record Packet(UUID player, class_8710.class_9154<?> id, byte[] bytes) {
    }

    private static final Map<UUID, Queue<Packet>> TO_CLIENT = new ConcurrentHashMap<>();
    private static final Queue<Packet> TO_SERVER = new ConcurrentLinkedQueue<>();

    public static <T extends class_8710> Packet encode(PayloadTypeRegistry<class_9129> registry, T payload) {
        @SuppressWarnings("unchecked") var id = (class_8710.class_9154<T>) payload.method_56479();
        class_9129 buf = new class_9129();
        registry.codec(id).encode(buf, payload);
        return new Packet(null, id, buf.toByteArray());
    }

    public static class_8710 decode(PayloadTypeRegistry<class_9129> registry, Packet packet) {
        class_9129 buf = new class_9129(packet.bytes());
        class_8710 payload = registry.codec(packet.id()).decode(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Payload " + packet.id() + " left " + buf.readableBytes() + " bytes unread");
        return payload;
    }

    public static void toClient(UUID player, Packet packet) {
        // Nothing reaches a client until its queue is drained, and the bytes never cross a network
        // connection, unlike Fabric's networking, which sends each payload over the player's
        // connection.
        TO_CLIENT.computeIfAbsent(player, k -> new ConcurrentLinkedQueue<>()).add(new Packet(player, packet.id(), packet.bytes()));
    }

    public static void toServer(UUID player, Packet packet) {
        TO_SERVER.add(new Packet(player, packet.id(), packet.bytes()));
    }

    /** Takes every packet queued for that player's client, in order. */
    public static List<Packet> drainClient(UUID player) {
        List<Packet> out = new ArrayList<>();
        Queue<Packet> queue = TO_CLIENT.get(player);
        for (Packet p; queue != null && (p = queue.poll()) != null; ) out.add(p);
        return out;
    }

    public static List<Packet> drainServer() {
        List<Packet> out = new ArrayList<>();
        for (Packet p; (p = TO_SERVER.poll()) != null; ) out.add(p);
        return out;
    }

    public static void forget(UUID player) {
        TO_CLIENT.remove(player);
    }
}
