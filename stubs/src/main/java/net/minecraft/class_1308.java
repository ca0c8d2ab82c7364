// Stand-in for Minecraft's MobEntity (class_1308): only what this mod uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 targetSelector = new class_1355();
    protected final class_1335 moveControl;
    protected final class_1408 navigation;
    private boolean persistent, aiDisabled;
    private double lookX, lookY, lookZ;
    private boolean lookActive;
    private int despawnCounter;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.moveControl = new class_1335(this);
        this.navigation = new class_1408(this);
        if (world != null && !world.field_9236) method_5959();
    }

    protected void method_5959() {}

    public static class_5132.class_5133 method_26828() {
        return class_1309.createLivingAttributes().add(class_5134.FOLLOW_RANGE);
    }

    @Override
    protected class_5132 defaultAttributes() { return method_26828().method_26866(); }

    /**
     * The data comes back untouched, whereas Minecraft also adds a random follow-range bonus and
     * may make the mob left-handed.
     */
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        return entityData;
    }

    public class_1408 method_5942() { return navigation; }

    public class_1335 getMoveControl() { return moveControl; }

    public void method_5971() { persistent = true; }

    public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; }

    public boolean method_5987() { return aiDisabled; }

    public boolean method_5974(double distanceSquared) { return true; }

    @Override
    public void setMovementSpeed(float speed) {
        super.setMovementSpeed(speed);
        setForwardSpeed(speed);
    }

    @Override
    protected boolean canMoveVoluntarily() { return super.canMoveVoluntarily() && !aiDisabled; }

    /** Points the head at the position; the head turns toward it over the next ticks. */
    public void lookAt(double x, double y, double z) {
        lookX = x;
        lookY = y;
        lookZ = z;
        lookActive = true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Minecraft handles leashes and spawn eggs before method_5992; this stub skips them.
        if (!method_5805()) return class_1269.field_5811;
        return method_5992(player, hand);
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override
    protected void method_6023() {
        checkDespawn();
        if (method_31481()) return;
        jumping = false;
        targetSelector.tick();
        field_6201.tick();
        navigation.tick();
        moveControl.method_6240();
        tickLook();
    }

    private void tickLook() {
        if (lookActive) {
            lookActive = false;
            double dx = lookX - method_23317(), dy = lookY - getEyeY(), dz = lookZ - method_23321();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dy) > 1.0E-5 || horizontal > 1.0E-5) {
                headYaw = approach(headYaw, (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0F, 10.0F);
                method_36457(approach(method_36455(), (float) -(Math.atan2(dy, horizontal) * 57.2957763671875), 40.0F));
            }
        } else {
            headYaw = approach(headYaw, bodyYaw, 10.0F);
        }
    }

    static float approach(float from, float to, float max) {
        float delta = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-max, Math.min(max, delta));
    }

    protected void checkDespawn() {
        // The ranges are fixed at 128 and 32 blocks here, and the counter rises only while the
        // player is farther than 32. Minecraft takes the ranges from the spawn group and counts
        // every AI tick.
        if (persistent) return;
        class_1657 player = method_37908().method_18460(this, -1.0);
        if (player == null) return;
        double distance = method_5858(player);
        if (distance > 128.0 * 128.0 && method_5974(distance)) {
            method_31472();
        } else if (distance > 32.0 * 32.0 && ++despawnCounter > 600 && method_59922().method_43048(800) == 0 && method_5974(distance)) {
            method_31472();
        } else if (distance < 32.0 * 32.0) {
            despawnCounter = 0;
        }
    }
}
