/*
 * A slab that rests against any of the six sides of its cell. Placement either merges into an
 * existing slab of this block as a double slab, or takes the attachment side from the player's
 * gravity (else the clicked face) and the half from
 * DistortedDirectionalStairsBlock.getPlacementHalf. The slab type and FACING then pick one of six
 * half-cell boxes for the outline, and the same pair tells method_9616 which face is open to a
 * second slab.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2482;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2760;
import net.minecraft.class_2771;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Slab whose FACING is the side it rests on: a bottom slab fills the half against FACING, a top
 * slab the half against the opposite side. FACING down is an ordinary floor slab.
 */
public class DistortedDirectionalSlabBlock extends class_2482 {
    public static final class_2753 FACING = class_2741.field_12525;

    // Indexed by Direction ordinal (down, up, north, south, west, east): the half against that side.
    private static final class_265[] HALF_SHAPES = {
            class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0),
            class_2248.method_9541(0.0, 8.0, 0.0, 16.0, 16.0, 16.0),
            class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 8.0),
            class_2248.method_9541(0.0, 0.0, 8.0, 16.0, 16.0, 16.0),
            class_2248.method_9541(0.0, 0.0, 0.0, 8.0, 16.0, 16.0),
            class_2248.method_9541(8.0, 0.0, 0.0, 16.0, 16.0, 16.0)
    };

    public DistortedDirectionalSlabBlock(class_4970.class_2251 settings) {
        super(settings);
        // FACING starts at down, so the inherited default slab type keeps its ordinary floor
        // meaning.
        this.method_9590(this.method_9564().method_11657(FACING, class_2350.field_11033));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_2680 existing = context.method_8045().method_8320(pos);
        // Reached only after method_9616 allowed a merge: the double slab keeps the old FACING and
        // drops waterlogging.
        if (existing.method_27852(this)) {
            return existing.method_11657(field_11501, class_2771.field_12682).method_11657(field_11502, false);
        }
        // Attached like the stairs: toward the player's gravity, or against the clicked block.
        class_2350 attachment = context.method_8036() == null
                ? context.method_8038().method_10153()
                : FlipHandler.getGravityDirection(context.method_8036()).asMinecraftDirection();
        // A top half gives the slab type whose box lies away from the attachment side, and any
        // other half gives the one against it.
        class_2760 half = DistortedDirectionalStairsBlock.getPlacementHalf(context, attachment);
        // Waterlogged only when the fluid already in the cell is still water; flowing water leaves
        // it dry.
        return this.method_9564()
                .method_11657(FACING, attachment)
                .method_11657(field_11501, half == class_2760.field_12619 ? class_2771.field_12679 : class_2771.field_12681)
                .method_11657(field_11502, context.method_8045().method_8316(pos).method_15772() == class_3612.field_15910);
    }

    @Override
    protected boolean method_9616(class_2680 state, class_1750 context) {
        class_2771 type = state.method_11654(field_11501);
        // A double slab takes nothing more, and only this block's own item can merge.
        if (type == class_2771.field_12682 || !context.method_8041().method_31574(this.method_8389())) {
            return false;
        }
        // When the item was aimed at a neighbouring block and the placement landed in this cell,
        // any approach merges.
        if (!context.method_7717()) {
            return true;
        }
        // Clicking the slab's open face fills its other half.
        class_2350 facing = state.method_11654(FACING);
        // Example: a bottom slab with FACING down fills y 0 to 8, so its open face is up, FACING's
        // opposite; a top slab with FACING east fills the west half, so its open face is east.
        return context.method_8038() == (type == class_2771.field_12681 ? facing.method_10153() : facing);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        return switch (state.method_11654(field_11501)) {
            case field_12682 -> class_259.method_1077();
            // Example: a top slab with FACING down takes the box for up, y 8 to 16, the ordinary
            // top slab.
            case field_12679 -> HALF_SHAPES[facing.method_10153().ordinal()];
            case field_12681 -> HALF_SHAPES[facing.ordinal()];
        };
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Without adding FACING here, no state could hold it.
        super.method_9515(builder);
        builder.method_11667(FACING);
    }
}
