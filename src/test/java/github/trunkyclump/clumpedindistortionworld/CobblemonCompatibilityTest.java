package github.trunkyclump.clumpedindistortionworld;

import static github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import github.trunkyclump.clumpedindistortionworld.compat.CobblemonDirectionalCompatibility;
import github.trunkyclump.clumpedindistortionworld.compat.CobblemonTrioGuardianCompatibility;
import github.trunkyclump.clumpedindistortionworld.entity.DistortedMobEntities;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.network.PokemonGravityPayload;
import java.util.List;
import net.fabricmc.loader.impl.Host;
import net.minecraft.*;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/**
 * Cobblemon compatibility (issue 10), around x = 9000. Tests tagged "cobblemon" boot with the Cobblemon stand-in
 * loaded and run in their own JVM (the pom's cobblemon execution); the untagged one runs without it.
 */
class CobblemonCompatibilityTest {
    /** Boots the host (with the given optional mods, once per JVM) and returns the distortion world. */
    private static class_3218 world(String... mods) {
        return Host.boot(mods).method_3847(FlipHandler.DISTORTION_WORLD_KEY);
    }

    /** Distorted stone around an air room of 7 x height x 7 whose floor face is at y 64; returns the floor's centre. */
    private static class_243 room(class_3218 world, int x, int z, int height) {
        for (int dx = -4; dx <= 4; dx++) for (int dy = -2; dy <= height + 1; dy++) for (int dz = -4; dz <= 4; dz++) {
            boolean air = Math.abs(dx) < 4 && Math.abs(dz) < 4 && dy > 0 && dy <= height;
            world.method_8652(new class_2338(x + dx, 63 + dy, z + dz), (air ? class_2246.field_10124 : BlockInit.DISTORTED_STONE).method_9564(), 3);
        }
        return new class_243(x + 0.5, 64, z + 0.5);
    }

    private static class_3222 player(String name, class_3218 world, class_243 at, float yaw, float pitch) {
        if (Host.clientPlayer() == null) Host.join("c10client");
        class_3222 p = Host.join(name, world);
        p.method_5808(at.field_1352, at.field_1351, at.field_1350, yaw, pitch);
        return p;
    }

    /** A Poke Ball at the position flying along z at the speed. */
    private static void ball(class_3218 world, class_243 at, double vz) {
        EmptyPokeBallEntity ball = CobblemonEntities.EMPTY_POKEBALL.method_5883(world);
        ball.method_33574(at);
        ball.method_18799(new class_243(0, 0, vz));
        world.method_8649(ball);
    }

    @Test
    @Tag("cobblemon")
    void wildPokemonInAnUpRegionIsReadiedOntoTheCeilingAndTheClientLearnsItsGravity() {
        class_3218 world = world("cobblemon");
        class_243 floor = room(world, 8950, 8896, 6);
        class_3222 me = Host.clientPlayer() != null ? Host.clientPlayer() : Host.join("c10client");
        me.method_14251(world, floor.field_1352 + 2, 64, floor.field_1350 + 2, 0, 0);
        PokemonEntity wild = PokemonProperties.Companion.parse("eevee level=5").createEntity(world);
        wild.method_5808(floor.field_1352, 66, floor.field_1350, 0, 0);
        world.method_8649(wild);
        Host.tick(1);
        // The region's local up is DOWN: gravity UP, onto the ceiling whose face is at y 70 (box 0.9 high).
        assertEquals(UP, CobblemonDirectionalCompatibility.getGravity(wild));
        assertEquals(70 - 0.9 - 0.01, wild.method_23318(), 1.0E-6);
        Host.tick(20);
        assertEquals(70 - 0.9, wild.method_23318(), 0.011, "it stays on the ceiling");
        class_1297 copy = class_310.method_1551().field_1687.method_8469(wild.method_5628());
        assertEquals(UP, CobblemonDirectionalCompatibility.getGravity(copy));
    }

