// Stand-in for Terraform API's TerraformHangingSignBlock: a sign hanging under a ceiling (16 rotations), carrying its sign and GUI textures.
package com.terraformersmc.terraform.sign.api.block;

import net.minecraft.*;

public class TerraformHangingSignBlock extends TerraformSignBlock {
    private final class_2960 guiTexture;

    public TerraformHangingSignBlock(class_2960 texture, class_2960 guiTexture, class_4970.class_2251 settings) {
        super(texture, settings);
        this.guiTexture = guiTexture;
    }

    public class_2960 getGuiTexture() {
        return guiTexture;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return supported(world, pos, class_2350.field_11036);
    }
}
