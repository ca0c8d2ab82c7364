/*
 * Simple block whose FACING property records the face that was clicked when it was placed, so it
 * can point in any of six directions. The default is up, and FACING is its only property.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_4970;

public class DistortedRockBlock extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12525;

    public DistortedRockBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11036));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING is the only property, so every state is one of six orientations.
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Placement copies the clicked face straight into FACING.
        return this.method_9564().method_11657(FACING, context.method_8038());
    }
}
