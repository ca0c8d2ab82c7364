/*
 * Client entrypoint that sets up client-only rendering and input by calling the shared register
 * helper's steps in a fixed order: render layers, models and renderers, dimension effects,
 * screens, keybinds, events, then creative tab tooltips.
 */
package github.trunkyclump.clumpedindistortionworld;

import github.trunkyclump.clumpedindistortionworld.util.ClumpedInDistortionWorldClientRegisters;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The annotation limits this class to the client environment.
 */
@Environment(EnvType.CLIENT)
public class ClumpedInDistortionWorldClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClumpedInDistortionWorldClientRegisters.registerRenderLayers();
        ClumpedInDistortionWorldClientRegisters.registerModelsAndRenderers();
        ClumpedInDistortionWorldClientRegisters.registerDimensionEffects();
        ClumpedInDistortionWorldClientRegisters.registerScreens();
        ClumpedInDistortionWorldClientRegisters.registerKeybinds();
        ClumpedInDistortionWorldClientRegisters.registerEvents();
        ClumpedInDistortionWorldClientRegisters.registerCreativeTabTooltips();
    }

}
