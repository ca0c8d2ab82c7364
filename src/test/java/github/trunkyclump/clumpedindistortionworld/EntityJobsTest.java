/*
 * Boots the shared Host once and keeps the overworld and the distortion world, the latter found by
 * FlipHandler.DISTORTION_WORLD_KEY. Helpers build a 5 x 5 stone room, join a player and move it
 * into a world, find a Cyrus near a block, and read a whirlwind's effect ids from its data
 * tracker. The tests check Cyrus's spawn egg, its interaction effects and its delayed teleport
 * onto UP-facing soil, its failure when no soil can be found, whirlwind spawning, effects, poison
 * scaling and despawn, and the client copies' animation and particles. Each test works at its own
 * x between 7000 and 7300, because the worlds and the server are shared.
 */
package github.trunkyclump.clumpedindistortionworld;

import static org.junit.jupiter.api.Assertions.*;

import github.trunkyclump.clumpedindistortionworld.block.DistortedSoilBlock;
import github.trunkyclump.clumpedindistortionworld.entity.DistortedMobEntities;
import github.trunkyclump.clumpedindistortionworld.entity.entities.CyrusDistortedEntity;
import github.trunkyclump.clumpedindistortionworld.entity.entities.DistortionWhirlwindEntity;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.fabricmc.loader.impl.Host;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Cyrus (spawn egg, use, delayed teleport) and the distortion whirlwinds (spawner, effects, despawn), around x = 7000. */
class EntityJobsTest {
    /**
     * Assigned in boot before any test runs; the tests read them and never reassign them.
     */
    static class_3218 overworld, distortion;

    @BeforeAll
    static void boot() {
        Host.boot();
        overworld = Host.server().method_30002();
        distortion = Host.server().method_3847(FlipHandler.DISTORTION_WORLD_KEY);
    }

    /** A stone floor at y and ceiling at y + 8 with air between, 5 x 5 around x/z. */
    static void room(class_3218 world, int x, int y, int z) {
        // Writes a 5 x 9 x 5 block with flag 3; dy % 8 is 0 only for dy 0 and 8, so those two
        // layers are stone and dy 1..7 get field_10124.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                for (int dy = 0; dy <= 8; dy++)
                    world.method_8652(new class_2338(x + dx, y + dy, z + dz), (dy % 8 == 0 ? class_2246.STONE : class_2246.field_10124).method_9564(), 3);
    }

    static class_3222 playerAt(String name, class_3218 world, double x, double y, double z) {
        class_3222 player = Host.join(name);
        // Uses yaw 30 and pitch 10; the teleport test later requires the yaw to still be 30.
        player.method_14251(world, x, y, z, 30.0F, 10.0F);
        return player;
    }

    static CyrusDistortedEntity cyrusNear(class_3218 world, class_2338 pos) {
        // Searches the block's box grown by 1 on every side; get(0) throws if no Cyrus is found
        // there.
        return world.method_8390(CyrusDistortedEntity.class, new class_238(pos).method_1014(1.0), e -> true).get(0);
    }

