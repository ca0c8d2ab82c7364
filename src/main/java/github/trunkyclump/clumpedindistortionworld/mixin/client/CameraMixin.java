/*
 * Re-aims the view in class_4184.method_19321 when the focused entity is a player that FlipHandler
 * reports as flipped. A redirect lets the original method_19327 call run and then replaces that
 * position with the player's interpolated position plus the gravity direction's eye offset. The
 * rotation quaternion is premultiplied by the gravity's camera rotation, and the three shadowed
 * direction vectors are rebuilt from it. In third person this happens just before method_19318 is
 * called; in first person it happens at return. For a flipped player, the return hook then calls
 * DirectionalTargeting.update with the tick delta.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import github.trunkyclump.clumpedindistortionworld.gravity.DirectionalTargeting;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_4184;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {
    /**
     * Base local axes for the three shadowed vectors. JOML's rotate(quat, dest) writes only to
     * dest, so these shared constants are never changed by the rebuilds below.
     */
    @Unique private static final Vector3f CLUMPED_HORIZONTAL = new Vector3f(0.0F, 0.0F, -1.0F);
    @Unique private static final Vector3f CLUMPED_VERTICAL = new Vector3f(0.0F, 1.0F, 0.0F);
    @Unique private static final Vector3f CLUMPED_DIAGONAL = new Vector3f(-1.0F, 0.0F, 0.0F);

    @Shadow private float field_18721;
    @Shadow private float field_18722;

    @Shadow @Final private Quaternionf field_21518;
    @Shadow @Final private Vector3f field_18714;
    @Shadow @Final private Vector3f field_18715;
    @Shadow @Final private Vector3f field_18716;

    @Shadow protected abstract void method_19327(double x, double y, double z);

    @Redirect(
        method = "method_19321",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_4184;method_19327(DDD)V"
        )
    )
    private void clumped$moveEyeToGravitySide(
        class_4184 camera,
        double x,
        double y,
        double z,
        class_1922 area,
        class_1297 focusedEntity,
        boolean thirdPerson,
        boolean inverseView,
        float tickDelta
    ) {
        // The original call always runs first, so any focus that is not a flipped player keeps the
        // vanilla result untouched.
        method_19327(x, y, z);
        if (!(focusedEntity instanceof class_1657 player) || !FlipHandler.isFlipped(player)) return;

        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        // Linear interpolation from field_6014 toward method_23317() by tickDelta. For example,
        // 10.0 and 11.0 with tickDelta 0.25 give 10.25; Y and Z follow the same pattern.
        double playerX = player.field_6014 + (player.method_23317() - player.field_6014) * tickDelta;
        double playerY = player.field_6036 + (player.method_23318() - player.field_6036) * tickDelta;
        double playerZ = player.field_5969 + (player.method_23321() - player.field_5969) * tickDelta;
        // The gravity direction turns method_17682, the tickDelta-blended field_18722/field_18721
        // value, method_17681 and the standing-pose comp_2186 into a world-space offset from the
        // interpolated feet position.
        class_243 eyeOffset = gravity.eyeOffset(
            player.method_17682(),
            class_3532.method_16439(tickDelta, field_18722, field_18721),
            player.method_17681(),
            player.method_18377(class_4050.field_18076).comp_2186()
        );

        // This second call overwrites the position set at the top of the method.
        method_19327(
            playerX + eyeOffset.field_1352,
            playerY + eyeOffset.field_1351,
            playerZ + eyeOffset.field_1350
        );
    }

    @Inject(
        method = "method_19321",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_4184;method_19318(F)F"
        )
    )
    private void clumped$rotateThirdPersonCameraBeforeClip(
        class_1922 area,
        class_1297 focusedEntity,
        boolean thirdPerson,
        boolean inverseView,
        float tickDelta,
        CallbackInfo ci
    ) {
        if (!(focusedEntity instanceof class_1657 player)
            || !FlipHandler.isFlipped(player)) return;

        // The three vectors must be rebuilt right after the quaternion changes; otherwise
        // method_19318 and the rest of method_19321 would read vectors that still describe the
        // unrotated orientation.
        clumped$applyGravityRotation(FlipHandler.getGravityDirection(player));
        CLUMPED_HORIZONTAL.rotate(field_21518, field_18714);
        CLUMPED_VERTICAL.rotate(field_21518, field_18715);
        CLUMPED_DIAGONAL.rotate(field_21518, field_18716);
    }

    @Inject(method = "method_19321", at = @At("RETURN"))
    private void clumped$finishDirectionalCamera(
        class_1922 area,
        class_1297 focusedEntity,
        boolean thirdPerson,
        boolean inverseView,
        float tickDelta,
        CallbackInfo ci
    ) {
        if (!(focusedEntity instanceof class_1657 player) || !FlipHandler.isFlipped(player)) return;

        // Third-person was already rotated before vanilla clipped the camera in method_19321.
        // First-person still uses the return-position rotation below, and its three vectors are
        // recomputed from it the same way.
        if (!thirdPerson) {
            clumped$applyGravityRotation(FlipHandler.getGravityDirection(player));
            CLUMPED_HORIZONTAL.rotate(field_21518, field_18714);
            CLUMPED_VERTICAL.rotate(field_21518, field_18715);
            CLUMPED_DIAGONAL.rotate(field_21518, field_18716);
        }

        // Runs after the orientation is final for both views, so the targeting update sees the
        // rotated vectors.
        DirectionalTargeting.update(class_310.method_1551(), tickDelta);
    }

    @Unique
    private void clumped$applyGravityRotation(GravityDirection gravity) {
        // JOML premul stores gravity * current. A rotated vector therefore gets the existing
        // yaw/pitch rotation first and the gravity rotation on top of it.
        field_21518.premul(gravity.cameraRotation());
    }

}
