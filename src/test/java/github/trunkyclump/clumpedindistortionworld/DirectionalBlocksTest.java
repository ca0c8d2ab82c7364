/*
 * Drives the mod's directional blocks in the distortion world through the test host: items are
 * used on block faces as a player would use them, the server is ticked, and the resulting block
 * states are read back. One static world is shared by all tests. Each test that needs a player
 * builds its own stone room, at x 4000 with z 20 apart. Every player joined through the player
 * helper is removed after its test. place calls the item's placement directly, while use routes a
 * click through the host so the block's own handling runs. FlipHandler changes a player's gravity
 * to test placement in a flipped frame.
 */
package github.trunkyclump.clumpedindistortionworld;

import static github.trunkyclump.clumpedindistortionworld.init.BlockInit.*;
import static net.minecraft.class_5691.*;
import static org.junit.jupiter.api.Assertions.*;

import github.trunkyclump.clumpedindistortionworld.block.*;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import github.trunkyclump.clumpedindistortionworld.list.BlockSetTypeList;
import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalRegionSampler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.fabricmc.loader.impl.Host;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Directional blocks: placement toward gravity, their behaviour, directional water, the wrench, stripping. */
class DirectionalBlocksTest {
    private static final class_2350 UP = class_2350.field_11036, DOWN = class_2350.field_11033, NORTH = class_2350.field_11043,
            SOUTH = class_2350.field_11035, WEST = class_2350.field_11039, EAST = class_2350.field_11034;
    /**
     * Set once in boot; every helper reads and writes blocks through it, so all tests share this
     * world.
     */
    private static class_3218 world;
    /**
     * JUnit makes a new instance for each test method, so this list holds only the current test's
     * players.
     */
    private final List<class_3222> joined = new ArrayList<>();

    @BeforeAll
    static void boot() {
        Host.boot();
        world = Host.server().method_3847(FlipHandler.DISTORTION_WORLD_KEY);
        // A client player is joined only when the host has none yet, so a host already booted in
        // this JVM does not get a second one.
        if (Host.clientPlayer() == null) Host.join("d4client");
    }

    @AfterEach
    void leave() {
        // Removes this test's players so later tests in the shared world start without them.
        joined.forEach(Host::leave);
    }

    /** A 7-wide stone room, floor face at y 64, ceiling at y 69; a player stands in its centre. */
    private class_3222 player(String name, int x, int z, float yaw) {
        // Fills a 9 x 7 x 9 box with dx and dz in -4..4 and y 63..69. dy % 6 > 0 is false at dy 0
        // and 6, so y 63 and y 69 are stone floor and ceiling, and |dx| or |dz| of 4 are the
        // walls. That leaves a 7 x 5 x 7 air room at y 64..68.
        for (int dx = -4; dx <= 4; dx++) for (int dy = 0; dy <= 6; dy++) for (int dz = -4; dz <= 4; dz++)
            world.method_8652(new class_2338(x + dx, 63 + dy, z + dz), (Math.abs(dx) < 4 && Math.abs(dz) < 4 && dy % 6 > 0 ? class_2246.field_10124 : DISTORTED_STONE).method_9564(), 3);
        class_3222 p = Host.join("d4" + name, world);
        // Feet on the floor face, in the middle of the centre block, with pitch 0.
        p.method_5808(x + 0.5, 64, z + 0.5, yaw, 0);
        joined.add(p);
        return p;
    }

    private static class_3965 hit(class_2338 pos, class_2350 side) {
        // The point built from pos is moved 0.5 along each axis in proportion to side's three
        // offsets, so the hit lies half a block toward the clicked face.
        return new class_3965(class_243.method_24953(pos).method_1031(side.method_10148() * 0.5, side.method_10164() * 0.5, side.method_10165() * 0.5), side, pos, false);
    }

    /** The player uses the block's item on a face of pos (BlockItem.useOnBlock); returns the state placed there. */
    private static class_2680 place(class_3222 p, class_2248 block, class_2338 pos, class_2350 side) {
        hold(p, new class_1799(block.method_8389()));
        // The block is read at pos offset by side, next to the clicked block, which is where the
        // item's placement puts it.
        block.method_8389().method_7884(new class_1838(p, class_1268.field_5808, hit(pos, side)));
        return at(pos.method_10093(side));
    }

    private static class_2680 at(class_2338 pos) { return world.method_8320(pos); }

    private static void air(class_2338 pos) { world.method_8652(pos, class_2246.field_10124.method_9564(), 3); }

