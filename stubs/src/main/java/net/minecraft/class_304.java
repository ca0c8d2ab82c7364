// Stand-in for Minecraft's KeyBinding (class_304): a named key with a held state and a queue of presses.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_304 {
    private static final List<class_304> ALL = new CopyOnWriteArrayList<>();
    private final String translationKey;
    private final class_3675.class_307 type;
    private final String category;
    private int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    public class_304(String translationKey, int code, String category) {
        this(translationKey, class_3675.class_307.field_1668, code, category);
    }

    public static void onKeyPressed(int code) {
        // Every binding with this code gets the press here, whereas Minecraft's key map routes it
        // to only one binding per key.
        for (class_304 key : ALL) if (key.code == code) key.timesPressed++;
    }

    public static void setKeyPressed(int code, boolean pressed) {
        for (class_304 key : ALL) if (key.code == code) key.pressed = pressed;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean isPressed() {
        return pressed;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public int getCode() {
        return code;
    }
}
