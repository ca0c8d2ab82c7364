// Stand-in for Minecraft's EntityView (class_1924): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.jetbrains.annotations.Nullable;

public interface class_1924 {
    /** Every entity whose box intersects the given box, except the given one. */
    List<class_1297> method_8333(@Nullable class_1297 except, class_238 box, Predicate<? super class_1297> predicate);

    List<? extends class_1657> method_18456();

    default <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 entity : method_8333(null, box, e -> true)) {
            T cast = filter.downcast(entity);
            if (cast != null && predicate.test(cast)) out.add(cast);
        }
        return out;
    }

    default <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        return method_18023(class_5575.instanceOf(entityClass), box, predicate);
    }

    @Nullable
    default class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = -1.0;
        for (class_1657 player : method_18456()) {
            // Dead players are skipped here as well as spectators; Minecraft's own version filters
            // out only spectators, so there a dead player can still be returned.
            if (player.method_7325() || !player.method_5805()) continue;
            double d = player.method_5858(entity);
            if ((maxDistance < 0.0 || d < maxDistance * maxDistance) && (best == -1.0 || d < best)) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }
}
