/*
 * Client-only subclass whose constructor picks its first setting by whether another mod is loaded,
 * and whose overrides return fixed values.
 */
package github.trunkyclump.clumpedindistortionworld.renderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_243;
import net.minecraft.class_5294;

@Environment(EnvType.CLIENT)
public class ClumpyDistortionEffects extends class_5294 {

    public ClumpyDistortionEffects() {
        super(
                FabricLoader.getInstance().isModLoaded("iris") ? Float.NEGATIVE_INFINITY : Float.NaN,
                true,
                class_5294.class_5401.field_25641,
                false,
                false
        );
    }


    @Override
    public class_243 method_28112(class_243 color, float sunHeight) {
        // Both arguments are ignored, so every call gives a new (0.8, 0.4, 0.8) vector.
        return new class_243(.8, .4, .8);
    }

    @Override
    public boolean method_28110(int x, int y) {
        // Ignores x and y, giving false for every pair.
        return false;
    }
}
