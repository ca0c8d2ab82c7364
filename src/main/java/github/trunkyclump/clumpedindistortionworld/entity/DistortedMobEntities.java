/*
 * Registers two entity types into class_7923.field_41177 while the class is initialised, and
 * attaches default attributes to one of them. Calling registerModEntities reads CYRUS_DISTORTED,
 * which forces that static initialisation first, so both registrations happen before the attribute
 * call.
 */
package github.trunkyclump.clumpedindistortionworld.entity;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.entity.entities.CyrusDistortedEntity;
import github.trunkyclump.clumpedindistortionworld.entity.entities.DistortionWhirlwindEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class DistortedMobEntities {
    /**
     * Size is 1.0 by 2.0 via method_17687; the category class_1311.field_17715 is shared with the
     * whirlwind.
     */
    public static final class_1299<CyrusDistortedEntity> CYRUS_DISTORTED = class_2378.method_10230(
            class_7923.field_41177,
            ClumpedInDistortionWorld.id("cyrus_distorted"),
            class_1299.class_1300.method_5903(CyrusDistortedEntity::new, class_1311.field_17715).method_17687(1.0f, 2.0f).method_5905("cyrus_distorted")
    );

    /**
     * Differs from CYRUS_DISTORTED in its 1.25 by 3.75 size and the extra method_5904() call; it
     * gets no default attributes in registerModEntities.
     */
    public static final class_1299<DistortionWhirlwindEntity> DISTORTION_WHIRLWIND = class_2378.method_10230(
            class_7923.field_41177,
            ClumpedInDistortionWorld.id("distortion_whirlwind"),
            class_1299.class_1300.<DistortionWhirlwindEntity>method_5903(DistortionWhirlwindEntity::new, class_1311.field_17715).method_17687(1.25f, 3.75f).method_5904().method_5905("distortion_whirlwind")
    );

    public static void registerModEntities() {
        FabricDefaultAttributeRegistry.register(CYRUS_DISTORTED, CyrusDistortedEntity.createAttributes());
    }
}
