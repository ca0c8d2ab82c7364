// Stand-in for Minecraft's Goal (class_1352): only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<Control> controls = EnumSet.noneOf(Control.class);

    public abstract boolean canStart();

    public boolean shouldContinue() { return canStart(); }

    public boolean canStop() { return true; }

    public void start() {}

    public void stop() {}

    public void tick() {}

    public void setControls(EnumSet<Control> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }

    public EnumSet<Control> getControls() { return controls; }

    public enum Control { MOVE, LOOK, JUMP, TARGET }
}
