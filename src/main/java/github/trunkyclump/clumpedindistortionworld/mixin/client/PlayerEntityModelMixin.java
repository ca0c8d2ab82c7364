/*
 * After class_591.method_17087 finishes setting model angles, a flipped entity has field_3394
 * copied from field_3398 through method_17138. Because it runs at return, the copy takes the final
 * field_3398 values; unflipped entities keep the vanilla result.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_591.class)
public abstract class PlayerEntityModelMixin {
    @Inject(
        method = "method_17087",
        at = @At("RETURN")
    )
    private void clumped$fixDirectionalHeadAngles(
        class_1309 livingEntity,
        float limbSwing,
        float limbSwingAmount,
        float ageInTicks,
        float netHeadYaw,
        float headPitch,
        CallbackInfo ci
    ) {
        if (!FlipHandler.isFlipped(livingEntity)) return;
        class_591<?> model = (class_591<?>) (Object) this;
        model.field_3394.method_17138(model.field_3398);
    }

}
