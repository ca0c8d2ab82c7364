/*
 * After method_3129 computes the keyboard movement, negates field_3907 while the client player is
 * flipped. This makes that axis run opposite to the keys.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_743;
import net.minecraft.class_744;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_743.class)
public class KeyboardInputMixin extends class_744{
    /**
     * At RETURN, the original has already written field_3907, so the negation is not overwritten.
     */
    @Inject(method = "method_3129", at = @At("RETURN"))
    private void invertStrafing(boolean slowDown, float speedMultiplier, CallbackInfo ci) {
        class_1657 player = class_310.method_1551().field_1724;

        if (FlipHandler.isFlipped(player)) {
            // A value of 1.0 becomes -1.0, and 0 stays 0.
            this.field_3907 *= -1.0f;
        }
    }
}
