/*
 * Defines the registry keys and the dimension type for the distortion world.
 */
package github.trunkyclump.clumpedindistortionworld.world.dimension;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import java.util.OptionalLong;

import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_6019;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class DistortionWorldDimension {

    /**
     * The dimension entry and the level key share one id, so a level created from that entry
     * carries this level key.
     */
    public static final class_5321<class_5363> CLUMPY_DISTORTIONWORLD_DIMENSION_KEY = class_5321.method_29179(class_7924.field_41224, ClumpedInDistortionWorld.id("clumpydistortionworld"));

    public static final class_5321<class_1937> CLUMPY_DISTORTIONWORLD_LEVEL_KEY = class_5321.method_29179(class_7924.field_41223, ClumpedInDistortionWorld.id("clumpydistortionworld"));

    public static final class_5321<class_2874> CLUMPY_DISTORTIONWORLD_DIMENSION_TYPE = class_5321.method_29179(class_7924.field_41241, ClumpedInDistortionWorld.id("clumpy_distortionworld_dimension_type"));

    public static void bootstrapType(class_7891<class_2874> context) {
        // Time is fixed at 6000 with skylight and no ceiling, and the world spans 128 blocks from
        // y 0. The effects id matches the biome's id, and the monster spawn light range is 0 to 0.
        context.method_46838(CLUMPY_DISTORTIONWORLD_DIMENSION_TYPE,
                new class_2874(OptionalLong.of(6000L), true, false, false, false, 1.0, false, false, 0, 128, 128,
                        class_3481.field_25590, ClumpedInDistortionWorld.id("clumpy_distortion_world"), 0.4f,
                        new class_2874.class_7512(false, false, class_6019.method_35017(0, 0), 0)));
    }
}
