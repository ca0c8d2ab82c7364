/*
 * A fence gate that can be attached to the floor, the ceiling or a wall. Placement stores the
 * direction toward the supporting block in ATTACHMENT and, for wall gates only, sets ROLLED from
 * the player's look vector. Floor and ceiling gates reuse the parent's shapes, while wall gates
 * choose fixed cuboids by ATTACHMENT, ROLLED, field_11024 and field_11026. After the parent
 * handles a use that leaves the gate with field_11026 true, REVERSED is rewritten from the
 * player's eye position, getOpeningAxis and baseModelOpensNegative, so all three must agree on
 * which property values mean which swing.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4719;
import net.minecraft.class_4970;

public class DistortedDirectionalFenceGateBlock extends class_2349 {
    /**
     * Direction from the gate to the block it hangs on; the default, down, means a floor gate.
     */
    public static final class_2753 ATTACHMENT = class_2753.method_35305("attachment");
    public static final class_2746 ROLLED = class_2746.method_11825("rolled");
    /**
     * Whether the swing is flipped relative to the unrotated model; only the use handler sets it
     * true, and placement always clears it.
     */
    public static final class_2746 REVERSED = class_2746.method_11825("reversed");

    /**
     * Shapes are in sixteenths of a block. This flat slab at height 6–10 is the outline of an
     * unrolled wall gate whose field_11024 is false.
     */
    private static final class_265 SIDE_OUTLINE = class_2248.method_9541(0.0, 6.0, 0.0, 16.0, 10.0, 16.0);
    /**
     * Collision boxes for unrolled wall gates run 8 past the face away from the support; e.g.
     * NORTH_COLLISION spans z 0–24, reaching half a block into the neighbour on the south side.
     */
    private static final class_265 NORTH_COLLISION = class_2248.method_9541(0.0, 6.0, 0.0, 16.0, 10.0, 24.0);
    private static final class_265 SOUTH_COLLISION = class_2248.method_9541(0.0, 6.0, -8.0, 16.0, 10.0, 16.0);
    private static final class_265 WEST_COLLISION = class_2248.method_9541(0.0, 6.0, 0.0, 24.0, 10.0, 16.0);
    private static final class_265 EAST_COLLISION = class_2248.method_9541(-8.0, 6.0, 0.0, 16.0, 10.0, 16.0);
    /**
     * Rolled variants stand the same slab on edge: 4 wide (6–10) across the gate, full height, and
     * still 24 long away from the support.
     */
    private static final class_265 NORTH_ROLLED_COLLISION = class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 24.0);
    private static final class_265 SOUTH_ROLLED_COLLISION = class_2248.method_9541(6.0, 0.0, -8.0, 10.0, 16.0, 16.0);
    private static final class_265 WEST_ROLLED_COLLISION = class_2248.method_9541(0.0, 0.0, 6.0, 24.0, 16.0, 10.0);
    private static final class_265 EAST_ROLLED_COLLISION = class_2248.method_9541(-8.0, 0.0, 6.0, 16.0, 16.0, 10.0);

    /**
     * Outlines used when field_11024 is true cut 3 off the side away from the support, e.g.
     * NORTH_IN_WALL_OUTLINE ends at z 13 instead of 16.
     */
    private static final class_265 NORTH_IN_WALL_OUTLINE = class_2248.method_9541(0.0, 6.0, 0.0, 16.0, 10.0, 13.0);
    private static final class_265 SOUTH_IN_WALL_OUTLINE = class_2248.method_9541(0.0, 6.0, 3.0, 16.0, 10.0, 16.0);
    private static final class_265 WEST_IN_WALL_OUTLINE = class_2248.method_9541(0.0, 6.0, 0.0, 13.0, 10.0, 16.0);
    private static final class_265 EAST_IN_WALL_OUTLINE = class_2248.method_9541(3.0, 6.0, 0.0, 16.0, 10.0, 16.0);

    public DistortedDirectionalFenceGateBlock(class_4719 type, class_4970.class_2251 settings) {
        super(type, settings);
        // The properties added in method_9515 already exist here because the parent constructor
        // builds the state manager, so these defaults are set on top of the parent's default
        // state.
        this.method_9590(this.method_9564().method_11657(ATTACHMENT, class_2350.field_11033).method_11657(ROLLED, false).method_11657(REVERSED, false));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The parent's placement state supplies its own properties; when it is null the placement
        // is refused.
        class_2680 state = super.method_9605(context);
        if (state == null) {
            return null;
        }

        // Clicking a face of the support means the gate attaches in the opposite direction; e.g.
        // clicking the top face gives down, a floor gate.
        class_2350 attachment = context.method_8038().method_10153();
        boolean rolled = false;
        // ROLLED is only decided for wall gates with a known player; floor and ceiling gates and
        // placements without a player stay unrolled.
        if (attachment.method_10166() != class_2350.class_2351.field_11052 && context.method_8036() != null) {
            class_243 look = context.method_8036().method_5828(1.0f);
            double verticalLook = Math.abs(look.field_1351);
            // The horizontal component compared is the one lying in the wall: x for north or south
            // attachments, z for east or west. E.g. on a north wall a look vector with x 0.8 and y
            // -0.3 gives 0.8 > 0.3, so the gate is rolled.
            double horizontalLook = attachment.method_10166() == class_2350.class_2351.field_11051 ? Math.abs(look.field_1352) : Math.abs(look.field_1350);
            rolled = horizontalLook > verticalLook;
        }

        // REVERSED is reset so a freshly placed gate starts with the model's own swing.
        return state.method_11657(ATTACHMENT, attachment).method_11657(ROLLED, rolled).method_11657(REVERSED, false);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        class_1269 result = super.method_55766(state, world, pos, player, hit);
        // Reads the block back from the world so the check sees what the parent's use handling
        // left there, not the state passed in.
        class_2680 updatedState = world.method_8320(pos);
        // Nothing to correct when the block was replaced or the use left field_11026 false;
        // REVERSED then keeps its previous value.
        if (!updatedState.method_27852(this) || !updatedState.method_11654(field_11026)) {
            return result;
        }

        class_2350 attachment = updatedState.method_11654(ATTACHMENT);
        class_2350.class_2351 openingAxis = getOpeningAxis(updatedState);

        // Swing away from the player: compare the eye position with the block centre along the opening axis
        class_243 playerEye = player.method_33571();
        double playerCoordinate = switch (openingAxis) {
            case field_11048 -> playerEye.field_1352;
            case field_11052 -> playerEye.field_1351;
            case field_11051 -> playerEye.field_1350;
        };
        double blockCenter = switch (openingAxis) {
            case field_11048 -> pos.method_10263() + 0.5;
            case field_11052 -> pos.method_10264() + 0.5;
            case field_11051 -> pos.method_10260() + 0.5;
        };

        // An eye at or beyond the centre means swinging toward the negative side. E.g. a vertical
        // opening axis at y 64 has centre 64.5, and an eye at 65.62 gives true.
        boolean shouldOpenNegative = playerCoordinate >= blockCenter;
        boolean baseOpensNegative = baseModelOpensNegative(updatedState, attachment);
        // REVERSED flips the model only where its own swing differs from the wanted one: with the
        // example above and a base swing of false, REVERSED becomes true.
        class_2680 correctedState = updatedState.method_11657(REVERSED, shouldOpenNegative != baseOpensNegative);
        // Block states are shared per property combination, so an unchanged value yields the same
        // instance and nothing is written; flag 3 notifies neighbours and clients.
        if (correctedState != updatedState) {
            world.method_8652(pos, correctedState, 3);
        }

        return result;
    }

    /**
     * Axis along which the gate leaf swings: floor and ceiling gates use the axis of field_11177,
     * unrolled wall gates swing vertically, and rolled wall gates swing along the horizontal axis
     * lying in the wall, e.g. x for a north attachment.
     */
    private static class_2350.class_2351 getOpeningAxis(class_2680 state) {
        class_2350 attachment = state.method_11654(ATTACHMENT);
        if (attachment.method_10166() == class_2350.class_2351.field_11052) {
            return state.method_11654(field_11177).method_10166();
        }

        if (!state.method_11654(ROLLED)) {
            return class_2350.class_2351.field_11052;
        }

        return attachment.method_10166() == class_2350.class_2351.field_11051 ? class_2350.class_2351.field_11048 : class_2350.class_2351.field_11051;
    }

    /**
     * Which side the unrotated model swings toward for this state, measured on the axis from
     * getOpeningAxis; unrolled wall gates never count as negative, and rolled ones count as
     * negative only when attached east or north.
     */
    private static boolean baseModelOpensNegative(class_2680 state, class_2350 attachment) {
        if (attachment == class_2350.field_11033) {
            // Floor gates count as negative when field_11177 is north or west, ceiling gates when
            // it is south or east, the two sets being opposite.
            return state.method_11654(field_11177) == class_2350.field_11043 || state.method_11654(field_11177) == class_2350.field_11039;
        }

        if (attachment == class_2350.field_11036) {
            return state.method_11654(field_11177) == class_2350.field_11035 || state.method_11654(field_11177) == class_2350.field_11034;
        }

        if (!state.method_11654(ROLLED)) {
            return false;
        }

        return attachment == class_2350.field_11034 || attachment == class_2350.field_11043;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 attachment = state.method_11654(ATTACHMENT);
        if (attachment.method_10166() == class_2350.class_2351.field_11052) {
            return super.method_9530(state, world, pos, context);
        }

        // Rolled wall gates use their own shapes, which also depend on field_11024.
        if (state.method_11654(ROLLED)) {
            return getRolledOutline(attachment, state.method_11654(field_11024));
        }

        // With field_11024 false every wall attachment shares the same full slab.
        if (!state.method_11654(field_11024)) {
            return SIDE_OUTLINE;
        }

        return switch (attachment) {
            case field_11043 -> NORTH_IN_WALL_OUTLINE;
            case field_11035 -> SOUTH_IN_WALL_OUTLINE;
            case field_11039 -> WEST_IN_WALL_OUTLINE;
            case field_11034 -> EAST_IN_WALL_OUTLINE;
            default -> SIDE_OUTLINE;
        };
    }

    /**
     * Builds rolled outlines on each call. With field_11024 false the shape is a centred plate 4
     * thick sticking straight out from the wall; the vertical-axis case just returns SIDE_OUTLINE.
     */
    private static class_265 getRolledOutline(class_2350 attachment, boolean inWall) {
        if (!inWall) {
            return switch (attachment.method_10166()) {
                case field_11048 -> class_2248.method_9541(0.0, 0.0, 6.0, 16.0, 16.0, 10.0);
                case field_11052 -> SIDE_OUTLINE;
                case field_11051 -> class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);
            };
        }

        // With field_11024 true the plate is also cut 3 short on the side away from the support,
        // e.g. a north attachment gives z 0–13.
        return switch (attachment) {
            case field_11043 -> class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 13.0);
            case field_11035 -> class_2248.method_9541(6.0, 0.0, 3.0, 10.0, 16.0, 16.0);
            case field_11039 -> class_2248.method_9541(0.0, 0.0, 6.0, 13.0, 16.0, 10.0);
            case field_11034 -> class_2248.method_9541(3.0, 0.0, 6.0, 16.0, 16.0, 10.0);
            default -> SIDE_OUTLINE;
        };
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // A gate with field_11026 true has no collision, checked before floor and ceiling gates
        // are handed to the parent.
        if (state.method_11654(field_11026)) {
            return class_259.method_1073();
        }

        class_2350 attachment = state.method_11654(ATTACHMENT);
        if (attachment.method_10166() == class_2350.class_2351.field_11052) {
            return super.method_9549(state, world, pos, context);
        }

        // Collision ignores field_11024; only ROLLED and the attachment select the box.
        if (state.method_11654(ROLLED)) {
            return switch (attachment) {
                case field_11043 -> NORTH_ROLLED_COLLISION;
                case field_11035 -> SOUTH_ROLLED_COLLISION;
                case field_11039 -> WEST_ROLLED_COLLISION;
                case field_11034 -> EAST_ROLLED_COLLISION;
                default -> class_259.method_1073();
            };
        }

        return switch (attachment) {
            case field_11043 -> NORTH_COLLISION;
            case field_11035 -> SOUTH_COLLISION;
            case field_11039 -> WEST_COLLISION;
            case field_11034 -> EAST_COLLISION;
            default -> class_259.method_1073();
        };
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        // For wall gates this context-free shape query returns an empty shape; floor and ceiling
        // gates keep the parent's shape.
        if (state.method_11654(ATTACHMENT).method_10166() == class_2350.class_2351.field_11052) {
            return super.method_9571(state, world, pos);
        }

        return class_259.method_1073();
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // The parent rotates its own properties; ATTACHMENT is turned by the same rotation, read
        // from the original state, while ROLLED and REVERSED are carried over unchanged.
        return super.method_9598(state, rotation).method_11657(ATTACHMENT, rotation.method_10503(state.method_11654(ATTACHMENT)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring works the same way: ATTACHMENT is mirrored from the original state's value and
        // written over the parent's result.
        return super.method_9569(state, mirror).method_11657(ATTACHMENT, mirror.method_10343(state.method_11654(ATTACHMENT)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // The three added properties multiply the parent's states, each combination getting its
        // own state.
        builder.method_11667(ATTACHMENT, ROLLED, REVERSED);
    }
}
