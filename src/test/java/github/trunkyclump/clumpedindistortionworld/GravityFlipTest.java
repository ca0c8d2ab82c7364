/*
 * Boots the shared Host once and keeps the distortion world found by
 * FlipHandler.DISTORTION_WORLD_KEY. Each test joins players through player(), which first makes
 * sure the client's own player exists and records each new player so the @AfterEach method removes
 * them. request sends a GravityPayload as a player and runs one tick; received takes that player's
 * whole payload queue and keeps only the directions about one player, so calling it also clears
 * stale payloads. The tests cover the flip key, the server's refusals and rebroadcasts, dropping
 * the flip on leaving, upside-down and sideways movement, and the void loop with fall damage.
 */
package github.trunkyclump.clumpedindistortionworld;

import static github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection.*;
import static org.junit.jupiter.api.Assertions.*;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.network.GravityPayload;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.impl.networking.PayloadQueue;
import net.fabricmc.loader.impl.Host;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Gravity flip in the distortion world: the key and payload, the server's rules, upkeep, directional physics, the void loop. */
class GravityFlipTest {
    /**
     * Assigned once in boot; every room below is built in it.
     */
    private static class_3218 world;
    /**
     * JUnit makes a new test instance for each test by default, so this list holds only the
     * current test's players; the client player is never added, so it stays joined.
     */
    private final List<class_3222> joined = new ArrayList<>();

    @BeforeAll
    static void boot() {
        Host.boot();
        world = Host.server().method_3847(FlipHandler.DISTORTION_WORLD_KEY);
    }

    @AfterEach
    void leave() {
        // Removes only players added through player(); players joined directly in a test are not
        // removed here.
        joined.forEach(Host::leave);
    }

    /** A 7-wide room of the given height in distorted stone: floor face at y 64; returns the floor's centre. */
    private static class_243 room(int x, int z, int height) {
        // Writes a 9 x 9 shell; the interior where |dx| and |dz| are under 4 is 7 wide, and dy
        // 1..height is air.
        for (int dx = -4; dx <= 4; dx++) for (int dy = 0; dy <= height + 1; dy++) for (int dz = -4; dz <= 4; dz++) {
            // Block y is 63 + dy, so with height 6 the floor block is at 63 and the ceiling block
            // at 70, whose lower face is at y 70.
            boolean air = Math.abs(dx) < 4 && Math.abs(dz) < 4 && dy > 0 && dy <= height;
            world.method_8652(new class_2338(x + dx, 63 + dy, z + dz), (air ? class_2246.field_10124 : BlockInit.DISTORTED_STONE).method_9564(), 3);
        }
        return new class_243(x + 0.5, 64, z + 0.5);
    }

    /** The client's own player (the first to join); the players below must not be it. */
    private static class_3222 client() {
        // Joins g3client only when no client player exists yet; otherwise the existing one is
        // reused.
        return Host.clientPlayer() != null ? Host.clientPlayer() : Host.join("g3client");
    }

