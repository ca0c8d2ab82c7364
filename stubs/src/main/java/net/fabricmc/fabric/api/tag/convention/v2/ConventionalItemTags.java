// Stand-in for Fabric API's ConventionalItemTags (c: namespace): only what this mod uses.
package net.fabricmc.fabric.api.tag.convention.v2;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class ConventionalItemTags {
    public static final class_6862<class_1792> WOODEN_RODS = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("c", "rods/wooden"));

    private ConventionalItemTags() {
    }
}
