// Stand-in for Minecraft's LivingEntity (class_1309): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import org.jetbrains.annotations.Nullable;

public abstract class class_1309 extends class_1297 {
    private static final class_6862<class_3611> WATER = class_6862.method_40092(
        class_5321.method_29180(class_2960.method_60655("minecraft", "fluid")), class_2960.method_60655("minecraft", "water"));

    private final Map<class_6880<class_1320>, Double> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.FLOAT);
    public int deathTime, hurtTime, timeUntilRegen;
    private float lastDamageTaken;
    public float sidewaysSpeed, field_6227, forwardSpeed;
    protected boolean jumping;
    private int jumpingCooldown;
    private float movementSpeed;
    public float bodyYaw, prevBodyYaw, headYaw, prevHeadYaw;
    public boolean field_6252;
    public final class_8080 field_42108 = new class_8080();
    private class_1799 mainHandStack = class_1799.field_8037, offHandStack = class_1799.field_8037;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.get(type);
        attributes.putAll((defaults != null ? defaults : defaultAttributes()).values());
        setHealth(getMaxHealth());
        method_18382();
    }

    /** The default attributes of an entity type without registered ones. */
    protected class_5132 defaultAttributes() { return createLivingAttributes().method_26866(); }

    public static class_5132.class_5133 createLivingAttributes() {
        return class_5132.builder().add(class_5134.field_23716).add(class_5134.field_23719).add(class_5134.field_47761)
            .add(class_5134.GRAVITY).add(class_5134.JUMP_STRENGTH).add(class_5134.SAFE_FALL_DISTANCE)
            .add(class_5134.FALL_DAMAGE_MULTIPLIER).add(class_5134.SCALE);
    }

    // ---- attributes ----

    public double getAttributeBaseValue(class_6880<class_1320> attribute) {
        Double base = attributes.get(attribute);
        // An attribute with no stored base gives its default here. Minecraft's attribute container
        // throws for an attribute the entity type lacks.
        return base != null ? base : attribute.comp_349().getDefaultValue();
    }

    public void setAttributeBaseValue(class_6880<class_1320> attribute, double value) { attributes.put(attribute, value); }

    /** Base value with the modifiers this stand-in knows: speed/slowness effects and sprinting on movement speed. */
    public double method_45325(class_6880<class_1320> attribute) {
        double value = getAttributeBaseValue(attribute);
        if (attribute == class_5134.field_23719) {
            double total = 1.0;
            class_1293 speed = method_6112(class_1294.field_5904), slow = method_6112(class_1294.field_5909);
            if (speed != null) total += 0.2 * (speed.method_5578() + 1);
            if (slow != null) total -= 0.15 * (slow.method_5578() + 1);
            if (method_5624()) total += 0.3;
            value *= Math.max(0.0, total);
        }
        return attribute.comp_349().clamp(value);
    }

    public float getMaxHealth() { return (float) method_45325(class_5134.field_23716); }

    public float method_6032() { return field_6011.method_12789(HEALTH); }

    public void setHealth(float health) { field_6011.method_12778(HEALTH, Math.max(0.0F, Math.min(getMaxHealth(), health))); }

    public void heal(float amount) {
        if (method_6032() > 0.0F) setHealth(method_6032() + amount);
    }

    public boolean method_29504() { return method_6032() <= 0.0F; }

    @Override
    public boolean method_5805() { return !method_31481() && method_6032() > 0.0F; }

    @Override
    public boolean method_5863() { return !method_31481(); }

    public float method_55693() { return (float) method_45325(class_5134.SCALE); }

    @Override
    public class_4048 method_18377(class_4050 pose) { return getBaseDimensions(pose).scaled(method_55693()); }

    protected class_4048 getBaseDimensions(class_4050 pose) { return method_5864().getDimensions(); }

    public boolean method_6109() { return false; }

    /**
     * This is false unless a subclass overrides it, so the climbing branches in method_6091 do not
     * run. Minecraft tests the block the entity stands in.
     */
    public boolean method_6101() { return false; }

    public boolean method_21754() { return method_5715(); }

    public boolean method_35053() { return false; }

    /**
     * These two are fixed at false in this stub. Minecraft reads the fall-flying flag and the
     * raised shield.
     */
    public boolean method_6128() { return false; }

    public boolean method_6123() { return false; }

    public class_1799 method_6047() { return mainHandStack; }

    public void setMainHandStack(class_1799 stack) { this.mainHandStack = stack; }

    public class_1799 getOffHandStack() { return offHandStack; }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : getOffHandStack(); }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHandStack = stack;
        else offHandStack = stack;
    }

    // ---- using items (eating) ----

    private class_1799 activeItemStack = class_1799.field_8037;
    private class_1268 activeHand = class_1268.field_5808;
    private int itemUseTimeLeft;

    /** Starts using the stack in the hand for its item's use time. */
    public void setCurrentHand(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || isUsingItem()) return;
        activeItemStack = stack;
        activeHand = hand;
        itemUseTimeLeft = stack.method_7909().getMaxUseTime(stack, this);
    }

    public boolean isUsingItem() { return !activeItemStack.method_7960(); }

    public void clearActiveItem() {
        activeItemStack = class_1799.field_8037;
        itemUseTimeLeft = 0;
    }

    /** Counts the use down while the stack stays in its hand; at zero the item finishes using and its result takes the hand. */
    protected void tickActiveItemStack() {
        // No per-tick usage callback, sound or particle runs while the count goes down, unlike
        // Minecraft, which calls the stack's usage tick every tick.
        if (!isUsingItem()) return;
        if (method_5998(activeHand) != activeItemStack) {
            clearActiveItem();
        } else if (--itemUseTimeLeft <= 0 && !method_37908().field_9236) {
            class_1268 hand = activeHand;
            class_1799 used = activeItemStack;
            class_1799 result = used.method_7909().method_7861(used, method_37908(), this);
            clearActiveItem();
            if (result != used) setStackInHand(hand, result);
        }
    }

    @Override
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }

    @Override
    public void method_5847(float headYaw) { this.headYaw = headYaw; }

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    public float method_6029() { return movementSpeed; }

    public void setMovementSpeed(float speed) { this.movementSpeed = speed; }

    public void setForwardSpeed(float speed) { this.forwardSpeed = speed; }

    // ---- status effects ----

    public boolean method_6059(class_6880<class_1291> effect) { return activeStatusEffects.containsKey(effect); }

    @Nullable
    public class_1293 method_6112(class_6880<class_1291> effect) { return activeStatusEffects.get(effect); }

    public Map<class_6880<class_1291>, class_1293> getActiveStatusEffects() { return activeStatusEffects; }

    public boolean method_6092(class_1293 effect) {
        class_1293 current = activeStatusEffects.get(effect.getEffectType());
        if (current == null) {
            activeStatusEffects.put(effect.getEffectType(), effect);
            return true;
        }
        return current.upgrade(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) { return activeStatusEffects.remove(effect) != null; }

    protected void tickStatusEffects() {
        for (var entry : new ArrayList<>(activeStatusEffects.entrySet())) {
            if (!entry.getValue().update(this) && !method_37908().field_9236) activeStatusEffects.remove(entry.getKey(), entry.getValue());
        }
    }

    // ---- damage ----

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // Only resistance lowers the amount here. Minecraft also checks invulnerability and
        // applies armor, protection enchantments and absorption.
        class_1293 resistance = method_6112(class_1294.field_5907);
        if (resistance != null) {
            amount *= Math.max(0.0F, 1.0F - 0.2F * (resistance.method_5578() + 1));
        }
        if (timeUntilRegen > 10) {
            if (amount <= lastDamageTaken) return false;
            applyDamage(amount - lastDamageTaken);
        } else {
            timeUntilRegen = 20;
            hurtTime = 10;
            applyDamage(amount);
        }
        lastDamageTaken = amount;
        if (method_29504()) onDeath(source);
        return true;
    }

    protected void applyDamage(float amount) {
        if (amount > 0.0F) setHealth(method_6032() - amount);
    }

    /**
     * This does nothing in this stub, so death drops no loot. Minecraft's onDeath handles drops.
     */
    public void onDeath(class_1282 source) {}

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        class_1293 jumpBoost = method_6112(class_1294.field_5913);
        double safe = method_45325(class_5134.SAFE_FALL_DISTANCE) + (jumpBoost != null ? jumpBoost.method_5578() + 1 : 0);
        int damage = (int) Math.ceil((fallDistance - safe) * damageMultiplier * method_45325(class_5134.FALL_DAMAGE_MULTIPLIER));
        if (damage <= 0) return false;
        method_5643(source, damage);
        return true;
    }

    // ---- ticking ----

    @Override
    public void baseTick() {
        prevBodyYaw = bodyYaw;
        prevHeadYaw = headYaw;
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (timeUntilRegen > 0) timeUntilRegen--;
        if (method_29504() && !method_37908().field_9236) updatePostDeath();
        tickStatusEffects();
    }

    protected void updatePostDeath() {
        if (++deathTime >= 20 && !(this instanceof class_1657)) method_5650(class_5529.field_26998);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        tickActiveItemStack();
        if (!method_31481()) method_6007();
    }

    protected boolean canMoveVoluntarily() { return !method_37908().field_9236; }

    protected void method_6023() {}

    public void method_6007() {
        if (jumpingCooldown > 0) jumpingCooldown--;
        class_243 v = method_18798();
        method_18800(Math.abs(v.field_1352) < 0.003 ? 0.0 : v.field_1352, Math.abs(v.field_1351) < 0.003 ? 0.0 : v.field_1351,
            Math.abs(v.field_1350) < 0.003 ? 0.0 : v.field_1350);
        if (method_29504()) {
            jumping = false;
            sidewaysSpeed = 0.0F;
            forwardSpeed = 0.0F;
        } else if (canMoveVoluntarily()) {
            method_6023();
        }
        if (jumping) {
            if (method_5799()) method_6010(WATER);
            else if (method_24828() && jumpingCooldown == 0) {
                method_6043();
                jumpingCooldown = 10;
            }
        } else {
            jumpingCooldown = 0;
        }
        sidewaysSpeed *= 0.98F;
        forwardSpeed *= 0.98F;
        method_6091(new class_243(sidewaysSpeed, field_6227, forwardSpeed));
    }

    protected float method_6106() {
        class_1293 boost = method_6112(class_1294.field_5913);
        // No block jump multiplier is applied, unlike Minecraft, where a block such as honey
        // lowers the jump.
        return (float) method_45325(class_5134.JUMP_STRENGTH) + (boost != null ? 0.1F * (boost.method_5578() + 1) : 0.0F);
    }

    public void method_6043() {
        float velocity = method_6106();
        if (velocity <= 1.0E-5F) return;
        class_243 v = method_18798();
        method_18800(v.field_1352, Math.max(velocity, v.field_1351), v.field_1350);
        if (method_5624()) {
            float yaw = method_36454() * 0.017453292F;
            method_5762(-Math.sin(yaw) * 0.2, 0.0, Math.cos(yaw) * 0.2);
        }
        field_6007 = true;
    }

    public void method_6010(class_6862<class_3611> fluid) { method_18799(method_18798().method_1031(0.0, 0.04, 0.0)); }

    public void method_6093() { method_18799(method_18798().method_1031(0.0, -0.04, 0.0)); }

    @Override
    public float method_49476() { return (float) method_45325(class_5134.field_47761); }

    @Override
    protected double getGravity() { return method_45325(class_5134.GRAVITY); }

    public double getEffectiveGravity() {
        double gravity = method_56989();
        return method_18798().field_1351 <= 0.0 && method_6059(class_1294.field_5906) ? Math.min(gravity, 0.01) : gravity;
    }

    protected float getOffGroundSpeed() { return 0.02F; }

    private float movementSpeedFor(float slipperiness) {
        return method_24828() ? method_6029() * (0.21600002F / (slipperiness * slipperiness * slipperiness)) : getOffGroundSpeed();
    }

    /** Adds the input, turned by the yaw and scaled to the speed, to the velocity. */
    public void updateVelocity(float speed, class_243 input) {
        double lengthSq = input.method_1027();
        if (lengthSq < 1.0E-7) return;
        class_243 scaled = (lengthSq > 1.0 ? input.method_1029() : input).method_1021(speed);
        float sin = (float) Math.sin(method_36454() * 0.017453292F), cos = (float) Math.cos(method_36454() * 0.017453292F);
        method_18799(method_18798().method_1019(new class_243(scaled.field_1352 * cos - scaled.field_1350 * sin, scaled.field_1351,
            scaled.field_1350 * cos + scaled.field_1352 * sin)));
    }

    public void method_6091(class_243 input) {
        double gravity = getEffectiveGravity();
        // Lava and elytra flight take the air branch below. Minecraft gives each its own movement
        // and drag.
        if (method_5799()) {
            float drag = method_5624() ? 0.9F : 0.8F;
            updateVelocity(0.02F, input);
            method_5784(class_1313.field_6308, method_18798());
            class_243 v = method_18798();
            if (field_5976 && method_6101()) v = new class_243(v.field_1352, 0.2, v.field_1350);
            v = new class_243(v.field_1352 * drag, v.field_1351 * 0.8, v.field_1350 * drag);
            if (!method_5740() && !method_5624()) v = v.method_1031(0.0, -gravity / 16.0, 0.0);
            method_18799(v);
        } else {
            class_2338 below = new class_2338((int) Math.floor(method_23317()), (int) Math.floor(method_5829().field_1322 - 0.5000001), (int) Math.floor(method_23321()));
            float slipperiness = method_24828() ? method_37908().method_8320(below).method_26204().method_9499() : 1.0F;
            float drag = method_24828() ? slipperiness * 0.91F : 0.91F;
            updateVelocity(movementSpeedFor(slipperiness), input);
            method_5784(class_1313.field_6308, method_18798());
            class_243 v = method_18798();
            if ((field_5976 || jumping) && method_6101()) v = new class_243(v.field_1352, 0.2, v.field_1350);
            double y = v.field_1351;
            class_1293 levitation = method_6112(class_1294.field_5902);
            if (levitation != null) y += (0.05 * (levitation.method_5578() + 1) - v.field_1351) * 0.2;
            else y -= gravity;
            if (method_35053()) method_18800(v.field_1352, y, v.field_1350);
            else method_18800(v.field_1352 * drag, y * 0.98F, v.field_1350 * drag);
        }
        updateLimbs();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) { builder.method_56912(HEALTH, 1.0F); }

    /**
     * Saving and loading write and read nothing here. Minecraft stores health, effects and other
     * living state in NBT.
     */
    @Override
    protected void method_5652(class_2487 nbt) {}

    @Override
    protected void method_5749(class_2487 nbt) {}

    protected void updateLimbs() {
        double dx = method_23317() - field_6014, dz = method_23321() - field_5969;
        field_42108.method_48568(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
    }
}
