package github.trunkyclump.clumpedindistortionworld.mixin;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipLogic;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerMixin extends class_1309 {
    protected PlayerMixin(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }
    
    /**
     * Applies ceiling grounding for flipped players at the start of each tick.
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        
        if (!FlipHandler.isFlipped(player)) return;
        
        FlipLogic.handleCeilingGrounding(player);
    }
    
    /**
     * Redirect player travel to our custom movement logic.
     *
     * When flipped, vanilla's ground movement is replaced with the directional
     * physics.
     */
    @Inject(method = "method_6091", at = @At("HEAD"), cancellable = true)
    private void handleDirectionalTravel(class_243 movementInput, CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        
        // Cancelling means none of the original travel runs for flipped players, so
        // FlipLogic.travel must handle all of it.
        if (FlipHandler.isFlipped(player)) {
            FlipLogic.travel(player, movementInput);
            ci.cancel();
        }
    }

    /**
     * After the movement tick, marks a flipped player under horizontal gravity
     * as on ground while it collides and isn't moving away from the surface,
     * then updates the directional stride.
     */
    @Inject(method = "method_6007", at = @At("TAIL"))
    private void clumped$updateDirectionalStride(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        if (FlipHandler.isFlipped(player)) {
            GravityDirection gravity =
                    FlipHandler.getGravityDirection(player);

            // Only applies when gravity lies on a horizontal axis and player.field_36331 is set.
            if (gravity.asMinecraftDirection().method_10166().method_10179()
                    && player.field_36331) {
                double inboundVelocity =
                        player.method_18798().method_1026(
                                gravity.gravityVector()
                        );
                // The dot product with gravity is positive when moving toward the surface and
                // negative when moving away. The -1.0E-6 tolerance still treats float noise such
                // as -5E-7 as resting.
                if (inboundVelocity >= -1.0E-6D) {
                    player.method_24830(true);
                }
            }

            // Runs for every flipped player, whether or not the ground flag was set above.
            FlipLogic.updateDirectionalStride(player);
        }
    }

    /**
     * Applies the directional ledge guard when a flipped, non-flying player
     * sneaks on the ground.
     */
    @Inject(method = "method_18796", at = @At("HEAD"), cancellable = true)
    private void clumped$useDirectionalSneakMovement(
            net.minecraft.class_243 movement,
            net.minecraft.class_1313 movementType,
            CallbackInfoReturnable<net.minecraft.class_243> cir
    ) {
        class_1657 player = (class_1657)(Object)this;
        // Flying players, and movement types other than the two listed, fall through to the
        // original move.
        if (FlipHandler.isFlipped(this)
                && !player.method_31549().field_7479
                && method_5715()
                && method_24828()
                && (
                movementType == net.minecraft.class_1313.field_6308
                        || movementType == net.minecraft.class_1313.field_6305
        )) {
            // The guarded movement replaces the original result entirely.
            cir.setReturnValue(FlipLogic.applyLedgeGuard(player, movement));
        }
    }

    /**
     * Lets a flipped, non-sneaking player's standing-pose check use the
     * directional clearance test.
     */
    @Inject(method = "method_52558", at = @At("HEAD"), cancellable = true)
    private void clumped$allowDirectionalStandPose(
            class_4050 pose,
            CallbackInfoReturnable<Boolean> cir
    ) {
        class_1657 player = (class_1657)(Object)this;
        // Only this one pose is redirected, and only when not sneaking. Every other case keeps the
        // original check.
        if (FlipHandler.isFlipped(player)
                && pose == class_4050.field_18076
                && !player.method_5715()) {
            cir.setReturnValue(FlipLogic.canChangeIntoPose(player, pose));
        }
    }

    /** Replaces the vanilla jump for flipped players. */
    @Inject(method = "method_6043", at = @At("HEAD"), cancellable = true)
    private void handleInvertedJump(CallbackInfo ci) {
        // Cancelled so the vanilla jump never also applies.
        if (FlipHandler.isFlipped(this)) {
            FlipLogic.executeInvertedJump((class_1657)(Object)this);
            ci.cancel();
        }
    }
}