    @Test
    @Tag("cobblemon")
    void generatedUxieRoomHoldsADormantUxieThatWakesWhenABallEntersItsBox() {
        class_3218 world = world("cobblemon");
        class_1923 chunk = new class_1923(560, 569);
        assertTrue(world.getChunkGenerator().placeStructure(world, ClumpedInDistortionWorld.id("uxiestructure"), chunk));
        Host.tick(1);
        List<PokemonEntity> found = world.method_8390(PokemonEntity.class, new class_238(8930, -64, 9080, 9010, 320, 9160), e -> true);
        assertEquals(1, found.size(), "one guardian, spawned on the next server tick");
        PokemonEntity uxie = found.get(0);
        assertEquals("uxie", uxie.getPokemon().getSpecies());
        assertEquals(50, uxie.getPokemon().getLevel());
        // This room's local up is UP: the guardian faces its doorway, north.
        assertEquals(180.0F, Math.abs(uxie.method_36454()));
        class_243 at = uxie.method_19538();
        Host.tick(20);
        assertEquals(at, uxie.method_19538(), "dormant: AI off, no gravity");
        assertTrue(uxie.method_5987() && uxie.method_5740() && CobblemonTrioGuardianCompatibility.isDormantGuardian(uxie));

        // A ball flying away does not wake it; one whose next 1.25 ticks cross its box does.
        ball(world, at.method_1031(0, 0.4, 2), 1);
        Host.tick(1);
        assertTrue(CobblemonTrioGuardianCompatibility.isDormantGuardian(uxie));
        ball(world, at.method_1031(0, 0.4, 2), -1);
        Host.tick(1);
        assertFalse(uxie.method_5987() || uxie.method_5740() || CobblemonTrioGuardianCompatibility.isDormantGuardian(uxie));
    }

    @Test
    @Tag("cobblemon")
    void ballThrownByAnEastGravityPlayerFliesAlongTheVisualLookAndFallsEast() {
        class_3218 world = world("cobblemon");
        class_3222 p = player("c10thrower", world, room(world, 9000, 9020, 6), 0, -90);
        FlipHandler.setGravityDirection(p, EAST);
        assertEquals(EAST, FlipHandler.getGravityDirection(p));
        p.method_31548().main.set(p.method_31548().selectedSlot, new class_1799(CobblemonItems.POKE_BALL));
        class_243 eye = p.method_33571();
        Host.useItem(p, class_1268.field_5808);
        EmptyPokeBallEntity ball = world.method_8390(EmptyPokeBallEntity.class, p.method_5829().method_1014(3), e -> true).get(0);
        // Looking up in the player's frame is looking west.
        assertEquals(-1.0, ball.method_18798().method_1029().field_1352, 1.0E-3);
        assertEquals(eye.method_1031(0.1, 0, 0), ball.method_19538());
        class_243 v = ball.method_18798();
        Host.tick(1);
        assertEquals((v.field_1352 + 0.03) * 0.99, ball.method_18798().field_1352, 1.0E-9);
        assertEquals((v.field_1351 + 0.03) * 0.99 - 0.03, ball.method_18798().field_1351, 1.0E-9);
    }

    @Test
    @Tag("cobblemon")
    void sendOutPointForAFlippedPlayerIsAlongTheVisualLook() {
        class_3218 world = world("cobblemon");
        class_243 floor = room(world, 9000, 9040, 6);
        class_3222 p = player("c10sender", world, floor, 0, 90);
        class_243 down = PlayerExtensionsKt.raycastSafeSendout(p, new Pokemon(), 12.0, 5.0, class_3959.class_242.field_1348);
        assertEquals(64.0, down.field_1351, 1.0E-6, "unflipped: Cobblemon's own point, on the floor");
        FlipHandler.setGravityDirection(p, EAST);
        class_243 eye = p.method_33571();
        // Looking down in the player's frame looks east at the wall (face x 9004): 0.6 back along local up (west).
        assertEquals(new class_243(9004 - 0.6, eye.field_1351, eye.field_1350),
                PlayerExtensionsKt.raycastSafeSendout(p, new Pokemon(), 12.0, 5.0, class_3959.class_242.field_1348));
        // Looking up looks west, down a tunnel with nothing within 12: 5 blocks along the look.
        for (int x = 8984; x < 8997; x++) world.method_8652(new class_2338(x, 64, 9040), class_2246.field_10124.method_9564(), 3);
        p.method_36457(-90);
        assertEquals(eye.method_1031(-5, 0, 0), PlayerExtensionsKt.raycastSafeSendout(p, new Pokemon(), 12.0, 5.0, class_3959.class_242.field_1348));
    }

    @Test
    void withoutCobblemonAMobTickDoesNothingOfThis() {
        class_3218 world = world();
        class_243 floor = room(world, 8950, 8880, 6);
        class_3222 watcher = player("c10watcher", world, floor.method_1031(2, 0, 2), 0, 0);
        class_1308 mob = (class_1308) DistortedMobEntities.CYRUS_DISTORTED.method_5883(world);
        mob.method_5808(floor.field_1352, 66, floor.field_1350, 0, 0);
        world.method_8649(mob);
        Host.tick(20);
        assertEquals(64.0, mob.method_23318(), 1.0E-6, "fallen to the floor");
        assertEquals(DOWN, CobblemonDirectionalCompatibility.getGravity(mob));
        assertTrue(Host.takePayloads(watcher).stream().noneMatch(x -> x instanceof PokemonGravityPayload));
        Host.leave(watcher);
    }
}
