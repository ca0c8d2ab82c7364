/*
 * A door block made of two halves stacked along the axis that leads away from a support surface.
 * FACING names the surface side. Placement takes the surface from FlipHandler's gravity direction
 * when there is a player, and from the clicked side otherwise. It also picks DIRECTION from where
 * the player looks and HINGE from the hit point. After placement, method_9615 adds the upper half,
 * and method_9559 makes each half copy its partner's properties while keeping its own HALF.
 * method_9612 ties OPEN to redstone power, and method_9536 removes the partner when one half goes.
 * Outline and collision both come from the panel normal, which getPanelNormal derives with axis
 * cross products.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.list.BlockSetTypeList;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2750;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5712;

/**
 * A two-block door that can stand on any face. {@code FACING} points towards the
 * surface the lower half rests on, the upper half sits opposite to it, and
 * {@code DIRECTION} is the panel normal while the door is closed.
 */
public class DistortedDirectionalDoorBlock extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2753 DIRECTION = class_2753.method_35305("direction");
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 POWERED = class_2741.field_12484;
    public static final class_2754<class_2750> HINGE = class_2741.field_12520;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    /**
     * Each shape is a 3-pixel slab against the block face of the same name. shapeForDirection
     * picks one by panel normal, so a closed door lies flush with the face that DIRECTION points
     * at.
     */
    private static final class_265 NORTH_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 3.0);
    private static final class_265 SOUTH_SHAPE = class_2248.method_9541(0.0, 0.0, 13.0, 16.0, 16.0, 16.0);
    private static final class_265 EAST_SHAPE = class_2248.method_9541(13.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    private static final class_265 WEST_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 3.0, 16.0, 16.0);
    private static final class_265 DOWN_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 3.0, 16.0);
    private static final class_265 UP_SHAPE = class_2248.method_9541(0.0, 13.0, 0.0, 16.0, 16.0, 16.0);

    public DistortedDirectionalDoorBlock(class_4970.class_2251 settings) {
        super(settings);
        // Default state: a closed, unpowered lower half resting on the field_11033 side.
        // method_9605 sets all six properties again, so these defaults matter only where a state
        // is built without it.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11033)
                .method_11657(DIRECTION, class_2350.field_11043)
                .method_11657(OPEN, false)
                .method_11657(POWERED, false)
                .method_11657(HINGE, class_2750.field_12588)
                .method_11657(HALF, class_2756.field_12607));
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // With a player, the door stands against gravity whatever face was clicked. Without one,
        // it rests on the clicked block, so the surface is opposite the clicked side.
        class_2350 surface = ctx.method_8036() == null
                ? ctx.method_8038().method_10153()
                : FlipHandler.getGravityDirection(ctx.method_8036()).asMinecraftDirection();
        class_2350 direction = getPlacementDirection(ctx, surface);

        class_2338 lowerPos = ctx.method_8037();
        // The upper half goes one step away from the surface. Returning null when that cell cannot
        // be replaced cancels placement, so no lone lower half is created.
        class_2338 upperPos = lowerPos.method_10093(surface.method_10153());
        class_1937 world = ctx.method_8045();
        if (!world.method_8320(upperPos).method_26166(ctx)) {
            return null;
        }

        // Power at either cell opens the door at once, and POWERED is stored with it. Without
        // this, the next method_9612 would see a power change and toggle the door.
        boolean powered = world.method_49803(lowerPos)
                || world.method_49803(upperPos);
        return this.method_9564()
                .method_11657(FACING, surface)
                .method_11657(DIRECTION, direction)
                .method_11657(HINGE, getPlacementHinge(ctx, surface, direction))
                .method_11657(OPEN, powered)
                .method_11657(POWERED, powered)
                .method_11657(HALF, class_2756.field_12607);
    }

    @Override
    protected void method_9615(
            class_2680 state,
            class_1937 world,
            class_2338 pos,
            class_2680 oldState,
            boolean notify) {
        // Only the lower half places its partner, and not when world.field_9236 is set. It
        // replaces a replaceable block there; any other is left as it is, and unless it holds this
        // block, the lower half then fails method_9558 at its next update.
        if (!world.field_9236 && state.method_11654(HALF) == class_2756.field_12607) {
            class_2338 upperPos = pos.method_10093(state.method_11654(FACING).method_10153());
            // The upper half copies every property of the lower one except HALF.
            class_2680 upperState = state.method_11657(HALF, class_2756.field_12609);
            if (world.method_8320(upperPos).method_45474()) {
                world.method_8652(upperPos, upperState, 3);
            }
        }
    }

    @Override
    protected class_2680 method_9559(
            class_2680 state,
            class_2350 direction,
            class_2680 neighborState,
            class_1936 world,
            class_2338 pos,
            class_2338 neighborPos) {
        class_2350 surface = state.method_11654(FACING);
        // Seen from the lower half, the partner lies away from the surface. Seen from the upper
        // half, it lies toward the surface.
        class_2350 otherHalfDirection = state.method_11654(HALF) == class_2756.field_12607
                ? surface.method_10153()
                : surface;
        // An update from the partner's side adopts the partner's OPEN, POWERED, HINGE and other
        // properties under this half's own HALF. This is how a toggle on one half reaches the
        // other. If no opposite half of this block is there, this half becomes field_10124.
        if (direction == otherHalfDirection) {
            if (neighborState.method_27852(this) && neighborState.method_11654(HALF) != state.method_11654(HALF)) {
                return neighborState.method_11657(HALF, state.method_11654(HALF));
            }
            return class_2246.field_10124.method_9564();
        }
        // Updates from any other side re-check method_9558. For example, a lower half that loses
        // its support turns into field_10124. Its upper half then sees no partner below it and is
        // removed by the branch above.
        return method_9558(state, world, pos) ? state : class_2246.field_10124.method_9564();
    }

    @Override
    protected void method_9612(
            class_2680 state,
            class_1937 world,
            class_2338 pos,
            class_2248 sourceBlock,
            class_2338 sourcePos,
            boolean notify) {
        // As at placement, power at either half counts: OPEN follows POWERED whenever power comes
        // or goes. Updates sent by this block itself are skipped; the partner follows through
        // method_9559.
        boolean powered = world.method_49803(pos) || world.method_49803(this.getOtherHalfPos(pos, state));
        if (sourceBlock != this && powered != state.method_11654(POWERED)) {
            class_2680 poweredState = state.method_11657(POWERED, powered);
            // When OPEN already matches the new power (for example, a player opened the door and
            // power then arrives), only POWERED is stored, with flag 2 and without sound or event.
            if (powered != state.method_11654(OPEN)) {
                this.toggleOpen(world, pos, poweredState, null);
            } else {
                world.method_8652(pos, poweredState, 2);
            }
        }
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 surface = state.method_11654(FACING);
        // The lower half needs the block on the surface side to pass method_26206 for the face
        // pointing back at it. The upper position must be replaceable or this block; replaceable is
        // allowed so the lower half stays valid before method_9615 adds its partner.
        if (state.method_11654(HALF) == class_2756.field_12607) {
            class_2680 otherState = world.method_8320(pos.method_10093(surface.method_10153()));
            class_2338 supportPos = pos.method_10093(surface);
            class_2680 supportState = world.method_8320(supportPos);
            boolean supported = supportState.method_26206(world, supportPos, surface.method_10153());
            return supported && (otherState.method_45474() || otherState.method_27852(this));
        }
        // The upper half is valid only while this block is on its surface side, which is where the
        // lower half sits.
        return world.method_8320(pos.method_10093(surface)).method_27852(this);
    }

    @Override
    protected class_1269 method_55766(
            class_2680 state,
            class_1937 world,
            class_2338 pos,
            class_1657 player,
            class_3965 hit) {
        // Toggling runs whatever world.field_9236 is. Sound and event are skipped inside
        // toggleOpen when it is set.
        this.toggleOpen(world, pos, state, player);
        return class_1269.method_29236(world.field_9236);
    }

    private void toggleOpen(
            class_1937 world,
            class_2338 pos,
            class_2680 state,
            class_1657 player) {
        // Only the half that was acted on is written here. The other half follows through its own
        // method_9559.
        boolean open = !state.method_11654(OPEN);
        this.setOpenState(world, pos, state, open);
        if (world.field_9236) {
            return;
        }
        // Opening plays comp_1292 of the distorted block set type and closing plays comp_1291.
        // Pitch varies with a random float from the world's random source.
        world.method_8396(
                null,
                pos,
                open ? BlockSetTypeList.DISTORTEDBLOCKTYPE.comp_1292() : BlockSetTypeList.DISTORTEDBLOCKTYPE.comp_1291(),
                class_3419.field_15245,
                1.0F,
                world.method_8409().method_43057() * 0.1F + 0.9F);
        // player is null when the toggle comes from method_9612.
        world.method_33596(player, open ? class_5712.field_28168 : class_5712.field_28169, pos);
    }

    private void setOpenState(class_1937 world, class_2338 pos, class_2680 state, boolean open) {
        // Flag 3 is used here, unlike the flag 2 write in method_9612.
        world.method_8652(pos, state.method_11657(OPEN, open), 3);
    }

    private class_2338 getOtherHalfPos(class_2338 pos, class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        // Uses the same geometry as method_9559: away from FACING for the lower half, toward it
        // for the upper half.
        return state.method_11654(HALF) == class_2756.field_12607
                ? pos.method_10093(facing.method_10153())
                : pos.method_10093(facing);
    }

    @Override
    protected void method_9536(
            class_2680 state,
            class_1937 world,
            class_2338 pos,
            class_2680 newState,
            boolean moved) {
        // Runs only when the block really changes to another block, not on a state change such as
        // OPEN. The partner is broken only if it is still this block, so an unrelated neighbour is
        // never touched.
        if (!state.method_27852(newState.method_26204()) && !world.field_9236) {
            class_2338 otherPos = this.getOtherHalfPos(pos, state);
            class_2680 otherState = world.method_8320(otherPos);
            if (otherState.method_27852(this)) {
                world.method_22352(otherPos, false);
            }
        }
        // The superclass handling must still run after the partner is removed.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Outline and collision are the same slab, so an open door blocks movement along its
        // turned panel.
        return this.getShape(state);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return this.getShape(state);
    }

    private class_265 getShape(class_2680 state) {
        class_2350 panelNormal = getPanelNormal(state);
        return shapeForDirection(panelNormal);
    }

    /**
     * Closed, the panel faces {@code DIRECTION}; open, it is turned a quarter around
     * the axis pointing away from the surface, to the side chosen by the hinge.
     */
    private static class_2350 getPanelNormal(class_2680 state) {
        class_2350 direction = state.method_11654(DIRECTION);
        if (!state.method_11654(OPEN)) {
            return direction;
        }
        class_2350 up = state.method_11654(FACING).method_10153();
        // Example: with FACING field_11033, up is field_11036 (0,1,0). For DIRECTION field_11043
        // (0,0,-1), the cross product is (-1,0,0), which is field_11039. So an open door with
        // hinge field_12588 faces field_11039, and with the other hinge it faces the opposite way.
        class_2350 perpendicular = cross(up, direction);
        return state.method_11654(HINGE) == class_2750.field_12588
                ? perpendicular
                : perpendicular.method_10153();
    }

    private static class_265 shapeForDirection(class_2350 direction) {
        // The switch covers all six directions, so every panel normal has a shape.
        return switch (direction) {
            case field_11043 -> NORTH_SHAPE;
            case field_11035 -> SOUTH_SHAPE;
            case field_11034 -> EAST_SHAPE;
            case field_11039 -> WEST_SHAPE;
            case field_11033 -> DOWN_SHAPE;
            case field_11036 -> UP_SHAPE;
        };
    }

    private static class_2350 getPlacementDirection(class_1750 ctx, class_2350 surface) {
        // On a field_11033 surface with a player, the player's horizontal facing is used directly.
        // The panel normal then points back at the player, matching the projected case below.
        if (surface == class_2350.field_11033 && ctx.method_8036() != null) {
            return ctx.method_8042().method_10153();
        }
        class_243 facing = ctx.method_8036() == null
                ? directionVector(ctx.method_8042())
                : FlipHandler.getGravityDirection(ctx.method_8036())
                        .movementYawForward(ctx.method_8036().method_36454());
        // The look vector is snapped to the nearest of the four directions that are not on the
        // surface axis, and then reversed so DIRECTION faces the placer.
        class_2350 projected = closestTangentDirection(facing, surface);
        if (projected != null) {
            return projected.method_10153();
        }
        // projected is null only when no score beats -Double.MAX_VALUE, as with a NaN vector. The
        // first direction off the surface axis is then taken.
        for (class_2350 fallback : class_2350.values()) {
            if (fallback.method_10166() != surface.method_10166()) {
                return fallback;
            }
        }
        return class_2350.field_11043;
    }

    private static class_2750 getPlacementHinge(
            class_1750 ctx,
            class_2350 surface,
            class_2350 direction) {
        // panelRight is the reverse of the direction that getPanelNormal turns an open field_12588
        // door towards.
        class_2350 panelRight = cross(surface.method_10153(), direction).method_10153();
        class_2338 pos = ctx.method_8037();
        class_243 hit = ctx.method_17698();
        // The hit point is taken relative to the block's corner on panelRight's axis, giving a
        // value from 0 to 1 across the block.
        double localHitOnRight = switch (panelRight.method_10166()) {
            case field_11048 -> hit.field_1352 - pos.method_10263();
            case field_11052 -> hit.field_1351 - pos.method_10264();
            case field_11051 -> hit.field_1350 - pos.method_10260();
        };
        // For a field_11060 panelRight, the value is reversed so it always grows towards
        // panelRight. For example, a raw 0.8 becomes 0.2 and gives field_12588; values above 0.5
        // give field_12586.
        if (panelRight.method_10171() == class_2350.class_2352.field_11060) {
            localHitOnRight = 1.0 - localHitOnRight;
        }
        return localHitOnRight > 0.5 ? class_2750.field_12586 : class_2750.field_12588;
    }

    private static class_2350 closestTangentDirection(class_243 vector, class_2350 surface) {
        class_2350 best = null;
        double bestScore = -Double.MAX_VALUE;
        // The winner is the largest dot product among the four tangent directions. Because the
        // test is strict, ties keep the earlier direction in values() order.
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10166() == surface.method_10166()) {
                continue;
            }
            double score = vector.method_1026(directionVector(direction));
            if (score > bestScore) {
                bestScore = score;
                best = direction;
            }
        }
        return best;
    }

    private static class_2350 cross(class_2350 a, class_2350 b) {
        // For perpendicular inputs, the product is an exact unit vector. For parallel inputs, it
        // is zero, all scores are 0, and closestDirection returns the first direction in values()
        // order.
        class_243 crossed = directionVector(a).method_1036(directionVector(b));
        return closestDirection(crossed);
    }

    private static class_2350 closestDirection(class_243 vector) {
        class_2350 best = class_2350.field_11043;
        double bestScore = -Double.MAX_VALUE;
        for (class_2350 direction : class_2350.values()) {
            double score = vector.method_1026(directionVector(direction));
            if (score > bestScore) {
                bestScore = score;
                best = direction;
            }
        }
        return best;
    }

    private static class_243 directionVector(class_2350 direction) {
        return new class_243(direction.method_10148(), direction.method_10164(), direction.method_10165());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation turns FACING and DIRECTION together. HINGE is kept because a rotation does not
        // change handedness.
        return state
                .method_11657(FACING, rotation.method_10503(state.method_11654(FACING)))
                .method_11657(DIRECTION, rotation.method_10503(state.method_11654(DIRECTION)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // DIRECTION is mirrored from the incoming state, not from the result of method_26186. A
        // mirror reverses handedness, so any mirror but field_11302 also swaps HINGE.
        class_2680 mirrored = state
                .method_26186(mirror.method_10345(state.method_11654(FACING)))
                .method_11657(DIRECTION, mirror.method_10343(state.method_11654(DIRECTION)));
        return mirror == class_2415.field_11302 ? mirrored : mirrored.method_28493(HINGE);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property that this class reads with method_11654 must be registered here.
        builder.method_11667(FACING, DIRECTION, OPEN, POWERED, HINGE, HALF);
    }
}
