/*
 * Registers one sound event under the mod's namespace as a static field. Calling the empty load
 * method forces class initialization, which runs that registration.
 */
package github.trunkyclump.clumpedindistortionworld.sounds;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class DistortionWorldSounds {

    public static final class_3414 GIRATINA_SCREECH = register("giratina_screech");

    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60655(ClumpedInDistortionWorld.MOD_ID, name);
        return register(id);
    }

    private static class_3414 register(class_2960 name) {
        // The same identifier serves as both the registry key and the sound event's own id.
        return register(name, name);
    }

    private static class_3414 register(class_2960 id, class_2960 name) {
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(name));
    }

    public static void load() {

    }
}