    private class_3222 player(String name, class_3218 in, class_243 pos) {
        // Ensures the client player joins first, so the player returned here is never the client's
        // own.
        client();
        class_3222 p = Host.join("g3" + name, in);
        p.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 0, 0);
        joined.add(p);
        return p;
    }

    private static void request(class_3222 p, GravityDirection direction) {
        Host.sendAs(p, new GravityPayload(p.method_5667(), direction));
        Host.tick(1);
    }

    /** The directions this player was sent about that one (its whole queue is taken). */
    private static List<GravityDirection> received(class_3222 to, class_3222 about) {
        // Drains the whole queue, including payloads about other players, and keeps the order in
        // which the directions were sent.
        return Host.takePayloads(to).stream().filter(x -> x instanceof GravityPayload g && g.playerId().equals(about.method_5667()))
                .map(x -> ((GravityPayload) x).gravityDirection()).toList();
    }

    @Test
    void flipKeyRequestIsAcceptedAndBroadcast() {
        class_3222 me = client();
        class_3218 home = me.getServerWorld();
        // Remembers the client player's world and position so it can be sent back after the
        // in-world check.
        class_243 homePos = me.method_19538(), at = room(3000, 3000, 6);
        me.method_14251(world, at.field_1352, at.field_1351, at.field_1350, 0, 0);
        class_3222 watcher = player("watcher", world, at.method_1031(2, 0, 0));
        Host.tick(2);
        // Drains anything the watcher was told earlier, so the next check sees only the result of
        // the key press.
        received(watcher, me);
        class_3675.pressKey(GLFW.GLFW_KEY_GRAVE_ACCENT);
        Host.tick(2);
        assertEquals(UP, FlipHandler.getGravityDirection(me));
        assertEquals(List.of(UP), received(watcher, me));

        // Outside the world the key sends nothing.
        me.method_14251(home != world ? home : Host.server().method_30002(), homePos.field_1352, homePos.field_1351, homePos.field_1350, 0, 0);
        Host.tick(1);
        class_3675.pressKey(GLFW.GLFW_KEY_GRAVE_ACCENT);
        // Only the client ticks here, so an empty server queue shows that the key sent nothing.
        Host.tickClient();
        assertTrue(PayloadQueue.drainServer().isEmpty());
    }

    @Test
    void refusedRequestsResendTheDirectionInForce() {
        class_3222 p = player("rules", world, room(3000, 3020, 2));
        class_3222 outside = player("outside", Host.server().method_30002(), new class_243(3000.5, 200, 3020.5));
        Host.tick(1);
        // A request naming another player, who is in the overworld, is refused.
        Host.sendAs(p, new GravityPayload(outside.method_5667(), UP));
        Host.tick(1);
        // From DOWN, a request for EAST is refused; each of the two refusals resends DOWN to the
        // sender.
        request(p, EAST);
        assertEquals(List.of(DOWN, DOWN), received(p, p));
        // UP is accepted and the immediate EAST is refused by the cooldown, and each is answered
        // with UP.
        request(p, UP);
        request(p, EAST);
        assertEquals(List.of(UP, UP), received(p, p));
        assertEquals(UP, FlipHandler.getGravityDirection(p));

        // Four ticks on, EAST is accepted but its box meets a block west of the player: reverted, and the
        // cooldown restarts from it.
        class_2338 block = new class_2338(2999, 65, 3020);
        // Puts stone at x 2999, inside the box the player would have when lying east, 1.5 blocks
        // back from x 3000.5.
        world.method_8652(block, BlockInit.DISTORTED_STONE.method_9564(), 3);
        // Two ticks here plus the two request ticks above make four ticks since UP, the gap that
        // is enough for EAST to be accepted.
        Host.tick(2);
        request(p, EAST);
        world.method_8652(block, class_2246.field_10124.method_9564(), 3);
        // With the block gone, EAST right away is still refused because the revert restarted the
        // cooldown; both requests are answered with UP.
        request(p, EAST);
        assertEquals(List.of(UP, UP), received(p, p));
        // Three ticks plus the request tick give the same four-tick gap again, and EAST is now
        // accepted.
        Host.tick(3);
        request(p, EAST);
        assertEquals(EAST, FlipHandler.getGravityDirection(p));

        // A player outside the distortion world is refused and told DOWN.
        request(outside, UP);
        assertEquals(List.of(DOWN), received(outside, outside));
    }

    @Test
    void leavingTheWorldOrTheServerDropsTheFlip() {
        class_243 at = room(3000, 3040, 2);
        class_3222 p = player("leaver", world, at), watcher = player("upwatcher", world, at.method_1031(2, 0, 0));
        Host.tick(1);
        request(p, UP);
        received(watcher, p);
        received(p, p);
        // Moving to the overworld drops the flip, and the player is told DOWN.
        p.method_14251(Host.server().method_30002(), 3000.5, 200, 3040.5, 0, 0);
        Host.tick(1);
        assertEquals(List.of(DOWN), received(p, p));
        // Coming back does not restore UP, and the watcher, which starts tracking the player
        // again, is sent DOWN.
        p.method_14251(world, at.field_1352, at.field_1351, at.field_1350, 0, 0);
        Host.tick(1);
        assertEquals(DOWN, FlipHandler.getGravityDirection(p));
        // A player who starts tracking another is told its direction, DEFAULT included.
        assertEquals(List.of(DOWN), received(watcher, p));

        // Requests UP and leaves at once; a player rejoining under the same name starts at DOWN.
        request(p, UP);
        Host.leave(p);
        assertEquals(DOWN, FlipHandler.getGravityDirection(player("leaver", world, at)));
    }

    @Test
    void upsideDownPlayerFallsToTheCeilingStandsWalksAndJumpsAway() {
        class_3222 p = player("ceiling", world, room(3000, 3060, 6));
        Host.tick(1);
        request(p, UP);
        // Eight ticks into the fall toward the ceiling, the floating-tick count must still be 0.
        Host.tick(8);
        // Falling up toward the ceiling is not floating (which the server would kick for).
        assertEquals(0, p.field_13987.getFloatingTicks());
        Host.tick(12);
        // The ceiling's face is at y 70; the box hangs 1.8 below it.
        assertEquals(68.2, p.method_23318(), 1.0E-6);
        assertTrue(p.method_24828());
        // When resting on the ceiling, one tick of upward gravity 0.08, scaled by drag 0.98,
        // remains in the vertical velocity.
        assertEquals(0.08 * 0.98, p.method_18798().field_1351, 1.0E-9);

        // Five ticks of forward input must move the player more than 0.3 horizontally while it
        // stays at 68.2.
        p.forwardSpeed = 1.0F;
        Host.tick(5);
        p.forwardSpeed = 0.0F;
        assertTrue(new class_243(p.method_23317() - 3000.5, 0, p.method_23321() - 3060.5).method_1033() > 0.3);
        assertEquals(68.2, p.method_23318(), 1.0E-6);

        p.setJumping(true);
        Host.tick(1);
        p.setJumping(false);
        // A jump pushes away from the ceiling: y drops by 0.42, and the velocity is (-0.42 + 0.08)
        // * 0.98 = -0.3332.
        assertEquals(68.2 - 0.42, p.method_23318(), 1.0E-6);
        assertFalse(p.method_24828());
        assertEquals((-0.42 + 0.08) * 0.98, p.method_18798().field_1351, 1.0E-6);
    }

    @Test
    void sidewaysPlayerHasARotatedBoxAndEye() {
        class_3222 p = player("east", world, room(3000, 3080, 2));
        Host.tick(1);
        request(p, UP);
        Host.tick(3);
        request(p, EAST);
        // UP first, then three ticks so EAST clears the cooldown; 15 more ticks let the player
        // fall east.
        Host.tick(15);
        // Fallen east onto the wall whose face is at x 3004.
        double x = p.method_23317(), y = p.method_23318(), z = p.method_23321();
        // The wall block at dx 4 has its face at x 3004; the position rests 0.3 from it, at
        // 3003.7.
        assertEquals(3003.7, x, 1.0E-6);
        assertTrue(p.method_24828());
        class_238 box = p.method_5829();
        // The box is 1.8 long along -x from x + 0.3 and 0.6 wide in y and z, spanning y + 0.6..y +
        // 1.2 and z ± 0.3.
        assertArrayEquals(new double[] {x - 1.5, y + 0.6, z - 0.3, x + 0.3, y + 1.2, z + 0.3},
                new double[] {box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324}, 1.0E-6);
        class_243 eye = p.method_33571().method_1020(p.method_19538());
        // The eye sits 1.62 from the wall-side face, so 0.3 - 1.62 = -1.32 in x, and at the box's
        // y centre, (0.6 + 1.2) / 2 = 0.9.
        assertEquals(-1.32, eye.field_1352, 1.0E-6);
        assertEquals(0.9, eye.field_1351, 1.0E-6);
        assertEquals(0.0, eye.field_1350, 1.0E-6);
        // Looking down in the player's frame looks east, at the wall.
        p.method_36457(90.0F);
        // A pitch of 90 in the player's frame points east, so method_5745 with reach 5.0 hits wall
        // block x 3004 at the eye's height.
        assertEquals(new class_2338(3004, (int) Math.floor(y + 0.9), 3080), ((class_3965) p.method_5745(5.0, 1.0F, false)).method_17777());
    }

    @Test
    void voidLoopsBothWaysAndFallsDoNotHurt() {
        class_3222 p = player("void", world, new class_243(3000.5, -40, 3100.5));
        // The yaw and fall distance set here let the loop check that yaw is kept and fall distance
        // cleared.
        p.method_36456(45.0F);
        p.field_6017 = 30.0F;
        Host.tick(1);
        // One tick below the bottom sends the player from y -40 to 160, keeping x and yaw and
        // clearing vertical velocity and fall distance.
        assertEquals(160.0, p.method_23318());
        assertEquals(3000.5, p.method_23317());
        assertEquals(45.0F, p.method_36454());
        assertEquals(0.0, p.method_18798().field_1351);
        assertEquals(0.0F, p.field_6017);
        // Going the other way, from y 185 one tick gives -25.
        p.method_5808(3000.5, 185, 3100.5, 0, 0);
        Host.tick(1);
        assertEquals(-25.0, p.method_23318());

        // A 12-block fall onto the ground hurts in the overworld, not in the distortion world.
        class_3222 q = player("faller", Host.server().method_30002(), class_243.field_1353);
        // Both players are placed 12 blocks above the surface at (3000, 3100) in their own worlds,
        // then fall for 30 ticks.
        for (class_3222 faller : List.of(p, q)) {
            class_2338 ground = MinecraftServer.surfaceAt(faller.method_37908(), 3000, 3100);
            faller.method_5808(3000.5, ground.method_10264() + 12, 3100.5, 0, 0);
        }
        Host.tick(30);
        assertTrue(p.method_24828() && q.method_24828());
        assertEquals(p.getMaxHealth(), p.method_6032());
        assertTrue(q.method_6032() < q.getMaxHealth());
    }
}
