/*
 * Adjusts class_1007 rendering for flipped players through four hooks. The method_4213 call is
 * bracketed: at the head, the matrix stack is shifted by DirectionalLabelPlacement.correction and
 * the shift is pushed; at return, it is popped and undone. method_23206 is replaced whenever the
 * gravity's surface offset is not negligible, and returns the sneak offset plus that surface
 * offset. At the head of method_4212, the stack is rotated by surfaceRotation around half the
 * standing height, which is the player counterpart to the branch that LivingEntityRendererMixin
 * skips for class_1007.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import github.trunkyclump.clumpedindistortionworld.gravity.DirectionalLabelPlacement;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {
    /**
     * A zero vector is pushed for unflipped players, so every head push has a matching pop at
     * return, including when label rendering nests.
     */
    @Unique private final Deque<class_243> clumped$labelCorrections = new ArrayDeque<>();

    @Inject(
        method = "method_4213",
        at = @At("HEAD")
    )
    private void clumped$moveLabelAboveDirectionalHead(
        class_742 abstractClientPlayerEntity,
        class_2561 text,
        class_4587 matrixStack,
        class_4597 vertexConsumerProvider,
        int light,
        float tickDelta,
        CallbackInfo ci
    ) {
        class_243 correction = class_243.field_1353;
        if (FlipHandler.isFlipped(abstractClientPlayerEntity)) {
            correction = DirectionalLabelPlacement.correction(
                abstractClientPlayerEntity,
                FlipHandler.getGravityDirection(abstractClientPlayerEntity)
            );
        }

        clumped$labelCorrections.push(correction);
        matrixStack.method_22904(correction.field_1352, correction.field_1351, correction.field_1350);
    }

    @Inject(
        method = "method_4213",
        at = @At("RETURN")
    )
    private void clumped$restoreAfterDirectionalLabel(
        class_742 abstractClientPlayerEntity,
        class_2561 text,
        class_4587 matrixStack,
        class_4597 vertexConsumerProvider,
        int light,
        float tickDelta,
        CallbackInfo ci
    ) {
        // If nothing is on the stack there is nothing to undo. The check also avoids the exception
        // ArrayDeque.pop throws on an empty deque.
        if (clumped$labelCorrections.isEmpty()) return;
        class_243 correction = clumped$labelCorrections.pop();
        // Negating the same vector restores the stack exactly, so later rendering in this frame is
        // unaffected.
        matrixStack.method_22904(-correction.field_1352, -correction.field_1351, -correction.field_1350);
    }

    @Inject(
        method = "method_23206",
        at = @At("HEAD"),
        cancellable = true
    )
    private void clumped$smoothDirectionalPoseAnchor(
        class_742 abstractClientPlayerEntity,
        float tickDelta,
        CallbackInfoReturnable<class_243> cir
    ) {
        if (!FlipHandler.isFlipped(abstractClientPlayerEntity)) return;
        GravityDirection gravity = FlipHandler.getGravityDirection(abstractClientPlayerEntity);
        class_243 wallOffset = gravity.surfaceOffset(abstractClientPlayerEntity.method_17681());
        // A method_1027 result at or below 1.0e-8 counts as no surface offset, and vanilla
        // computes the anchor as usual.
        if (wallOffset.method_1027() <= 1.0e-8) return;

        class_243 vanillaOffset = class_243.field_1353;
        if (abstractClientPlayerEntity.method_18276()) {
            // With method_55693() at 1.0, this is 2 / 16 = 0.125.
            double sneakOffset = 2.0F * abstractClientPlayerEntity.method_55693() / 16.0F;
            // On a horizontal gravity axis the sneak drop follows gravity, so 0.125 becomes
            // gravityVector * 0.125. Otherwise it is always (0, -0.125, 0) in world space.
            vanillaOffset = gravity.asMinecraftDirection().method_10166().method_10179()
                ? gravity.gravityVector().method_1021(sneakOffset)
                : new class_243(0.0, -sneakOffset, 0.0);
        }
        // Combine the sneak offset with the offset that places the body against the surface.
        cir.setReturnValue(vanillaOffset.method_1019(wallOffset));
    }

    @Inject(
        method = "method_4212",
        at = @At("HEAD")
    )
    private void clumped$applyWallGravityFrame(
        class_742 abstractClientPlayerEntity,
        class_4587 matrixStack,
        float animationProgress,
        float bodyYaw,
        float tickDelta,
        float scale,
        CallbackInfo ci
    ) {
        // Applied at the head, so the transforms vanilla performs later in method_4212 act inside
        // the rotated frame.
        if (FlipHandler.isFlipped(abstractClientPlayerEntity)) {
            GravityDirection gravity = FlipHandler.getGravityDirection(abstractClientPlayerEntity);
            // The standing pose is used whatever the current pose, so the pivot height stays the
            // same while sneaking.
            float anchorHeight = abstractClientPlayerEntity.method_18377(class_4050.field_18076).comp_2186();

            // Rotate around the middle of the standing body.
            matrixStack.method_46416(0.0f, anchorHeight * 0.5f, 0.0f);
            matrixStack.method_22907(gravity.surfaceRotation());
            matrixStack.method_46416(0.0f, -anchorHeight * 0.5f, 0.0f);
        }
    }
}
