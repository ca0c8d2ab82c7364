/*
 * Registers the screen handler type for the normal ball inventory. Its opening packet carries a
 * BlockPosPayload, which is decoded with PACKET_CODEC and passed to the handler constructor along
 * with the sync id and the player inventory.
 */
package github.trunkyclump.clumpedindistortionworld.init;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.network.BlockPosPayload;
import github.trunkyclump.clumpedindistortionworld.screenhandler.NormalBallInventoryScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class ScreenHandlerTypeInit {
    /**
     * Stays null until register() runs, so nothing may open this screen or read this field before
     * then.
     */
    public static class_3917<NormalBallInventoryScreenHandler> NORMAL_BALL_INVENTORY_SCREEN_HANDLER;

    public static void register() {
        NORMAL_BALL_INVENTORY_SCREEN_HANDLER = class_2378.method_10230(
                class_7923.field_41187,
                ClumpedInDistortionWorld.id("normalball_inventory"),
                new ExtendedScreenHandlerType<>(
                        (syncId, playerInventory, payload) -> new NormalBallInventoryScreenHandler(syncId, playerInventory, payload),
                        BlockPosPayload.PACKET_CODEC
                )
        );
    }
}
