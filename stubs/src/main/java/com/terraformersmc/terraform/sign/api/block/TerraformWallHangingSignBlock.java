// Stand-in for Terraform API's TerraformWallHangingSignBlock: a wall hanging sign block that carries its sign and GUI textures.
package com.terraformersmc.terraform.sign.api.block;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public class TerraformWallHangingSignBlock extends class_2248 {
    private final class_2960 texture;
    private final class_2960 guiTexture;

    public TerraformWallHangingSignBlock(class_2960 texture, class_2960 guiTexture, class_4970.class_2251 settings) {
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
}
