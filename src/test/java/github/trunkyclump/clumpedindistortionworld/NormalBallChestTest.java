/*
 * Drives the Normal Ball chest end to end on a booted server with a client. It places the chest
 * with its block item, opens its screen and moves stacks by mouse clicks, and saves and reloads
 * its data. It also moves items through Fabric's ItemStorage API, breaks the chest for drops, and
 * renders its lid and item form. The world, the client's player and the client are static and
 * shared by every test. Each test places its chest at its own x near 5000 so tests don't collide.
 * Opening relies on use ticking once, so the client's screen and the client's copy of the block
 * entity have caught up with the server.
 */
package github.trunkyclump.clumpedindistortionworld;

import static org.junit.jupiter.api.Assertions.*;

import github.trunkyclump.clumpedindistortionworld.block.entity.NormalBallInventoryBlockEntity;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.screen.NormalBallInventoryBlockScreen;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.impl.Host;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Normal Ball chest (issue 5): placed, opened, filled, piped, broken and drawn; around x = 5000 in the overworld. */
class NormalBallChestTest {
    /**
     * Set once in boot; me is the client's player, who places and opens every chest.
     */
    static class_3218 world;
    static class_3222 me;
    static final class_310 client = class_310.method_1551();

    @BeforeAll
    static void boot() {
        Host.boot();
        world = Host.server().method_30002();
        // An already joined client player is reused if there is one.
        if (Host.clientPlayer() == null) Host.join("n5client");
        me = Host.clientPlayer();
    }

