// Stand-in for Terraform API's TerraformSignBlock: a standing sign (16 rotations from the placer's yaw) on a solid top face, carrying its texture.
package com.terraformersmc.terraform.sign.api.block;

import net.minecraft.*;

public class TerraformSignBlock extends class_2248 {
    public static final class_2758 ROTATION = new class_2758("rotation", 0, 15);
    private final class_2960 texture;

    public TerraformSignBlock(class_2960 texture, class_4970.class_2251 settings) {
        super(settings);
        this.texture = texture;
    }

    public class_2960 getTexture() {
        return texture;
    }

    /** 16 steps of 22.5 degrees, 0 when the placer looks south. */
    static int rotationOf(class_1838 context) {
        float yaw = context.method_8036() == null ? 0.0F : context.method_8036().method_36454();
        return (int) Math.floor((180.0F + yaw) * 16.0F / 360.0F + 0.5) & 15;
    }

    /** Whether the block on the given side offers a full face towards pos. */
    static boolean supported(class_4538 world, class_2338 pos, class_2350 towardsSupport) {
        class_2338 support = pos.method_10093(towardsSupport);
        return world.method_8320(support).method_26206(world, support, towardsSupport.method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ROTATION);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(ROTATION, rotationOf(context));
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return supported(world, pos, class_2350.field_11033);
    }
}
