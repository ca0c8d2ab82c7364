/*
 * A directional soil block that takes its facing from the clicked face and is the only support a
 * distorted sapling accepts. When its state is replaced by a soil state with a different facing,
 * it checks all six neighbours and breaks, with drops, any distorted sapling that can no longer
 * stay attached.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import github.trunkyclump.clumpedindistortionworld.init.BlockInit;

import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_4970;

public class DistortedSoilBlock extends class_2248{
    public static final class_2753 FACING = class_2741.field_12525;

    public DistortedSoilBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default facing is up, which matches a sapling's default.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11036));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Soil placed against a wall points out of that wall.
        return this.method_9564().method_11657(FACING, context.method_8038());
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        super.method_9536(state, world, pos, newState, moved);

        // Only a facing change on a block that is still soil goes on; removal or any other change
        // stops here.
        if (!state.method_27852(newState.method_26204()) || state.method_11654(FACING) == newState.method_11654(FACING)) {
            return;
        }

        // Soil changed its facing: break neighbouring saplings that can no longer stay attached
        for (class_2350 direction : class_2350.values()) {
            class_2338 saplingPos = pos.method_10093(direction);
            class_2680 saplingState = world.method_8320(saplingPos);

            // Saplings on every side are tested, but only those failing their own support check
            // break, so a sapling whose facing matches the new one stays.
            if (saplingState.method_27852(BlockInit.DISTORTED_SAPLING) && !saplingState.method_26184(world, saplingPos)) {
                world.method_22352(saplingPos, true);
            }
        }
    }
}
