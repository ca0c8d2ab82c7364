/*
 * Trapdoor that can hang against any of the six sides. It keeps the side in ATTACHMENT and the
 * swing direction in DIRECTION on top of the inherited properties. Placement runs the parent's
 * logic first, then overwrites these with values taken from the placer's gravity and view. The
 * outline and collision shape is a 3/16-thick slab on one face of the block, chosen by whether the
 * trapdoor is open.
 */
package github.trunkyclump.clumpedindistortionworld.block;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2533;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public class DistortedDirectionalTrapdoorBlock extends class_2533 {
    public static final class_2753 ATTACHMENT = class_2753.method_35305("attachment");
    public static final class_2753 DIRECTION = class_2753.method_35305("direction");

    /**
     * Each shape is a 3-sixteenths slab flush with the named face.
     */
    private static final class_265 NORTH_SHAPE = class_2248.method_9541(0, 0, 0, 16, 16, 3);
    private static final class_265 SOUTH_SHAPE = class_2248.method_9541(0, 0, 13, 16, 16, 16);
    private static final class_265 EAST_SHAPE = class_2248.method_9541(13, 0, 0, 16, 16, 16);
    private static final class_265 WEST_SHAPE = class_2248.method_9541(0, 0, 0, 3, 16, 16);
    private static final class_265 DOWN_SHAPE = class_2248.method_9541(0, 0, 0, 16, 3, 16);
    private static final class_265 UP_SHAPE = class_2248.method_9541(0, 13, 0, 16, 16, 16);

    public DistortedDirectionalTrapdoorBlock(class_8177 blockSetType, class_4970.class_2251 settings) {
        super(blockSetType, settings);
        this.method_9590(this.method_9564()
                .method_11657(ATTACHMENT, class_2350.field_11033)
                .method_11657(DIRECTION, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // A null from the parent means the placement is refused, so it is passed through
        // unchanged.
        class_2680 state = super.method_9605(context);
        if (state == null) {
            return null;
        }

        // Attaches against the clicked block when there is no placer, otherwise toward the
        // placer's gravity direction.
        class_2350 attachment = context.method_8036() == null
                ? context.method_8038().method_10153()
                : FlipHandler.getGravityDirection(context.method_8036()).asMinecraftDirection();
        class_2350 direction = getPlacementDirection(context, attachment);
        // The inherited facing must be horizontal, so a vertical direction is replaced by a
        // horizontal tangent of the attachment.
        class_2350 compatibilityFacing = direction.method_10166().method_10179() ? direction : firstHorizontalTangent(attachment);
        return state
                .method_11657(ATTACHMENT, attachment)
                .method_11657(DIRECTION, direction)
                .method_11657(field_11177, compatibilityFacing);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return getDirectionalShape(state);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return getDirectionalShape(state);
    }

    // Closed trapdoors lie against the attachment side; open ones against the placement direction.
    private static class_265 getDirectionalShape(class_2680 state) {
        if (!state.method_11654(field_11631)) {
            return getAttachmentShape(state.method_11654(ATTACHMENT));
        }
        return getAttachmentShape(state.method_11654(DIRECTION));
    }

    private static class_265 getAttachmentShape(class_2350 direction) {
        return switch (direction) {
            case field_11033 -> DOWN_SHAPE;
            case field_11036 -> UP_SHAPE;
            case field_11043 -> NORTH_SHAPE;
            case field_11035 -> SOUTH_SHAPE;
            case field_11039 -> WEST_SHAPE;
            case field_11034 -> EAST_SHAPE;
        };
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Both added properties are rotated from the original state, after the parent rotates the
        // inherited ones.
        return super.method_9598(state, rotation)
                .method_11657(ATTACHMENT, rotation.method_10503(state.method_11654(ATTACHMENT)))
                .method_11657(DIRECTION, rotation.method_10503(state.method_11654(DIRECTION)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return super.method_9569(state, mirror)
                .method_11657(ATTACHMENT, mirror.method_10343(state.method_11654(ATTACHMENT)))
                .method_11657(DIRECTION, mirror.method_10343(state.method_11654(DIRECTION)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(ATTACHMENT, DIRECTION);
    }

    /**
     * Under downward gravity the context's horizontal facing is used. Otherwise the
     * gravity-relative yaw vector, or the context's facing when there is no placer, is snapped to
     * the best tangent by dot product, falling back to north on null.
     */
    private static class_2350 getPlacementDirection(class_1750 context, class_2350 attachment) {
        if (attachment == class_2350.field_11033 && context.method_8036() != null) {
            return context.method_8042();
        }

        class_243 forward = context.method_8036() == null
                ? directionVector(context.method_8042())
                : FlipHandler.getGravityDirection(context.method_8036()).movementYawForward(context.method_8036().method_36454());
        class_2350 closest = null;
        double bestDot = -Double.MAX_VALUE;
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10166() == attachment.method_10166()) {
                continue;
            }
            double dot = forward.method_1026(directionVector(direction));
            if (dot > bestDot) {
                bestDot = dot;
                closest = direction;
            }
        }
        return closest == null ? class_2350.field_11043 : closest;
    }

    /**
     * Returns the first horizontal direction in iteration order whose axis differs from the
     * attachment's, and north if none does.
     */
    private static class_2350 firstHorizontalTangent(class_2350 attachment) {
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            if (direction.method_10166() != attachment.method_10166()) {
                return direction;
            }
        }
        return class_2350.field_11043;
    }

    private static class_243 directionVector(class_2350 direction) {
        return new class_243(direction.method_10148(), direction.method_10164(), direction.method_10165());
    }
}
