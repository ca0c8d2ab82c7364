/*
 * Client-only sky-effects subclass that passes fixed settings to its parent and overrides two
 * hooks with constant results.
 */
package github.trunkyclump.clumpedindistortionworld.dimensioneffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_5294;

@Environment(EnvType.CLIENT)
public class ClumpyDistortionEffects extends class_5294 {
    private static final float CLOUDS_HEIGHT = Float.NaN;

    public ClumpyDistortionEffects() {
        super(CLOUDS_HEIGHT, false, class_5294.class_5401.field_25639, true, false);
    }

    @Override
    public class_243 method_28112(class_243 color, float sunHeight) {
        // Returns the incoming color untouched for any sunHeight; the other override answers false
        // for every camera position.
        return color;
    }

    @Override
    public boolean method_28110(int camX, int camY) {
        return false;
    }
}
