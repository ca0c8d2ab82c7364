package github.trunkyclump.clumpedindistortionworld.mixin;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;
import github.trunkyclump.clumpedindistortionworld.gravity.FlipLogic;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public abstract class EntityLookMixin {
    @Shadow
    public abstract void method_36456(float yaw);

    @Shadow
    public abstract void method_36457(float pitch);

    @Shadow
    public abstract float method_36454();

    @Shadow
    public abstract float method_36455();

    @Shadow
    public float field_5982;

    @Shadow
    public float field_6004;

    @Shadow
    public abstract class_1297 method_5854();

    /**
     * Replaces the look direction change with an inverted one while the client player is flipped
     */
    @Inject(method = "method_5872", at = @At("HEAD"), cancellable = true)
    private void invertLook(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
        // Only entities with the sensitivity accessor that are players in a client world take this
        // path. All others run the original method.
        if (this instanceof FlipLogic.SensitivityAccessor viewer) {
            if ((Object) this instanceof class_1657 player) {
                if (player.method_37908().method_8608() && FlipHandler.isFlipped(player)) {
                    // Sensitivity factor stored by the client player
                    float scaling = viewer.clumped$getCustomSensitivity();

                    // Calculate deltas using our dynamic scaling
                    double finalX = cursorDeltaX * scaling * 0.15;
                    // With scaling 1.0, a cursor delta of 10 turns the view by 1.5 degrees.
                    double finalY = cursorDeltaY * scaling * 0.15;

                    // Apply inversion for the flipped world
                    this.method_36456(this.method_36454() + (float) -finalX);
                    // Negating both axes mirrors the look movement. Yaw is left unbounded.
                    this.method_36457(this.method_36455() + (float) -finalY);

                    // Clamp pitch
                    if (this.method_36455() > 90.0f) this.method_36457(90.0f);
                    if (this.method_36455() < -90.0f) this.method_36457(-90.0f);

                    // As in the original, the previous angles move by the same deltas so that
                    // frames between ticks do not interpolate back, and a vehicle is told.
                    this.field_5982 += (float) -finalX;
                    this.field_6004 = Math.clamp(this.field_6004 + (float) -finalY, -90.0f, 90.0f);
                    if (this.method_5854() != null) {
                        this.method_5854().method_5644((class_1297) (Object) this);
                    }

                    // Cancel the original method
                    ci.cancel();
                }
            }
        }
    }
}
