/*
 * Creates the flip key binding once and keeps it in a static field, which the client tick handler
 * polls for presses.
 */
package github.trunkyclump.clumpedindistortionworld.gravity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class Keybindings {
    /**
     * Stays null until register runs, so register has to be called before the client tick handler
     * in FlipClientEvents first reads it.
     */
    public static class_304 flipKey;

    public static void register() {
        // The instance returned by registerKeyBinding is the one stored and polled, not the one
        // passed in.
        flipKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.clumpedindistortionworld.flip",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_GRAVE_ACCENT,
                        "category.clumpedindistortionworld" // Custom category for organization
                )
        );
    }
}
