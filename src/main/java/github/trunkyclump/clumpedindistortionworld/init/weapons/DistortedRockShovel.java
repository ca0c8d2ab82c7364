/*
 * A shovel that routes mining speed, mined-block handling, held ticking and tooltips through
 * HasteToolHelper. The superclass speed is fed to the helper, which returns the final value.
 * Mining a block runs the helper ahead of the superclass. The per-tick helper call is limited to
 * the server, to players, and to the selected slot. The speed tooltip line is added before the
 * superclass lines.
 */
package github.trunkyclump.clumpedindistortionworld.init.weapons;

import github.trunkyclump.clumpedindistortionworld.util.HasteToolHelper;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1821;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

public class DistortedRockShovel extends class_1821 {
    public DistortedRockShovel(class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }

    @Override
    public float method_58404(class_1799 stack, class_2680 state) {
        // Whatever the helper returns overrides the superclass speed, including for blocks this
        // tool is not suited to.
        float baseSpeed = super.method_58404(stack, state);
        return HasteToolHelper.calculateCustomMiningSpeed(stack, baseSpeed);
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Called ahead of the superclass so the helper works on the stack before the superclass
        // handling. The superclass return value is kept.
        HasteToolHelper.applyHasteLogic(stack, world, miner);
        return super.method_7879(stack, world, state, pos, miner);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Guards the helper so it runs only for a selected stack held by a player on the server
        // whose field_6252 is false. The superclass tick is not skipped.
        if (selected && !world.field_9236 && entity instanceof class_1657 player && !player.field_6252) {
            HasteToolHelper.tickInInventory(stack, world);
        }
        super.method_7888(stack, world, entity, slot, selected);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Placed before the superclass call so the speed line is listed first.
        HasteToolHelper.appendSpeedTooltip(stack, tooltip);
        super.method_7851(stack, context, tooltip, type);
    }
}
