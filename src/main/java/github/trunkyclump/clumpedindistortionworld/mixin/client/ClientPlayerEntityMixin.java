/*
 * Changes the client player tick method_6007 for a flipped player that is also the client's camera
 * entity (method_1560). Sneak and jump keys become a signed directional value for FlipLogic, and
 * the vanilla world-up paths are shut off: field_6227 is zeroed, the method_18799 velocity write
 * is skipped while field_7479 is set, and the fourth method_24828 check reports false. At the
 * tail, a side-wall player that is not moving off the surface is marked grounded.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipLogic;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {
    @Shadow public class_744 field_3913;

    @Redirect(
        method = "method_6007",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_744;method_3129(ZF)V"
        )
    )
    private void clumped$tickInputAndSetDirectionalCreativeFlightInput(
        class_744 input,
        boolean slowDown,
        float slowDownFactor
    ) {
        // The original input tick runs first, so field_3903 and field_3904 hold this tick's key
        // state before they are read below.
        input.method_3129(slowDown, slowDownFactor);

        class_746 player = (class_746) (Object) this;
        // Resetting to 0 when the player is not flipped or not the camera entity stops a stale
        // value from the last flipped tick from carrying over.
        if (!FlipHandler.isFlipped(player) || class_310.method_1551().method_1560() != player) {
            FlipLogic.setDirectionalVerticalInput(player, 0);
            return;
        }

        // Sneak gives -1 and jump gives +1; holding both gives 0.
        int verticalInput = 0;
        if (field_3913.field_3903) verticalInput--;
        if (field_3913.field_3904) verticalInput++;
        // The value is only forwarded while field_7479 is set; otherwise FlipLogic receives 0.
        FlipLogic.setDirectionalVerticalInput(player, player.method_31549().field_7479 ? verticalInput : 0);

        // Flipped creative input is directional, so the local-space sneak/jump impulse must not
        // accumulate as world-vertical velocity.
        player.field_6227 = 0.0F;
    }

    @Redirect(
        method = "method_6007",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_746;method_18799(Lnet/minecraft/class_243;)V"
        )
    )
    private void clumped$skipVanillaWorldUpVerticalMovement(class_746 player, class_243 velocity) {
        // The vanilla velocity write is skipped only when all three conditions hold; in every
        // other case it passes through unchanged.
        if (FlipHandler.isFlipped(player)
            && class_310.method_1551().method_1560() == player
            && player.method_31549().field_7479) return;

        player.method_18799(velocity);
    }

    @Redirect(
        method = "method_6007",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_746;method_24828()Z",
            ordinal = 3
        )
    )
    private boolean clumped$keepDirectionalCreativeFlight(class_746 player) {
        // Targets the fourth method_24828 call (ordinal 3). A flipped player always gets false
        // here; everyone else gets the original result.
        return !FlipHandler.isFlipped(player) && player.method_24828();
    }

    @Inject(method = "method_6007", at = @At("TAIL"))
    private void clumped$preserveDirectionalGroundingAtClientTail(CallbackInfo ci) {
        class_746 player = (class_746) (Object) this;
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        // Skips unless the player is flipped, the gravity axis is horizontal, field_36331 is set,
        // and the dot product of velocity with the gravity vector is at least -1e-6. For example,
        // gravity (1,0,0) with velocity (-0.2,0,0) gives -0.2, so the flag is not set.
        if (!FlipHandler.isFlipped(player)
            || !gravity.asMinecraftDirection().method_10166().method_10179()
            || !player.field_36331
            || player.method_18798().method_1026(gravity.gravityVector()) < -1e-6) return;

        // On a side wall, set the on-ground flag at the very end of player movement
        // while the player is not moving away from the surface.
        player.method_24830(true);
    }
}
