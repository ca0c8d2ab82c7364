/*
 * Generates Mixin getter and setter pairs for three double fields of class_1335. MobEntityMixin
 * reads them as the X, Y and Z target, overwrites them for one method_6240 call and then restores
 * them.
 */
package github.trunkyclump.clumpedindistortionworld.mixin;

import net.minecraft.class_1335;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes MoveControl's target coordinates so directional pathing can
 * temporarily rotate them.
 */
@Mixin(class_1335.class)
public interface MoveControlAccessor {
    @Accessor("field_6370")
    double clumped$getTargetX();

    @Accessor("field_6370")
    void clumped$setTargetX(double value);

    @Accessor("field_6369")
    double clumped$getTargetY();

    @Accessor("field_6369")
    void clumped$setTargetY(double value);

    @Accessor("field_6367")
    double clumped$getTargetZ();

    @Accessor("field_6367")
    void clumped$setTargetZ(double value);
}
