/*
 * For flipped players only, overwrites the shadowed field_14131 flag at the head of method_18784,
 * before the original method runs; unflipped players keep vanilla behaviour. The flag becomes true
 * only when speed into gravity is at most 0.03125, every block state in the shifted probe
 * satisfies method_26215, and no exemption holds.
 */
package github.trunkyclump.clumpedindistortionworld.mixin;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * For flipped players the floating flag is computed from the speed along
 * gravity and from a support probe shifted toward the gravity side.
 */
@Mixin(class_3244.class)
public abstract class ServerPlayNetworkHandlerMixin {
    @Shadow public class_3222 field_14140;
    @Shadow private boolean field_14131;

    @Inject(
            method = "method_18784",
            at = @At("HEAD")
    )
    private void clumped$useDirectionalFloatingCheck(CallbackInfo ci) {
        if (!FlipHandler.isFlipped(field_14140)) {
            return;
        }

        GravityDirection gravity =
                FlipHandler.getGravityDirection(field_14140);
        // The box is grown by 0.0625 and shifted by 0.55 times each gravity component, so a
        // gravity vector of (0,-1,0) gives a shift of (0,-0.55,0).
        net.minecraft.class_238 probe = field_14140.method_5829()
                .method_1014(0.0625)
                .method_1012(
                        gravity.gravityVector().field_1352 * 0.55,
                        gravity.gravityVector().field_1351 * 0.55,
                        gravity.gravityVector().field_1350 * 0.55
                );
        // allMatch on an empty stream returns true, so a probe that yields no states counts as
        // air.
        boolean airOnGravitySide = field_14140.method_37908()
                .method_29546(probe)
                .allMatch(state -> state.method_26215());
        double inwardVelocity = field_14140.method_18798()
                .method_1026(gravity.gravityVector());
        // && binds tighter than ||, so method_3718 is consulted only when method_5682 is non-null.
        // Any single true check exempts the player.
        boolean exempt = field_14140.method_7325()
                || field_14140.method_5682() != null
                && field_14140.method_5682().method_3718()
                || field_14140.method_31549().field_7478
                || field_14140.method_6059(
                net.minecraft.class_1294.field_5902
        )
                || field_14140.method_6128()
                || field_14140.method_6123();

        // For example, an inwardVelocity of 0.05 leaves the flag false even over air, while 0.0
        // with an all-air probe sets it true.
        field_14131 = inwardVelocity <= 0.03125D
                && airOnGravitySide
                && !exempt;
    }
}
