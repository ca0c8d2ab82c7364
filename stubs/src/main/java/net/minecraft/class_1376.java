// Stand-in for Minecraft's LookAroundGoal (class_1376): only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private double deltaX, deltaZ;
    private int lookTime;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        setControls(EnumSet.of(Control.MOVE, Control.LOOK));
    }

    @Override
    public boolean canStart() { return mob.method_59922().method_43057() < 0.02F; }

    @Override
    public boolean shouldContinue() { return lookTime >= 0; }

    @Override
    public void start() {
        double angle = Math.PI * 2 * mob.method_59922().method_43058();
        deltaX = Math.cos(angle);
        deltaZ = Math.sin(angle);
        lookTime = 20 + mob.method_59922().method_43048(20);
    }

    @Override
    public void tick() {
        lookTime--;
        // Minecraft aims through the mob's look control here; this stub calls the mob's lookAt
        // directly.
        mob.lookAt(mob.method_23317() + deltaX, mob.getEyeY(), mob.method_23321() + deltaZ);
    }
}
