/*
 * Gives direct access to the private static map in class_5294 that holds dimension effects keyed
 * by class_2960.
 */
package github.trunkyclump.clumpedindistortionworld.mixin.client;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5294;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_5294.class)
public interface DimensionEffectsAccessor {
    // Accessor for the private static map of dimension effects by identifier
    @Accessor("field_24609")
    static Object2ObjectMap<class_2960, class_5294> getByIdentifier() {
        // Mixin supplies this method's body at runtime, so the throw runs only if the accessor is
        // not applied.
        throw new UnsupportedOperationException();
    }
}
