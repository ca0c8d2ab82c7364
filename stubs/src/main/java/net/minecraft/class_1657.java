// Stand-in for Minecraft's PlayerEntity (class_1657): only what this mod uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    private static final class_4048 STANDING = new class_4048(0.6F, 1.8F, 1.62F, false);
    private static final class_4048 CROUCHING = new class_4048(0.6F, 1.5F, 1.27F, false);
    private static final class_4048 SWIMMING = new class_4048(0.6F, 0.6F, 0.4F, false);

    private final GameProfile gameProfile;
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661(this);
    private final class_1702 hungerManager = new class_1702();
    public float field_7483, prevStrideDistance;
    public final List<class_2561> receivedMessages = new ArrayList<>();
    @Nullable public class_1703 field_7512;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.PLAYER, world);
        this.gameProfile = gameProfile;
        setUuid(gameProfile.getId());
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
    }

    @Override
    protected class_5132 defaultAttributes() {
        return createLivingAttributes().method_26868(class_5134.field_23719, 0.1)
            .add(class_5134.BLOCK_INTERACTION_RANGE).add(class_5134.ENTITY_INTERACTION_RANGE).method_26866();
    }

    public GameProfile getGameProfile() { return gameProfile; }

    public class_1656 method_31549() { return abilities; }

    public class_1661 method_31548() { return inventory; }

    public class_1702 getHungerManager() { return hungerManager; }

    public void addExhaustion(float exhaustion) {
        if (!abilities.invulnerable && !method_37908().field_9236) hungerManager.addExhaustion(exhaustion);
    }

    @Override
    public class_1799 method_6047() { return inventory.getMainHandStack(); }

    @Override
    public class_1799 getOffHandStack() { return inventory.offHand.get(0); }

    @Override
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.main.set(inventory.selectedSlot, stack);
        else inventory.offHand.set(0, stack);
    }

    /** Attacks with the main hand: 1 plus the held item's attack damage bonus; a hit lets the held item act on the target (postHit). */
    public void attack(class_1297 target) {
        class_1799 stack = method_6047();
        // Unlike Minecraft's attack, there is no cooldown scaling, critical hit, enchantment
        // bonus, knockback, sweep or exhaustion, only 1 plus the held item's modifier.
        float damage = 1.0F + (float) stack.method_7909().getAttributeModifiers().get(class_2960.method_60655("minecraft", "generic.attack_damage"));
        if (target.method_5643(method_48923().playerAttack(this), damage) && target instanceof class_1309 living) {
            stack.method_7909().method_7873(stack, living, this);
        }
    }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(gameProfile.getName()); }


    public void method_7353(class_2561 message, boolean overlay) { receivedMessages.add(message); }

    public double method_55754() { return method_45325(class_5134.BLOCK_INTERACTION_RANGE); }

    public double method_55755() { return method_45325(class_5134.ENTITY_INTERACTION_RANGE); }

    public void method_23670() {}

    /** The player uses an entity: the entity's own interaction, unless the player only watches. */
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        if (method_7325()) return class_1269.field_5811;
        // When the entity passes, the held item never gets to act on it, unlike Minecraft, which
        // then lets the item act on a living entity.
        return entity.method_5688(this, hand);
    }

    public OptionalInt method_17355(@Nullable class_3908 factory) { return OptionalInt.empty(); }

    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // The retain-ownership flag is ignored, so no thrower is recorded, and the throw has no
        // random spread; Minecraft does both.
        class_1542 item = new class_1542(method_37908(), method_23317(), getEyeY() - 0.3, method_23321(), stack);
        item.pickupDelay = 40;
        class_243 look = method_5828(1.0F);
        item.method_18799(look.method_1021(0.3).method_1031(0.0, 0.1, 0.0));
        if (!method_37908().field_9236) method_37908().method_8649(item);
        return item;
    }

    @Override
    protected class_4048 getBaseDimensions(class_4050 pose) {
        return pose == class_4050.CROUCHING ? CROUCHING : pose == class_4050.SWIMMING ? SWIMMING : STANDING;
    }

    protected boolean method_52558(class_4050 pose) {
        return method_37908().method_8587(this, method_18377(pose).method_30757(method_19538()).method_1011(1.0E-7));
    }

    /** Picks the pose from swimming/sneaking, falling back to a smaller one where the wanted pose does not fit. */
    protected void updatePose() {
        if (!method_52558(class_4050.SWIMMING)) return;
        // Only swimming, crouching or standing is chosen; Minecraft also picks sleeping,
        // fall-flying and spin-attack poses here.
        class_4050 pose = method_5681() ? class_4050.SWIMMING : method_5715() && !abilities.field_7479 ? class_4050.CROUCHING : class_4050.field_18076;
        if (!method_7325() && !method_5765() && !method_52558(pose)) {
            pose = method_52558(class_4050.CROUCHING) ? class_4050.CROUCHING : class_4050.SWIMMING;
        }
        setPose(pose);
    }

    @Override
    public void method_5773() {
        field_5960 = method_7325();
        super.method_5773();
        if (!method_37908().field_9236) hungerManager.update(this);
        updatePose();
    }

    @Override
    public void method_6007() {
        prevStrideDistance = field_7483;
        setMovementSpeed((float) method_45325(class_5134.field_23719));
        if (method_5799() && method_5715()) method_6093();
        super.method_6007();
        class_243 v = method_18798();
        float stride = method_24828() && !method_29504() && !method_5681() ? (float) Math.min(0.1, Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350)) : 0.0F;
        field_7483 += (stride - field_7483) * 0.4F;
        inventory.updateItems();
    }

    @Override
    protected boolean canMoveVoluntarily() { return true; }

    @Override
    protected float getOffGroundSpeed() {
        if (abilities.field_7479) return method_5624() ? abilities.method_7252() * 2.0F : abilities.method_7252();
        return method_5624() ? 0.025999999F : 0.02F;
    }

    @Override
    public void method_6091(class_243 input) {
        if (abilities.field_7479 && !method_5765()) {
            double y = method_18798().field_1351;
            super.method_6091(input);
            class_243 v = method_18798();
            method_18800(v.field_1352, y * 0.6, v.field_1350);
            method_38785();
        } else {
            super.method_6091(input);
        }
    }

    @Override
    public void method_6043() {
        super.method_6043();
        addExhaustion(method_5624() ? 0.2F : 0.05F);
    }

    /** Keeps a sneaking player on the ground from walking off an edge. */
    @Override
    protected class_243 method_18796(class_243 movement, class_1313 type) {
        float step = method_49476();
        // The movement type is not checked, so outside pushes are held at edges too; Minecraft
        // clips only the player's own movement.
        if (abilities.field_7479 || movement.field_1351 > 0.0 || !method_5715() || !isStandingOnSurface(step)) return movement;
        double dx = movement.field_1352, dz = movement.field_1350;
        class_238 box = method_5829();
        while (dx != 0.0 && method_37908().method_8587(this, box.method_997(new class_243(dx, -step, 0.0)))) dx = shrink(dx);
        while (dz != 0.0 && method_37908().method_8587(this, box.method_997(new class_243(0.0, -step, dz)))) dz = shrink(dz);
        while (dx != 0.0 && dz != 0.0 && method_37908().method_8587(this, box.method_997(new class_243(dx, -step, dz)))) {
            dx = shrink(dx);
            dz = shrink(dz);
        }
        return new class_243(dx, movement.field_1351, dz);
    }

    private static double shrink(double d) { return d < 0.05 && d >= -0.05 ? 0.0 : d > 0.0 ? d - 0.05 : d + 0.05; }

    private boolean isStandingOnSurface(float step) {
        return method_24828() || field_6017 < step && !method_37908().method_8587(this, method_5829().method_997(new class_243(0.0, field_6017 - step, 0.0)));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Every source is refused while invulnerable, even those Minecraft lets through
        // invulnerability, such as falling out of the world.
        if (abilities.invulnerable) return false;
        return super.method_5643(source, amount);
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        return !abilities.field_7478 && super.method_5747(fallDistance, damageMultiplier, source);
    }
}
