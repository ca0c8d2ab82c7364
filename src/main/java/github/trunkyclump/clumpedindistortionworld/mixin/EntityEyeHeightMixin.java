/*
 * Replaces the eye height that method_5751 returns with 0.2 for any class_1297 that FlipHandler
 * reports as flipped. Entities that are not flipped keep the computed value.
 */
package github.trunkyclump.clumpedindistortionworld.mixin;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityEyeHeightMixin {
    /**
     * Injected at RETURN, so the original height is computed first and only then overridden.
     * cancellable must stay true for setReturnValue to be allowed.
     */
    @Inject(method = "method_5751",
            at = @At("RETURN"), cancellable = true)
    private void fixInvertedCameraHeight(CallbackInfoReturnable<Float> cir) {
        if (FlipHandler.isFlipped((class_1297) (Object) this)) {
            // Correctly position the camera near the top of the entity (top of the head)
            cir.setReturnValue(0.2F);
        }
    }
}
