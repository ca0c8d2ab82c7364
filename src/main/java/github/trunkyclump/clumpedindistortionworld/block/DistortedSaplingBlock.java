/*
 * A sapling that attaches to any face of distorted soil and grows a straight tree along its
 * facing. Placement, survival and neighbour updates all go through canAttachTo, which needs the
 * block behind the sapling to be distorted soil facing the same way, so sapling and soil must
 * always agree on direction. Growth takes two calls: the first raises the stage from 0, and the
 * second picks a trunk height, checks the whole column with canGenerateDirectionalTree and only
 * then writes stalks and a blossom. Outline shapes, rotation and mirroring all key off the same
 * facing property.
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
import net.minecraft.class_2473;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8813;

public class DistortedSaplingBlock extends class_2473{
    /**
     * Six-way facing: the way the sapling points and grows, which is also the facing its soil must
     * have.
     */
    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Boxes are in sixteenths of a block, and each touches the face the sapling is attached to,
     * e.g. UP sits on the floor (y 0 to 12) while DOWN hangs from the ceiling (y 4 to 16).
     */
    private static final class_265 SHAPE_UP = class_2248.method_9541(5.0, 0.0, 5.0, 11.0, 12.0, 11.0);
    private static final class_265 SHAPE_DOWN = class_2248.method_9541(5.0, 4.0, 5.0, 11.0, 16.0, 11.0);
    private static final class_265 SHAPE_NORTH = class_2248.method_9541(5.0, 5.0, 4.0, 11.0, 11.0, 16.0);
    private static final class_265 SHAPE_SOUTH = class_2248.method_9541(5.0, 5.0, 0.0, 11.0, 11.0, 12.0);
    private static final class_265 SHAPE_EAST = class_2248.method_9541(0.0, 5.0, 5.0, 12.0, 11.0, 11.0);
    private static final class_265 SHAPE_WEST = class_2248.method_9541(4.0, 5.0, 5.0, 16.0, 11.0, 11.0);

    public DistortedSaplingBlock(class_8813 generator, class_4970.class_2251 settings) {
        super(generator, settings);
        // The default state points up at stage 0, matching a sapling planted on top of soil.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11036).method_11657(field_11476, 0));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_1922 world = context.method_8045();
        class_2350 clickedFace = context.method_8038();

        // The clicked block lies opposite the clicked face, which is where the soil must be.
        class_2680 soilState = world.method_8320(pos.method_10093(clickedFace.method_10153()));

        if (canAttachTo(soilState, clickedFace)) {
            return this.method_9564().method_11657(FACING, clickedFace);
        }
        // Null refuses the placement.
        return null;
    }

    // The sapling may only sit on soil whose facing matches the face it is attached to
    private boolean canAttachTo(class_2680 state, class_2350 attachedFace) {
        return state.method_27852(BlockInit.DISTORTED_SOIL) &&
                state.method_11654(DistortedSoilBlock.FACING) == attachedFace;
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 facing = state.method_11654(FACING);
        // This is the same check as at placement, re-run from the stored facing.
        return canAttachTo(world.method_8320(pos.method_10093(facing.method_10153())), facing);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction,
                                     class_2680 neighborState, class_1936 world,
                                     class_2338 pos, class_2338 neighborPos) {
        // Any neighbour change re-checks support, and a sapling whose soil is gone or has turned
        // is replaced straight away by air.
        if (!this.method_9558(state, world, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return state;
    }

    @Override
    public void method_10507(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        // First growth step only advances the stage; the next one grows the tree
        if (state.method_11654(field_11476) == 0) {
            // Flag 2 stores the new stage without sending neighbour block updates.
            world.method_8652(pos, state.method_28493(field_11476), 2);
        } else {
            class_2350 direction = state.method_11654(FACING);
            // Height ranges from 4 to 14 (4 plus 0-4 plus 0-6), e.g. rolls of 2 and 5 give 11
            // stalks with the blossom 11 blocks out.
            int trunkHeight = 4 + random.method_43048(5) + random.method_43048(7);

            class_2680 stalkState = BlockInit.DISTORTED_STALK.method_9564().method_11657(DistortedStalksBlock.FACING, direction);
            class_2680 blossomState = BlockInit.DISTORTED_BLOSSOM.method_9564().method_11657(DistortedBlossomBlock.FACING, direction);

            // The whole column is checked before any block is written, so growth is all or
            // nothing, and a blocked column leaves the sapling in place at its current stage.
            if (!this.canGenerateDirectionalTree(world, pos, direction, trunkHeight)) {
                return;
            }

            // Offset 0 is the sapling's own position, so the first stalk replaces the sapling
            // itself.
            for (int i = 0; i < trunkHeight; i++) {
                world.method_8652(pos.method_10079(direction, i), stalkState, 3);
            }
            world.method_8652(pos.method_10079(direction, trunkHeight), blossomState, 3);
        }
    }

    private boolean canGenerateDirectionalTree(class_4538 world, class_2338 pos, class_2350 direction, int trunkHeight) {
        // The inclusive bound also covers the blossom cell, one past the last stalk.
        for (int i = 0; i <= trunkHeight; i++) {
            class_2338 checkPos = pos.method_10079(direction, i);

            // The bottom limit is inclusive and the top exclusive, so a blossom may land on the
            // highest buildable layer but not above it.
            if (checkPos.method_10264() < world.method_31607() || checkPos.method_10264() >= world.method_31600()) {
                return false;
            }

            class_2680 checkState = world.method_8320(checkPos);
            if (!this.canReplaceDuringGrowth(checkState)) {
                return false;
            }
        }
        return true;
    }

    private boolean canReplaceDuringGrowth(class_2680 state) {
        // The sapling's own block counts as free so that offset 0 passes, and an existing blossom
        // may be overwritten.
        return state.method_26215() || state.method_27852(this) || state.method_27852(BlockInit.DISTORTED_BLOSSOM);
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
        // UP and DOWN come back unchanged from a rotation, so only horizontal facings turn.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is turned into the rotation it implies for the current facing, and that
        // rotation is then applied to the whole state.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // STAGE is added here alongside FACING because this override does not call the parent's
        // version.
        builder.method_11667(FACING, field_11476);
    }
}