    @Test
    void usingCyrusSendsNearbyPlayersToSafeSoilFiftyTicksLaterUnflipped() {
        // The floor is at y 99 and the interior spans y 100..106; the second player stands 18
        // blocks away in z, past the 16-block reach checked below.
        room(distortion, 7000, 99, 7000);
        class_3222 player = playerAt("e7cyrus", distortion, 7001.5, 102.0, 7000.5);
        class_3222 far = playerAt("e7far", distortion, 7000.5, 101.0, 7018.5);
        player.method_31548().main.set(player.method_31548().selectedSlot, new class_1799(ItemInit.CYRUS_DISTORTED_SPAWN_EGG));
        class_2338 floor = new class_2338(7000, 99, 7000);
        // Uses the egg on the floor's top face, so Cyrus is looked for in the block just above, at
        // y 100.
        Host.useItemOnBlock(player, class_1268.field_5808, new class_3965(new class_243(7000.5, 100.0, 7000.5), class_2350.field_11036, floor, false));
        CyrusDistortedEntity cyrus = cyrusNear(distortion, floor.method_10093(class_2350.field_11036));
        assertEquals("Cyrus", cyrus.method_5477().getString());
        assertEquals(1024.0F, cyrus.method_6032());
        // Flips the player first so the landing check can show that the teleport resets gravity to
        // DEFAULT.
        FlipHandler.setGravityDirection(player, GravityDirection.UP);
        assertEquals(GravityDirection.UP, FlipHandler.getGravityDirection(player));

        // The first use succeeds and gives amplifier 4 of field_5907 plus 100 ticks of field_5919,
        // but only to players in range.
        assertEquals(class_1269.field_5812, player.interact(cyrus, class_1268.field_5808));
        assertEquals(4, player.method_6112(class_1294.field_5907).method_5578());
        assertEquals(100, player.method_6112(class_1294.field_5919).method_5584());
        assertNull(far.method_6112(class_1294.field_5919), "only players within 16 blocks");
        // A second use right away returns field_5811 because of the 100-tick cooldown.
        assertEquals(class_1269.field_5811, player.interact(cyrus, class_1268.field_5808), "100-tick cooldown");

        // After 49 ticks the player must still be within 16 blocks of Cyrus (squared distance
        // under 256); the 50th tick does the move.
        Host.tick(49);
        assertTrue(player.method_5858(cyrus) < 16 * 16, "not before 50 ticks");
        Host.tick(1);
        class_2338 feet = player.method_24515();
        class_2680 support = distortion.method_8320(feet.method_10074());
        // The block under the feet must be soil facing field_11036, with air in the feet block and
        // the block above.
        assertTrue(support.method_27852(BlockInit.DISTORTED_SOIL) && support.method_11654(DistortedSoilBlock.FACING) == class_2350.field_11036, "on UP-facing soil");
        assertTrue(distortion.method_22347(feet) && distortion.method_22347(feet.method_10093(class_2350.field_11036)));
        // The player lands exactly 0.01 above the block boundary of its feet position.
        assertEquals(0.01, player.method_23318() - feet.method_10264(), 1e-6);
        assertEquals(GravityDirection.DEFAULT, FlipHandler.getGravityDirection(player));
        assertNull(player.method_6112(class_1294.field_5919), "blindness removed");
        assertNotNull(player.method_6112(class_1294.field_5907));
        // Landing also clears velocity and fall distance, removes field_5919 but keeps field_5907,
        // and keeps the yaw of 30 set in playerAt.
        assertEquals(class_243.field_1353, player.method_18798());
        assertEquals(0.0F, player.field_6017);
        assertEquals(30.0F, player.method_36454());
    }

    @Test
    void withoutSafeSoilNothingIsScheduledAndNoCooldownStarts() {
        room(overworld, 7100, 99, 7000);
        class_3222 player = playerAt("e7nosoil", overworld, 7101.5, 100.0, 7000.5);
        // This Cyrus is spawned directly in the overworld, so no egg is used.
        CyrusDistortedEntity cyrus = DistortedMobEntities.CYRUS_DISTORTED.spawn(overworld, new class_2338(7100, 100, 7000), class_3730.SPAWN_EGG);
        class_2784 border = distortion.method_8621();
        // Moves the distortion world's 16-wide border to (-7000, -7000) so the soil search there
        // finds nothing; the interaction must then return field_5814.
        border.setCenter(-7000.0, -7000.0);
        border.setSize(16.0);
        try {
            assertEquals(class_1269.field_5814, player.interact(cyrus, class_1268.field_5808));
        } finally {
            // Restores the centre and size in finally, even if the assertion fails, so tests
            // sharing this server keep the wide border.
            border.setCenter(0.0, 0.0);
            border.setSize(5.9999968E7);
        }
        assertNull(player.method_6112(class_1294.field_5919));
        Host.tick(50);
        // 50 ticks later, nothing has moved the player and no blindness was applied.
        assertSame(overworld, player.method_37908());
        // A successful use right after the failed one shows that the failure started no cooldown.
        assertEquals(class_1269.field_5812, player.interact(cyrus, class_1268.field_5808), "no cooldown after a failed search");
    }

