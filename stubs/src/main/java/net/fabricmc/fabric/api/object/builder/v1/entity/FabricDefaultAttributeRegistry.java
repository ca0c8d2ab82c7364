// Stand-in for Fabric API's FabricDefaultAttributeRegistry: the default attributes of modded living entity types.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new ConcurrentHashMap<>();

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        if (DEFAULTS.putIfAbsent(type, builder.method_26866()) != null) throw new IllegalStateException("Default attributes already registered for " + type);
    }

    /** The registered default attributes of a type, or null (read when a living entity is created). */
    public static class_5132 get(class_1299<?> type) {
        return DEFAULTS.get(type);
    }
}
