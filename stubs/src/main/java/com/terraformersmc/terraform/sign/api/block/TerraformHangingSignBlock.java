// Stand-in for Terraform API's TerraformHangingSignBlock: a sign hanging under a ceiling (16 rotations), carrying its sign and GUI textures.
package com.terraformersmc.terraform.sign.api.block;

import net.minecraft.*;

public class TerraformHangingSignBlock extends class_2248 {
    public static final class_2758 ROTATION = TerraformSignBlock.ROTATION;
    private final class_2960 texture;
    private final class_2960 guiTexture;

    public TerraformHangingSignBlock(class_2960 texture, class_2960 guiTexture, class_4970.class_2251 settings) {
        super(settings);
        this.texture = texture;
        this.guiTexture = guiTexture;
    }

    public class_2960 getTexture() {
        return texture;
    }

    public class_2960 getGuiTexture() {
        return guiTexture;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ROTATION);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(ROTATION, TerraformSignBlock.rotationOf(context));
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return TerraformSignBlock.supported(world, pos, class_2350.field_11036);
    }
}
