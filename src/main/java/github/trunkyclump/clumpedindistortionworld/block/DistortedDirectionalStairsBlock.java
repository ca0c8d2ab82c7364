/*
 * Stair block whose base can rest against any of the six sides. ATTACHMENT records that side and
 * STAIR_DIRECTION records the facing within that plane, alongside the inherited facing, half,
 * shape and waterlogged properties. Placement reads the placer's gravity from FlipHandler to
 * choose the attachment, picks a direction and half in that local frame, and derives a corner
 * shape from neighbouring stairs; neighbour updates recompute the shape. Outline and collision
 * shapes are built from cuboids laid along local up, forward and left axes, so every attachment
 * shares one geometry. Rotation and mirroring transform both added properties along with the
 * inherited ones.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2510;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_2760;
import net.minecraft.class_2778;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class DistortedDirectionalStairsBlock extends class_2510 {
    /**
     * Side the stair's base lies against; its opposite serves as local up for shape building and
     * half selection.
     */
    public static final class_2753 ATTACHMENT = class_2753.method_35305("attachment");
    /**
     * Local forward of the stair; placement always picks it off the attachment axis, which
     * getLeftDirection and createStairShape rely on.
     */
    public static final class_2753 STAIR_DIRECTION = class_2753.method_35305("direction");

    public DistortedDirectionalStairsBlock(class_2680 baseBlockState, class_4970.class_2251 settings) {
        super(baseBlockState, settings);
        // The default of a down attachment facing north matches an ordinary floor stair.
        this.method_9590(this.method_9564()
                .method_11657(ATTACHMENT, class_2350.field_11033)
                .method_11657(STAIR_DIRECTION, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Without a placer the stair attaches against the block that was clicked, which is the
        // opposite of the clicked face; with a placer it attaches toward that entity's gravity.
        class_2350 attachment = context.method_8036() == null
                ? context.method_8038().method_10153()
                : FlipHandler.getGravityDirection(context.method_8036()).asMinecraftDirection();
        class_2350 direction = getPlacementDirection(context, attachment);
        class_2760 half = getPlacementHalf(context, attachment);
        class_2338 pos = context.method_8037();
        class_2680 state = this.method_9564()
                .method_11657(ATTACHMENT, attachment)
                .method_11657(STAIR_DIRECTION, direction)
                .method_11657(field_11571, getCompatibilityFacing(direction, attachment))
                .method_11657(field_11572, half)
                .method_11657(field_11565, class_2778.field_12710)
                .method_11657(field_11573, context.method_8045().method_8316(pos).method_15772() == class_3612.field_15910);
        return state.method_11657(field_11565, calculateShape(state, context.method_8045(), pos));
    }

    /**
     * Chooses STAIR_DIRECTION from the placer's view, snapped to one of the four directions
     * tangent to the attachment.
     */
    private static class_2350 getPlacementDirection(class_1750 context, class_2350 attachment) {
        // Under ordinary downward gravity the context's horizontal facing is used directly.
        if (attachment == class_2350.field_11033 && context.method_8036() != null) {
            return context.method_8042();
        }
        // Otherwise the forward vector comes from the gravity-relative yaw, or for a placer-less
        // context from the reverse of the context's horizontal facing.
        class_243 forward = context.method_8036() == null
                ? directionVector(context.method_8042().method_10153())
                : FlipHandler.getGravityDirection(context.method_8036()).movementYawForward(context.method_8036().method_36454());
        class_2350 closest = closestTangentDirection(forward, attachment);
        if (closest != null) {
            return closest;
        }
        // Reached only if snapping returns null; takes the first direction in enum order that lies
        // off the attachment axis.
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10166() != attachment.method_10166()) {
                return direction;
            }
        }
        return class_2350.field_11043;
    }

    /**
     * Picks bottom or top half relative to local up, so a stair on a ceiling-gravity placer is
     * "bottom" against the ceiling.
     */
    static class_2760 getPlacementHalf(class_1750 context, class_2350 attachment) {
        class_2350 localUp = attachment.method_10153();
        class_2350 clickedSide = context.method_8038();
        // Clicking a face equal to the attachment side places the step away from the base plane,
        // which is the top half; clicking the local-up face gives the bottom half.
        if (clickedSide == attachment) {
            return class_2760.field_12619;
        }
        if (clickedSide == localUp) {
            return class_2760.field_12617;
        }

        class_2338 pos = context.method_8037();
        class_243 hit = context.method_17698();
        // For a side click, the hit's fraction along the up axis decides the half. Example: the
        // attachment is up, so local up is down; a hit 0.3 into the block gives relative 0.7 after
        // the flip, which is above 0.5, so the result is the top half.
        double relative = switch (localUp.method_10166()) {
            case field_11048 -> hit.field_1352 - pos.method_10263();
            case field_11052 -> hit.field_1351 - pos.method_10264();
            case field_11051 -> hit.field_1350 - pos.method_10260();
        };
        if (localUp.method_10171() == class_2350.class_2352.field_11060) {
            relative = 1.0 - relative;
        }
        return relative > 0.5 ? class_2760.field_12619 : class_2760.field_12617;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // A waterlogged stair reschedules its fluid so the water keeps flowing after a neighbour
        // change.
        if (state.method_11654(field_11573)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        // Any neighbour change can turn a straight stair into a corner or back, so the shape is
        // recomputed every time.
        return state.method_11657(field_11565, calculateShape(state, world, pos));
    }

    /**
     * Mirrors the usual corner rules in the local frame, and only considers neighbours of this
     * block with the same attachment and half.
     */
    private class_2778 calculateShape(class_2680 state, class_1922 world, class_2338 pos) {
        class_2350 forward = state.method_11654(STAIR_DIRECTION);
        class_2350 left = getLeftDirection(state);

        class_2680 forwardState = world.method_8320(pos.method_10093(forward));
        if (isCompatibleStair(forwardState, state)) {
            class_2350 forwardDirection = forwardState.method_11654(STAIR_DIRECTION);
            // A perpendicular stair ahead yields a quarter-step corner, unless the block on its
            // back side is an identically facing stair that keeps this row straight.
            if (isPerpendicular(forwardDirection, forward) && isDifferentStair(state, world, pos, forwardDirection.method_10153())) {
                // A neighbour facing local left gives one corner variant and local right gives the
                // other.
                return forwardDirection == left ? class_2778.field_12708 : class_2778.field_12709;
            }
        }

        class_2680 backwardState = world.method_8320(pos.method_10093(forward.method_10153()));
        if (isCompatibleStair(backwardState, state)) {
            class_2350 backwardDirection = backwardState.method_11654(STAIR_DIRECTION);
            // A perpendicular stair behind yields the corner with an extra quarter step; here the
            // check looks toward the neighbour's own facing.
            if (isPerpendicular(backwardDirection, forward) && isDifferentStair(state, world, pos, backwardDirection)) {
                return backwardDirection == left ? class_2778.field_12712 : class_2778.field_12713;
            }
        }
        return class_2778.field_12710;
    }

    private boolean isCompatibleStair(class_2680 neighborState, class_2680 state) {
        // Compatibility needs the same block with matching attachment and half; facing is checked
        // separately by callers.
        return neighborState.method_27852(this)
                && neighborState.method_11654(ATTACHMENT) == state.method_11654(ATTACHMENT)
                && neighborState.method_11654(field_11572) == state.method_11654(field_11572);
    }

    private boolean isDifferentStair(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        class_2680 neighborState = world.method_8320(pos.method_10093(direction));
        // Is true when the block in that direction is not a compatible stair or faces elsewhere,
        // so only a same-facing stair blocks a corner.
        return !isCompatibleStair(neighborState, state) || neighborState.method_11654(STAIR_DIRECTION) != state.method_11654(STAIR_DIRECTION);
    }

    private static boolean isPerpendicular(class_2350 first, class_2350 second) {
        return first != second && first != second.method_10153();
    }

    private static class_2350 getLeftDirection(class_2680 state) {
        // Local left is localUp × forward snapped to a tangent. Example: attachment down, forward
        // north (0,0,-1): (0,1,0)×(0,0,-1) = (-1,0,0), which is west.
        class_243 localUp = directionVector(state.method_11654(ATTACHMENT).method_10153());
        class_243 forward = directionVector(state.method_11654(STAIR_DIRECTION));
        return closestTangentDirection(localUp.method_1036(forward), state.method_11654(ATTACHMENT));
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return createStairShape(state);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return createStairShape(state);
    }

    /**
     * Builds the stair from a half-block base slab plus step pieces in sixteenths, chosen by the
     * shape property.
     */
    private static class_265 createStairShape(class_2680 state) {
        class_2350 attachment = state.method_11654(ATTACHMENT);
        class_2350 upDirection = attachment.method_10153();
        class_2350 forward = state.method_11654(STAIR_DIRECTION);
        class_2350 left = getLeftDirection(state);
        class_2760 half = state.method_11654(field_11572);

        // Bottom half puts the base at 0–8 and the step at 8–16 along local up; top half swaps
        // them into an upside-down stair.
        double baseLow = half == class_2760.field_12617 ? 0.0 : 8.0;
        double baseHigh = half == class_2760.field_12617 ? 8.0 : 16.0;
        double stepLow = half == class_2760.field_12617 ? 8.0 : 0.0;
        double stepHigh = half == class_2760.field_12617 ? 16.0 : 8.0;
        class_265 shape = createLocalCuboid(upDirection, baseLow, baseHigh, forward, 0.0, left, 0.0, 16.0);
        // The base spans the full forward depth, while the step covers forward 8–16 across the
        // full width.
        class_265 forwardHalf = createLocalCuboid(upDirection, stepLow, stepHigh, forward, 8.0, left, 0.0, 16.0);

        // The first two corner variants keep only one quarter of the step; the last two add a back
        // quarter on one side to the full step.
        return switch (state.method_11654(field_11565)) {
            case field_12710 -> class_259.method_1084(shape, forwardHalf);
            case field_12708 -> class_259.method_1084(shape, createLocalCuboid(upDirection, stepLow, stepHigh, forward, 8.0, left, 8.0, 16.0));
            case field_12709 -> class_259.method_1084(shape, createLocalCuboid(upDirection, stepLow, stepHigh, forward, 8.0, left, 0.0, 8.0));
            case field_12712 -> class_259.method_17786(shape, forwardHalf, createLocalCuboid(upDirection, stepLow, stepHigh, forward, 0.0, left, 8.0, 16.0));
            case field_12713 -> class_259.method_17786(shape, forwardHalf, createLocalCuboid(upDirection, stepLow, stepHigh, forward, 0.0, left, 0.0, 8.0));
        };
    }

    // Builds a cuboid from bounds given along the stair's local up, forward and left axes (in 1/16 block units).
    private static class_265 createLocalCuboid(class_2350 localUp, double upMin, double upMax, class_2350 forward, double forwardMin, class_2350 left, double leftMin, double leftMax) {
        double[] min = new double[3];
        double[] max = new double[3];
        setDirectionalBounds(min, max, localUp, upMin, upMax);
        // Forward bounds always run from forwardMin to the far edge, so every piece reaches the
        // forward face.
        setDirectionalBounds(min, max, forward, forwardMin, 16.0);
        setDirectionalBounds(min, max, left, leftMin, leftMax);
        return class_2248.method_9541(min[0], min[1], min[2], max[0], max[1], max[2]);
    }

    /**
     * Writes one local axis range into the matching world-axis slot of min and max. A direction
     * toward decreasing coordinates mirrors the range: for west, 8–16 becomes 0–8 on X.
     */
    private static void setDirectionalBounds(double[] min, double[] max, class_2350 direction, double directionalMin, double directionalMax) {
        double axisMin = directionalMin;
        double axisMax = directionalMax;
        if (direction.method_10171() == class_2350.class_2352.field_11060) {
            axisMin = 16.0 - directionalMax;
            axisMax = 16.0 - directionalMin;
        }
        int index = switch (direction.method_10166()) {
            case field_11048 -> 0;
            case field_11052 -> 1;
            case field_11051 -> 2;
        };
        min[index] = axisMin;
        max[index] = axisMax;
    }

    /**
     * Returns the tangent direction with the largest dot product against the vector. Ties keep the
     * earlier enum entry because the comparison is strict, and the result is null if no dot beats
     * the start value.
     */
    private static class_2350 closestTangentDirection(class_243 vector, class_2350 attachment) {
        class_2350 closest = null;
        double bestDot = -Double.MAX_VALUE;
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10166() == attachment.method_10166()) {
                continue;
            }
            double dot = vector.method_1026(directionVector(direction));
            if (dot > bestDot) {
                bestDot = dot;
                closest = direction;
            }
        }
        return closest;
    }

    private static class_243 directionVector(class_2350 direction) {
        // Unit vector built from the direction's integer offsets.
        return new class_243(direction.method_10148(), direction.method_10164(), direction.method_10165());
    }

    /**
     * The inherited facing only accepts horizontal values. When the stair direction is vertical, a
     * horizontal direction off the attachment axis is substituted: north for an X attachment,
     * otherwise east.
     */
    private static class_2350 getCompatibilityFacing(class_2350 stairDirection, class_2350 attachment) {
        if (stairDirection.method_10166().method_10179()) {
            return stairDirection;
        }
        return attachment.method_10166() == class_2350.class_2351.field_11048 ? class_2350.field_11043 : class_2350.field_11034;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Parent rotation handles the inherited properties; the two added ones are rotated from
        // the original state's values.
        return super.method_9598(state, rotation)
                .method_11657(ATTACHMENT, rotation.method_10503(state.method_11654(ATTACHMENT)))
                .method_11657(STAIR_DIRECTION, rotation.method_10503(state.method_11654(STAIR_DIRECTION)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Only a real mirror reverses handedness and so swaps left and right corners.
        if (mirror == class_2415.field_11302) {
            return state;
        }
        class_2778 mirroredShape = switch (state.method_11654(field_11565)) {
            case field_12710 -> class_2778.field_12710;
            case field_12712 -> class_2778.field_12713;
            case field_12713 -> class_2778.field_12712;
            case field_12708 -> class_2778.field_12709;
            case field_12709 -> class_2778.field_12708;
        };
        // The shape swap is needed because the two added properties are mirrored separately from
        // the inherited ones.
        return super.method_9569(state, mirror)
                .method_11657(ATTACHMENT, mirror.method_10343(state.method_11654(ATTACHMENT)))
                .method_11657(STAIR_DIRECTION, mirror.method_10343(state.method_11654(STAIR_DIRECTION)))
                .method_11657(field_11565, mirroredShape);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The parent's properties must be registered first so the new ones sit beside them.
        super.method_9515(builder);
        builder.method_11667(ATTACHMENT, STAIR_DIRECTION);
    }
}
