// Stand-in for Minecraft's ProjectileEntity (class_1676): only what this mod uses.
package net.minecraft;

import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public abstract class class_1676 extends class_1297 {
    @Nullable private UUID ownerUuid;
    @Nullable private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(@Nullable class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    @Nullable
    public class_1297 method_24921() {
        if (owner != null && !owner.method_31481()) return owner;
        if (ownerUuid != null) {
            // Only players are searched for the saved owner; Minecraft's server looks the UUID up
            // among all entities.
            for (class_1657 player : method_37908().method_18456()) if (player.method_5667().equals(ownerUuid)) return owner = player;
        }
        return null;
    }

    /** Sets the velocity along the direction with the speed, spread by the divergence, and faces it. */
    public void setVelocity(double x, double y, double z, float speed, float divergence) {
        double spread = 0.0172275 * divergence;
        class_243 dir = new class_243(x, y, z).method_1029().method_1031(triangular(spread), triangular(spread), triangular(spread)).method_1021(speed);
        method_18799(dir);
        double horizontal = Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350);
        method_36456((float) (Math.atan2(dir.field_1352, dir.field_1350) * 57.2957763671875));
        method_36457((float) (Math.atan2(dir.field_1351, horizontal) * 57.2957763671875));
        prevYaw = method_36454();
        prevPitch = method_36455();
    }

    private double triangular(double spread) { return (method_59922().method_43058() - method_59922().method_43058()) * spread; }

    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        float x = (float) (-Math.sin(yaw * 0.017453292F) * Math.cos(pitch * 0.017453292F));
        float y = (float) -Math.sin((pitch + roll) * 0.017453292F);
        float z = (float) (Math.cos(yaw * 0.017453292F) * Math.cos(pitch * 0.017453292F));
        setVelocity(x, y, z, speed, divergence);
        class_243 shooterVelocity = shooter.method_18798();
        method_18799(method_18798().method_1031(shooterVelocity.field_1352, shooter.method_24828() ? 0.0 : shooterVelocity.field_1351, shooterVelocity.field_1350));
    }

    public boolean method_54457(class_1937 world) { return true; }

    @Override
    public void method_5773() { super.method_5773(); }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    protected void method_5749(class_2487 nbt) {
        // The owner is kept as a string tag; Minecraft stores it as an int-array UUID, so neither
        // reads the other's data.
        if (nbt.method_10573("Owner", 8)) ownerUuid = java.util.UUID.fromString(nbt.method_10558("Owner"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        if (ownerUuid != null) nbt.method_10582("Owner", ownerUuid.toString());
    }
}
