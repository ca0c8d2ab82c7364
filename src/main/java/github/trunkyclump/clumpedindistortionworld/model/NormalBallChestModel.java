/*
 * Client-side model for the normal ball chest. getTexturedModelData builds a part tree on a 64 by
 * 64 texture: a box named main, with a child named lid. The constructor takes the baked root of
 * that tree and looks up both parts by those names. Rendering draws only main, and lid is drawn
 * through it. getLid hands the lid part to callers, so whatever state they give it appears in the
 * same render call.
 */
package github.trunkyclump.clumpedindistortionworld.model;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class NormalBallChestModel extends class_3879 {
    /**
     * Layer key that pairs the mod's normal_ball_chest id with the layer name "main". The model
     * baked under this key must be the tree from getTexturedModelData, or the constructor's
     * lookups will not find their parts.
     */
    public static final class_5601 LAYER_LOCATION = new class_5601(
            ClumpedInDistortionWorld.id("normal_ball_chest"),
            "main"
    );
    public static final class_2960 TEXTURE_LOCATION = ClumpedInDistortionWorld.id(
            "textures/entity/normal_ball_chest.png"
    );

    private final class_630 main;
    private final class_630 lid;

    public NormalBallChestModel(class_630 root) {
        super(class_1921::method_23572);
        // These names must match the ones used in getTexturedModelData, and lid is looked up under
        // main rather than under root.
        this.main = root.method_32086("main");
        this.lid = this.main.method_32086("lid");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();

        // The main box is 12 by 6 by 12, spanning -6 to 6 on x and z and -6 to 0 on y, with its
        // pivot 24 units down.
        class_5610 root = modelPartData.method_32117(
                "main",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-6.0F, -6.0F, -6.0F, 12.0F, 6.0F, 12.0F, new class_5605(0.0F)),
                class_5603.method_32090(0.0F, 24.0F, 0.0F)
        );

        // The lid is a child of the main part so it pivots along with it.
        root.method_32117(
                "lid",
                class_5606.method_32108()
                        .method_32101(0, 18)
                        .method_32098(-6.0F, -6.0F, -11.0F, 12.0F, 6.0F, 12.0F, new class_5605(0.001F))
                        .method_32101(0, 36)
                        .method_32098(-1.0F, -1.0F, -11.0F, 2.0F, 2.0F, 0.0F, new class_5605(0.002F)),
                class_5603.method_32090(0.0F, -6.0F, 5.0F)
        );

        // The 64 by 64 size must match the texture image, and the lid UV rows at 18 and 36 fall
        // inside it.
        return class_5607.method_32110(modelData, 64, 64);
    }

    /**
     * Lid is a child of main, so this one call draws both parts.
     */
    public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, int color) {
        this.main.method_22699(matrices, vertexConsumer, light, overlay, color);
    }

    public class_630 getLid() {
        return this.lid;
    }
}
