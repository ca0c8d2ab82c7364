/*
 * Exercises the mod's items on a booted server with joined players. It covers the distorted stew
 * in and out of the distortion world, the DistortedRock tools' super speed level and tooltip, the
 * sword's hit effect, sign placement by clicked face, and the Terraform boat type and boat
 * placement. The overworld and the distortion world are fetched once in boot and shared by every
 * test. Each test builds its rooms at its own x, z near 6000 so tests do not overlap. Players made
 * through player are recorded in joined and removed by leave after every test.
 */
package github.trunkyclump.clumpedindistortionworld;

import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.terraform.boat.api.TerraformBoatType;
import com.terraformersmc.terraform.boat.api.TerraformBoatTypeRegistry;
import com.terraformersmc.terraform.boat.api.item.TerraformBoatItemHelper;
import com.terraformersmc.terraform.sign.api.block.TerraformWallHangingSignBlock;
import com.terraformersmc.terraform.sign.api.block.TerraformWallSignBlock;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.BoatInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemGroupInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import github.trunkyclump.clumpedindistortionworld.util.HasteToolHelper;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.impl.Host;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Items: the distorted stew's way home, the DistortedRock tools' super speed, the sword's levitation, the tooltip line, signs and boats. */
class ItemJobsTest {
    /**
     * The distortion world is looked up by FlipHandler.DISTORTION_WORLD_KEY, so every test here
     * depends on the server having that world.
     */
    private static class_3218 overworld, distortion;
    /**
     * JUnit's default per-test instances mean this list only ever holds the current test's
     * players.
     */
    private final List<class_3222> joined = new ArrayList<>();

    @BeforeAll
    static void boot() {
        Host.boot();
        overworld = Host.server().method_30002();
        distortion = Host.server().method_3847(FlipHandler.DISTORTION_WORLD_KEY);
        // Joins a client player only when none is connected yet, so one joined earlier in the run
        // is reused rather than doubled.
        if (Host.clientPlayer() == null) Host.join("i6client");
    }

    @AfterEach
    void leave() {
        // Removes every player this test joined, so later tests don't meet them.
        joined.forEach(Host::leave);
    }

    /** A room of distorted stone, floor face at y 64, 6 high, centred on x, z; a player stands in it holding the stack. */
    private class_3222 player(String name, class_3218 world, int x, int z, class_1799 held) {
        // Fills a 7 by 8 by 7 box. The layers dy 0 (y 63) and dy 7 (y 70) become distorted stone,
        // and y 64 to 69 in between become class_2246.field_10124, leaving a floor whose top face
        // is y 64. No walls are built.
        for (int dx = -3; dx <= 3; dx++) for (int dy = 0; dy <= 7; dy++) for (int dz = -3; dz <= 3; dz++)
            world.method_8652(new class_2338(x + dx, 63 + dy, z + dz), (dy == 0 || dy == 7 ? BlockInit.DISTORTED_STONE : class_2246.field_10124).method_9564(), 3);
        class_3222 p = Host.join("i6" + name, world);
        // Stands the player at the centre of block (x, z) on the floor.
        p.method_5808(x + 0.5, 64, z + 0.5, 0, 0);
        // Overwrites the selected hotbar slot with the very stack passed in, so a caller can keep
        // that reference and later check its count.
        p.method_31548().main.set(p.method_31548().selectedSlot, held);
        joined.add(p);
        return p;
    }

    /** Eats the held stack through the item's use and the 32 eating ticks; returns the hand's stack after. */
    private static class_1799 eat(class_3222 p) {
        // The use must return class_1269.field_21466; the following 32 ticks let the eating run to
        // its end.
        assertEquals(class_1269.field_21466, Host.useItem(p, class_1268.field_5808));
        Host.tick(32);
        return p.method_6047();
    }

