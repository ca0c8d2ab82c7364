/*
 * Overrides Cobblemon's raycastSafeSendout for players who are both in the distortion world and
 * flipped, casting from the eye along the gravity-aware look vector; all other players fall
 * through to the original method. @Pseudo and require = 0 let the mixin load and skip quietly when
 * the target class or method is missing, and remap = false keeps the target names as written.
 */
package github.trunkyclump.clumpedindistortionworld.mixin;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com/cobblemon/mod/common/util/PlayerExtensionsKt", remap = false)
public abstract class CobblemonPlayerExtensionsMixin {

    @Inject(method = "raycastSafeSendout", at = @At("HEAD"), cancellable = true, require = 0)
    private static void clumped$raycastDirectionalSendout(
        class_3222 player,
        @Coerce Object pokemon,
        double maxDistance,
        double dropHeight,
        class_3959.class_242 fluidHandling,
        CallbackInfoReturnable<class_243> cir
    ) {
        if (!FlipHandler.isInDistortionWorld(player) || !FlipHandler.isFlipped(player)) {
            return;
        }

        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        // For flipped players, method_33571 is itself redirected by EntityMixin, so the ray starts
        // at the directional eye.
        class_243 start = player.method_33571();
        class_243 look = gravity.visualLookVector(player.method_36454(), player.method_36455());
        class_243 end = start.method_1019(look.method_1021(maxDistance));
        class_3965 hit = player.method_37908().method_17742(new class_3959(
            start,
            end,
            class_3959.class_3960.field_17559,
            fluidHandling,
            player
        ));

        // Any result other than field_1332 returns a point along the look vector at
        // min(maxDistance, 5.0): maxDistance 12 gives 5, while maxDistance 3 gives 3.
        if (hit.method_17783() != class_239.class_240.field_1332) {
            cir.setReturnValue(start.method_1019(look.method_1021(Math.min(maxDistance, 5.0))));
            return;
        }

        class_243 localUp = gravity.upVector();
        // Lifts the hit point 0.6 along the gravity's up vector, away from the struck surface in
        // the player's frame.
        cir.setReturnValue(hit.method_17784().method_1019(localUp.method_1021(0.6)));
    }
}
