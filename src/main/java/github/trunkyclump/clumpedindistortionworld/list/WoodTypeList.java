/*
 * Defines one shared class_4719 from the mod's id string, the block-set constant in
 * BlockSetTypeList, two class_2498 values and two class_3417 values, in that argument order.
 */
package github.trunkyclump.clumpedindistortionworld.list;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import net.minecraft.class_2498;
import net.minecraft.class_3417;
import net.minecraft.class_4719;

public class WoodTypeList {

    public static final class_4719 DISTORTEDWOODTYPE = new class_4719(
        ClumpedInDistortionWorld.id("distortedwoodtype").toString(),
        BlockSetTypeList.DISTORTEDBLOCKTYPE,
        class_2498.field_11547,
        class_2498.field_40313,
        class_3417.field_14861,
        class_3417.field_14766
    );
}
