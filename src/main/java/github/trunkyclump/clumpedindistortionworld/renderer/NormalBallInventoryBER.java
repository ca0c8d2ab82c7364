package github.trunkyclump.clumpedindistortionworld.renderer;

import github.trunkyclump.clumpedindistortionworld.block.entity.NormalBallInventoryBlockEntity;
import github.trunkyclump.clumpedindistortionworld.model.NormalBallChestModel;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

/**
 * Draws the Normal Ball chest model. The lid eases open while a player has the chest open and
 * eases shut otherwise; the item form renders with no world.
 */
@Environment(EnvType.CLIENT)
public class NormalBallInventoryBER implements class_827<NormalBallInventoryBlockEntity> {
    private final NormalBallChestModel model;

    public NormalBallInventoryBER(class_5614.class_5615 context) {
        this.model = new NormalBallChestModel(context.method_32140(NormalBallChestModel.LAYER_LOCATION));
    }

    @Override
    public void method_3569(NormalBallInventoryBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        float target = entity.getNumPlayersOpen() > 0 ? 1.0F : 0.0F;
        entity.lidAngle += (target - entity.lidAngle) * 0.1F;
        this.model.getLid().field_3654 = -entity.lidAngle * ((float) Math.PI / 2.0F);

        matrices.method_22903();
        // The model is built in entity space (y down, 24 px tall), so it is flipped onto the block.
        matrices.method_22904(0.5D, 1.5D, 0.5D);
        matrices.method_22905(1.0F, -1.0F, -1.0F);
        this.model.method_2828(matrices, vertexConsumers.getBuffer(this.model.method_23500(NormalBallChestModel.TEXTURE_LOCATION)), light, overlay, -1);
        matrices.method_22909();
    }
}
