/*
 * Client renderer that draws CyrusDistortedEntity with a CyrusDistortedModel baked from the
 * CYRUS_DISTORTED layer, always using one fixed texture and shrinking entities for which
 * method_6109 is true.
 */
package github.trunkyclump.clumpedindistortionworld.entity;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.entity.entities.CyrusDistortedEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class CyrusDistortedRenderer extends class_927<CyrusDistortedEntity, CyrusDistortedModel<CyrusDistortedEntity>> {
    public CyrusDistortedRenderer(class_5617.class_5618 context) {
        super(context, new CyrusDistortedModel<>(context.method_32167(DistortedEntityModelLayers.CYRUS_DISTORTED)), 0.9f);
    }

    @Override
    public class_2960 method_3931(CyrusDistortedEntity cyrusDistortedEntity) {
        return ClumpedInDistortionWorld.id("textures/entity/cyrusdistorted/cyrus_distorted.png");
    }

    @Override
    public void method_4054(CyrusDistortedEntity pEntity, float pEntityYaw, float pPartialTicks, class_4587 matrixStack, class_4597 vertexConsumerProvider, int pPackedLight) {
        // The scale is applied to the stack before super draws. For example, the model's 32-unit
        // height from y -8 to 24 becomes 32 × 0.55 = 17.6, while width and depth are scaled by
        // 0.45.
        if(pEntity.method_6109()) {
            matrixStack.method_22905(0.45f, 0.55f, 0.45f);
        }

        super.method_4054(pEntity, pEntityYaw, pPartialTicks, matrixStack, vertexConsumerProvider, pPackedLight);
    }

}
