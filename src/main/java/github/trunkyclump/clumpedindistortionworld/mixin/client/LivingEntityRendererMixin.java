/*
 * Sets up a gravity frame at the head of class_922.method_4058, before the vanilla transforms run.
 * Entities that CobblemonDirectionalCompatibility reports as ready are handled first: they are
 * pushed along gravity by their visual surface offset, shifted back by the label correction, and
 * rotated about their center; they then return early and never reach the player branch. Other
 * entities only get a frame if they are flipped players drawn by a renderer that is not
 * class_1007; these are rotated by surfaceRotation around half their standing height.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import github.trunkyclump.clumpedindistortionworld.compat.CobblemonDirectionalCompatibility;
import github.trunkyclump.clumpedindistortionworld.gravity.DirectionalLabelPlacement;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {
    @Inject(
        method = "method_4058",
        at = @At("HEAD")
    )
    private void clumped$applyCustomPlayerGravityFrame(
        class_1309 livingBase,
        class_4587 matrices,
        float animationProgress,
        float bodyYaw,
        float tickDelta,
        float scale,
        CallbackInfo ci
    ) {
        if (CobblemonDirectionalCompatibility.isReadyDirectionalPokemon(livingBase)) {
            GravityDirection gravity = CobblemonDirectionalCompatibility.getGravity(livingBase);
            double visualSurfaceOffset = CobblemonDirectionalCompatibility.getVisualSurfaceOffset(livingBase);
            if (visualSurfaceOffset > 0.0) {
                // The gravity vector is scaled by the offset. For example, a vector (1,0,0) with
                // an offset of 0.25 gives a translation of (0.25,0,0). An offset of zero or less
                // adds nothing.
                class_243 offset = gravity.gravityVector().method_1021(visualSurfaceOffset);
                matrices.method_22904(offset.field_1352, offset.field_1351, offset.field_1350);
            }

            if (!gravity.isDefault()) {
                // This uses the same DirectionalLabelPlacement.correction as
                // EntityRenderDispatcherMixin, negated, so it cancels an equal positive shift if
                // one is already on the stack.
                class_243 labelCorrection = DirectionalLabelPlacement.correction(livingBase, gravity);
                matrices.method_22904(
                    -labelCorrection.field_1352,
                    -labelCorrection.field_1351,
                    -labelCorrection.field_1350
                );
                clumped$rotateAroundCenter(livingBase, matrices, gravity);
            }
            return;
        }

        // class_1007 gets this rotation from PlayerEntityRendererMixin's method_4212 hook instead.
        if ((Object) this instanceof class_1007) return;
        if (!(livingBase instanceof class_1657 player)) return;
        if (!FlipHandler.isFlipped(player)) return;

        GravityDirection gravity = FlipHandler.getGravityDirection(player);
        float anchorHeight = player.method_18377(class_4050.field_18076).comp_2186();

        // Translate up, rotate, translate down pivots the model about a point at half the standing
        // height; a height of 1.8 gives a pivot 0.9 above the origin.
        matrices.method_46416(0.0f, anchorHeight * 0.5f, 0.0f);
        matrices.method_22907(gravity.surfaceRotation());
        matrices.method_46416(0.0f, -anchorHeight * 0.5f, 0.0f);
    }

    @Unique
    private static void clumped$rotateAroundCenter(
        class_1309 livingBase,
        class_4587 matrices,
        GravityDirection gravity
    ) {
        // These use the entity's current pose (method_18376), whereas the player branch uses the
        // fixed standing pose.
        float anchorHeight = livingBase.method_18377(livingBase.method_18376()).comp_2186();
        float bodyWidth = livingBase.method_18377(livingBase.method_18376()).comp_2185();

        // On a side wall, shift along the up vector by half the height/width difference
        // before rotating the body around its anchor.
        if (gravity.asMinecraftDirection().method_10166().method_10179()) {
            // With anchorHeight 1.8 and bodyWidth 0.6, this gives (1.8 - 0.6) * 0.5 = 0.6 along
            // upVector.
            double centerOffset = (anchorHeight - bodyWidth) * 0.5;
            matrices.method_22904(
                gravity.upVector().field_1352 * centerOffset,
                gravity.upVector().field_1351 * centerOffset,
                gravity.upVector().field_1350 * centerOffset
            );
        }

        matrices.method_46416(0.0f, anchorHeight * 0.5f, 0.0f);
        matrices.method_22907(gravity.surfaceRotation());
        matrices.method_46416(0.0f, -anchorHeight * 0.5f, 0.0f);
    }
}
