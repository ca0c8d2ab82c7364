/*
 * A fence whose post runs along the ATTACHMENT axis instead of always standing upright. The
 * parent's four horizontal connection properties, plus CONNECTION_UP and CONNECTION_DOWN, record
 * links on the four sides perpendicular to the post. ATTACHMENT is chosen like the door's surface:
 * FlipHandler's gravity direction with a player, otherwise the side opposite the clicked face.
 * Sides on the post axis never connect, both at placement and on neighbour updates. Shapes are
 * built axis by axis through createCuboid, so one layout serves every attachment. Rotation and
 * mirroring reuse the parent's handling and then transform ATTACHMENT from the incoming state.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2350;
import net.minecraft.class_2354;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3481;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class DistortedDirectionalFenceBlock extends class_2354 {
    public static final class_2753 ATTACHMENT = class_2753.method_35305("attachment");
    public static final class_2746 CONNECTION_UP = class_2746.method_11825("up");
    public static final class_2746 CONNECTION_DOWN = class_2746.method_11825("down");

    public DistortedDirectionalFenceBlock(class_4970.class_2251 settings) {
        super(settings);
        // Adds the new properties to the inherited default state: attached on the field_11033 side
        // with no vertical links.
        this.method_9590(this.method_9564()
                .method_11657(ATTACHMENT, class_2350.field_11033)
                .method_11657(CONNECTION_UP, false)
                .method_11657(CONNECTION_DOWN, false));
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1936 world = ctx.method_8045();
        class_2350 attachment = ctx.method_8036() == null
                ? ctx.method_8038().method_10153()
                : FlipHandler.getGravityDirection(ctx.method_8036()).asMinecraftDirection();
        // field_10900 is set when the fluid already at the position is field_15910.
        class_2680 state = this.method_9564()
                .method_11657(ATTACHMENT, attachment)
                .method_11657(field_10900, world.method_8316(pos).method_15772() == class_3612.field_15910);
        // All six sides are written. Example: with ATTACHMENT field_11033, both vertical
        // properties are false and only the four horizontal sides are tested, which gives the
        // usual upright fence.
        for (class_2350 direction : class_2350.values()) {
            state = state.method_11657(getConnectionProperty(direction),
                    direction.method_10166() != attachment.method_10166() && this.connectsTo(world, pos, direction));
        }
        return state;
    }

    @Override
    protected class_2680 method_9559(
            class_2680 state,
            class_2350 direction,
            class_2680 neighborState,
            class_1936 world,
            class_2338 pos,
            class_2338 neighborPos) {
        // While field_10900 is set, a field_15910 tick is scheduled at that fluid's own rate on
        // every neighbour update.
        if (state.method_11654(field_10900)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        class_2350 attachment = state.method_11654(ATTACHMENT);
        // Only the property of the updated side changes. A side on the attachment axis stays false
        // whatever its neighbour is.
        boolean connected = direction.method_10166() != attachment.method_10166() && (
                this.canConnectSafely(
                        neighborState,
                        neighborState.method_26206(world, neighborPos, direction.method_10153()),
                        direction));
        return state.method_11657(getConnectionProperty(direction), connected);
    }

    private boolean connectsTo(class_1936 world, class_2338 pos, class_2350 direction) {
        class_2338 neighborPos = pos.method_10093(direction);
        class_2680 neighborState = world.method_8320(neighborPos);
        return this.canConnectSafely(
                neighborState,
                neighborState.method_26206(world, neighborPos, direction.method_10153()),
                direction);
    }

    /**
     * Horizontal sides use the regular fence rule; vertical sides connect to fences,
     * fence gates and full faces that are not leaves.
     */
    private boolean canConnectSafely(class_2680 neighborState, boolean neighborIsFullSquare, class_2350 direction) {
        if (direction.method_10166() != class_2350.class_2351.field_11052) {
            // Sides off the vertical axis use the parent's method_10184 rule.
            return this.method_10184(neighborState, neighborIsFullSquare, direction);
        } else {
            boolean isFence = neighborState.method_26164(class_3481.field_16584);
            boolean isFenceGate = neighborState.method_26204() instanceof class_2349;
            // A full face counts unless the block carries the field_15503 tag.
            boolean isConnectableFullBlock = neighborIsFullSquare && !neighborState.method_26164(class_3481.field_15503);
            return isFence || isFenceGate || isConnectableFullBlock;
        }
    }

    private static class_2746 getConnectionProperty(class_2350 direction) {
        // The four horizontal sides reuse the parent's connection properties, and the two vertical
        // sides use this class's own.
        return switch (direction) {
            case field_11043 -> field_10905;
            case field_11034 -> field_10907;
            case field_11035 -> field_10904;
            case field_11039 -> field_10903;
            case field_11036 -> CONNECTION_UP;
            case field_11033 -> CONNECTION_DOWN;
        };
    }

    @Override
    protected class_265 method_9530(
            class_2680 state,
            class_1922 world,
            class_2338 pos,
            class_3726 context) {
        class_2350 attachment = state.method_11654(ATTACHMENT);
        class_2350.class_2351 postAxis = attachment.method_10166();
        // outwardPositive is true when the attachment direction is field_11060, so the side away
        // from the attachment is on the axis's high end.
        boolean outwardPositive = attachment.method_10171() == class_2350.class_2352.field_11060;
        class_265 shape = createAxisCuboid(postAxis, 0.0, 16.0);
        // The two bar ranges are mirror images across the block middle (6–9 against 7–10, and
        // 12–15 against 1–4). The bars therefore keep the same distance from the attachment end
        // whichever way ATTACHMENT points.
        double lowerMin = outwardPositive ? 6.0 : 7.0;
        double lowerMax = outwardPositive ? 9.0 : 10.0;
        double upperMin = outwardPositive ? 12.0 : 1.0;
        double upperMax = outwardPositive ? 15.0 : 4.0;
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10166() == postAxis || !state.method_11654(getConnectionProperty(direction))) {
                continue;
            }
            class_2350.class_2351 connectionAxis = direction.method_10166();
            class_2350.class_2351 thicknessAxis = thirdAxis(postAxis, connectionAxis);
            // Each arm runs from the block centre (8) to the face on its own side: 0–8 for a
            // field_11060 direction and 8–16 otherwise.
            double connectionMin = direction.method_10171() == class_2350.class_2352.field_11060 ? 0.0 : 8.0;
            double connectionMax = direction.method_10171() == class_2350.class_2352.field_11060 ? 8.0 : 16.0;
            shape = class_259.method_17786(
                    shape,
                    createCuboid(postAxis, lowerMin, lowerMax, connectionAxis, connectionMin, connectionMax, thicknessAxis, 7.0, 9.0),
                    createCuboid(postAxis, upperMin, upperMax, connectionAxis, connectionMin, connectionMax, thicknessAxis, 7.0, 9.0));
        }
        return shape;
    }

    @Override
    protected class_265 method_9549(
            class_2680 state,
            class_1922 world,
            class_2338 pos,
            class_3726 context) {
        class_2350 attachment = state.method_11654(ATTACHMENT);
        class_2350.class_2351 postAxis = attachment.method_10166();
        boolean outwardPositive = attachment.method_10171() == class_2350.class_2352.field_11060;
        // The collision post reaches 8 pixels past the block at the end away from the attachment.
        // That is 0 to 24 when the outward end is high, and -8 to 16 when it is low.
        double postMin = outwardPositive ? 0.0 : -8.0;
        double postMax = outwardPositive ? 24.0 : 16.0;
        class_265 shape = createAxisCuboid(postAxis, postMin, postMax);
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10166() == postAxis || !state.method_11654(getConnectionProperty(direction))) {
                continue;
            }
            class_2350.class_2351 connectionAxis = direction.method_10166();
            class_2350.class_2351 thicknessAxis = thirdAxis(postAxis, connectionAxis);
            double connectionMin = direction.method_10171() == class_2350.class_2352.field_11060 ? 0.0 : 8.0;
            double connectionMax = direction.method_10171() == class_2350.class_2352.field_11060 ? 8.0 : 16.0;
            // Collision arms are one solid slab, 6–10 thick, spanning the whole post length rather
            // than two bars.
            shape = class_259.method_1084(
                    shape,
                    createCuboid(postAxis, postMin, postMax, connectionAxis, connectionMin, connectionMax, thicknessAxis, 6.0, 10.0));
        }
        return shape;
    }

    private static class_2350.class_2351 thirdAxis(
            class_2350.class_2351 firstAxis,
            class_2350.class_2351 secondAxis) {
        for (class_2350.class_2351 axis : class_2350.class_2351.values()) {
            if (axis != firstAxis && axis != secondAxis) {
                return axis;
            }
        }
        // Reached only for equal axes. Every caller passes two different axes, because connections
        // on the post axis are skipped and createAxisCuboid picks a second axis unlike the first.
        throw new IllegalStateException("Parallel fence axes");
    }

    private static class_265 createAxisCuboid(class_2350.class_2351 mainAxis, double mainMin, double mainMax) {
        // Any axis other than mainAxis works here. The post is 4 pixels square (6–10) across both
        // remaining axes.
        class_2350.class_2351 firstAxis = mainAxis == class_2350.class_2351.field_11048
                ? class_2350.class_2351.field_11052
                : class_2350.class_2351.field_11048;
        class_2350.class_2351 secondAxis = thirdAxis(mainAxis, firstAxis);
        return createCuboid(mainAxis, mainMin, mainMax, firstAxis, 6.0, 10.0, secondAxis, 6.0, 10.0);
    }

    private static class_265 createCuboid(
            class_2350.class_2351 firstAxis,
            double firstMin,
            double firstMax,
            class_2350.class_2351 secondAxis,
            double secondMin,
            double secondMax,
            class_2350.class_2351 thirdAxis,
            double thirdMin,
            double thirdMax) {
        double[] min = new double[3];
        double[] max = new double[3];
        // With three distinct axes, each of the x, y and z slots is filled once. Bounds are in
        // pixels, as in the door's shapes.
        setAxisBounds(min, max, firstAxis, firstMin, firstMax);
        setAxisBounds(min, max, secondAxis, secondMin, secondMax);
        setAxisBounds(min, max, thirdAxis, thirdMin, thirdMax);
        return class_2248.method_9541(min[0], min[1], min[2], max[0], max[1], max[2]);
    }

    private static void setAxisBounds(
            double[] min,
            double[] max,
            class_2350.class_2351 axis,
            double minimum,
            double maximum) {
        int index = switch (axis) {
            case field_11048 -> 0;
            case field_11052 -> 1;
            case field_11051 -> 2;
        };
        min[index] = minimum;
        max[index] = maximum;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // ATTACHMENT is transformed from the incoming state, so the parent's result affects only
        // the properties it handles.
        return super.method_9598(state, rotation)
                .method_11657(ATTACHMENT, rotation.method_10503(state.method_11654(ATTACHMENT)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return super.method_9569(state, mirror)
                .method_11657(ATTACHMENT, mirror.method_10343(state.method_11654(ATTACHMENT)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The parent's properties must be registered before this class adds its own three.
        super.method_9515(builder);
        builder.method_11667(ATTACHMENT, CONNECTION_UP, CONNECTION_DOWN);
    }
}
