package github.trunkyclump.clumpedindistortionworld.init;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

/**
 * The mod's creative tab. It lists every item of ItemInit.ITEM_CATEGORY_MAP once, in the order the
 * items were registered.
 */
public class ItemGroupInit {

    public static final class_2561 CLUMPEDINDISTORTIONWORLD_TITLE = class_2561.method_43471("itemgroup.clumpedindistortionworld");

    public static final class_1761 CLUMPEDINDISTORTIONWORLD_GROUP = class_2378.method_10230(class_7923.field_44687,
            ClumpedInDistortionWorld.id("clumpedindistortionworld"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(BlockInit.DISTORTED_SOIL))
                    .method_47321(CLUMPEDINDISTORTIONWORLD_TITLE)
                    .method_47317((displayContext, entries) -> ItemInit.ITEM_CATEGORY_MAP.keySet().forEach(entries::method_45421))
                    .method_47324());

    /**
     * Empty on purpose. Calling it triggers the registration above.
     */
    public static void load() {
    }
}
