// Stand-in for Minecraft's GoalSelector (class_1355): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Minecraft's GoalSelector, this stub has no disabled controls, so no control ever blocks a
 * goal from starting or stops a running one.
 */
public class class_1355 {
    private final List<Prioritized> goals = new ArrayList<>();
    private final Map<class_1352.Control, Prioritized> controlHolders = new EnumMap<>(class_1352.Control.class);

    private static final class Prioritized {
        final int priority;
        final class_1352 goal;
        boolean running;

        Prioritized(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }
    }

    public void method_6277(int priority, class_1352 goal) { goals.add(new Prioritized(priority, goal)); }

    /** Stops goals that should not continue, starts goals whose controls are free or held by a lower priority, ticks the running ones. */
    public void tick() {
        for (Prioritized p : goals) {
            if (p.running && !p.goal.shouldContinue()) stop(p);
        }
        controlHolders.values().removeIf(p -> !p.running);
        for (Prioritized p : goals) {
            if (p.running || !canTake(p) || !p.goal.canStart()) continue;
            for (class_1352.Control control : p.goal.getControls()) {
                Prioritized holder = controlHolders.get(control);
                if (holder != null) stop(holder);
                controlHolders.put(control, p);
            }
            p.running = true;
            p.goal.start();
        }
        for (Prioritized p : goals) {
            if (p.running) p.goal.tick();
        }
    }

    private boolean canTake(Prioritized p) {
        for (class_1352.Control control : p.goal.getControls()) {
            Prioritized holder = controlHolders.get(control);
            if (holder != null && holder.running && (holder.priority <= p.priority || !holder.goal.canStop())) return false;
        }
        return true;
    }

    private void stop(Prioritized p) {
        p.running = false;
        p.goal.stop();
        controlHolders.values().removeIf(h -> h == p);
    }
}
