// Stand-in for Minecraft's EntityNavigation (class_1408): straight-line movement toward a target.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1408 {
    protected final class_1308 entity;
    @Nullable private class_243 target;
    private double speed;

    public class_1408(class_1308 entity) { this.entity = entity; }

    public boolean startMovingTo(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
        // This always succeeds here. Minecraft returns false when no path to the spot is found.
        return true;
    }

    public void method_6340() {
        target = null;
        entity.setJumping(false);
    }

    public boolean method_6357() { return target == null; }

    public void tick() {
        if (target == null) return;
        double dx = target.field_1352 - entity.method_23317(), dz = target.field_1350 - entity.method_23321();
        if (dx * dx + dz * dz < 0.25 && Math.abs(target.field_1351 - entity.method_23318()) < 1.0) {
            method_6340();
            return;
        }
        entity.getMoveControl().moveTo(target.field_1352, target.field_1351, target.field_1350, speed);
    }
}
