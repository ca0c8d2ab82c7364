/*
 * Registers an end-of-client-tick handler that turns presses of the flip key binding into gravity
 * flips for the local player. Presses are only acted on while FlipHandler reports that player is
 * in the distortion world.
 */
package github.trunkyclump.clumpedindistortionworld.gravity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class FlipClientEvents {
    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_310 mc = class_310.method_1551();
            class_746 player = mc.field_1724;
            // With no player there is nothing to flip, and the key binding is not read that tick.
            if (player == null) return;

            // Each call that returns true toggles once, so two true results in one tick flip and
            // then flip back.
            while (Keybindings.flipKey.method_1436()) {
                if (!FlipHandler.isInDistortionWorld(player)) continue;
                FlipHandler.toggleFlip(player);
            }
        });
    }
}
