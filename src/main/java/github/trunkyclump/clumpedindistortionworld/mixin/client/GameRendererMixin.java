/*
 * Turns the camera upside down while the client player is flipped. In method_3188, right after the
 * class_4184 method_19321 call, the camera's rotation is turned half a turn about its Z axis.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = class_757.class, priority = 2000)
public abstract class GameRendererMixin {

    /**
     * The class_310 instance held by class_757, used here to reach the player and the camera.
     */
    @Shadow @Final
    class_310 field_4015; // net.minecraft.class_310

    /**
     * Placed right after the method_19321 call, so the extra rotation is applied to the state that
     * call leaves. Priority 2000 orders this mixin against other mixins on the same class.
     */
    @Inject(method = "method_3188",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_4184;method_19321(Lnet/minecraft/class_1922;Lnet/minecraft/class_1297;ZZF)V",
                    shift = At.Shift.AFTER))
    private void flipCameraRotation(class_9779 tickCounter, CallbackInfo ci) {
        // With no player, FlipHandler is not asked and the camera is left unchanged.
        if (field_4015.field_1724 != null && FlipHandler.isFlipped(field_4015.field_1724)) {
            // Rotates by pi radians, which is 180 degrees, about Z. The rotation is applied again
            // on every call.
            field_4015.field_1773.method_19418().method_23767().rotateZ((float) Math.PI);
        }
    }
}
