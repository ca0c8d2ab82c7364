/*
 * Three head injections change how the mixed-in entity class moves when gravity is directional.
 * The two swim hooks act only on class_1657 instances that FlipHandler reports as flipped. Each
 * passes a 0.04-scaled gravity-frame vector to method_60491 and cancels the original body, so the
 * vanilla step is replaced rather than added to. The step-height hook returns 0 for flipped
 * players and for ready directional Pokémon whose gravity is not default; every other entity falls
 * through to the original code.
 */
package github.trunkyclump.clumpedindistortionworld.mixin;

import github.trunkyclump.clumpedindistortionworld.compat.CobblemonDirectionalCompatibility;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3611;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(method = "method_6010", at = @At("HEAD"), cancellable = true)
    private void clumped$swimAlongDirectionalUp(class_6862<class_3611> fluid, CallbackInfo ci) {
        class_1309 entity = (class_1309)(Object)this;

        if (!(entity instanceof class_1657 player) || !FlipHandler.isFlipped(player)) {
            return;
        }

        // Scaling by 0.04 turns an up vector (0,1,0) into (0,0.04,0). The original method is then
        // cancelled so it cannot add its own push as well.
        player.method_60491(FlipHandler.getGravityDirection(player).upVector().method_1021(0.04));
        ci.cancel();
    }

    @Inject(method = "method_6093", at = @At("HEAD"), cancellable = true)
    private void clumped$swimAlongDirectionalDown(CallbackInfo ci) {
        class_1309 entity = (class_1309)(Object)this;

        if (!(entity instanceof class_1657 player) || !FlipHandler.isFlipped(player)) {
            return;
        }

        // Same as the up hook but built from gravityVector, so this push points toward the
        // player's gravity side.
        player.method_60491(FlipHandler.getGravityDirection(player).gravityVector().method_1021(0.04));
        ci.cancel();
    }

    /**
     * Suppress the vanilla world-up step height for flipped players and for
     * directional Pokémon whose gravity is not the default.
     */
    @Inject(method = "method_49476", at = @At("HEAD"), cancellable = true)
    private void clumped$disableWorldUpStepForDirectionalGravity(CallbackInfoReturnable<Float> cir) {
        class_1309 entity = (class_1309)(Object)this;
        final boolean flippedPlayer =
                entity instanceof class_1657
                        && FlipHandler.isFlipped(entity);
        final boolean directionalPokemon =
                CobblemonDirectionalCompatibility
                        .isReadyDirectionalPokemon(entity)
                        && !CobblemonDirectionalCompatibility
                        .getGravity(entity)
                        .isDefault();
        if (flippedPlayer || directionalPokemon) {
            cir.setReturnValue(0.0F);
        }
    }
}
