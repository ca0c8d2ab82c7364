/*
 * A plant that lives only on distorted soil whose FACING matches its own, growing out of that soil
 * along FACING. Placement takes FACING from the clicked face and yields no state unless
 * method_9558 finds such soil one step behind. The same check runs on neighbour updates and turns
 * the shrub to air once the soil is gone or turned. The outline is a bush flush against the soil
 * side.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import github.trunkyclump.clumpedindistortionworld.init.BlockInit;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * A shrub growing along FACING out of distorted soil that faces the same way, as the sapling does.
 */
public class DistortedShrubBlock extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12525;

    // A 12 by 13 by 12 bush flush against the soil side, opposite FACING.
    private static final class_265 SHAPE_UP = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 13.0, 14.0);
    private static final class_265 SHAPE_DOWN = class_2248.method_9541(2.0, 3.0, 2.0, 14.0, 16.0, 14.0);
    private static final class_265 SHAPE_NORTH = class_2248.method_9541(2.0, 2.0, 3.0, 14.0, 14.0, 16.0);
    private static final class_265 SHAPE_SOUTH = class_2248.method_9541(2.0, 2.0, 0.0, 14.0, 14.0, 13.0);
    private static final class_265 SHAPE_EAST = class_2248.method_9541(0.0, 2.0, 2.0, 13.0, 14.0, 14.0);
    private static final class_265 SHAPE_WEST = class_2248.method_9541(3.0, 2.0, 2.0, 16.0, 14.0, 14.0);

    public DistortedShrubBlock(class_4970.class_2251 settings) {
        super(settings);
        // Defaults to growing up, out of soil below.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11036));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = this.method_9564().method_11657(FACING, context.method_8038());
        // A null state refuses the placement. Example: clicking the north face of soil whose
        // FACING is north gives a north shrub, and the block south of it is that soil.
        return this.method_9558(state, context.method_8045(), context.method_8037()) ? state : null;
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 facing = state.method_11654(FACING);
        class_2680 soil = world.method_8320(pos.method_10093(facing.method_10153()));
        // Both the block and its FACING must match: a shrub growing up from soil that faces north
        // fails.
        return soil.method_27852(BlockInit.DISTORTED_SOIL) && soil.method_11654(DistortedSoilBlock.FACING) == facing;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Any neighbour change re-runs the full check, whichever side changed.
        return this.method_9558(state, world, pos) ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11036 -> SHAPE_UP;
            // Example: FACING down hangs from soil above, so its box spans y 3 to 16 and meets the
            // top face.
            case field_11033 -> SHAPE_DOWN;
            case field_11043 -> SHAPE_NORTH;
            case field_11035 -> SHAPE_SOUTH;
            case field_11034 -> SHAPE_EAST;
            case field_11039 -> SHAPE_WEST;
        };
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING is the only property, so each state is one growth direction.
        builder.method_11667(FACING);
    }
}
