// Stand-in for Minecraft's InputUtil (class_3675): key types, and the queue of key events the window would deliver.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_3675 {
    private static final Queue<int[]> EVENTS = new ArrayDeque<>();

    /** Queues a key press (as the window would), handled on the next client tick. */
    public static synchronized void pressKey(int keyCode) {
        EVENTS.add(new int[]{keyCode, 1});
    }

    public static synchronized void releaseKey(int keyCode) {
        EVENTS.add(new int[]{keyCode, 0});
    }

    /** The next queued {keyCode, pressed} event, or null. */
    static synchronized int[] pollEvent() {
        return EVENTS.poll();
    }

    public enum class_307 {
        field_1668, SCANCODE, MOUSE
    }
}
