// Stand-in for Minecraft's StatusEffectInstance (class_1293): only what this mod uses.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient, showParticles, showIcon;

    public class_1293(class_6880<class_1291> type, int duration) { this(type, duration, 0); }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_6880<class_1291> getEffectType() { return type; }

    public int method_5584() { return duration; }

    public int method_5578() { return amplifier; }

    public boolean isAmbient() { return ambient; }

    public boolean shouldShowParticles() { return showParticles; }

    public boolean shouldShowIcon() { return showIcon; }

    public boolean isInfinite() { return duration == -1; }

    /** Merges a newly added instance of the same effect: a stronger or equally strong but longer one wins. */
    public boolean upgrade(class_1293 other) {
        boolean changed = false;
        // A weaker but longer instance is simply dropped, whereas Minecraft keeps it as a hidden
        // effect that takes over when this one ends.
        if (other.amplifier > amplifier || other.amplifier == amplifier && longer(other)) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        }
        // Copies ambient whichever way it differs, whereas Minecraft lets an update only clear
        // ambient, never set it.
        if (other.ambient != ambient || other.showParticles != showParticles || other.showIcon != showIcon) {
            ambient = other.ambient;
            showParticles = other.showParticles;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    private boolean longer(class_1293 other) {
        return !isInfinite() && (other.isInfinite() || other.duration > duration);
    }

    /** Applies one tick of the effect; returns false once it has run out. */
    public boolean update(class_1309 entity) {
        if (isInfinite() || duration > 0) {
            if (type.comp_349().canApplyUpdateEffect(isInfinite() ? entity.field_6012 : duration, amplifier)) {
                type.comp_349().applyUpdateEffect(entity, amplifier);
            }
            if (!isInfinite()) duration--;
        }
        return isInfinite() || duration > 0;
    }
}
