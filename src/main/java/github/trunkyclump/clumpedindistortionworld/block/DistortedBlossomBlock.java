/*
 * Six-way decoration that sits as a thin pad against the face it was placed on. Placement and the
 * survival check both require the supporting block behind it (opposite FACING) to have a full
 * solid square on the face toward the blossom. The outline shape follows FACING, and rotation and
 * mirroring turn FACING.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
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

public class DistortedBlossomBlock extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Shapes are in sixteenths of a block, each a flat pad beside its support. For example, UP
     * spans y 1 to 3 above a floor and DOWN spans y 13 to 16 under a ceiling.
     */
    private static final class_265 SHAPE_UP =
            class_2248.method_9541(2.0, 1.0, 2.0, 14.0, 3.0, 14.0);
    private static final class_265 SHAPE_DOWN =
            class_2248.method_9541(2.0, 13.0, 2.0, 14.0, 16.0, 14.0);
    private static final class_265 SHAPE_NORTH =
            class_2248.method_9541(2.0, 2.0, 13.0, 14.0, 14.0, 16.0);
    private static final class_265 SHAPE_SOUTH =
            class_2248.method_9541(2.0, 2.0, 1.0, 14.0, 14.0, 3.0);
    private static final class_265 SHAPE_EAST =
            class_2248.method_9541(1.0, 2.0, 2.0, 3.0, 13.0, 13.0);
    private static final class_265 SHAPE_WEST =
            class_2248.method_9541(13.0, 2.0, 2.0, 16.0, 13.0, 13.0);

    public DistortedBlossomBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11036));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The clicked face becomes FACING and the clicked block becomes the support. For example,
        // clicking the top of stone gives FACING up with the stone below.
        class_2350 clickedFace = context.method_8038();
        class_2338 attachedPos = context.method_8037().method_10093(clickedFace.method_10153());
        if (context.method_8045().method_8320(attachedPos).method_26206(context.method_8045(), attachedPos, clickedFace)) {
            return this.method_9564().method_11657(FACING, clickedFace);
        }

        // Returning null cancels the placement against a face that is not full and solid.
        return null;
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Reruns the placement test from the stored FACING instead of the click.
        class_2350 facing = state.method_11654(FACING);
        class_2338 attachedPos = pos.method_10093(facing.method_10153());
        class_2680 attachedState = world.method_8320(attachedPos);
        return attachedState.method_26206(world, attachedPos, facing);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11036 -> SHAPE_UP;
            case field_11033 -> SHAPE_DOWN;
            case field_11043 -> SHAPE_NORTH;
            case field_11035 -> SHAPE_SOUTH;
            case field_11034 -> SHAPE_EAST;
            case field_11039 -> SHAPE_WEST;
        };
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation only changes horizontal facings; UP and DOWN come back unchanged.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is converted into the rotation matching the current facing, then applied to
        // the whole state.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }
}
