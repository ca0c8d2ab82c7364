// Stand-in for Terraform API's TerraformWallHangingSignBlock: a sign hanging from a wall bracket, facing the clicked side, carrying its sign and GUI textures.
package com.terraformersmc.terraform.sign.api.block;

import net.minecraft.*;

public class TerraformWallHangingSignBlock extends TerraformWallSignBlock {
    private final class_2960 guiTexture;

    public TerraformWallHangingSignBlock(class_2960 texture, class_2960 guiTexture, class_4970.class_2251 settings) {
        super(texture, settings);
        this.guiTexture = guiTexture;
    }

    public class_2960 getGuiTexture() {
        return guiTexture;
    }
}
