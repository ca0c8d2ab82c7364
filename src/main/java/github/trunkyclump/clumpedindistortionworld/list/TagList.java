/*
 * Declares tag keys through class_6862.method_40092, grouped by element type: keys in Blocks pass
 * class_7924.field_41254 and are typed class_2248, and keys in Items pass field_41197 and are
 * typed class_1792. Each path goes through the mod's id helper. The logs and stalks paths appear
 * in both groups, so within each pair only the registry argument tells the two keys apart.
 */
package github.trunkyclump.clumpedindistortionworld.list;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class TagList {
    public static class Blocks {
        public static final class_6862<class_2248> INCORRECT_FOR_DISTORTEDROCK_TOOL = class_6862.method_40092(class_7924.field_41254, ClumpedInDistortionWorld.id("incorrect_for_distortedrock_tool"));
        public static final class_6862<class_2248> DISTORTED_LOGS = class_6862.method_40092(class_7924.field_41254, ClumpedInDistortionWorld.id("distorted_logs"));
        public static final class_6862<class_2248> DISTORTED_STALKS = class_6862.method_40092(class_7924.field_41254, ClumpedInDistortionWorld.id("distorted_stalks"));
    }
    public static class Items {
        public static final class_6862<class_1792> DISTORTED_LOGS = class_6862.method_40092(class_7924.field_41197, ClumpedInDistortionWorld.id("distorted_logs"));
        public static final class_6862<class_1792> DISTORTED_STALKS = class_6862.method_40092(class_7924.field_41197, ClumpedInDistortionWorld.id("distorted_stalks"));
    }
}
