/*
 * Defines a block whose only state value is FACING, taken from class_2741 and defaulting to
 * field_11036. Placement stores the direction method_8038 gives for the placement context, and
 * rotation and mirroring map the stored direction through the given transform, so a rotated or
 * mirrored copy points the matching way.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_4970;

public class SpearPillarRockTopBlock extends class_2248 {

    public static final class_2753 FACING = class_2741.field_12525;

    public SpearPillarRockTopBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(FACING, class_2350.field_11036));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(FACING, context.method_8038());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_11657(FACING, mirror.method_10343(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> stateManager) {
        // FACING has to be registered here for the default state and the method_11657 calls above
        // to be valid.
        stateManager.method_11667(FACING);
    }
}