    static Set<String> trackedEffectIds(DistortionWhirlwindEntity whirlwind) {
        // Returns the first String entry in the tracker, split on commas; an empty string gives an
        // empty set, and having no String entry fails the test.
        for (class_2945.Value value : whirlwind.getDataTracker().getAllEntries())
            if (value.value() instanceof String ids) return ids.isEmpty() ? Set.of() : Set.of(ids.split(","));
        throw new AssertionError("no effect ids tracked");
    }

    static class_243 step(class_2350 direction) {
        // Converts a direction into a unit vector from its three integer offsets.
        return new class_243(direction.method_10148(), direction.method_10164(), direction.method_10165());
    }

    static String id(class_1293 effect) {
        // Gives the effect type's registry id as a string so it can be compared with the tracker's
        // ids such as minecraft:poison.
        return class_7923.field_41174.method_10221(effect.getEffectType().comp_349()).toString();
    }

    @Test
    void spawnerPutsAWhirlwindOnSoilFacingItsColumnThatAffectsEntitiesInIt() {
        room(distortion, 7300, 63, 7000);
        class_3222 player = playerAt("e7wind", distortion, 7300.5, 64.0, 7000.5);
        List<DistortionWhirlwindEntity> found = List.of();
        // Waits in rounds of 100 ticks, at most 40 rounds (4000 ticks), until a whirlwind exists
        // within 96 blocks of the player's box.
        for (int i = 0; i < 40 && found.isEmpty(); i++) {
            Host.tick(100);
            found = distortion.method_8390(DistortionWhirlwindEntity.class, player.method_5829().method_1014(96.0), e -> true);
        }
        assertFalse(found.isEmpty(), "a whirlwind spawned near the player");
        DistortionWhirlwindEntity whirlwind = found.get(0);
        class_2350 direction = whirlwind.getColumnDirection();
        class_243 base = whirlwind.method_19538();
        // The support block lies half a block back from the base against the column direction; for
        // field_11036 with a base at y 64.0, that is y 63.5, so block 63.
        class_2338 supportPos = class_2338.method_49638(base.method_1020(step(direction).method_1021(0.5)));
        class_2680 support = distortion.method_8320(supportPos);
        assertTrue(support.method_27852(BlockInit.DISTORTED_SOIL) && support.method_11654(DistortedSoilBlock.FACING) == direction);
        // The four blocks along the column above the support must all be air.
        for (int i = 1; i <= 4; i++) assertTrue(distortion.method_22347(supportPos.method_10079(direction, i)));

        // Takes a point 1.5 blocks up the column; for field_11036 with a base at y 64 that is
        // 65.5, and the player's feet go 0.9 lower, at 64.6.
        class_243 inColumn = base.method_1019(step(direction).method_1021(1.5));
        player.method_5808(inColumn.field_1352, inColumn.field_1351 - 0.9, inColumn.field_1350, 0.0F, 0.0F);
        Host.tick(2);
        // After 2 ticks, the player's active effects must be exactly the whirlwind's 1 to 4
        // tracked effects, each at amplifier 0 and ambient.
        Set<String> given = player.getActiveStatusEffects().values().stream().map(EntityJobsTest::id).collect(Collectors.toSet());
        Set<String> carried = trackedEffectIds(whirlwind);
        assertTrue(carried.size() >= 1 && carried.size() <= 4);
        assertEquals(carried, given);
        for (class_1293 effect : player.getActiveStatusEffects().values()) {
            assertEquals(0, effect.method_5578());
            assertTrue(effect.isAmbient());
        }
    }

