/*
 * Models six gravity orientations, each wrapping one class_2350 constant and precomputing a
 * gravity vector, an up vector and one JOML quaternion that serves as both surface and camera
 * rotation. baseForward and visualLookVector feed that quaternion into yaw and pitch to get look
 * and walking directions in the turned frame. movementYawForward picks the plain yaw path for DOWN
 * and the camera-based projection for the rest, and yawRight builds on it. The rotate methods swap
 * components between the DOWN frame and each other frame, and the offset methods place eyes and
 * surfaces from entity sizes.
 */
package github.trunkyclump.clumpedindistortionworld.gravity;

import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public enum GravityDirection {
    DOWN(class_2350.field_11033),
    UP(class_2350.field_11036),
    EAST(class_2350.field_11034),
    SOUTH(class_2350.field_11035),
    WEST(class_2350.field_11039),
    NORTH(class_2350.field_11043);

    /**
     * isDefault, the fallback of fromDirection and the path movementYawForward takes all depend on
     * this being DOWN.
     */
    public static final GravityDirection DEFAULT = DOWN;

    /**
     * Cached once because values() builds a new array on each call; its declaration order is the
     * order next() walks.
     */
    private static final GravityDirection[] CYCLE = values();
    private static final double SIDE_SURFACE_OFFSET_SCALE = 1.0;

    private final class_2350 direction;
    private final class_243 gravityVector;
    private final class_243 upVector;
    /**
     * Returned as the same instance by surfaceRotation and cameraRotation, so callers must only
     * read it; visualLookVector and baseForward pass it in without changing it.
     */
    private final Quaternionf surfaceRotation;

    GravityDirection(class_2350 direction) {
        this.direction = direction;
        this.gravityVector = new class_243(direction.method_10148(), direction.method_10164(), direction.method_10165());
        this.upVector = this.gravityVector.method_22882();
        // DOWN keeps the identity, UP is a half turn about Z, and the four sides are quarter turns
        // about Z or X, with opposite sides turned the opposite way.
        this.surfaceRotation = switch (direction) {
            case field_11033 -> new Quaternionf();
            case field_11036 -> new Quaternionf().rotateZ((float) Math.PI);
            case field_11034 -> new Quaternionf().rotateZ((float) (Math.PI / 2));
            case field_11039 -> new Quaternionf().rotateZ((float) (-Math.PI / 2));
            case field_11035 -> new Quaternionf().rotateX((float) (-Math.PI / 2));
            case field_11043 -> new Quaternionf().rotateX((float) (Math.PI / 2));
        };
    }

    public class_2350 asMinecraftDirection() {
        return this.direction;
    }

    public class_243 gravityVector() {
        return this.gravityVector;
    }

    public class_243 upVector() {
        return this.upVector;
    }

    public boolean isDefault() {
        return this == DEFAULT;
    }

    public GravityDirection next() {
        // Wraps after the last constant: NORTH has ordinal 5, and (5 + 1) % 6 is 0, which is DOWN.
        return CYCLE[(this.ordinal() + 1) % CYCLE.length];
    }

    /**
     * Linear search over all six constants; an unmatched argument, null included, yields DEFAULT
     * instead of failing.
     */
    public static GravityDirection fromDirection(class_2350 direction) {
        for (GravityDirection value : CYCLE) {
            if (value.direction == direction) {
                return value;
            }
        }
        return DEFAULT;
    }

    public Quaternionf cameraRotation() {
        return this.surfaceRotation();
    }

    public Quaternionf surfaceRotation() {
        return this.surfaceRotation;
    }

    /**
     * Each case is a fixed swap of components with sign flips, and the matching case of
     * rotateToDefault undoes it. For EAST, components (1, 2, 3) become (-2, 1, 3) here, and EAST
     * in rotateToDefault turns (-2, 1, 3) back into (1, 2, 3). UP is a half turn, so its case is
     * the same in both methods.
     */
    public class_243 rotateFromDefault(class_243 vector) {
        return switch (this) {
            case DOWN -> vector;
            case UP -> new class_243(-vector.field_1352, -vector.field_1351, vector.field_1350);
            case EAST -> new class_243(-vector.field_1351, vector.field_1352, vector.field_1350);
            case WEST -> new class_243(vector.field_1351, -vector.field_1352, vector.field_1350);
            case SOUTH -> new class_243(vector.field_1352, vector.field_1350, -vector.field_1351);
            case NORTH -> new class_243(vector.field_1352, -vector.field_1350, vector.field_1351);
        };
    }

    public class_243 rotateToDefault(class_243 vector) {
        return switch (this) {
            case DOWN -> vector;
            case UP -> new class_243(-vector.field_1352, -vector.field_1351, vector.field_1350);
            case EAST -> new class_243(vector.field_1351, -vector.field_1352, vector.field_1350);
            case WEST -> new class_243(-vector.field_1351, vector.field_1352, vector.field_1350);
            case SOUTH -> new class_243(vector.field_1352, -vector.field_1350, vector.field_1351);
            case NORTH -> new class_243(vector.field_1352, vector.field_1350, -vector.field_1351);
        };
    }

    /**
     * For DOWN, up × forward = (1, 0, 0) is subtracted, so yaw 0 gives (0, 0, 1) and yaw 90 gives
     * (-1, 0, 0), the way visualLookVector and the vanilla look vector turn.
     */
    public class_243 yawForward(float yawDegrees) {
        // Forward at yaw 0 is (0, 0, 1) turned by the camera rotation, and baseRight is up crossed
        // with it, so the two axes the yaw blends between both come from this constant's
        // quaternion.
        class_243 baseForward = this.baseForward();
        class_243 baseRight = this.upVector.method_1036(baseForward).method_1029();
        double yaw = Math.toRadians(yawDegrees);
        // At yaw 180 the result is the reverse of baseForward, because cos is -1 and sin is 0.
        return baseForward.method_1021(Math.cos(yaw))
                .method_1020(baseRight.method_1021(Math.sin(yaw)))
                .method_1029();
    }

    public class_243 yawRight(float yawDegrees) {
        // Uses movementYawForward, not yawForward, so for non-default gravity the right vector
        // follows the camera-projected forward.
        return this.upVector.method_1036(this.movementYawForward(yawDegrees)).method_1029();
    }

    public class_243 eyeOffset(double entityHeight, double eyeHeight, double entityWidth, double standingEntityHeight) {
        // With standingEntityHeight 1.8 and eyeHeight 1.62 this gives (0, 0.18, 0); entityHeight
        // and entityWidth play no part for UP.
        if (this == UP) {
            return new class_243(0.0, standingEntityHeight - eyeHeight, 0.0);
        }

        // Starts half the standing height up and moves along upVector by eyeHeight less half the
        // width: 1.8, 1.62 and 0.6 give (0, 0.9, 0) plus 1.32 times upVector.
        if (this.direction.method_10166().method_10179()) {
            return new class_243(0.0, standingEntityHeight * 0.5, 0.0)
                    .method_1019(this.upVector.method_1021(eyeHeight - entityWidth * 0.5));
        }

        // Distance from the body center to the eye along upVector: entityHeight 1.8 and eyeHeight
        // 1.62 give 0.72, measured from (0, 0.9, 0).
        double centerToEye = eyeHeight - entityHeight * 0.5;
        return new class_243(0.0, entityHeight * 0.5, 0.0)
                .method_1019(this.upVector.method_1021(centerToEye))
                .method_1019(this.eyeSurfaceOffset(entityWidth));
    }

    public class_243 surfaceOffset(double entityWidth) {
        // Only constants whose axis passes method_10179 get an offset; with
        // SIDE_SURFACE_OFFSET_SCALE at 1.0, width 0.6 gives 0.6 times upVector.
        if (!this.direction.method_10166().method_10179()) {
            return class_243.field_1353;
        }
        return this.upVector.method_1021(entityWidth * SIDE_SURFACE_OFFSET_SCALE);
    }

    public class_243 eyeSurfaceOffset(double entityWidth) {
        if (!this.direction.method_10166().method_10179()) {
            return class_243.field_1353;
        }
        return this.surfaceOffset(entityWidth);
    }

    public class_243 visualLookVector(float yaw, float pitch) {
        // rotationYXZ applies the pitch about X and then pi minus the yaw about Y, and premul
        // applies the camera rotation after both. For DOWN, yaw 0 and pitch 0 turn (0, 0, -1) by
        // pi about Y into (0, 0, 1), and yaw 90 turns it into (-1, 0, 0).
        Quaternionf rotation = new Quaternionf().rotationYXZ((float) Math.PI - yaw * ((float) Math.PI / 180F), -pitch * ((float) Math.PI / 180F), 0.0F);
        rotation.premul(this.cameraRotation());
        Vector3f forward = new Vector3f(0, 0, -1).rotate(rotation);
        return new class_243(forward.x, forward.y, forward.z).method_1029();
    }

    public class_243 visualYawForward(float yaw) {
        class_243 forward = this.visualLookVector(yaw, 0.0F);
        // Removes the part of the level look that runs along gravityVector, which keeps the result
        // in the walking plane.
        class_243 planeForward = forward.method_1020(this.gravityVector.method_1021(forward.method_1026(this.gravityVector)));
        // When the look runs almost along gravity, little is left after the projection; at a
        // squared length of 1.0e-7 or less it falls back to yawForward.
        if (planeForward.method_1027() <= 1.0e-7) {
            return this.yawForward(yaw);
        }
        return planeForward.method_1029();
    }

    public class_243 movementYawForward(float yaw) {
        if (!this.isDefault()) {
            return this.visualYawForward(yaw);
        }
        return this.yawForward(yaw);
    }

    private class_243 baseForward() {
        // For DOWN this stays (0, 0, 1), the yaw-0 result of yawForward.
        Vector3f forward = new Vector3f(0, 0, 1).rotate(this.cameraRotation());
        return new class_243(forward.x, forward.y, forward.z).method_1029();
    }
}
