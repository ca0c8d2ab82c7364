/*
 * Runs at the start of method_6007 on the client player. It first stores a cubic scaling of the
 * mouse sensitivity option for the flipped look code. Then, while the player is flipped, it adds
 * method_56989 to the vertical speed when the player is neither on ground nor flagged by
 * field_7479. While field_7479 is set, it replaces the speed along the gravity's up with the fly
 * input.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import com.mojang.authlib.GameProfile;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipLogic;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class ClientPlayerMixin extends class_1657 {


    protected ClientPlayerMixin(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(world, pos, yaw, gameProfile);
    }

    @Inject(method = "method_6007", at = @At("HEAD"))
    private void handleInvertedClientPhysics(CallbackInfo ci) {
        class_746 player = (class_746) (Object) this;
        class_310 client = class_310.method_1551();

        // The sensitivity option value, read as a float on every call.
        float sensitivity = client.field_1690.method_42495().method_41753().floatValue();

        // Maps sensitivity into 0.2 to 0.8 when it is in 0 to 1; for example, 0.5 gives 0.5.
        float base = sensitivity * 0.6f + 0.2f;

        // Cubing and scaling by 8 gives 1.0 for sensitivity 0.5, 0.064 for 0, and 4.096 for 1.
        float scaling = base * base * base * 8.0f;

        var accessor = (FlipLogic.SensitivityAccessor) this;
        // Stored before the flip check, so the value is current at the moment a flip starts.
        accessor.clumped$setCustomSensitivity(scaling);

        // Everything below runs only while flipped.
        if (!FlipHandler.isFlipped(player)) return;

        // --- Reverse Gravity Logic ---

        if (!player.method_24828() && !player.method_31549().field_7479) {
            // Adds method_56989 to the vertical speed once per call.
            class_243 vel = player.method_18798();
            player.method_18800(vel.field_1352,
                    vel.field_1351 + player.method_56989(),
                    vel.field_1350);
        }

        if (player.method_31549().field_7479) {
            class_243 vel = player.method_18798();
            // Taken from the current gravity direction, so flying follows that direction.
            class_243 up = FlipHandler.getGravityDirection(player).upVector();
            double flySpeed = 0.05;
            double yVel = 0;

            // field_3904 moves toward the gravity's up and field_3903 toward its down. Pressing
            // both leaves the current vertical speed unchanged.
            if (player.field_3913.field_3904) yVel += flySpeed;
            // Neither key pressed leaves yVel at 0, and the velocity is left alone.
            if (player.field_3913.field_3903) yVel -= flySpeed;

            // Only the speed along the gravity's up is replaced; the rest of the velocity stays.
            if (yVel != 0) {
                // For a unit up of (0, -1, 0), a velocity of (0.1, 0.3, 0) and a yVel of 0.05
                // becomes (0.1, -0.05, 0).
                player.method_18799(vel.method_1020(up.method_1021(vel.method_1026(up))).method_1019(up.method_1021(yVel)));
            }
        }
    }
}
