/*
 * Each time a ShaderPack constructor returns, hands the new instance to
 * IrisShaderCompatibility.onShaderPackLoaded. @Pseudo and require = 0 let the mixin load without
 * error when that class or its injection point is absent.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import github.trunkyclump.clumpedindistortionworld.util.IrisShaderCompatibility;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Pseudo
@Mixin(targets = "net/irisshaders/iris/shaderpack/ShaderPack", remap = false)
public abstract class IrisShaderPackMixin {
    @Inject(method = "<init>", at = @At("RETURN"), require = 0)
    private void clumped$preserveCloudSettings(CallbackInfo callbackInfo) {
        // A cancelled callback skips the handoff.
        if (callbackInfo.isCancelled()) return;
        IrisShaderCompatibility.onShaderPackLoaded(this);
    }

}
