// Stand-in for Terraform API's TerraformSignBlock: a standing sign block that carries its sign texture.
package com.terraformersmc.terraform.sign.api.block;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public class TerraformSignBlock extends class_2248 {
    private final class_2960 texture;

    public TerraformSignBlock(class_2960 texture, class_4970.class_2251 settings) {
        super(settings);
        this.texture = texture;
    }

    public class_2960 getTexture() {
        return texture;
    }
}
