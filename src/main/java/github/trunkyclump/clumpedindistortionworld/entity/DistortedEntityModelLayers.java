/*
 * Holds the single model-layer key for the Cyrus model, built from the id cyrus_distorted and the
 * name main.
 */
package github.trunkyclump.clumpedindistortionworld.entity;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5601;

@Environment(EnvType.CLIENT)
public class DistortedEntityModelLayers {

    public static final class_5601 CYRUS_DISTORTED = new class_5601(ClumpedInDistortionWorld.id("cyrus_distorted"), "main");
}
