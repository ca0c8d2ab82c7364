// Stand-in for Minecraft's LookAtEntityGoal (class_1361): only what this mod uses.
package net.minecraft;

import java.util.EnumSet;
import org.jetbrains.annotations.Nullable;

public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    protected final Class<? extends class_1309> targetType;
    protected final float range, chance;
    @Nullable protected class_1297 target;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this(mob, targetType, range, 0.02F);
    }

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.chance = chance;
        setControls(EnumSet.of(Control.LOOK));
    }

    @Override
    public boolean canStart() {
        // Unlike Minecraft, which looks at the mob's attack target when it has one, this always
        // picks the nearest living match.
        if (mob.method_59922().method_43057() >= chance) return false;
        class_238 area = mob.method_5829().method_1009(range, 3.0, range);
        target = null;
        double best = Double.MAX_VALUE;
        for (class_1309 candidate : mob.method_37908().method_8390(targetType, area, e -> e != mob && e.method_5805())) {
            double d = mob.method_5858(candidate);
            if (d <= range * range && d < best) {
                best = d;
                target = candidate;
            }
        }
        return target != null;
    }

    @Override
    public boolean shouldContinue() {
        return target != null && target.method_5805() && mob.method_5858(target) <= range * range && lookTime > 0;
    }

    @Override
    public void start() { lookTime = 40 + mob.method_59922().method_43048(40); }

    @Override
    public void stop() { target = null; }

    @Override
    public void tick() {
        if (target != null && target.method_5805()) {
            mob.lookAt(target.method_23317(), target.getEyeY(), target.method_23321());
            lookTime--;
        }
    }
}
