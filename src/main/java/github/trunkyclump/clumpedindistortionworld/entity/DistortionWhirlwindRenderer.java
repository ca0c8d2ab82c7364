/*
 * Client renderer for DistortionWhirlwindEntity whose render override has an empty body and never
 * calls the parent's version.
 */
package github.trunkyclump.clumpedindistortionworld.entity;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.entity.entities.DistortionWhirlwindEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class DistortionWhirlwindRenderer extends class_897<DistortionWhirlwindEntity> {
    /**
     * Built once when the class loads; method_3931 returns this same id for every entity.
     */
    private static final class_2960 TEXTURE = ClumpedInDistortionWorld.id("textures/entity/distortion_whirlwind.png");

    /**
     * Only passes the context on; the renderer keeps no state of its own besides TEXTURE.
     */
    public DistortionWhirlwindRenderer(class_5617.class_5618 context) {
        super(context);
    }

    // Draws nothing.
    @Override
    public void method_3936(DistortionWhirlwindEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    @Override
    public class_2960 method_3931(DistortionWhirlwindEntity entity) {
        return TEXTURE;
    }
}
