// Stand-in for Minecraft's MoveControl (class_1335): only what this mod uses.
package net.minecraft;

public class class_1335 {
    protected final class_1308 entity;
    protected double field_6370, field_6369, field_6367;
    protected double speed;
    protected boolean moving;

    public class_1335(class_1308 entity) { this.entity = entity; }

    public boolean isMoving() { return moving; }

    public void moveTo(double x, double y, double z, double speed) {
        field_6370 = x;
        field_6369 = y;
        field_6367 = z;
        this.speed = speed;
        moving = true;
    }

    /** Turns the mob toward the target and sets its forward speed; jumps when the target is higher than a step. */
    public void method_6240() {
        if (!moving) {
            entity.setForwardSpeed(0.0F);
            return;
        }
        moving = false;
        double dx = field_6370 - entity.method_23317(), dy = field_6369 - entity.method_23318(), dz = field_6367 - entity.method_23321();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
            entity.setForwardSpeed(0.0F);
            return;
        }
        float yaw = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0F;
        entity.method_36456(class_1308.approach(entity.method_36454(), yaw, 90.0F));
        entity.bodyYaw = entity.method_36454();
        entity.setMovementSpeed((float) (speed * entity.method_45325(class_5134.field_23719)));
        if (dy > entity.method_49476() && dx * dx + dz * dz < Math.max(1.0F, entity.method_17681())) entity.setJumping(true);
    }
}