    private static boolean heard(class_3218 world, double z) {
        // Matches only the sound class_3417.field_14879 at exactly that z, which tells the
        // departure point from the arrival point.
        return world.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_14879 && s.z() == z);
    }

    @Test
    void stewInTheDistortionWorldTakesThePlayerHomeUnflipped() {
        class_3222 p = player("stew", distortion, 6000, 6000, new class_1799(ItemInit.DISTORTED_STEW, 2));
        // Raised to y 150 so the player is in the air and falling when the stew is eaten.
        p.method_5808(6000.5, 150, 6000.5, 0, 0);
        FlipHandler.setGravityDirection(p, GravityDirection.EAST);
        // A fall distance of 7 that the stew has to clear; the health check at the end depends on
        // it.
        p.field_6017 = 7;
        assertTrue(FlipHandler.isFlipped(p));
        // Food starts at 10, so the 16 checked after eating shows the stew adds 6.
        p.getHungerManager().setFoodLevel(10);
        class_1799 after = eat(p);
        // No spawn point is set for this player, so the stew sends them to the overworld spawn
        // block, centred on x and z at the block's y.
        class_2338 spawn = overworld.method_43126();
        class_243 home = new class_243(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        assertSame(overworld, p.method_37908());
        assertEquals(home, p.method_19538());
        // One sound must be heard where the player left, at z 6000.5 in the distortion world, and
        // one at the arrival point in the overworld.
        assertTrue(heard(distortion, 6000.5) && heard(overworld, home.field_1350));
        assertEquals(16, p.getHungerManager().getFoodLevel());
        assertEquals(100, p.method_6112(class_1294.field_38092).method_5584());
        // Two stews were held, so one remains in hand and the bowl goes elsewhere in the
        // inventory.
        assertEquals(1, after.method_7947());
        assertTrue(p.method_31548().main.stream().anyMatch(s -> s.method_31574(class_1802.field_8428)), "bowl returned");
        assertFalse(FlipHandler.isFlipped(p));
        // Three ticks let the player settle at spawn. Full health shows the fall distance of 7 was
        // dropped rather than applied on landing.
        Host.tick(3);
        assertEquals(p.getMaxHealth(), p.method_6032(), "lands unhurt: the fall distance was dropped");
    }

    @Test
    void stewGoesToTheSpawnPointAndIsPlainFoodElsewhere() {
        class_3222 p = player("stew2", distortion, 6000, 6010, new class_1799(ItemInit.DISTORTED_STEW, 2));
        // With a spawn point set in the distortion world, the stew sends the player there, to the
        // block's centre at (6002.5, 64, 6010.5), rather than to the overworld.
        p.setSpawnPoint(FlipHandler.DISTORTION_WORLD_KEY, new class_2338(6002, 64, 6010));
        p.method_5808(6000.5, 150, 6010.5, 0, 0);
        FlipHandler.setGravityDirection(p, GravityDirection.EAST);
        assertTrue(FlipHandler.isFlipped(p));
        eat(p);
        assertSame(distortion, p.method_37908());
        assertEquals(new class_243(6002.5, 64, 6010.5), p.method_19538());
        assertFalse(FlipHandler.isFlipped(p), "unflipped though still in the distortion world");
        // A speed under 0.08 allows for the one tick of gravity since the teleport, so the fall's
        // velocity must have been zeroed.
        assertTrue(p.method_18798().method_1033() < 0.08, "the fall's speed is dropped (one tick of gravity since)");
        // A single stone block at y 63 gives the player something to stand on at the new overworld
        // spot.
        overworld.method_8652(new class_2338(6000, 63, 6020), BlockInit.DISTORTED_STONE.method_9564(), 3);
        // In the overworld the stew must leave the position unchanged yet still apply the effect
        // for 100 ticks.
        p.method_14251(overworld, 6000.5, 64, 6020.5, 0, 0);
        eat(p);
        assertEquals(new class_243(6000.5, 64, 6020.5), p.method_19538(), "outside the distortion world it stays put");
        assertEquals(100, p.method_6112(class_1294.field_38092).method_5584(), "Darkness anew");
        // The second of the two stews is eaten here, so the hand is left holding
        // class_1802.field_8428.
        assertTrue(p.method_6047().method_31574(class_1802.field_8428), "the last stew becomes the bowl");
        // Sets the ability flag the test treats as creative and empties the inventory. A lone stew
        // must then remain with count 1 and add no bowl.
        p.method_31549().field_7477 = true;
        p.method_31548().method_5448();
        p.method_31548().main.set(p.method_31548().selectedSlot, new class_1799(ItemInit.DISTORTED_STEW));
        assertEquals(1, eat(p).method_7947());
        assertFalse(p.method_31548().main.stream().anyMatch(s -> s.method_31574(class_1802.field_8428)), "no bowl in creative");
    }

    private static int level(class_1799 stack) {
        // Reads the int under HasteToolHelper.SUPER_SPEED_KEY from the stack's component, using
        // class_9279.field_49302 when the component is absent.
        return stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461().method_10550(HasteToolHelper.SUPER_SPEED_KEY);
    }

    @Test
    void miningWithHasteRaisesSuperSpeedAndIdlingResetsIt() {
        class_1799 pick = new class_1799(ItemInit.DISTORTEDROCK_PICKAXE);
        class_3222 p = player("miner", overworld, 6010, 6000, pick);
        if (overworld.method_8510() < 100) Host.tick(100);
        class_2680 stone = BlockInit.DISTORTED_STONE.method_9564();
        // Base speed against distorted stone, read before any mining so the later bonus can be
        // measured against it.
        float base = pick.method_7909().method_58404(pick, stone);
        class_2338 at = new class_2338(6011, 64, 6000);
        // 24 breaks, each followed by 10 ticks, give 240 ticks of steady mining. The stone is put
        // back before each break so there is always a block to break.
        for (int i = 0; i < 24; i++) {
            overworld.method_8652(at, stone, 3);
            assertTrue(Host.breakBlock(p, at));
            Host.tick(10);
        }
        // After this run the player holds the effect at amplifier 1 and the pickaxe at level 2,
        // which adds exactly 10 to the speed against stone.
        assertEquals(1, p.method_6112(class_1294.field_5917).method_5578(), "Haste II");
        assertEquals(2, level(pick));
        assertEquals(base + 10.0F, pick.method_7909().method_58404(pick, stone));
        // Against class_2246.field_10124 the speed stays 1.0, so the bonus only applies where the
        // base speed is not 1.
        assertEquals(1.0F, pick.method_7909().method_58404(pick, class_2246.field_10124.method_9564()), "no bonus where the base is 1");
        // 150 idle ticks with no mining bring the level back to 0 and the speed back to base.
        Host.tick(150);
        assertEquals(0, level(pick));
        assertEquals(base, pick.method_7909().method_58404(pick, stone));
    }

    @Test
    void swordHitLevitatesTheTarget() {
        class_3222 target = player("target", overworld, 6020, 6003, class_1799.field_8037);
        class_3222 p = player("knight", overworld, 6020, 6000, new class_1799(ItemInit.DISTORTEDROCK_SWORD));
        // The players stand 3 blocks apart on z. One attack must apply the effect at amplifier 1
        // for 100 ticks.
        p.attack(target);
        class_1293 levitation = target.method_6112(class_1294.field_5902);
        assertEquals(1, levitation.method_5578());
        assertEquals(100, levitation.method_5584());
        Host.tick(10);
        // After 10 ticks the target is more than 0.2 above the floor at y 64, showing the effect
        // is acting.
        assertTrue(target.method_23318() > 64.2);
    }

    private static List<String> tooltip(class_1792 item, int level) {
        class_1799 stack = new class_1799(item);
        // A negative level writes no data at all, to test a stack without the key. Otherwise the
        // level is stored under SUPER_SPEED_KEY as the tools' own data would be.
        if (level >= 0) {
            class_2487 nbt = new class_2487();
            nbt.method_10569(HasteToolHelper.SUPER_SPEED_KEY, level);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        }
        List<class_2561> lines = new ArrayList<>();
        // Only the lines the item itself appends are collected, so the expected lists hold just
        // the mod's line.
        item.method_7851(stack, class_1792.class_9635.DEFAULT, lines, class_1836.BASIC);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test
    void tooltipReadsTheSuperSpeedLevel() {
        // Level 9 is shown as 4, so the displayed level is capped at 4. Level 0 and a missing key
        // both add no line.
        assertEquals(List.of("Super Speed: Level 2"), tooltip(ItemInit.DISTORTEDROCK_AXE, 2));
        assertEquals(List.of("Super Speed: Level 4"), tooltip(ItemInit.DISTORTEDROCK_SHOVEL, 9));
        assertEquals(List.of(), tooltip(ItemInit.DISTORTEDROCK_HOE, 0));
        assertEquals(List.of(), tooltip(ItemInit.DISTORTEDROCK_PICKAXE, -1));
        assertEquals("Clumpy Bros Distortion World", ItemGroupInit.CLUMPEDINDISTORTIONWORLD_TITLE.getString());
    }

    private static class_1269 use(class_3222 p, class_1792 item, class_2338 pos, class_2350 side) {
        p.method_31548().main.set(p.method_31548().selectedSlot, new class_1799(item));
        // Aims at pos on the given side, with the hit point at class_243.method_24953 of pos.
        return Host.useItemOnBlock(p, class_1268.field_5808, new class_3965(class_243.method_24953(pos), side, pos, false));
    }

    @Test
    void signItemsPlaceStandingOrWallSignsByTheClickedFace() {
        class_3222 p = player("signer", overworld, 6030, 6000, class_1799.field_8037);
        class_2338 w = new class_2338(6030, 66, 6002);
        overworld.method_8652(w, BlockInit.DISTORTED_STONE.method_9564(), 3);
        // Four uses on the same stone block w. The sign on side field_11036 must stand in the
        // neighbour on that side, and on field_11039 it must become a wall sign facing
        // field_11039. The hanging sign on field_11033 must hang at w.method_10074(), and on
        // field_11034 it must become a wall hanging sign facing field_11034.
        use(p, ItemInit.DISTORTED_SIGN, w, class_2350.field_11036);
        use(p, ItemInit.DISTORTED_SIGN, w, class_2350.field_11039);
        use(p, ItemInit.DISTORTED_HANGING_SIGN, w, class_2350.field_11033);
        use(p, ItemInit.DISTORTED_HANGING_SIGN, w, class_2350.field_11034);
        assertSame(BlockInit.DISTORTED_SIGN, overworld.method_8320(w.method_10093(class_2350.field_11036)).method_26204());
        assertEquals(class_2350.field_11039, overworld.method_8320(w.method_10093(class_2350.field_11039)).method_11654(TerraformWallSignBlock.FACING));
        assertSame(BlockInit.DISTORTED_WALL_SIGN, overworld.method_8320(w.method_10093(class_2350.field_11039)).method_26204());
        assertSame(BlockInit.DISTORTED_HANGING_SIGN, overworld.method_8320(w.method_10074()).method_26204());
        assertEquals(class_2350.field_11034, overworld.method_8320(w.method_10093(class_2350.field_11034)).method_11654(TerraformWallHangingSignBlock.FACING));
        assertSame(BlockInit.DISTORTED_WALL_HANGING_SIGN, overworld.method_8320(w.method_10093(class_2350.field_11034)).method_26204());
        // A second stone block v beside w checks the faces where placing must not return
        // class_1269.field_5812; both neighbours of v must stay empty.
        class_2338 v = w.method_10093(class_2350.field_11035);
        overworld.method_8652(v, BlockInit.DISTORTED_STONE.method_9564(), 3);
        assertNotEquals(class_1269.field_5812, use(p, ItemInit.DISTORTED_SIGN, v, class_2350.field_11033));
        assertNotEquals(class_1269.field_5812, use(p, ItemInit.DISTORTED_HANGING_SIGN, v, class_2350.field_11036));
        assertTrue(overworld.method_8320(v.method_10074()).method_26215() && overworld.method_8320(v.method_10093(class_2350.field_11036)).method_26215());
    }

    @Test
    void boatsRegisterThroughTheTerraformApiWithThePlanks() {
        // Looks the type up by BoatInit.DISTORTED_BOAT_KEY in Terraform's registry; orElseThrow
        // fails the test if it isn't registered.
        TerraformBoatType type = TerraformBoatTypeRegistry.INSTANCE.method_46746(BoatInit.DISTORTED_BOAT_KEY).orElseThrow().comp_349();
        assertSame(BoatInit.DISTORTED_TYPE, type);
        assertSame(ItemInit.DISTORTED_BOAT, type.getItem());
        assertSame(ItemInit.DISTORTED_CHEST_BOAT, type.getChestItem());
        // The planks are compared as the item form of the planks block.
        assertSame(BlockInit.DISTORTED_PLANKS.method_8389(), type.getPlanks());
        assertSame(ItemInit.DISTORTED_CHEST_BOAT, class_7923.field_41178.method_10223(BoatInit.DISTORTED_CHEST_BOAT_ID));
    }

    @Test
    void boatItemsPlaceABoatOfTheirTypeOnWater() {
        for (class_1792 item : List.of(ItemInit.DISTORTED_BOAT, ItemInit.DISTORTED_CHEST_BOAT)) {
            // Each item gets its own site 20 blocks apart, so the first boat isn't counted near
            // the second.
            int x = item == ItemInit.DISTORTED_BOAT ? 6200 : 6220;
            class_1799 held = new class_1799(item, 2);
            class_3222 p = player("boat" + x, overworld, x, 6200, held);
            class_2338 water = new class_2338(x, 63, 6201);
            // A single water block resting on stone, at z 6201 next to the player's block.
            overworld.method_8652(water.method_10074(), BlockInit.DISTORTED_STONE.method_9564(), 3);
            overworld.method_8652(water, class_2246.field_10382.method_9564(), 3);
            // Looking level, the player aims at nothing within reach.
            assertEquals(class_1269.field_5811, Host.useItem(p, class_1268.field_5808));
            // With the pitch set to 60, the next use must reach the water and succeed.
            p.method_36457(60);
            assertEquals(class_1269.field_5812, Host.useItem(p, class_1268.field_5808));
            // Searches the water block's box grown by 1. Exactly one boat must be there, of the
            // distorted type, with a chest only for the chest boat item.
            List<TerraformBoatItemHelper.BoatEntity> boats = overworld.method_8390(TerraformBoatItemHelper.BoatEntity.class, new class_238(water).method_1014(1), e -> true);
            assertEquals(1, boats.size());
            assertSame(BoatInit.DISTORTED_TYPE, boats.get(0).getBoatType());
            assertEquals(item == ItemInit.DISTORTED_CHEST_BOAT, boats.get(0).hasChest());
            // The held stack started at 2 and is the instance in hand, so a count of 1 shows one
            // item was spent.
            assertEquals(1, held.method_7947());
        }
    }
}
