/*
 * A pressure plate that can attach to any of the six faces of a block, FACING holding the
 * direction from the plate to its support. Placement and the survival check both rely on FACING,
 * and a plate whose support face is no longer a solid full square turns into air on the next
 * neighbour update. The thin shape chosen by getShape serves both as outline and as the detection
 * box for entities, and FACING also decides which neighbour receives strong power.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import net.minecraft.class_1297;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2415;
import net.minecraft.class_2440;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public class DistortedDirectionalPressurePlateBlock extends class_2440 {
    /**
     * Six-way facing whose default, down, is a plate lying on the floor.
     */
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Plates are 1 thick with a margin of 1 on the other two axes, all in sixteenths of a block.
     */
    private static final class_265 UP_SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 1.0, 15.0);
    private static final class_265 DOWN_SHAPE = class_2248.method_9541(1.0, 15.0, 1.0, 15.0, 16.0, 15.0);
    private static final class_265 NORTH_SHAPE = class_2248.method_9541(1.0, 1.0, 15.0, 15.0, 15.0, 16.0);
    private static final class_265 SOUTH_SHAPE = class_2248.method_9541(1.0, 1.0, 0.0, 15.0, 15.0, 1.0);
    private static final class_265 EAST_SHAPE = class_2248.method_9541(0.0, 1.0, 1.0, 1.0, 15.0, 15.0);
    private static final class_265 WEST_SHAPE = class_2248.method_9541(15.0, 1.0, 1.0, 16.0, 15.0, 15.0);

    public DistortedDirectionalPressurePlateBlock(class_8177 blockSetType, class_4970.class_2251 settings) {
        super(blockSetType, settings);
        this.method_9590(this.method_9564().method_11657(FACING, class_2350.field_11033));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Starts from the default state rather than the parent's placement state, so only FACING
        // is set; e.g. clicking the east face of a wall block gives FACING west.
        return this.method_9564().method_11657(FACING, context.method_8038().method_10153());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return getShape(state.method_11654(FACING));
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 attachedFace = state.method_11654(FACING);
        // The support is the neighbour toward FACING, and its face turned back toward the plate
        // must be a solid full square.
        class_2338 supportPos = pos.method_10093(attachedFace);
        return world.method_8320(supportPos).method_26206(world, supportPos, attachedFace.method_10153());
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Rechecked on every neighbour change, not only changes on the side toward the support.
        if (method_9558(state, world, pos)) {
            return state;
        }

        return class_2246.field_10124.method_9564();
    }

    @Override
    protected int method_9434(class_1937 world, class_2338 pos) {
        // The detection box is the plate's own shape moved to the world position; e.g. an
        // east-attached plate at x 10 tests x 10.9375–11. Any entity at all counts, and the output
        // is 15 or 0 with no steps between.
        class_238 box = getShape(world.method_8320(pos).method_11654(FACING)).method_1107().method_996(pos);
        return method_52210(world, box, class_1297.class) > 0 ? 15 : 0;
    }

    @Override
    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Strong power goes only into the supporting block, the one toward FACING.
        return direction == state.method_11654(FACING).method_10153() ? this.method_9435(state) : 0;
    }

    @Override
    protected void method_9437(class_1937 world, class_2338 pos) {
        // The support may lie on any side, and once the plate is removed its FACING can no longer
        // be read here, so the neighbours of every adjacent block are updated too.
        world.method_8452(pos, this);
        for (class_2350 direction : class_2350.values()) {
            world.method_8452(pos.method_10093(direction), this);
        }
    }

    // The plate sits on the face opposite to the block it is attached to
    private static class_265 getShape(class_2350 attachedFace) {
        return switch (attachedFace) {
            case field_11036 -> DOWN_SHAPE;
            case field_11033 -> UP_SHAPE;
            case field_11043 -> SOUTH_SHAPE;
            case field_11035 -> NORTH_SHAPE;
            case field_11039 -> EAST_SHAPE;
            case field_11034 -> WEST_SHAPE;
        };
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation changes only FACING, turning it by the given rotation.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is turned into a rotation for the current FACING and the whole state is
        // rotated by it, which goes through method_9598 above.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // FACING joins the parent's properties so each facing gets its own set of states.
        builder.method_11667(FACING);
    }
}
