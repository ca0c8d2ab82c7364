// Stand-in for Minecraft's Camera (class_4184): placed at the focused entity's eye, rotated by its yaw/pitch, pulled back in third person.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
    private class_1922 area;
    private class_1297 focusedEntity;
    private class_243 pos = class_243.field_1353;
    private final Vector3f field_18714 = new Vector3f(0.0f, 0.0f, -1.0f);
    private final Vector3f field_18715 = new Vector3f(0.0f, 1.0f, 0.0f);
    private final Vector3f field_18716 = new Vector3f(-1.0f, 0.0f, 0.0f);
    private float pitch, yaw;
    private final Quaternionf field_21518 = new Quaternionf();
    private boolean thirdPerson;
    private float field_18721, field_18722;

    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.area = area;
        if (this.focusedEntity != focusedEntity) field_18721 = field_18722 = focusedEntity.method_5751();
        this.focusedEntity = focusedEntity;
        this.thirdPerson = thirdPerson;
        setRotation(focusedEntity.method_5705(tickDelta), focusedEntity.method_5695(tickDelta));
        method_19327(
                class_3532.method_16436(tickDelta, focusedEntity.field_6014, focusedEntity.method_23317()),
                class_3532.method_16436(tickDelta, focusedEntity.field_6036, focusedEntity.method_23318()) + class_3532.method_16439(tickDelta, field_18722, field_18721),
                class_3532.method_16436(tickDelta, focusedEntity.field_5969, focusedEntity.method_23321()));
        // Has no branch for a sleeping entity, which Minecraft turns to lie along its bed.
        if (thirdPerson) {
            if (inverseView) setRotation(yaw + 180.0f, -pitch);
            // Always backs off up to 4 blocks; Minecraft scales this by the focused living
            // entity's scale.
            moveBack(method_19318(4.0f));
        }
    }

    /** Eases the eye height toward the focused entity's standing eye height, once a tick. */
    public void tick() {
        if (focusedEntity == null) return;
        field_18722 = field_18721;
        field_18721 += (focusedEntity.method_5751() - field_18721) * 0.5f;
    }

    protected void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        field_21518.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), (float) -Math.toRadians(pitch), 0.0f);
        field_18714.set(0.0f, 0.0f, -1.0f).rotate(field_21518);
        field_18715.set(0.0f, 1.0f, 0.0f).rotate(field_21518);
        field_18716.set(-1.0f, 0.0f, 0.0f).rotate(field_21518);
    }

    protected void method_19327(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    private void moveBack(float distance) {
        method_19327(pos.field_1352 - field_18714.x * distance, pos.field_1351 - field_18714.y * distance, pos.field_1350 - field_18714.z * distance);
    }

    /** How far the camera can back away (up to the desired distance) before a block is in the way. */
    protected float method_19318(float desiredDistance) {
        for (int i = 0; i < 8; i++) {
            double dx = ((i & 1) * 2 - 1) * 0.1, dy = ((i >> 1 & 1) * 2 - 1) * 0.1, dz = ((i >> 2 & 1) * 2 - 1) * 0.1;
            class_243 start = pos.method_1031(dx, dy, dz);
            class_243 end = start.method_1031(-field_18714.x * desiredDistance, -field_18714.y * desiredDistance, -field_18714.z * desiredDistance);
            class_239 hit = area.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, focusedEntity));
            if (hit.method_17783() != class_239.class_240.field_1333) {
                float distance = (float) Math.sqrt(hit.method_17784().method_1025(pos));
                if (distance < desiredDistance) desiredDistance = distance;
            }
        }
        return desiredDistance;
    }

    public Quaternionf method_23767() {
        return field_21518;
    }

    public class_243 getPos() {
        return pos;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public Vector3f getHorizontalPlane() {
        return field_18714;
    }
}
