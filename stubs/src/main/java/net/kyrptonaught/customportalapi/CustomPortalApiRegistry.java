// Stand-in for Custom Portal API's registry and portal block: frame detection, lighting with the item, teleport of players standing in the portal.
package net.kyrptonaught.customportalapi;

import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class CustomPortalApiRegistry {
    public record PortalLink(class_2248 frameBlock, class_1792 lightItem, class_2960 destination, int tint) {
    }

    /** Ticks a survival player stands in a portal before it teleports (the nether portal's delay); creative players go at once. */
    public static final int PORTAL_DELAY = 80;
    private static final int MAX_PORTAL_CELLS = 21 * 21;
    private static final List<PortalLink> LINKS = new ArrayList<>();
    private static final Map<UUID, Integer> TICKS_IN_PORTAL = new HashMap<>();
    private static final Set<UUID> MUST_LEAVE_PORTAL = new HashSet<>();
    private static CustomPortalBlock portalBlock;

    /** The portal block: no collision, unbreakable, oriented along an axis; it breaks when a frame or portal neighbour in its plane goes. */
    public static class CustomPortalBlock extends class_2248 {
        public static final class_2754<class_2350.class_2351> AXIS = class_2741.AXIS;

        CustomPortalBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(AXIS);
        }

        @Override
        protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            class_2350.class_2351 axis = direction.method_10166();
            boolean inPlane = axis == class_2350.class_2351.field_11052 || axis == state.method_11654(AXIS);
            if (inPlane && !neighborState.method_27852(this) && LINKS.stream().noneMatch(link -> neighborState.method_27852(link.frameBlock())))
                return class_2246.field_10124.method_9564();
            return state;
        }
    }

    public static synchronized void register(PortalLink link) {
        if (portalBlock == null) {
            portalBlock = class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("customportalapi", "customportalblock"),
                    new CustomPortalBlock(class_4970.class_2251.method_9637().method_9634().method_9632(-1.0F)));
            ServerTickEvents.END_SERVER_TICK.register(CustomPortalApiRegistry::tickPlayers);
        }
        LINKS.add(link);
    }

    public static CustomPortalBlock portalBlock() {
        return portalBlock;
    }

    public static List<PortalLink> links() {
        return List.copyOf(LINKS);
    }

    /**
     * Using a link's light item on its frame block: the air region beside the clicked face, in a vertical plane and
     * closed on every side by frame blocks, fills with portal blocks. Returns whether a portal was lit.
     */
    public static boolean tryLight(class_1937 world, class_2338 framePos, class_2350 side, class_1792 item) {
        class_2338 start = framePos.method_10093(side);
        for (PortalLink link : LINKS) {
            if (link.lightItem() != item || !world.method_8320(framePos).method_27852(link.frameBlock()) || !world.method_8320(start).method_26215()) continue;
            for (class_2350.class_2351 axis : List.of(class_2350.class_2351.field_11048, class_2350.class_2351.field_11051)) {
                Set<class_2338> interior = enclosedAir(world, start, axis, link.frameBlock());
                if (interior == null) continue;
                for (class_2338 pos : interior) world.method_8652(pos, portalBlock.method_9564().method_11657(CustomPortalBlock.AXIS, axis), 18);
                return true;
            }
        }
        return false;
    }

    /** Flood fill of air in the plane spanned by Y and the axis; null when it leaks, grows too big or touches anything but the frame. */
    private static Set<class_2338> enclosedAir(class_1937 world, class_2338 start, class_2350.class_2351 axis, class_2248 frame) {
        class_2350[] inPlane = axis == class_2350.class_2351.field_11048
                ? new class_2350[]{class_2350.field_11036, class_2350.field_11033, class_2350.field_11034, class_2350.field_11039}
                : new class_2350[]{class_2350.field_11036, class_2350.field_11033, class_2350.field_11035, class_2350.field_11043};
        Set<class_2338> seen = new LinkedHashSet<>(List.of(start));
        Deque<class_2338> open = new ArrayDeque<>(List.of(start));
        while (!open.isEmpty()) {
            class_2338 pos = open.poll();
            for (class_2350 dir : inPlane) {
                class_2338 next = pos.method_10093(dir);
                if (seen.contains(next)) continue;
                class_2680 state = world.method_8320(next);
                if (state.method_27852(frame)) continue;
                if (!state.method_26215() || seen.size() >= MAX_PORTAL_CELLS) return null;
                seen.add(next);
                open.add(next);
            }
        }
        return seen;
    }

    private static boolean inPortal(class_3222 player) {
        class_1937 world = player.method_37908();
        class_2338 feet = player.method_24515();
        return world.method_8320(feet).method_27852(portalBlock) || world.method_8320(feet.method_10086(1)).method_27852(portalBlock);
    }

    /** Players standing in a portal for its delay are sent through it; after arriving they must step out before it works again. */
    private static void tickPlayers(MinecraftServer server) {
        for (class_3222 player : server.method_3760().players()) {
            UUID id = player.method_5667();
            if (!inPortal(player)) {
                TICKS_IN_PORTAL.remove(id);
                MUST_LEAVE_PORTAL.remove(id);
                continue;
            }
            if (MUST_LEAVE_PORTAL.contains(id)) continue;
            int ticks = TICKS_IN_PORTAL.merge(id, 1, Integer::sum);
            if (ticks >= (player.method_31549().field_7477 ? 1 : PORTAL_DELAY)) {
                TICKS_IN_PORTAL.remove(id);
                MUST_LEAVE_PORTAL.add(id);
                teleport(server, player);
            }
        }
    }

    /** To the link's destination, or back to the overworld from it; lands in a portal at the same x/z, built there if none is near. */
    private static void teleport(MinecraftServer server, class_3222 player) {
        PortalLink link = linkOf(player.method_37908(), player.method_24515());
        if (link == null) return;
        class_3218 from = (class_3218) player.method_37908();
        class_5321<class_1937> destKey = from.method_27983().method_29177().equals(link.destination())
                ? class_1937.field_25179 : class_5321.method_29179(class_7924.field_41223, link.destination());
        class_3218 to = server.method_3847(destKey);
        if (to == null) return;
        class_2338 arrival = findOrBuildPortal(to, player.method_24515(), link.frameBlock());
        player.method_14251(to, arrival.method_10263() + 0.5, arrival.method_10264(), arrival.method_10260() + 0.5, player.method_36454(), player.method_36455());
    }

    /** The link whose frame block lies below the portal column at pos. */
    private static PortalLink linkOf(class_1937 world, class_2338 pos) {
        class_2338 below = pos;
        while (world.method_8320(below).method_27852(portalBlock) && below.method_10264() > world.method_31607()) below = below.method_10074();
        class_2680 frame = world.method_8320(below);
        for (PortalLink link : LINKS) if (frame.method_27852(link.frameBlock())) return link;
        return LINKS.isEmpty() ? null : LINKS.get(0);
    }

    /** The lowest portal block within 16 blocks of x/z, else a new 2x3 portal framed by the frame block on a free spot of that column. */
    private static class_2338 findOrBuildPortal(class_3218 world, class_2338 near, class_2248 frame) {
        int bottom = world.method_31607(), top = world.method_31600();
        for (int dx = -16; dx <= 16; dx++)
            for (int dz = -16; dz <= 16; dz++)
                for (int y = bottom; y < top; y++) {
                    class_2338 pos = new class_2338(near.method_10263() + dx, y, near.method_10260() + dz);
                    if (world.method_8320(pos).method_27852(portalBlock)) return pos;
                }
        int floorY = Math.max(bottom + 1, Math.min(top - 6, near.method_10264()));
        for (int y = bottom + 1; y < top - 5; y++) {
            class_2338 pos = new class_2338(near.method_10263(), y, near.method_10260());
            if (!world.method_8320(pos.method_10074()).method_26215() && world.method_8320(pos).method_26215()
                    && world.method_8320(pos.method_10086(1)).method_26215() && world.method_8320(pos.method_10086(2)).method_26215()) {
                floorY = y;
                break;
            }
        }
        class_2338 base = new class_2338(near.method_10263(), floorY, near.method_10260());
        for (int x = -1; x <= 2; x++)
            for (int y = -1; y <= 3; y++) {
                boolean edge = x == -1 || x == 2 || y == -1 || y == 3;
                world.method_8652(base.method_10069(x, y, 0), edge ? frame.method_9564() : portalBlock.method_9564().method_11657(CustomPortalBlock.AXIS, class_2350.class_2351.field_11048), 18);
                if (y >= 0 && y <= 2 && !edge) {
                    world.method_8652(base.method_10069(x, y, -1), class_2246.field_10124.method_9564(), 18);
                    world.method_8652(base.method_10069(x, y, 1), class_2246.field_10124.method_9564(), 18);
                }
            }
        return base;
    }
}
