// Stand-in for Minecraft's ProjectileUtil (class_1675): only what this mod uses.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;
import org.jetbrains.annotations.Nullable;

public final class class_1675 {
    private class_1675() {}

    /** The nearest entity in the box whose (slightly grown) box the segment min..max hits within the squared distance. */
    @Nullable
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate, double maxDistanceSq) {
        double best = maxDistanceSq;
        class_1297 hit = null;
        class_243 hitPos = null;
        for (class_1297 other : entity.method_37908().method_8333(entity, box, predicate)) {
            class_238 target = other.method_5829();
            Optional<class_243> point = target.method_992(min, max);
            if (target.method_1006(min)) {
                if (best >= 0.0) {
                    hit = other;
                    hitPos = point.orElse(min);
                    best = 0.0;
                }
            } else if (point.isPresent()) {
                double d = min.method_1025(point.get());
                if (d < best || best == 0.0) {
                    hit = other;
                    hitPos = point.get();
                    best = d;
                }
            }
        }
        return hit == null ? null : new class_3966(hit, hitPos);
    }
}