    /** The client's player places a chest with its BlockItem on a stone floor at (x, 100, 5000); returns the server's block entity. */
    static NormalBallInventoryBlockEntity place(int x) {
        // Clears a 3 by 5 by 4 volume: stone at y 100 and class_2246.field_10124 from y 101 to
        // 103, for z 4997 to 5001.
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -3; dz <= 1; dz++)
                for (int dy = 0; dy <= 3; dy++)
                    world.method_8652(new class_2338(x + dx, 100 + dy, 5000 + dz), (dy == 0 ? class_2246.STONE : class_2246.field_10124).method_9564(), 3);
        // Stands the player on the cleared floor 1.5 blocks from the target's centre on z, within
        // reach.
        me.method_14251(world, x + 0.5, 101, 4998.5, 0, 0);
        me.method_31548().main.set(me.method_31548().selectedSlot, new class_1799(BlockInit.NORMAL_BALL_INVENTORY_BLOCK));
        class_2338 floor = new class_2338(x, 100, 5000);
        // Clicks side field_11036 of the floor block, so the chest goes into the neighbour on that
        // side, where its block entity is then fetched. If placement failed the cast yields null,
        // which the first test asserts against.
        Host.useItemOnBlock(me, class_1268.field_5808, new class_3965(new class_243(x + 0.5, 101, 5000.5), class_2350.field_11036, floor, false));
        return (NormalBallInventoryBlockEntity) world.method_8321(floor.method_10093(class_2350.field_11036));
    }

    /** The player uses the chest with an empty hand, then a tick runs (the client receives what the server sent). */
    static void use(class_3222 player, NormalBallInventoryBlockEntity chest) {
        player.method_31548().main.set(player.method_31548().selectedSlot, class_1799.field_8037);
        class_2338 pos = chest.method_11016();
        Host.useItemOnBlock(player, class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false));
        // This single tick is what lets the client's screen and block entity copy reflect the use.
        Host.tick(1);
    }

    static NormalBallInventoryBlockScreen open(NormalBallInventoryBlockEntity chest) {
        use(me, chest);
        // Fails unless the client's current screen became the chest screen.
        return assertInstanceOf(NormalBallInventoryBlockScreen.class, client.field_1755);
    }

    /** A mouse click in the middle of a slot of the open screen (176 x 184, centred). */
    static void click(NormalBallInventoryBlockScreen screen, int slot, int button, boolean shift) {
        class_1735 s = screen.getScreenHandler().field_7761.get(slot);
        // The screen is 176 by 184 and centred, so its left edge is (width - 176) / 2. The slot's
        // offset plus 8 then lands mid-slot. For example, a width of 320 and a slot x of 8 give 72
        // + 8 + 8 = 88.
        assertTrue(screen.mouseClicked((screen.width - 176) / 2 + s.field_7873 + 8, (screen.height - 184) / 2 + s.field_7872 + 8, button, shift));
    }

    static float maxY(class_4597.Recording drawn) {
        // Starts below every real value, so a recording with no vertices returns -Float.MAX_VALUE.
        float max = -Float.MAX_VALUE;
        for (class_287 buffer : drawn.buffers.values()) {
            float[] p = buffer.method_60800().positions();
            // Positions are packed as x, y, z, so starting at index 1 and stepping by 3 reads
            // every y.
            for (int i = 1; i < p.length; i += 3) max = Math.max(max, p[i]);
        }
        return max;
    }

    @Test
    void stacksMovedThroughTheOpenedScreenAreStoredAndSurviveNbt() {
        NormalBallInventoryBlockEntity chest = place(5000);
        assertNotNull(chest, "placing the BlockItem creates the block entity");
        NormalBallInventoryBlockScreen screen = open(chest);
        var handler = screen.getScreenHandler();
        // 72 slots: 36 in the chest, then the player's 27 main slots from index 36 and the hotbar
        // from index 63.
        assertEquals(72, handler.field_7761.size());
        assertEquals(me.field_7512.field_7763, handler.field_7763);
        // The client handler's slots wrap the inventory of the client world's copy of the block
        // entity, not the server's.
        assertSame(((NormalBallInventoryBlockEntity) client.field_1687.method_8321(chest.method_11016())).getInventory(), handler.field_7761.get(0).field_7871, "client handler over the client's copy");
        assertEquals("block.clumpedindistortionworld.normal_ball_inventory_block", ((class_2588) screen.getTitle().method_10851()).method_11022());
        assertEquals(1, chest.getNumPlayersOpen());

        me.method_31548().main.set(0, new class_1799(class_1802.field_8600, 20));
        me.method_31548().main.set(9, new class_1799(class_1802.field_8696, 7));
        // Hotbar 0's 20 go whole into chest slot 0. The right click takes half of main slot 9's 7,
        // rounded up to 4, leaving 3, and the left click drops those 4 into chest slot 5.
        click(screen, 63, 0, true);   // shift-click hotbar 0: into the first chest slot
        click(screen, 36, 1, false);  // right-click the first main row slot: half on the cursor
        click(screen, 5, 0, false);   // put it into chest slot 5
        class_1277 inv = chest.getInventory();
        assertEquals(20, inv.method_5438(0).method_7947());
        assertEquals(4, inv.method_5438(5).method_7947());
        assertEquals(3, me.method_31548().main.get(9).method_7947());
        // One tick lets the server's change reach the client's copy shown in the handler.
        Host.tick(1);
        assertEquals(20, handler.field_7761.get(0).method_7677().method_7947(), "the client's copy took the update");

        // Shift-clicking out of the chest fills the player's inventory from the hotbar's end, so
        // the 20 land in main slot 8.
        click(screen, 0, 0, true);    // and back out: onto the hotbar from its end
        assertTrue(inv.method_5438(0).method_7960());
        assertEquals(20, me.method_31548().main.get(8).method_7947());

        var lookup = world.method_30349();
        // Writes the chest's data and reads it into a fresh block entity at the same position;
        // slot 5's 4 items and the open count of 1 both come back.
        class_2487 nbt = chest.method_16887(lookup);
        var loaded = new NormalBallInventoryBlockEntity(chest.method_11016(), chest.method_11010());
        loaded.read(nbt, lookup);
        assertEquals(class_1802.field_8696, loaded.getInventory().method_5438(5).method_7909());
        assertEquals(4, loaded.getInventory().method_5438(5).method_7947());
        assertEquals(1, loaded.getNumPlayersOpen());
        // A stored -3 must read back as 0, never as a negative count.
        nbt.method_10569("NumPlayersOpen", -3);
        loaded.read(nbt, lookup);
        assertEquals(0, loaded.getNumPlayersOpen(), "a stored negative count reads as 0");

        // Closing the client's screen ends the open count on the server's chest. A further close
        // with no matching open must leave it at 0.
        client.setScreen(null);
        assertNull(me.field_7512);
        assertEquals(0, chest.getNumPlayersOpen(), "closing ends the open count");
        chest.getInventory().method_5432(me);
        assertEquals(0, chest.getNumPlayersOpen(), "an unmatched close stays at 0");
    }

    @Test
    void itemStorageOnEverySideInsertsAndExtractsWithinTransactions() {
        NormalBallInventoryBlockEntity chest = place(5004);
        // The same storage instance must be returned for all six sides.
        Storage<ItemVariant> storage = ItemStorage.SIDED.find(world, chest.method_11016(), class_2350.field_11033);
        assertNotNull(storage);
        for (class_2350 side : class_2350.values()) assertSame(storage, ItemStorage.SIDED.find(world, chest.method_11016(), side));
        ItemVariant stick = ItemVariant.of(class_1802.field_8600);
        try (Transaction t = Transaction.openOuter()) {
            // Offering 5000 stores only 36 * 64 = 2304, filling every slot up to slot 35.
            assertEquals(36 * 64, storage.insert(stick, 5000, t), "36 slots of 64");
            t.commit();
        }
        assertEquals(64, chest.getInventory().method_5438(35).method_7947());
        // This transaction closes without commit, so the 100 extracted are rolled back and slot 0
        // keeps its 64.
        try (Transaction t = Transaction.openOuter()) {
            assertEquals(100, storage.extract(stick, 100, t));
        }
        assertEquals(64, chest.getInventory().method_5438(0).method_7947(), "an aborted extraction is undone");
        try (Transaction t = Transaction.openOuter()) {
            // A committed extraction of 5000 removes all 2304 and leaves the inventory empty.
            assertEquals(36 * 64, storage.extract(stick, 5000, t));
            t.commit();
        }
        assertTrue(chest.getInventory().method_5442());
    }

    @Test
    void breakingDropsTheContentsAndTheChest() {
        NormalBallInventoryBlockEntity chest = place(5008);
        class_2338 pos = chest.method_11016();
        chest.getInventory().method_5447(3, new class_1799(class_1802.field_8696, 5));
        // Breaking with drops removes the block entity and leaves two item entities nearby: the 5
        // stored items and the chest's own item.
        assertTrue(world.method_22352(pos, true));
        assertNull(world.method_8321(pos));
        var drops = world.method_8390(class_1542.class, new class_238(pos).method_1014(1.0), e -> true);
        assertEquals(2, drops.size());
        assertTrue(drops.stream().anyMatch(e -> e.getStack().method_7909() == class_1802.field_8696 && e.getStack().method_7947() == 5));
        assertTrue(drops.stream().anyMatch(e -> e.getStack().method_7909() == BlockInit.NORMAL_BALL_INVENTORY_BLOCK.method_8389()));
    }

    @Test
    void theLidRisesOnlyWhileAPlayerHasTheChestOpen() {
        // Two chests 4 apart. The friend opens the first and later the second, which closes the
        // first.
        NormalBallInventoryBlockEntity chest = place(5012), second = place(5016);
        class_3222 friend = Host.join("n5friend");
        friend.method_14251(world, 5012.5, 101, 4998.5, 0, 0);
        // The client world's copy, whose lidAngle and open count are what rendering reads.
        var copy = (NormalBallInventoryBlockEntity) client.field_1687.method_8321(chest.method_11016());
        class_4597.Recording closed = new class_4597.Recording();
        // One frame is rendered before the closed copy is drawn, and its lid must still be at 0,
        // with its top at 0.75.
        client.render(0);
        client.method_31975().method_23077(copy, new class_4587(), closed, 0xF000F0, 0);
        assertEquals(0.0F, copy.lidAngle);

        use(friend, chest);
        assertEquals(1, copy.getNumPlayersOpen(), "the client's copy received NumPlayersOpen");
        // Ten frames ease the lid from 0, closing a tenth of the remaining gap each frame, so the
        // angle reaches 1 - 0.9^10, about 0.651.
        for (int i = 0; i < 10; i++) client.render(0);
        float angle = copy.lidAngle;
        assertEquals(1 - Math.pow(0.9, 10), angle, 1e-4, "eased toward open in the world pass");
        class_4597.Recording open = new class_4597.Recording();
        client.method_31975().method_23077(copy, new class_4587(), open, 0xF000F0, 0);
        // A lidAngle of 1 is treated as a quarter turn, so a = lidAngle * pi / 2 in radians.
        double a = copy.lidAngle * Math.PI / 2;
        assertEquals(0.75, maxY(closed), 1e-3);
        // With the lid pitched by a, its highest point is 0.375 + (6 cos a + 11 sin a) / 16. At a
        // = 0 that is 0.375 + 6/16 = 0.75, the closed top.
        assertEquals(0.375 + (6 * Math.cos(a) + 11 * Math.sin(a)) / 16, maxY(open), 1e-3, "the lid's back edge rises as it pitches up");

        use(friend, second);  // opening another screen closes this one
        assertEquals(0, copy.getNumPlayersOpen());
        // One frame after closing must already bring the angle below its open value.
        client.render(0);
        assertTrue(copy.lidAngle < angle, "eases shut once closed");
    }

    @Test
    void theItemFormDrawsTheChestModelWithNoWorld() {
        class_4597.Recording drawn = new class_4597.Recording();
        // Draws the chest's item stack in GUI mode without any placed block. Its highest vertex at
        // 0.75 matches the closed lid in the world.
        client.getHeldItemRenderer().method_3233(client.field_1724, new class_1799(BlockInit.NORMAL_BALL_INVENTORY_BLOCK), class_811.GUI, false, new class_4587(), drawn, 0xF000F0);
        assertTrue(drawn.vertexCount() > 0);
        assertEquals(0.75, maxY(drawn), 1e-3, "a shut lid");
    }
}
