// Stand-in for Minecraft's StatusEffect (class_1291): only what this mod uses.
package net.minecraft;

import java.util.function.BiConsumer;

public class class_1291 {
    private final int color;
    private final int baseInterval;
    private final BiConsumer<class_1309, Integer> update;

    public class_1291(int color) { this(color, 0, null); }

    public class_1291(int color, int baseInterval, BiConsumer<class_1309, Integer> update) {
        this.color = color;
        this.baseInterval = baseInterval;
        this.update = update;
    }

    public int method_5556() { return color; }

    /**
     * Unlike Minecraft's per-effect overrides, one rule serves all: interval 50 at amplifier 1
     * fires every 25 ticks.
     */
    public boolean canApplyUpdateEffect(int duration, int amplifier) {
        if (update == null) return false;
        int interval = baseInterval >> amplifier;
        return interval <= 0 || duration % interval == 0;
    }

    public void applyUpdateEffect(class_1309 entity, int amplifier) {
        if (update != null) update.accept(entity, amplifier);
    }
}
