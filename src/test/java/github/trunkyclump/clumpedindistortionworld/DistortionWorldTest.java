/*
 * Boots the shared Host once, then looks up the distortion dimension by the key in
 * StalactiteChunkLoadFixer and builds one DirectionalRegionSampler from it. Each test reads blocks
 * back from that world and checks them against the sampler's predictions or against raw template
 * data. The tests cover lighting a leaves portal, the dimension's fixed settings, soil facing and
 * gaps at direction borders, a structure written in its one correct turn, and a per-tick cap on
 * scheduled stalactite ticks. All tests share one server and one world, so each works in its own
 * chunks around chunk 500 (block 8000) to keep their blocks apart.
 */
package github.trunkyclump.clumpedindistortionworld;

import static org.junit.jupiter.api.Assertions.*;

import github.trunkyclump.clumpedindistortionworld.block.DistortedSoilBlock;
import github.trunkyclump.clumpedindistortionworld.handler.StalactiteChunkLoadFixer;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import github.trunkyclump.clumpedindistortionworld.world.feature.DirectionalRegionSampler;
import github.trunkyclump.clumpedindistortionworld.world.structure.DirectionalNormalBallDungeonPiece;
import java.io.InputStream;
import java.util.*;
import net.fabricmc.loader.impl.Host;
import net.kyrptonaught.customportalapi.CustomPortalApiRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The distortion world (issue 8): portal, dimension, generated terrain, structures, stalactite refresh. Around x=8000. */
class DistortionWorldTest {
    /**
     * Set once in boot and read by every test; no test replaces it.
     */
    private static class_3218 world;
    private static DirectionalRegionSampler sampler;

    @BeforeAll
    static void boot() {
        Host.boot();
        world = Host.server().method_3847(StalactiteChunkLoadFixer.CLUMPY_DISTORTIONWORLD_LEVEL_KEY);
        // Built once from the same world, so every test compares that world's blocks with this one
        // sampler's samples.
        sampler = new DirectionalRegionSampler(world.method_8412());
    }

