// Stand-in for Fabric API's KeyBindingHelper: adds mod key bindings to the game's list.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static final List<class_304> MOD_KEYS = new CopyOnWriteArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        for (class_304 existing : MOD_KEYS)
            if (existing.getTranslationKey().equals(keyBinding.getTranslationKey())) throw new IllegalArgumentException("Duplicate key binding " + existing.getTranslationKey());
        // Fabric also adds the binding's category to the known categories here.
        MOD_KEYS.add(keyBinding);
        return keyBinding;
    }
}
