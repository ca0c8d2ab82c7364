// Stand-in for Minecraft's AnimationState (class_7094): only what this mod uses.
package net.minecraft;

public class class_7094 {
    private long startTick = Long.MAX_VALUE;

    public void method_41322(int age) { startTick = age; }

    public void stop() { startTick = Long.MAX_VALUE; }

    public boolean method_41327() { return startTick != Long.MAX_VALUE; }

    public long runningTicks(int age) { return method_41327() ? age - startTick : 0; }
}
