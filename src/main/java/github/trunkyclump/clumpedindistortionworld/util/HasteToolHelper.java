/*
 * Keeps a per-stack speed level from 0 to 4 in the stack's custom data, stamped with the tick of
 * its last change. applyHasteLogic refreshes the field_5917 effect and raises the level when the
 * miner already holds it at amplifier 1 or more and 100 ticks have passed. tickInInventory drops
 * the level to 0 after more than 140 ticks without a stamp. The speed and tooltip methods read the
 * level back, clamped.
 */
package github.trunkyclump.clumpedindistortionworld.util;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class HasteToolHelper {

    private static final long UPGRADE_COOLDOWN_TICKS = 100; // 5 seconds
    private static final long RESET_THRESHOLD_TICKS = 140;  // 7 seconds


    public static final String SUPER_SPEED_KEY = "SuperSpeedLevel";
    public static final String LAST_UPGRADE_TICK = "LastUpgradeTick";

    public static void applyHasteLogic(class_1799 stack, class_1937 world, class_1309 miner) {
        if (world.field_9236 || !(miner instanceof class_1657 player)) {
            return;
        }

        long currentTick = world.method_8510();
        class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        // A missing key reads as 0, so a fresh stack counts as past the cooldown.
        long lastUpgradeTick = nbt.method_10537(LAST_UPGRADE_TICK);

        class_1293 currentHaste = player.method_6112(class_1294.field_5917);
        // -1 stands for no current effect, so the amplifier steps below start from 0.
        int currentAmplifier = (currentHaste != null) ? currentHaste.method_5578() : -1;

        // Trace from no effect at tick 1000: the stamp becomes 1000 and no effect is given. At
        // 1001 the old stamp is under 100 ticks old, so amplifier 0 is given, and the next call
        // lifts it to 1. Once 100 ticks pass at amplifier 1, the level rises by one.
        if ((currentTick - lastUpgradeTick) >= UPGRADE_COOLDOWN_TICKS) {
            if (currentAmplifier < 1) {
                nbt.method_10544(LAST_UPGRADE_TICK, currentTick);
            } else {
                int internalPower = Math.clamp(nbt.method_10550(SUPER_SPEED_KEY), 0, 4);
                if (internalPower < 4) {
                    nbt.method_10569(SUPER_SPEED_KEY, internalPower + 1);
                }
                nbt.method_10544(LAST_UPGRADE_TICK, currentTick);
            }
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        }

        // This uses the stamp read before the update above, so a call that has just stamped a new
        // tick applies the effect only if one is already present.
        if (currentAmplifier >= 0 || (currentTick - lastUpgradeTick) < UPGRADE_COOLDOWN_TICKS) {
            // The amplifier climbs by one per call and is capped at 1; each application lasts 110
            // ticks.
            int targetAmp = Math.min(currentAmplifier + 1, 1);
            player.method_6092(new class_1293(class_1294.field_5917, 110, targetAmp, false, true, false));
        }
    }

    public static void tickInInventory(class_1799 stack, class_1937 world) {
        if (world.field_9236) {
            return;
        }

        class_9279 customData = stack.method_57824(class_9334.field_49628);
        if (customData != null) {
            class_2487 nbt = customData.method_57461();
            long lastUpgrade = nbt.method_10537(LAST_UPGRADE_TICK);

            // The gap must be strictly more than 140 ticks, and the data is rewritten only when
            // there is a level to clear.
            if ((world.method_8510() - lastUpgrade) > RESET_THRESHOLD_TICKS) {
                int currentLevel = nbt.method_10550(SUPER_SPEED_KEY);
                if (currentLevel > 0) {
                    nbt.method_10569(SUPER_SPEED_KEY, 0);
                    nbt.method_10544(LAST_UPGRADE_TICK, 0);
                    stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                }
            }
        }
    }

    public static float calculateCustomMiningSpeed(class_1799 stack, float baseSpeed) {
        // Each level adds 5 to speeds above 1.0, so base 8 at level 3 gives 23; speeds of 1.0 or
        // less are returned unchanged.
        if (baseSpeed > 1.0f) {
            class_9279 customData = stack.method_57825(class_9334.field_49628, class_9279.field_49302);

            int bonus = Math.clamp(customData.method_57461().method_10550(SUPER_SPEED_KEY), 0, 4);
            return baseSpeed + (bonus * 5.0f);
        }
        return baseSpeed;
    }

    public static void appendSpeedTooltip(class_1799 stack, List<class_2561> tooltip) {
        class_9279 customData = stack.method_57824(class_9334.field_49628);
        if (customData != null) {
            // The level is clamped like in the other readers, so a stored 7 shows as 4.
            int internalLevel = Math.clamp(customData.method_57461().method_10550(SUPER_SPEED_KEY), 0, 4);
            if (internalLevel > 0) {
                tooltip.add(class_2561.method_43469("tooltip.clumpedindistortionworld.super_speed", internalLevel)
                        .method_27692(class_124.field_1065));
            }
        }
    }
}
