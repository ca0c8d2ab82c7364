/*
 * Holds one shared class_8177 constant built from the string form of the mod's namespaced id
 * "distortedblocktype"; WoodTypeList passes it on.
 */
package github.trunkyclump.clumpedindistortionworld.list;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import net.minecraft.class_8177;

public class BlockSetTypeList {

    public static final class_8177 DISTORTEDBLOCKTYPE = new class_8177(
        ClumpedInDistortionWorld.id("distortedblocktype").toString()
    );
}