    private static void hold(class_3222 p, class_1799 stack) { p.method_31548().main.set(p.method_31548().selectedSlot, stack); }

    /**
     * Unlike place, the click goes through Host.useItemOnBlock, so the block's own use handling
     * runs, such as a door toggling or the wrench turning a block.
     */
    private static void use(class_3222 p, class_1799 held, class_2338 pos, class_2350 side) {
        hold(p, held);
        Host.useItemOnBlock(p, class_1268.field_5808, hit(pos, side));
    }

    @Test
    void stairsPlacedByAnUpsideDownPlayerAttachToTheCeiling() {
        class_3222 p = player("stairs", 4000, 4000, 0);
        FlipHandler.setGravityDirection(p, GravityDirection.UP);
        // Clicking a wall's side, the stair still attaches toward the player's gravity.
        class_2680 stair = place(p, DISTORTED_STAIRS, new class_2338(4004, 66, 4000), WEST);
        // With yaw 0 the stair's STAIR_DIRECTION comes out SOUTH.
        assertEquals(UP, stair.method_11654(DistortedDirectionalStairsBlock.ATTACHMENT));
        assertEquals(SOUTH, stair.method_11654(DistortedDirectionalStairsBlock.STAIR_DIRECTION));
    }

    @Test
    void doorHalvesPlaceToggleAndBreakTogether() {
        class_3222 p = player("door", 4000, 4020, 0);
        // The door is placed by clicking the top of the block below lower, and its second half
        // fills upper.
        class_2338 lower = new class_2338(4001, 64, 4020), upper = lower.method_10086(1);
        place(p, DISTORTED_DOOR, lower.method_10074(), UP);
        // An empty-hand use on the upper half must open both halves.
        use(p, class_1799.field_8037, upper, NORTH);
        assertTrue(at(lower).method_11654(DistortedDirectionalDoorBlock.OPEN) && at(upper).method_11654(DistortedDirectionalDoorBlock.OPEN));
        // The sound must be the block set type's sound, played at x 4001.5 in the door's column.
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound() == BlockSetTypeList.DISTORTEDBLOCKTYPE.comp_1292() && s.x() == 4001.5));
        Host.breakBlock(p, upper);
        // Breaking the upper half also removes the lower one.
        assertTrue(at(lower).method_26215());
        // Water is replaceable: the upper half takes its place.
        world.method_8652(upper, class_2246.field_10382.method_9564(), 3);
        place(p, DISTORTED_DOOR, lower.method_10074(), UP);
        assertEquals(List.of(class_2756.field_12607, class_2756.field_12609), List.of(at(lower).method_11654(DistortedDirectionalDoorBlock.HALF), at(upper).method_11654(DistortedDirectionalDoorBlock.HALF)));
        // Breaking lower clears both halves again before the fence case.
        Host.breakBlock(p, lower);
        // A door needs a full face under it: a fence post has none.
        world.method_8652(lower.method_10074(), DISTORTED_FENCE.method_9564(), 3);
        place(p, DISTORTED_DOOR, lower.method_10074(), UP);
        assertTrue(at(lower).method_26215());
    }

    @Test
    void saplingGrowsATrunkAlongItsSoilsFacing() {
        class_3222 p = player("sapling", 4000, 4040, 0);
        // wall sits in the room's east wall at x 4004; clearing 20 blocks west of it cuts through
        // the room and its far wall, giving the trunk room to grow.
        class_2338 wall = new class_2338(4004, 66, 4040);
        for (int i = 1; i <= 20; i++) air(wall.method_10079(WEST, i));
        place(p, DISTORTED_SOIL, wall, WEST);
        // The soil goes on the wall's west face and the sapling on the soil's west face, so the
        // sapling stands two blocks west of wall.
        place(p, DISTORTED_SAPLING, wall.method_10093(WEST), WEST);
        class_2338 at = wall.method_10079(WEST, 2);
        // A random tick speed of 4096 lets growth happen within the 200-tick cap; it is set back
        // to 3 because the world is shared.
        world.randomTickSpeed = 4096;
        for (int i = 0; i < 200 && !at(at).method_27852(DISTORTED_STALK); i++) Host.tick(1);
        world.randomTickSpeed = 3;
        int n = 0;
        while (at(at.method_10079(WEST, n)).equals(DISTORTED_STALK.method_9564().method_11657(DistortedStalksBlock.FACING, WEST))) n++;
        // The trunk length is random, so only the range 4 to 14 is asserted.
        assertTrue(n >= 4 && n <= 14, "trunk " + n);
        // The block just past the trunk must have FACING WEST, read through the blossom block's
        // property.
        assertEquals(WEST, at(at.method_10079(WEST, n)).method_11654(DistortedBlossomBlock.FACING));
        // Bone meal grows the same trunk, here on the wall's east side.
        for (int i = 1; i <= 20; i++) air(wall.method_10079(EAST, i));
        place(p, DISTORTED_SOIL, wall, EAST);
        class_2338 sapling = wall.method_10079(EAST, 2);
        place(p, DISTORTED_SAPLING, sapling.method_10093(WEST), EAST);
        // Bone meal is applied at most 40 times and stops as soon as the sapling's block changes.
        for (int i = 0; i < 40 && at(sapling).method_27852(DISTORTED_SAPLING); i++) use(p, new class_1799(class_1802.field_8324), sapling, EAST);
        assertEquals(DISTORTED_STALK.method_9564().method_11657(DistortedStalksBlock.FACING, EAST), at(sapling));
    }

    @Test
    void directionalWaterFlowsAlongItsFacingAndDrains() {
        // y 120 is above the 7-high rooms; the cells from one west to two east of the source are
        // cleared first.
        class_2338 source = new class_2338(4000, 120, 4060);
        for (int i = -1; i <= 2; i++) air(source.method_10079(EAST, i));
        // The directional state is built from a vanilla water state with facing EAST.
        world.method_8652(source, DIRECTIONAL_WATER.fromStructureWater(class_2246.field_10382.method_9564(), EAST), 3);
        Host.tick(5);
        class_2680 flow = at(source.method_10093(EAST));
        assertEquals(EAST, flow.method_11654(DirectionalWaterBlock.FACING));
        // The flow goes only the facing way, so the west neighbour stays air.
        assertTrue(flow.method_11654(DirectionalWaterBlock.FLOWING) && at(source.method_10093(WEST)).method_26215());
        air(source);
        Host.tick(5);
        // With its source removed, the flow is gone within 5 ticks.
        assertTrue(at(source.method_10093(EAST)).method_26215());
    }

    @Test
    void wrenchSelectsAndCyclesAFacing() {
        class_3222 p = player("wrench", 4000, 4080, 0);
        // At y 63 the soil replaces part of the room's floor, one block south of the room's
        // centre.
        class_2338 soil = new class_2338(4000, 63, 4081);
        world.method_8652(soil, DISTORTED_SOIL.method_9564(), 3);
        class_1799 wrench = new class_1799(ItemInit.DISTORTED_WRENCH);
        hold(p, wrench);
        // Breaking with the wrench returns false and leaves the block in place; the wrench selects
        // the block instead, as the message and the stored property show.
        assertFalse(Host.breakBlock(p, soil));
        assertTrue(p.receivedMessages.stream().anyMatch(m -> m.getString().equals("Targeting: Distorted Soil")));
        // The wrench stack's component must hold exactly one selected property, FACING.
        assertEquals(List.of(DistortedSoilBlock.FACING), List.copyOf(wrench.method_57825(class_9334.field_49608, class_9281.field_49310).comp_2383().values()));
        use(p, wrench, soil, UP);
        // A plain use changes the soil's FACING to NORTH.
        assertEquals(NORTH, at(soil).method_11654(DistortedSoilBlock.FACING));
        p.setSneaking(true);
        use(p, wrench, soil, UP);
        // A sneaking use changes it from NORTH to UP.
        assertEquals(UP, at(soil).method_11654(DistortedSoilBlock.FACING));
    }

    @Test
    void axeStripsTheLog() {
        class_3222 p = player("axe", 4000, 4100, 0);
        class_2338 log = new class_2338(4000, 64, 4097), stripped = log.method_10093(EAST);
        place(p, DISTORTED_LOG, log.method_10093(NORTH), SOUTH);
        place(p, STRIPPED_DISTORTED_LOG, stripped.method_10093(NORTH), SOUTH);
        use(p, new class_1799(ItemInit.DISTORTEDROCK_AXE), log, SOUTH);
        assertTrue(at(stripped).method_27852(STRIPPED_DISTORTED_LOG));
        // The axe turns the log into a state equal to the stripped log placed the same way next to
        // it, so its other properties survive stripping.
        assertEquals(at(stripped), at(log));
    }

    @Test
    void landmarkPoolWaterStaysInItsPool() {
        List<class_2338> water = List.of();
        class_1923 chunk = null;
        // Walks 36 chunks, 250..255 by 0..5, row by row via c / 6 and c % 6, and stops at the
        // first one holding landmark water.
        for (int c = 0; c < 36 && water.isEmpty(); c++) water = landmarkWater(chunk = world.method_8497(250 + c / 6, c % 6).method_12004());
        // The pool found holds nine spreading water blocks.
        assertEquals(9, water.size());
        Host.tick(100);
        // After 100 ticks the same positions, in the same scan order, must still hold spreading
        // water, so none has flowed out or vanished.
        assertEquals(water, landmarkWater(chunk));
    }

    @Test
    void landmarkWaterFallsTowardItsRegionsDownAndSpreadsOnlyWithinIt() {
        DirectionalRegionSampler regions = new DirectionalRegionSampler(world.method_8412());
        List<class_2350> shown = new ArrayList<>();
        for (int i = 0; shown.size() < 2; i++) {
            // A source with air round it whose four side columns leave its region 2 to 8 blocks down.
            class_2338 source = new class_2338(1000 + i / 11 * 5, 16 + i % 11 * 8, 6000);
            class_2350 up = regions.getLocalUp(source), down = up.method_10153();
            // These are the four directions off the up axis, in the order of the values array;
            // sides.get(0) and sides.get(3) span the plane across it.
            List<class_2350> sides = List.of(class_2350.values()).stream().filter(d -> d.method_10166() != up.method_10166()).toList();
            int[] depth = new int[4];
            // depth[k] ends at the first block below the k-th side neighbour that is in another
            // region, capped past 8. If the neighbour and the two blocks under it match but the
            // third does not, depth[k] is 3.
            for (int k = 0; k < 4; k++) {
                class_2338 side = source.method_10093(sides.get(k));
                while (depth[k] <= 8 && regions.getLocalUp(side.method_10079(down, depth[k])) == up) depth[k]++;
            }
            // Skips an up already shown, a source whose block above lies in another region, and
            // any side whose boundary is not 2 to 8 blocks down.
            if (shown.contains(up) || regions.getLocalUp(source.method_10093(up)) != up || Arrays.stream(depth).anyMatch(d -> d < 2 || d > 8)) continue;
            shown.add(up);
            // Clears a 5 x 5 column from one block above the source to nine below it, covering
            // every depth up to 8.
            for (int a = -2; a <= 2; a++) for (int b = -2; b <= 2; b++) for (int h = -1; h <= 9; h++)
                air(source.method_10079(sides.get(0), a).method_10079(sides.get(3), b).method_10079(down, h));
            // Stone under the source, in the region's down, keeps it from falling straight down,
            // so it spreads sideways first.
            world.method_8652(source.method_10093(down), DISTORTED_STONE.method_9564(), 3);
            // Placed as the landmark feature places pool water: FACING is the region's down.
            class_2680 water = DIRECTIONAL_WATER.method_9564().method_11657(DirectionalWaterBlock.FACING, down);
            world.method_8652(source, water, 3);
            Host.tick(80);
            assertEquals(water, at(source));
            assertTrue(at(source.method_10093(up)).method_26215());
            for (int k = 0; k < 4; k++) {
                class_2338 side = source.method_10093(sides.get(k));
                // Each side neighbour becomes flowing water with level 1 and the same facing.
                assertEquals(water.method_11657(DirectionalWaterBlock.FLOWING, true).method_11657(DirectionalWaterBlock.field_11278, 1), at(side));
                // The sideways spread stops after one block.
                assertTrue(at(side.method_10093(sides.get(k))).method_26215());
                for (int d = 1; d < depth[k]; d++) assertEquals(down, at(side.method_10079(down, d)).method_11654(DirectionalWaterBlock.FACING));
                // Water falls down each side column only as far as the region goes; the first
                // block outside it stays air.
                assertTrue(at(side.method_10079(down, depth[k])).method_26215(), "water left its region " + up);
            }
        }
    }

    /**
     * Collects the chunk's directional water with SPREADING set, over the world's full height, in
     * x, then z, then y order.
     */
    private static List<class_2338> landmarkWater(class_1923 chunk) {
        List<class_2338> out = new ArrayList<>();
        for (int x = chunk.method_8326(); x < chunk.method_8326() + 16; x++) for (int z = chunk.method_8328(); z < chunk.method_8328() + 16; z++)
            for (int y = world.method_31607(); y < world.method_31600(); y++) {
                class_2680 s = at(new class_2338(x, y, z));
                if (s.method_27852(DIRECTIONAL_WATER) && s.method_11654(DirectionalWaterBlock.SPREADING)) out.add(new class_2338(x, y, z));
            }
        return out;
    }

    @Test
    void stairsFormOuterAndInnerCornersWithPerpendicularNeighbours() {
        // Yaw 180 for the first two stairs; the player then turns to 90 and -90, so the neighbour
        // beside each stair faces a perpendicular way.
        class_3222 p = player("corners", 4000, 4120, 180);
        class_2338 a = new class_2338(4000, 64, 4120), c = a.method_10079(EAST, 2);
        place(p, DISTORTED_STAIRS, a.method_10074(), UP);
        place(p, DISTORTED_STAIRS, c.method_10074(), UP);
        p.method_36456(90);
        place(p, DISTORTED_STAIRS, a.method_10093(NORTH).method_10074(), UP);
        p.method_36456(-90);
        place(p, DISTORTED_STAIRS, c.method_10093(SOUTH).method_10074(), UP);
        assertEquals(class_2778.field_12708, at(a).method_11654(class_2510.field_11565));
        // a and c must end up with two different corner shapes from their perpendicular
        // neighbours.
        assertEquals(class_2778.field_12713, at(c).method_11654(class_2510.field_11565));
    }

    @Test
    void shrubAndSaplingNeedSoilFacingTheirWay() {
        class_3222 p = player("shrub", 4000, 4140, 0);
        class_2338 soil = new class_2338(4000, 64, 4140), other = soil.method_10079(EAST, 2);
        place(p, DISTORTED_SOIL, soil.method_10074(), UP);
        place(p, DISTORTED_SOIL, other.method_10074(), UP);
        // Clicking the soil's north side places nothing, because the soil does not face that way.
        assertTrue(place(p, DISTORTED_SHRUB, soil, NORTH).method_26215());
        assertEquals(UP, place(p, DISTORTED_SHRUB, soil, UP).method_11654(DistortedShrubBlock.FACING));
        place(p, DISTORTED_SAPLING, other, UP);
        // The wrench turns the soil without neighbour updates: the soil itself breaks the sapling.
        use(p, new class_1799(ItemInit.DISTORTED_WRENCH), other, UP);
        assertTrue(at(other.method_10086(1)).method_26215());
        hold(p, class_1799.field_8037);
        // Breaking the soil succeeds and takes the shrub on top with it.
        assertTrue(Host.breakBlock(p, soil) && at(soil.method_10086(1)).method_26215());
    }

    @Test
    void stalactitesTakeThicknessFromTheirColumnMergeAndFallUnsupported() {
        class_3222 p = player("stalactites", 4000, 4160, 0);
        class_2338 top = new class_2338(4000, 68, 4160);
        // Clicking the bottom face of top+1 down to top-2 places pieces at top through top-3 under
        // the ceiling at y 69, read from top downward.
        for (int i = 0; i < 4; i++) place(p, DISTORTED_STALACTITES, top.method_10086(1 - i), DOWN);
        assertEquals(List.of(field_28068, field_28067, field_28066, field_28065), thickness(top, 4));
        air(top.method_10086(-3));
        // Placed from the floor block at y 63, two upward pieces fill top-4 and top-3, just under
        // the hanging tip now at top-2.
        place(p, DISTORTED_STALACTITES, top.method_10086(-5), UP);
        place(p, DISTORTED_STALACTITES, top.method_10086(-4), UP);
        // The two tips that meet, at top-2 and top-3, take the same thickness.
        assertEquals(List.of(field_28064, field_28064), thickness(top.method_10086(-2), 2));
        air(top.method_10086(1));
        Host.tick(10);
        // Without the ceiling block above top, the hanging pieces fall within 10 ticks, while the
        // floor-supported piece at top-3 stays.
        assertTrue(at(top).method_26215() && at(top.method_10086(-2)).method_26215());
        assertEquals(List.of(field_28065), thickness(top.method_10086(-3), 1));
        // A sideways tip under a dripstone block with still water on it grows the way it points.
        class_2338 tip = new class_2338(4001, 67, 4162);
        world.method_8652(tip.method_10093(WEST), DISTORTED_STONE.method_9564(), 3);
        world.method_8652(tip.method_10086(1), class_2246.field_28049.method_9564(), 3);
        // The water takes the place of a ceiling block, which holds it in.
        world.method_8652(tip.method_10086(2), class_2246.field_10382.method_9564(), 3);
        class_2680 east = place(p, DISTORTED_STALACTITES, tip.method_10093(WEST), EAST);
        // tryGrow is random, so seeds 0 to 19 are tried in turn until the block east of tip holds
        // a stalactite.
        for (long seed = 0; seed < 20 && !at(tip.method_10093(EAST)).method_27852(DISTORTED_STALACTITES); seed++)
            DistortedStalactitesBlock.tryGrow(east, world, tip, class_5819.method_43049(seed));
        assertEquals(east, at(tip.method_10093(EAST)));
        // The grown piece matches the placed state, and nothing appears below tip.
        assertTrue(at(tip.method_10074()).method_26215());
    }

    /**
     * Reads THICKNESS for n blocks going down from the given block.
     */
    private static List<class_5691> thickness(class_2338 from, int n) {
        List<class_5691> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(at(from.method_10086(-i)).method_11654(DistortedStalactitesBlock.THICKNESS));
        return out;
    }

    @Test
    void plateUnderAPlayerPowersTrapdoorAndGateWhichAlsoOpenOnUse() {
        class_3222 p = player("plate", 4000, 4180, 0);
        // The trapdoor is east of the plate, the gate west and the door south, all placed on the
        // floor.
        class_2338 plate = new class_2338(4000, 64, 4180), trapdoor = plate.method_10093(EAST), gate = plate.method_10093(WEST);
        class_2338 door = plate.method_10093(SOUTH);
        place(p, DISTORTED_TRAPDOOR, trapdoor.method_10074(), UP);
        place(p, DISTORTED_FENCE_GATE, gate.method_10074(), UP);
        place(p, DISTORTED_DOOR, door.method_10074(), UP);
        place(p, DISTORTED_PRESSURE_PLATE, plate.method_10074(), UP);
        // The player stands on the plate at the room's centre; two ticks let it power all four
        // neighbours.
        Host.tick(2);
        assertEquals(List.of(true, true, true), open(plate, trapdoor, gate));
        assertTrue(at(door).method_11654(DistortedDirectionalDoorBlock.OPEN) && at(door.method_10086(1)).method_11654(DistortedDirectionalDoorBlock.OPEN));
        p.method_5808(4002.5, 64, 4182.5, 0, 0);
        // With the player moved away to 4002.5, 4182.5, 25 ticks are enough for the plate to
        // release and the others to close.
        Host.tick(25);
        assertEquals(List.of(false, false, false), open(plate, trapdoor, gate));
        assertFalse(at(door).method_11654(DistortedDirectionalDoorBlock.OPEN));
        // A plate on a wall strongly powers that wall block: a trapdoor on its far side opens.
        class_2338 wall = new class_2338(4001, 64, 4178), wallPlate = wall.method_10093(WEST), behind = wall.method_10093(EAST);
        world.method_8652(wall, DISTORTED_STONE.method_9564(), 3);
        // The plate is placed on wall's west face at x 4000 and must face EAST, toward wall.
        assertEquals(EAST, place(p, DISTORTED_PRESSURE_PLATE, wall, WEST).method_11654(DistortedDirectionalPressurePlateBlock.FACING));
        place(p, DISTORTED_TRAPDOOR, behind.method_10074(), UP);
        // x 4000.7 puts the player inside the wall plate's block.
        p.method_5808(wallPlate.method_10263() + 0.7, 64, wallPlate.method_10260() + 0.5, 0, 0);
        Host.tick(2);
        assertTrue(at(wallPlate).method_11654(class_2741.field_12484) && at(behind).method_11654(class_2533.field_11631));
        use(p, class_1799.field_8037, trapdoor, UP);
        use(p, class_1799.field_8037, gate, UP);
        // Used by hand, the closed trapdoor and gate both open while the plate stays unpowered.
        assertEquals(List.of(false, true, true), open(plate, trapdoor, gate));
    }

    /**
     * Returns plate powered, trapdoor open and gate open, in that order.
     */
    private static List<Boolean> open(class_2338 plate, class_2338 trapdoor, class_2338 gate) {
        return List.of(at(plate).method_11654(class_2741.field_12484), at(trapdoor).method_11654(class_2533.field_11631), at(gate).method_11654(class_2349.field_11026));
    }
}
