// Stand-in for Minecraft's Entity (class_1297): only what this mod uses.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid;
    private double x, y, z;
    public double field_6014, field_6036, field_5969;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    public float prevYaw, prevPitch;
    private class_238 boundingBox;
    private class_4048 dimensions;
    private float standingEyeHeight;
    private class_4050 pose = class_4050.field_18076;
    private boolean onGround;
    public boolean field_5976, field_5992, field_36331, field_5960, field_6007;
    public float field_6017, field_5973, field_6039, field_5994;
    public int field_6012;
    protected final class_5819 field_5974 = class_5819.method_43047();
    protected final class_2945 field_6011;
    @Nullable private class_5529 removalReason;
    private final Set<String> commandTags = new HashSet<>();
    @Nullable private class_2561 customName;
    /**
     * These are plain fields here, whereas Minecraft keeps the custom name, sneaking, sprinting,
     * swimming, silence and no-gravity in tracked data; updateTrackedCopy copies tracked entries
     * and pose, so it leaves a copy's flags as they were.
     */
    private boolean customNameVisible, silent, noGravity, sneaking, sprinting, swimming;
    protected boolean touchingWater, inLava;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.uuid = UUID.randomUUID();
        this.dimensions = type.getDimensions();
        this.standingEyeHeight = dimensions.eyeHeight();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.build();
        method_5814(0.0, 0.0, 0.0);
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    public void onTrackedDataSet(class_2940<?> data) {}

    /** A copy of this entity for another (the client's) world: same type, uuid, place, rotation and tracked data. */
    @Nullable
    public class_1297 createTrackedCopy(class_1937 other) {
        class_1297 copy = type.method_5883(other);
        if (copy == null) return null;
        copy.uuid = uuid;
        updateTrackedCopy(copy, true);
        copy.resetPosition();
        return copy;
    }

    /** Brings a copy up to date: position, rotation, velocity, pose and the tracked data (all, or what changed). */
    public void updateTrackedCopy(class_1297 copy, boolean all) {
        copy.method_5814(x, y, z);
        copy.method_36456(yaw);
        copy.method_36457(pitch);
        copy.method_18799(velocity);
        copy.method_24830(onGround);
        copy.setPose(pose);
        copy.field_6011.writeUpdatedEntries(all ? field_6011.getAllEntries() : field_6011.getDirtyEntries());
    }

    // ---- identity and world ----

    public class_1299<?> method_5864() { return type; }

    public int method_5628() { return id; }

    /** The network id a spawn packet gives a client's copy. */
    void setId(int id) { this.id = id; }

    public UUID method_5667() { return uuid; }

    public void setUuid(UUID uuid) { this.uuid = uuid; }

    public class_1937 method_37908() { return world; }

    public void setWorld(class_1937 world) { this.world = world; }

    @Nullable
    public MinecraftServer method_5682() { return world.method_8503(); }

    public class_5819 method_59922() { return field_5974; }

    public class_8109 method_48923() { return world.method_48963(); }

    public class_2945 getDataTracker() { return field_6011; }

    // ---- position, rotation, velocity ----

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5814(double x, double y, double z) {
        setPos(x, y, z);
        this.boundingBox = method_33332();
    }

    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }

    public void resetPosition() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        prevYaw = yaw;
        prevPitch = pitch;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_36456(yaw);
        method_36457(pitch);
        method_5814(x, y, z);
        resetPosition();
    }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    /**
     * Drops a non-finite yaw silently, whereas Minecraft also discards it but logs an error.
     */
    public void method_36456(float yaw) {
        if (Float.isFinite(yaw)) this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        if (Float.isFinite(pitch)) this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch % 360.0F));
    }

    public float method_5705(float tickDelta) { return tickDelta == 1.0F ? yaw : prevYaw + (yaw - prevYaw) * tickDelta; }

    public float method_5695(float tickDelta) { return tickDelta == 1.0F ? pitch : prevPitch + (pitch - prevPitch) * tickDelta; }

    public void method_5636(float bodyYaw) {}

    public void method_5847(float headYaw) {}

    public void method_5872(double cursorDeltaX, double cursorDeltaY) {
        float dPitch = (float) cursorDeltaY * 0.15F;
        float dYaw = (float) cursorDeltaX * 0.15F;
        method_36457(pitch + dPitch);
        method_36456(yaw + dYaw);
        prevPitch = Math.max(-90.0F, Math.min(90.0F, prevPitch + dPitch));
        prevYaw += dYaw;
    }

    public class_243 method_5631(float pitch, float yaw) {
        float p = pitch * 0.017453292F;
        float w = -yaw * 0.017453292F;
        float cw = (float) Math.cos(w), sw = (float) Math.sin(w), cp = (float) Math.cos(p), sp = (float) Math.sin(p);
        return new class_243(sw * cp, -sp, cw * cp);
    }

    public class_243 method_5828(float tickDelta) { return method_5631(method_5695(tickDelta), method_5705(tickDelta)); }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }

    public void method_5762(double dx, double dy, double dz) {
        method_18799(velocity.method_1031(dx, dy, dz));
        field_6007 = true;
    }

    public void method_60491(class_243 delta) { method_5762(delta.field_1352, delta.field_1351, delta.field_1350); }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- dimensions, pose, box, eyes ----

    public class_4048 method_18377(class_4050 pose) { return type.getDimensions(); }

    public class_4050 method_18376() { return pose; }

    public void setPose(class_4050 pose) {
        if (pose == this.pose) return;
        this.pose = pose;
        method_18382();
    }

    public boolean method_18276() { return pose == class_4050.CROUCHING; }

    public float method_17681() { return dimensions.comp_2185(); }

    public float method_17682() { return dimensions.comp_2186(); }

    public float method_5751() { return standingEyeHeight; }

    public double getEyeY() { return y + standingEyeHeight; }

    /**
     * When the entity grows, this only rebuilds the box in place, whereas Minecraft's server side
     * also shifts a grown entity so it doesn't end up inside blocks.
     */
    public void method_18382() {
        class_4048 next = method_18377(method_18376());
        this.dimensions = next;
        this.standingEyeHeight = next.eyeHeight();
        this.boundingBox = method_33332();
    }

    protected class_238 method_33332() { return dimensions.method_30757(method_19538()); }

    public class_238 method_5829() { return boundingBox; }

    public void setBoundingBox(class_238 box) { this.boundingBox = box; }

    public class_243 method_33571() { return new class_243(x, getEyeY(), z); }

    public class_243 method_5836(float tickDelta) {
        double px = field_6014 + (x - field_6014) * tickDelta;
        double py = field_6036 + (y - field_6036) * tickDelta + standingEyeHeight;
        double pz = field_5969 + (z - field_5969) * tickDelta;
        return new class_243(px, py, pz);
    }

    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = method_5836(tickDelta);
        class_243 end = start.method_1019(method_5828(tickDelta).method_1021(maxDistance));
        return world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559,
            includeFluids ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348, this));
    }

    /**
     * Minecraft also scales the 64 by a render distance multiplier, default 1.0; here a 1x1x1 box
     * gives side 64, so it renders below a squared distance of 4096.
     */
    public boolean method_5640(double distance) {
        class_238 box = method_5829();
        double side = ((box.field_1320 - box.field_1323) + (box.field_1325 - box.field_1322) + (box.field_1324 - box.field_1321)) / 3.0;
        if (Double.isNaN(side)) side = 1.0;
        side *= 64.0;
        return distance < side * side;
    }

    // ---- flags ----

    public boolean method_24828() { return onGround; }

    public void method_24830(boolean onGround) { this.onGround = onGround; }

    public boolean method_5715() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public boolean method_5624() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    public boolean method_5681() { return swimming; }

    public void method_5796(boolean swimming) { this.swimming = swimming; }

    public boolean method_5701() { return silent; }

    public void setSilent(boolean silent) { this.silent = silent; }

    public boolean method_5740() { return noGravity; }

    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }

    public boolean method_5799() { return touchingWater; }

    public boolean method_5771() { return inLava; }

    /**
     * Nothing rides in this stub, so this is always false, whereas Minecraft reports whether the
     * entity currently has a vehicle.
     */
    public boolean method_5765() { return false; }

    public boolean method_7325() { return false; }

    public boolean method_5863() { return false; }

    public boolean method_5805() { return !method_31481(); }

    protected boolean method_5860(class_1297 vehicle) { return !method_5715(); }

    public boolean method_36971(class_1937 world, class_2338 pos) { return true; }

    // ---- names and tags ----

    public Set<String> method_5752() { return commandTags; }

    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }

    public boolean method_5738(String tag) { return commandTags.remove(tag); }

    public void method_5665(@Nullable class_2561 name) { this.customName = name; }

    @Nullable
    public class_2561 getCustomName() { return customName; }

    public void method_5880(boolean visible) { this.customNameVisible = visible; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    /**
     * Without a custom name this gives the bare type id as literal text, whereas Minecraft gives
     * the entity type's translatable name.
     */
    public class_2561 method_5477() {
        return customName != null ? customName : class_2561.method_43470(type.getUntranslatedName());
    }

    /**
     * Same as the name here, whereas Minecraft adds team formatting and a hover event.
     */
    public class_2561 method_5476() { return method_5477(); }

    // ---- removal ----

    public void method_5650(class_5529 reason) {
        // Only records the first reason, whereas Minecraft also dismounts riders and tells the
        // world's entity tracking about the removal.
        if (removalReason == null) removalReason = reason;
    }

    public void method_31472() { method_5650(class_5529.field_26999); }

    public boolean method_31481() { return removalReason != null; }

    @Nullable
    public class_5529 getRemovalReason() { return removalReason; }

    public enum class_5529 {
        /**
         * Minecraft's reasons also say whether the entity should be saved; only the destroy flag
         * exists here.
         */
        field_26998(true), field_26999(true), field_27000(false), field_27001(false), field_27002(false);

        private final boolean destroy;

        class_5529(boolean destroy) { this.destroy = destroy; }

        public boolean shouldDestroy() { return destroy; }
    }

    // ---- interaction and damage ----

    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) { return false; }

    // ---- ticking and movement ----

    public void method_5773() { baseTick(); }

    public void baseTick() {
        resetPosition();
        field_6012++;
        field_6039 = field_5973;
        updateFluidState();
        // Halves fall distance in water as well as lava, whereas Minecraft halves it in lava but
        // resets it to zero on touching water; this tick also skips fire, portals and Minecraft's
        // other base updates.
        if (touchingWater || inLava) field_6017 *= 0.5F;
    }

    /**
     * Sets only the water flag, from whether any overlapping block is water, whereas Minecraft
     * also tracks lava and pushes the entity along the fluid's current.
     */
    protected void updateFluidState() {
        class_238 box = method_5829().method_1011(0.001);
        boolean water = false;
        for (int bx = floor(box.field_1323); bx <= floor(box.field_1320); bx++) {
            for (int by = floor(box.field_1322); by <= floor(box.field_1325); by++) {
                for (int bz = floor(box.field_1321); bz <= floor(box.field_1324); bz++) {
                    class_2338 pos = new class_2338(bx, by, bz);
                    if (world.method_22351(pos)) water = true;
                }
            }
        }
        touchingWater = water;
    }

    public float method_49476() { return 0.0F; }

    protected double getGravity() { return 0.0; }

    public double method_56989() { return method_5740() ? 0.0 : getGravity(); }

    public void method_38785() { field_6017 = 0.0F; }

    public void method_45318() {
        if (velocity.field_1351 > -0.5 && field_6017 > 1.0F) field_6017 = 1.0F;
    }

    protected class_243 method_18796(class_243 movement, class_1313 type) { return movement; }

    /**
     * Does only collision, ground and collision flags, fall distance and walked distance, whereas
     * Minecraft also applies block speed multipliers, piston pushes, step sounds and fire checks.
     */
    public void method_5784(class_1313 type, class_243 movement) {
        if (field_5960) {
            method_5814(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
            return;
        }
        if (type == class_1313.field_6308 || type == class_1313.field_6305) movement = method_18796(movement, type);
        class_243 adjusted = adjustMovementForCollisions(movement);
        if (adjusted.method_1027() > 1.0E-7) {
            method_5814(x + adjusted.field_1352, y + adjusted.field_1351, z + adjusted.field_1350);
        }
        boolean blockedX = !approx(movement.field_1352, adjusted.field_1352);
        boolean blockedZ = !approx(movement.field_1350, adjusted.field_1350);
        field_5976 = blockedX || blockedZ;
        field_5992 = movement.field_1351 != adjusted.field_1351;
        field_36331 = field_5992 && movement.field_1351 < 0.0;
        method_24830(field_36331);
        fall(adjusted.field_1351, method_24828());
        if (field_5976) {
            method_18800(blockedX ? 0.0 : velocity.field_1352, velocity.field_1351, blockedZ ? 0.0 : velocity.field_1350);
        }
        // Always stops vertical speed after a vertical hit, whereas Minecraft asks the landing
        // block, so slime blocks and beds make entities bounce.
        if (field_5992) method_18800(velocity.field_1352, 0.0, velocity.field_1350);
        double horizontal = Math.sqrt(adjusted.field_1352 * adjusted.field_1352 + adjusted.field_1350 * adjusted.field_1350);
        field_5994 += (float) adjusted.method_1033() * 0.6F;
        field_5973 += (float) horizontal * 0.6F;
    }

    protected void fall(double heightDifference, boolean onGround) {
        if (onGround) {
            if (field_6017 > 0.0F) {
                class_2338 landing = new class_2338(floor(x), floor(y - 0.2), floor(z));
                class_2680 state = world.method_8320(landing);
                state.method_26204().method_9554(world, state, landing, this, field_6017);
            }
            method_38785();
        } else if (heightDifference < 0.0) {
            field_6017 -= (float) heightDifference;
        }
    }

    private static boolean approx(double a, double b) { return Math.abs(a - b) < 1.0E-5; }

    private static int floor(double v) { return (int) Math.floor(v); }

    /** Clips the movement against the world's block collision boxes, stepping up by the step height where it helps. */
    protected class_243 adjustMovementForCollisions(class_243 movement) {
        class_238 box = method_5829();
        // Only block boxes are gathered, whereas Minecraft also collides with the world border and
        // with entities such as boats and shulkers.
        List<class_238> boxes = collisionBoxes(box.method_18804(movement));
        class_243 adjusted = movement.method_1027() == 0.0 ? movement : collide(movement, box, boxes);
        boolean blockedX = movement.field_1352 != adjusted.field_1352;
        boolean blockedY = movement.field_1351 != adjusted.field_1351;
        boolean blockedZ = movement.field_1350 != adjusted.field_1350;
        boolean grounded = method_24828() || blockedY && movement.field_1351 < 0.0;
        float step = method_49476();
        if (step > 0.0F && grounded && (blockedX || blockedZ)) {
            List<class_238> stepBoxes = collisionBoxes(box.method_1012(movement.field_1352, step, movement.field_1350).method_1012(0.0, movement.field_1351, 0.0));
            class_243 stepped = collide(new class_243(movement.field_1352, step, movement.field_1350), box, stepBoxes);
            class_243 up = collide(new class_243(0.0, step, 0.0), box.method_1012(movement.field_1352, 0.0, movement.field_1350), stepBoxes);
            if (up.field_1351 < step) {
                class_243 over = collide(new class_243(movement.field_1352, 0.0, movement.field_1350), box.method_997(up), stepBoxes).method_1019(up);
                if (horizontalSq(over) > horizontalSq(stepped)) stepped = over;
            }
            if (horizontalSq(stepped) > horizontalSq(adjusted)) {
                return stepped.method_1019(collide(new class_243(0.0, -stepped.field_1351 + movement.field_1351, 0.0), box.method_997(stepped), stepBoxes));
            }
        }
        return adjusted;
    }

    private static double horizontalSq(class_243 v) { return v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350; }

    /** The block collision boxes (in world coordinates) that intersect the area. */
    protected List<class_238> collisionBoxes(class_238 area) { return world.getBlockCollisions(this, area); }

    static class_243 collide(class_243 movement, class_238 box, List<class_238> boxes) {
        double dx = movement.field_1352, dy = movement.field_1351, dz = movement.field_1350;
        if (dy != 0.0) {
            dy = clip(1, box, boxes, dy);
            if (dy != 0.0) box = box.method_997(new class_243(0.0, dy, 0.0));
        }
        boolean zFirst = Math.abs(dx) < Math.abs(dz);
        if (zFirst && dz != 0.0) {
            dz = clip(2, box, boxes, dz);
            if (dz != 0.0) box = box.method_997(new class_243(0.0, 0.0, dz));
        }
        if (dx != 0.0) {
            dx = clip(0, box, boxes, dx);
            if (!zFirst && dx != 0.0) box = box.method_997(new class_243(dx, 0.0, 0.0));
        }
        if (!zFirst && dz != 0.0) dz = clip(2, box, boxes, dz);
        return new class_243(dx, dy, dz);
    }

    private static double min(class_238 b, int axis) { return axis == 0 ? b.field_1323 : axis == 1 ? b.field_1322 : b.field_1321; }

    private static double max(class_238 b, int axis) { return axis == 0 ? b.field_1320 : axis == 1 ? b.field_1325 : b.field_1324; }

    private static double clip(int axis, class_238 box, List<class_238> boxes, double d) {
        final double eps = 1.0E-7;
        for (class_238 other : boxes) {
            boolean overlaps = true;
            for (int a = 0; a < 3 && overlaps; a++) {
                if (a != axis) overlaps = max(other, a) - eps > min(box, a) && min(other, a) + eps < max(box, a);
            }
            if (!overlaps) continue;
            if (d > 0.0 && min(other, axis) >= max(box, axis) - eps) d = Math.min(d, min(other, axis) - max(box, axis));
            else if (d < 0.0 && max(other, axis) <= min(box, axis) + eps) d = Math.max(d, max(other, axis) - min(box, axis));
            if (Math.abs(d) < eps) d = 0.0;
        }
        return d;
    }
}
