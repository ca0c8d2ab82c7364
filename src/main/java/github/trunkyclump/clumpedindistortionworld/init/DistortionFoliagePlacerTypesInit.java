/*
 * Registers the foliage placer type for SingleBlossomFoliagePlacer, built from its CODEC, under
 * the mod's "single_blossom" id; load() has no body and only forces the static field to
 * initialize.
 */
package github.trunkyclump.clumpedindistortionworld.init;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.block.SingleBlossomFoliagePlacer;

import net.minecraft.class_2378;
import net.minecraft.class_4647;
import net.minecraft.class_4648;
import net.minecraft.class_7923;

public class DistortionFoliagePlacerTypesInit {
    public static final class_4648<SingleBlossomFoliagePlacer> SINGLE_BLOSSOM = register(new class_4648<>(SingleBlossomFoliagePlacer.CODEC));

    /**
     * The id is fixed rather than taken from an argument, so every type passed in is registered
     * under "single_blossom".
     */
    private static <P extends class_4647> class_4648<P> register(class_4648<P> type) {
        return class_2378.method_10230(class_7923.field_41150, ClumpedInDistortionWorld.id("single_blossom"), type);
    }

    public static void load() {
    }
}
