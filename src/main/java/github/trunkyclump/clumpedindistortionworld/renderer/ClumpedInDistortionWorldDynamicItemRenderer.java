/*
 * Client item renderer for normal-ball-inventory block items. It hands one shared block entity to
 * the block entity render dispatcher. render first checks that the stack holds a block item whose
 * block is a NormalBallInventoryBlock, and otherwise draws nothing. From the caller it uses only
 * the matrices, buffers, light and overlay, and it reads nothing else from the stack.
 */
package github.trunkyclump.clumpedindistortionworld.renderer;

import github.trunkyclump.clumpedindistortionworld.block.NormalBallInventoryBlock;
import github.trunkyclump.clumpedindistortionworld.block.entity.NormalBallInventoryBlockEntity;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

@Environment(EnvType.CLIENT)
public class ClumpedInDistortionWorldDynamicItemRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {
    /**
     * Single shared instance, so the client reference and the template block entity below are each
     * created once.
     */
    public static final ClumpedInDistortionWorldDynamicItemRenderer INSTANCE =
            new ClumpedInDistortionWorldDynamicItemRenderer();

    /**
     * Fetched once when INSTANCE is built, then reused on every render call.
     */
    private final class_310 client = class_310.method_1551();
    // Shared block entity used only as a render template for the item form.
    private final NormalBallInventoryBlockEntity normalBallInventoryBlockEntity =
            new NormalBallInventoryBlockEntity(class_2338.field_10980, BlockInit.NORMAL_BALL_INVENTORY_BLOCK.method_9564());

    public void render(
            class_1799 stack,
            class_811 mode,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            int overlay
    ) {
        class_1792 item = stack.method_7909();
        // Items that are not block items fall through without drawing.
        if (item instanceof class_1747 blockItem) {
            class_2248 block = blockItem.method_7711();
            if (!(block instanceof NormalBallInventoryBlock)) {
                return;
            }

            // The same template entity, at the origin position with the block's default state, is
            // drawn for every matching stack. As a result, all such items look alike whatever
            // their stack data.
            client.method_31975().method_23077(this.normalBallInventoryBlockEntity, matrices, vertexConsumers, light, overlay);
        }
    }
}
