/*
 * Exposes class_1309's method_6106 to other code as invokeGetJumpVelocity through a Mixin invoker
 * on that class.
 */
package github.trunkyclump.clumpedindistortionworld.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1309.class)
public interface LivingEntityInvoker {
    @Invoker("method_6106")
    float invokeGetJumpVelocity();
}
