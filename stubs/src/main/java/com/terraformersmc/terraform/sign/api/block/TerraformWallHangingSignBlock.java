// Stand-in for Terraform API's TerraformWallHangingSignBlock: a sign hanging from a wall bracket, facing the clicked side, carrying its sign and GUI textures.
package com.terraformersmc.terraform.sign.api.block;

import net.minecraft.*;

public class TerraformWallHangingSignBlock extends class_2248 {
    public static final class_2753 FACING = class_2741.HORIZONTAL_FACING;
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

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 side = context.method_8038();
        return side.method_10166() == class_2350.class_2351.field_11052 ? null : method_9564().method_11657(FACING, side);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return TerraformSignBlock.supported(world, pos, state.method_11654(FACING).method_10153());
    }
}