    @Test
    void poisonDurationFollowsHealthAboveSix() {
        room(overworld, 7200, 99, 7000);
        class_3222 healthy = playerAt("e7healthy", overworld, 7200.5, 100.0, 7000.5);
        class_3222 weak = playerAt("e7weak", overworld, 7200.5, 100.0, 7000.5);
        class_3222 frail = playerAt("e7frail", overworld, 7200.5, 100.0, 7000.5);
        CyrusDistortedEntity cyrus = DistortedMobEntities.CYRUS_DISTORTED.spawn(overworld, new class_2338(7200, 100, 7000), class_3730.SPAWN_EGG);
        // Health 20 (the default), 7 and 5 cover three cases: the scaled duration, the 40-tick
        // minimum, and no poison at all.
        weak.setHealth(7.0F);
        frail.setHealth(5.0F);
        DistortionWhirlwindEntity whirlwind;
        // Keeps constructing whirlwinds until one happens to carry poison; only that one is added
        // to the world.
        do {
            whirlwind = new DistortionWhirlwindEntity(overworld, new class_243(7200.5, 100.0, 7000.5), class_2350.field_11036);
        } while (!trackedEffectIds(whirlwind).contains("minecraft:poison"));
        overworld.method_8649(whirlwind);
        Host.tick(1);
        // At 20 health the duration is (20 - 6) * 25 = 350; a tolerance of 1 allows for the tick
        // that has passed.
        assertEquals(350, healthy.method_6112(class_1294.field_5899).method_5584(), 1, "(20 - 6) * 25");
        // At 7 health the formula gives (7 - 6) * 25 = 25, which is raised to the minimum of 40.
        assertEquals(40, weak.method_6112(class_1294.field_5899).method_5584(), 1, "at least 40");
        assertNull(frail.method_6112(class_1294.field_5899), "none at 6 or below");
        // Cyrus has 1024 health, so (1024 - 6) * 25 far exceeds the cap and comes out at 600.
        assertEquals(600, cyrus.method_6112(class_1294.field_5899).method_5584(), 1, "at most 600");
    }

    @Test
    void whirlwindIsGoneAfter6000Ticks() {
        DistortionWhirlwindEntity whirlwind = new DistortionWhirlwindEntity(overworld, new class_243(7250.5, 100.0, 7000.5), class_2350.field_11036);
        overworld.method_8649(whirlwind);
        // After exactly 6000 ticks method_31481 is still false; one more tick must make it true.
        Host.tick(6000);
        assertFalse(whirlwind.method_31481());
        Host.tick(1);
        assertTrue(whirlwind.method_31481());
    }

    @Test
    void clientCopiesStartCyrusIdleAnimationAndDrawTheSyncedEffects() {
        Host.join("e7viewer");
        class_638 client = class_310.method_1551().field_1687;
        // The client world's getSource gives the server world these entities are spawned into.
        class_3218 world = (class_3218) client.getSource();
        // Cyrus is placed 4 blocks along +x from the client player, and the whirlwind 3 blocks
        // along +z from Cyrus.
        class_2338 at = Host.clientPlayer().method_24515().method_10069(4, 0, 0);
        CyrusDistortedEntity cyrus = DistortedMobEntities.CYRUS_DISTORTED.spawn(world, at, class_3730.SPAWN_EGG);
        DistortionWhirlwindEntity whirlwind = new DistortionWhirlwindEntity(world, class_243.method_24953(at).method_1031(0.0, 0.0, 3.0), class_2350.field_11036);
        world.method_8649(whirlwind);
        try {
            // Two ticks let the client copies arrive; the particles are then cleared so the count
            // covers exactly one more tick.
            Host.tick(2);
            client.particles.clear();
            Host.tick(1);
            CyrusDistortedEntity copy = null;
            // The client copy is a different object with the same UUID as the server Cyrus.
            for (class_1297 e : client.iterateEntities())
                if (e != cyrus && e instanceof CyrusDistortedEntity c && c.method_5667().equals(cyrus.method_5667())) copy = c;
            assertTrue(copy.idleAnimationState.method_41327());
            assertFalse(cyrus.idleAnimationState.method_41327(), "server side never animates");
            long swirl = client.particles.stream().filter(p -> p.parameters() instanceof class_2390).count();
            // With 3 tracked effects, for example, the client copy draws 6 + 2 * 3 = 12 swirl
            // particles in that one tick.
            assertEquals(6 + 2 * trackedEffectIds(whirlwind).size(), swirl, "6 + 2 per effect the client copy read from the tracker");
        } finally {
            // Runs in finally so both entities are dealt with even when an assertion fails, since
            // the world is shared.
            cyrus.method_31472();
            whirlwind.method_31472();
        }
    }
}
