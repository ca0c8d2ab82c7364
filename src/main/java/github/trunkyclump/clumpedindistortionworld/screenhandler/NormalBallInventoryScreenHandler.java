/*
 * A menu joining the block entity's inventory to the player's. The client constructor finds the
 * block entity at the sent position and delegates to the other constructor. That one adds chest
 * slots first, then the player's three main rows, then the hotbar. Shift-click transfer depends on
 * that order, moving stacks between the first chestSize slots and the rest. Opening and closing
 * are reported to the inventory.
 */
package github.trunkyclump.clumpedindistortionworld.screenhandler;

import github.trunkyclump.clumpedindistortionworld.block.entity.NormalBallInventoryBlockEntity;
import github.trunkyclump.clumpedindistortionworld.init.ScreenHandlerTypeInit;
import github.trunkyclump.clumpedindistortionworld.network.BlockPosPayload;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * Four rows of nine chest slots above the player's inventory and hotbar, laid out for the
 * 176x184 NormalBallInventoryBlockScreen.
 */
public class NormalBallInventoryScreenHandler extends class_1703 {
    private final class_1263 inventory;

    // Client side: the block entity is found at the position sent with the open-screen packet.
    public NormalBallInventoryScreenHandler(int syncId, class_1661 playerInventory, BlockPosPayload payload) {
        // A position without this block entity makes the cast or the next constructor throw.
        this(syncId, playerInventory, (NormalBallInventoryBlockEntity) playerInventory.field_7546.method_37908().method_8321(payload.pos()));
    }

    public NormalBallInventoryScreenHandler(int syncId, class_1661 playerInventory, NormalBallInventoryBlockEntity blockEntity) {
        super(ScreenHandlerTypeInit.NORMAL_BALL_INVENTORY_SCREEN_HANDLER, syncId);
        this.inventory = blockEntity.getInventory();
        // Paired with the close report in method_7595.
        this.inventory.method_5435(playerInventory.field_7546);

        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 9; column++) {
                // Example: row 2, column 3 is chest index 21, drawn at x 62, y 54.
                this.method_7621(new class_1735(this.inventory, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        // The "Inventory" label sits at y 92, so the player's rows start just below it.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 103 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // The hotbar, player indices 0 to 8, sits 4 pixels below the last main row, which ends
            // at y 157.
            this.method_7621(new class_1735(playerInventory, column, 8 + column * 18, 161));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 moved = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);
        if (slot.method_7681()) {
            class_1799 original = slot.method_7677();
            moved = original.method_7972();
            int chestSize = this.inventory.method_5439();
            // From the chest, stacks go to the player's slots filled from the end, so the hotbar
            // comes first; from the player, they go into the chest front to back.
            if (slotIndex < chestSize) {
                if (!this.method_7616(original, chestSize, this.field_7761.size(), true)) {
                    // Nothing moved: the empty result tells the caller to stop.
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(original, 0, chestSize, false)) {
                return class_1799.field_8037;
            }
            if (original.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return moved;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.inventory.method_5432(player);
    }
}
