/*
 * Takes over the in-wall block lookup method_24225 for flipped players whose gravity axis is
 * horizontal; every other case falls through to vanilla. Eight points around the eye position are
 * laid out as the corners of a small box in the player's surface frame, then rotated into world
 * space by surfaceRotation. The first block state that passes both checks is returned, or null if
 * none does, and the vanilla body is cancelled either way.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_4603;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_4603.class)
public abstract class InGameOverlayRendererMixin {
    @Inject(method = "method_24225", at = @At("HEAD"), cancellable = true)
    private static void clumped$getDirectionalInWallBlockState(
        class_1657 player,
        CallbackInfoReturnable<class_2680> cir
    ) {
        if (!FlipHandler.isFlipped(player)) return;
        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        if (!gravity.asMinecraftDirection().method_10166().method_10179()) return;

        class_243 eyePos = player.method_33571();
        Quaternionf rotation = gravity.surfaceRotation();
        class_2338.class_2339 samplePos = new class_2338.class_2339();

        // Bits 0, 1 and 2 of i pick the X, Y and Z corner. For example, i = 5 gives local (+0.4w,
        // -0.05s, +0.4w), where w is method_17681() and s is method_55693().
        for (int i = 0; i < 8; i++) {
            float localX = ((i & 1) - 0.5F) * player.method_17681() * 0.8F;
            float localY = ((i >> 1 & 1) - 0.5F) * 0.1F * player.method_55693();
            float localZ = ((i >> 2 & 1) - 0.5F) * player.method_17681() * 0.8F;
            // Rotating the local corner aligns the sample box with the wall the player stands on,
            // instead of with world axes.
            Vector3f sampleOffset = new Vector3f(localX, localY, localZ).rotate(rotation);
            samplePos.method_10102(
                eyePos.field_1352 + sampleOffset.x,
                eyePos.field_1351 + sampleOffset.y,
                eyePos.field_1350 + sampleOffset.z
            );

            class_2680 state = player.method_37908().method_8320(samplePos);
            // Corners are tested in index order, and the first state that is not
            // class_2464.field_11455 and whose method_26230 returns true wins.
            if (state.method_26217() != class_2464.field_11455
                && state.method_26230(player.method_37908(), samplePos)) {
                cir.setReturnValue(state);
                return;
            }
        }

        // Setting a null result also cancels the vanilla lookup, so its own unrotated check never
        // runs for side-wall players.
        cir.setReturnValue(null);
    }

}
