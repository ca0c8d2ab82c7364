/*
 * A sword that applies a status effect to whatever it hits, then returns the superclass hit
 * result.
 */
package github.trunkyclump.clumpedindistortionworld.init.weapons;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;

public class DistortedRockSword extends class_1829 {
    public DistortedRockSword(class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Applied only when the target's world is server-side. The effect lasts 100 ticks (5
        // seconds) at amplifier 1 (level II), is not ambient, and shows particles but no icon.
        if (!target.method_37908().field_9236) {
            target.method_6092(new class_1293(
                    class_1294.field_5902,
                    100,
                    1,
                    false,
                    true,
                    false
            ));
        }
        return super.method_7873(stack, target, attacker);
    }
}
