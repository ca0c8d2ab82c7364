/*
 * Changes the flight of Cobblemon Poké Ball projectiles thrown by flipped players in the
 * distortion world. After method_24919 sets the launch velocity, one tail hook rebuilds that
 * velocity in the player's gravity frame and moves the ball to the eye. After each method_5773
 * tick, a second hook swaps a fixed 0.03 pull on Y for the same pull along the owner's gravity
 * vector. Both hooks use the same player and ball filter.
 */
package github.trunkyclump.clumpedindistortionworld.mixin;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.minecraft.class_1657;
import net.minecraft.class_1676;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Re-aims and re-orients gravity for Cobblemon Poké Balls thrown by flipped
 * players in the distortion world.
 */
@Mixin(class_1676.class)
public abstract class ProjectileEntityMixin {
    @Unique
    private static final double CLUMPED$COBBLEMON_BALL_GRAVITY = 0.03;

    /**
     * Turns the launch velocity toward the player's directional look and moves
     * the ball to the eye position, offset slightly along gravity.
     */
    @Inject(method = "method_24919", at = @At("TAIL"))
    private void clumped$launchCobblemonBallAlongDirectionalLook(
            net.minecraft.class_1297 shooter,
            float mobPitch,
            float mobYaw,
            float roll,
            float velocity,
            float inaccuracy,
            CallbackInfo ci
    ) {
        class_1676 projectile = (class_1676)(Object)this;
        if (!(shooter instanceof class_1657 player)
                || !FlipHandler.isInDistortionWorld(player)
                || !FlipHandler.isFlipped(player)
                || clumped$isNotCobblemonBall(projectile)) {
            return;
        }

        GravityDirection gravity =
                FlipHandler.getGravityDirection(player);
        net.minecraft.class_243 current =
                projectile.method_18798();
        double speed = current.method_1033();
        // A near-zero launch speed also returns before the reposition, leaving the ball where
        // vanilla placed it.
        if (speed < 1.0E-7D) {
            return;
        }

        float pitch = mobPitch + roll;
        net.minecraft.class_243 defaultLook =
                net.minecraft.class_243.method_1030(pitch, mobYaw)
                        .method_1029();
        net.minecraft.class_243 directionalLook =
                gravity.visualLookVector(mobYaw, pitch);

        // Keep the divergence component and replace the forward component
        // with the directional look.
        double forward = current.method_1026(defaultLook);
        net.minecraft.class_243 lateral = current.method_1020(
                defaultLook.method_1021(forward)
        );
        // For example, a current velocity of (0,0,2) with defaultLook (0,0,1) gives forward 2 and
        // lateral (0,0,0). Redirected is then directionalLook times 2, and the rescale keeps speed
        // 2. Spread from inaccuracy sits in lateral and is rotated into the gravity frame.
        net.minecraft.class_243 redirected = directionalLook.method_1021(forward)
                .method_1019(gravity.rotateFromDefault(lateral));
        if (redirected.method_1027() > 1.0E-8D) {
            // Normalising and then scaling by the original speed keeps the launch speed unchanged.
            // A near-zero redirected vector keeps the vanilla velocity instead of dividing by
            // zero.
            projectile.method_18799(redirected.method_1029().method_1021(speed));
        }

        // Start from the eye position, nudged along gravity.
        projectile.method_33574(player.method_33571().method_1019(
                gravity.gravityVector().method_1021(0.1)
        ));
    }

    /**
     * Cancels the vanilla downward pull of 0.03 per tick and applies it along
     * the player's gravity direction instead.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void clumped$applyDirectionalCobblemonBallGravity(CallbackInfo ci) {
        class_1676 projectile = (class_1676)(Object)this;
        // The owner comes from method_24921 here, and any projectile whose method_5740 is true is
        // left unchanged.
        if (!(projectile.method_24921() instanceof class_1657 player)
                || projectile.method_5740()
                || !FlipHandler.isInDistortionWorld(player)
                || !FlipHandler.isFlipped(player)
                || clumped$isNotCobblemonBall(projectile)) {
            return;
        }

        GravityDirection gravity =
                FlipHandler.getGravityDirection(player);
        net.minecraft.class_243 localVelocity =
                projectile.method_18798().method_1031(
                        0.0,
                        CLUMPED$COBBLEMON_BALL_GRAVITY,
                        0.0
                );
        // If gravityVector were (0,-1,0), the +0.03 and -0.03 on Y would cancel and the velocity
        // would be unchanged. Other directions move that 0.03 off the Y axis.
        projectile.method_18799(
                localVelocity.method_1019(
                        gravity.gravityVector().method_1021(
                                CLUMPED$COBBLEMON_BALL_GRAVITY
                        )
                )
        );
    }

    @Unique
    private static boolean clumped$isNotCobblemonBall(
            net.minecraft.class_1297 entity
    ) {
        net.minecraft.class_2960 id =
                net.minecraft.class_7923.field_41177.method_10221(
                        entity.method_5864()
                );
        // Any id whose first part is not cobblemon counts as not a ball. Within cobblemon, a path
        // such as great_ball also counts as not a ball, because it contains neither substring.
        if (!id.method_12836().equals("cobblemon")) {
            return true;
        }

        String path = id.method_12832();
        return !path.contains("pokeball") && !path.contains("poke_ball");
    }
}
