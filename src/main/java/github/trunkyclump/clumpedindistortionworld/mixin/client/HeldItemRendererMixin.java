package github.trunkyclump.clumpedindistortionworld.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;
import net.minecraft.class_811;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public abstract class HeldItemRendererMixin {

    @Inject(method = "method_3233",
            at = @At("HEAD"))
    private void fixFirstPerson(class_1309 entity, class_1799 item, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // This push must pair with the pop in restoreFirstPerson. Both rely on isFlipped giving
        // the same answer within one call.
        if (FlipHandler.isFlipped(entity)) {
            matrices.method_22903();
            // Fix backface culling for the item model
            GL11.glFrontFace(GL11.GL_CW);

            RenderSystem.disableCull();

            // Apply reflection to fix the "upside down" look in first person. method_22905 mirrors
            // the normal matrix as well, so normals stay consistent with the mirrored positions.
            matrices.method_22905(-1.0f, 1.0f, 1.0f);
        }
    }

    @Inject(method = "method_3233",
            at = @At("RETURN"))
    private void restoreFirstPerson(class_1309 entity, class_1799 item, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (FlipHandler.isFlipped(entity)) {
            // Restore culling state
            GL11.glFrontFace(GL11.GL_CCW);

            // Re-enable culling
            RenderSystem.enableCull();

            matrices.method_22909();
        }
    }
}