    private static class_2338 pos(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    /**
     * Overwrites whatever stack is in the player's selected main slot; other slots are untouched.
     */
    private static void hold(class_3222 p, class_1792 item) {
        p.method_31548().main.set(p.method_31548().selectedSlot, new class_1799(item));
    }

    @Test
    void lightingFrameWithLeavesOpensPortalToDistortionWorld() {
        class_3218 overworld = Host.server().method_30002();
        int x = 8000, y = 100, z = 8000;
        // Builds a 4-wide, 5-tall frame in the x/y plane at fixed z: the ring where dx is 0 or 3
        // or dy is 0 or 4 is distorted stone, and the inner 2 x 3 cells get field_10124.
        for (int dx = 0; dx < 4; dx++) for (int dy = 0; dy < 5; dy++) {
            boolean frame = dx == 0 || dx == 3 || dy == 0 || dy == 4;
            overworld.method_8652(pos(x + dx, y + dy, z), (frame ? BlockInit.DISTORTED_STONE : class_2246.field_10124).method_9564(), 3);
        }
        class_3222 p = Host.join("w8portal");
        try {
            p.method_5808(x + 1.5, y + 1, z + 0.5, 0, 0);
            class_2338 bottom = pos(x + 1, y, z);
            // Aims at the field_11036 face of the frame's bottom block at x + 1; the same hit is
            // reused for both attempts so only the held item differs.
            class_3965 hit = new class_3965(class_243.method_24953(bottom), class_2350.field_11036, bottom, false);
            hold(p, class_1802.field_8600);
            Host.useItemOnBlock(p, class_1268.field_5808, hit);
            // The first try holds field_8600, and the middle interior cell must stay non-portal.
            assertFalse(overworld.method_8320(pos(x + 1, y + 2, z)).method_27852(CustomPortalApiRegistry.portalBlock()), "only the leaves light it");
            hold(p, ItemInit.DISTORTED_LEAVES);
            Host.useItemOnBlock(p, class_1268.field_5808, hit);
            // After the leaves, every interior cell (dx 1..2, dy 1..3) must be a portal block.
            for (int dx = 1; dx <= 2; dx++) for (int dy = 1; dy <= 3; dy++)
                assertTrue(overworld.method_8320(pos(x + dx, y + dy, z)).method_27852(CustomPortalApiRegistry.portalBlock()));
            // The player was placed at x + 1.5, y + 1, inside the interior, so waiting one tick
            // past PORTAL_DELAY must trigger the transfer.
            Host.tick(CustomPortalApiRegistry.PORTAL_DELAY + 1);
            assertSame(world, p.method_37908(), "standing in the portal takes the player to the distortion world");
        } finally {
            Host.leave(p);
        }
    }

    @Test
    void dimensionComesFromTheData() {
        assertNotNull(world);
        // The y loops below run 0..127, matching these two values of 0 and 128.
        assertEquals(0, world.method_31607());
        assertEquals(128, world.method_31600());
        assertEquals(OptionalLong.of(6000), world.getDimension().fixedTime());
        assertEquals(ClumpedInDistortionWorld.id("clumpy_distortion_world"), world.getDimension().effects());
        assertEquals(ClumpedInDistortionWorld.id("clumpy_distortion_world"), world.getChunkGenerator().getBiomeId());
    }

    @Test
    void generatedChunkHasSoilFacingLocalUpAndGapsAtBorders() {
        // Chunk (500, 530) spans blocks x 8000..8015 and z 8480..8495, so the scan covers 16 x 16
        // x 128 = 32768 positions.
        class_1923 chunk = new class_1923(500, 530);
        world.method_8497(chunk.field_9181, chunk.field_9180);
        int soil = 0, nearBorder = 0;
        for (int x = chunk.method_8326(); x <= chunk.method_8327(); x++) for (int z = chunk.method_8328(); z <= chunk.method_8329(); z++)
            for (int y = 0; y < 128; y++) {
                class_2338 p = pos(x, y, z);
                class_2680 state = world.method_8320(p);
                DirectionalRegionSampler.Sample sample = sampler.sample(p);
                // Positions within 6.0 of another direction's region are counted so the final
                // check can prove the chunk really crosses a border.
                if (sample.isNearDifferentDirection(6.0)) nearBorder++;
                if (state.method_27852(BlockInit.DISTORTED_SOIL)) {
                    soil++;
                    // Every soil block must face the sampler's local up at its own position.
                    assertEquals(sample.localUp(), state.method_11654(DistortedSoilBlock.FACING), "soil at " + p);
                }
                // Stone is forbidden anywhere within that same 6.0 distance of a border, which is
                // what leaves the gaps.
                assertFalse(state.method_27852(BlockInit.DISTORTED_STONE) && sample.isNearDifferentDirection(6.0), "stone near a border at " + p);
            }
        // The thresholds ensure the checks above ran on real content: at least 101 soil blocks and
        // 1001 near-border positions.
        assertTrue(soil > 100 && nearBorder > 1000, soil + " soil, " + nearBorder + " near a border");
    }

    /** Template-local (x, y, z) turned so local +Y points along up (the template's documented rotation). */
    private static class_2338 turn(int x, int y, int z, class_2350 up) {
        // The switch has no default, so it compiles only if these six cases cover every constant;
        // for field_11043, local (0, 2, 0) becomes (0, 0, -2).
        return switch (up) {
            case field_11036 -> pos(x, y, z);
            case field_11033 -> pos(x, -y, -z);
            case field_11043 -> pos(x, z, -y);
            case field_11035 -> pos(x, -z, y);
            case field_11039 -> pos(-y, x, z);
            case field_11034 -> pos(y, -x, z);
        };
    }

    @Test
    void placedStructureWritesItsTemplateTurnedToLocalUp() throws Exception {
        class_2960 id = ClumpedInDistortionWorld.id("distorteddungeonnormalpokeball");
        class_2487 template;
        // Reads the raw template straight from the test resources so the comparison does not
        // depend on the game's own template loading.
        try (InputStream in = getClass().getResourceAsStream("/data/clumpedindistortionworld/structure/distorteddungeonnormalpokeball.nbt")) {
            template = class_2507.method_10629(in, class_2505.method_53898());
        }
        // Chunk (503, 520) spans x 8048..8063 and z 8320..8335; the scan reaches 4 blocks past
        // each side in case the structure overhangs its chunk.
        class_1923 chunk = new class_1923(503, 520);
        assertTrue(world.getChunkGenerator().placeStructure(world, id, chunk));
        List<class_2338> chests = new ArrayList<>();
        for (int x = chunk.method_8326() - 4; x <= chunk.method_8327() + 4; x++) for (int z = chunk.method_8328() - 4; z <= chunk.method_8329() + 4; z++)
            for (int y = 0; y < 128; y++) if (world.method_8320(pos(x, y, z)).method_27852(BlockInit.NORMAL_BALL_INVENTORY_BLOCK)) chests.add(pos(x, y, z));
        // Exactly one inventory block is required because it serves as the single fixed point for
        // locating the template.
        assertEquals(1, chests.size(), "one chest: " + chests);

        // The second arguments are NBT tag type ids: 3 for lists of ints and 10 for lists of
        // compounds.
        class_2499 size = template.method_10554("size", 3), palette = template.method_10554("palette", 10), blocks = template.method_10554("blocks", 10);
        // Centres x and z only: a size of 7 gives 3, so template x 0..6 becomes -3..3, while
        // template y keeps layer 0 at the anchor's level.
        int cx = (size.method_10600(0) - 1) / 2, cz = (size.method_10600(2) - 1) / 2;
        List<class_2350> fits = new ArrayList<>();
        // Tries all six turns; the loop keeps only the turns in which the whole template matches
        // the world.
        for (class_2350 up : class_2350.values()) {
            class_2338 anchor = null;
            boolean all = true;
            // Pass 0 walks every block to find the chest and derive the anchor; pass 1 then checks
            // every block, and the loop stops as soon as one block mismatches.
            for (int pass = 0; pass < 2 && all; pass++) for (int i = 0; i < blocks.size() && all; i++) {
                class_2487 block = blocks.method_10602(i);
                class_2499 p = block.method_10554("pos", 3);
                class_2338 offset = turn(p.method_10600(0) - cx, p.method_10600(1), p.method_10600(2) - cz, up);
                String name = palette.method_10602(block.method_10550("state")).method_10558("Name");
                // The anchor is the chest's world position minus the chest's turned offset, so
                // anchor + offset lands back on the chest.
                if (pass == 0 && name.endsWith("normal_ball_inventory_block")) anchor = chests.get(0).method_10069(-offset.method_10263(), -offset.method_10264(), -offset.method_10260());
                // Compares the world block's registry id string with the palette entry's Name, so
                // block-state properties are ignored.
                if (pass == 1) all = class_7923.field_41175.method_10221(world.method_8320(anchor.method_10081(offset)).method_26204()).toString().equals(name);
            }
            if (all) {
                fits.add(up);
                // For each matching turn, the sampler's local up at the anchor must equal that
                // turn, and the anchor's x/z must lie inside the target chunk.
                assertEquals(sampler.getLocalUp(anchor), up, "the template's up is the local up at its anchor " + anchor);
                assertTrue(anchor.method_10263() >= chunk.method_8326() && anchor.method_10263() <= chunk.method_8327()
                        && anchor.method_10260() >= chunk.method_8328() && anchor.method_10260() <= chunk.method_8329(), "anchored in its chunk");
            }
        }
        // Exactly one turn must match, so a match in a second turn also fails the test.
        assertEquals(1, fits.size(), "the template is written whole in exactly one turn: " + fits);

        class_6625 context = new class_6625(world.method_30349());
        // Round trip: save a piece, load it with class_3443.fromNbt, save again, and require
        // identical NBT.
        class_2487 nbt = new DirectionalNormalBallDungeonPiece(id, pos(8003, 40, 8005), class_2350.field_11039).toNbt(context);
        assertEquals(nbt, class_3443.fromNbt(context, nbt).toNbt(context), "the piece loads from what it saves");
    }

    @Test
    void chunkLoadSchedulesStalactiteTicksAtMost200PerTick() throws InterruptedException {
        // Chunk (505, 540) spans x 8080..8095 and z 8640..8655; stalactites are looked for in y
        // 10..110.
        class_1923 chunk = new class_1923(505, 540);
        world.method_8497(chunk.field_9181, chunk.field_9180);
        List<class_2338> stalactites = new ArrayList<>();
        for (int x = chunk.method_8326(); x <= chunk.method_8327(); x++) for (int z = chunk.method_8328(); z <= chunk.method_8329(); z++)
            for (int y = 10; y <= 110; y++) if (world.method_8320(pos(x, y, z)).method_27852(BlockInit.DISTORTED_STALACTITES)) stalactites.add(pos(x, y, z));
        // More than 200 stalactites are needed, so a cap of 200 per tick must spread the
        // scheduling over at least two ticks.
        assertTrue(stalactites.size() > 200, stalactites.size() + " stalactites");
        Set<class_2338> scheduled = new HashSet<>();
        // Runs for at most 3000 ticks and stops early once every stalactite has been seen
        // scheduled.
        for (int tick = 0; tick < 3000 && scheduled.size() < stalactites.size(); tick++) {
            // Sleeps 2 ms before each tick only while nothing has been scheduled yet.
            if (scheduled.isEmpty()) Thread.sleep(2);
            Host.tick(1);
            int before = scheduled.size();
            // The set only grows, so a position still scheduled on a later tick is counted once;
            // the difference is the number newly scheduled this tick.
            for (class_2338 p : stalactites) if (world.method_8397().method_8674(p, BlockInit.DISTORTED_STALACTITES)) scheduled.add(p);
            // No single tick may add more than 200 newly scheduled stalactites.
            assertTrue(scheduled.size() - before <= 200, (scheduled.size() - before) + " scheduled in one tick");
        }
        // Every stalactite found in the scan must have been scheduled by the end.
        assertEquals(stalactites.size(), scheduled.size());
    }
}
