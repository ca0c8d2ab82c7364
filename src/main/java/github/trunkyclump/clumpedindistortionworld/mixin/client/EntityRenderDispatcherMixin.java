/*
 * Wraps each class_897.method_3936 call inside class_898.method_3954 in a temporary translation.
 * Entities that CobblemonDirectionalCompatibility reports as ready with non-default gravity get
 * shifted by DirectionalLabelPlacement.correction; all other entities get a zero shift. The hook
 * just before the call pushes the shift onto a per-dispatcher stack and applies it, and the hook
 * right after pops and negates it. Because the stack is last-in, first-out, nested dispatches made
 * during method_3936 each remove their own shift.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import github.trunkyclump.clumpedindistortionworld.compat.CobblemonDirectionalCompatibility;
import github.trunkyclump.clumpedindistortionworld.gravity.DirectionalLabelPlacement;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {
    /**
     * One entry is pushed per method_3936 call and popped after it, so at the point of the pop the
     * top always belongs to the innermost call.
     */
    @Unique private final Deque<class_243> clumped$directionalCorrections = new ArrayDeque<>();

    @Inject(
        method = "method_3954",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_897;method_3936(Lnet/minecraft/class_1297;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"
        )
    )
    private void clumped$moveDirectionalRenderFrame(
        class_1297 entity,
        double x,
        double y,
        double z,
        float yaw,
        float tickDelta,
        class_4587 matrices,
        class_4597 vertexConsumers,
        int light,
        CallbackInfo ci
    ) {
        // A zero vector is still pushed for ordinary entities, so every pop after the call has a
        // matching entry.
        class_243 correction = class_243.field_1353;
        if (CobblemonDirectionalCompatibility.isReadyDirectionalPokemon(entity)) {
            GravityDirection gravity = CobblemonDirectionalCompatibility.getGravity(entity);
            if (!gravity.isDefault()) correction = DirectionalLabelPlacement.correction(entity, gravity);
        }

        clumped$directionalCorrections.push(correction);
        matrices.method_22904(correction.field_1352, correction.field_1351, correction.field_1350);
    }

    @Inject(
        method = "method_3954",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_897;method_3936(Lnet/minecraft/class_1297;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            shift = At.Shift.AFTER
        )
    )
    private void clumped$restoreDirectionalRenderFrame(
        class_1297 entity,
        double x,
        double y,
        double z,
        float yaw,
        float tickDelta,
        class_4587 matrices,
        class_4597 vertexConsumers,
        int light,
        CallbackInfo ci
    ) {
        // An empty stack means no matching push happened. Returning here avoids the
        // NoSuchElementException that ArrayDeque.pop throws on an empty deque.
        if (clumped$directionalCorrections.isEmpty()) return;

        class_243 correction = clumped$directionalCorrections.pop();
        // Translating by the negated vector cancels the earlier translation exactly, leaving the
        // stack as it was before the call.
        matrices.method_22904(-correction.field_1352, -correction.field_1351, -correction.field_1350);
    }
}
