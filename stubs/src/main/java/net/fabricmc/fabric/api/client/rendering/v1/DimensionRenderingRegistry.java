// Stand-in for Fabric API's DimensionRenderingRegistry: dimension effects by id, sky and cloud renderers by world.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5294;
import net.minecraft.class_5321;

public final class DimensionRenderingRegistry {
    private static final Map<class_5321<class_1937>, SkyRenderer> SKY = new ConcurrentHashMap<>();
    private static final Map<class_5321<class_1937>, CloudRenderer> CLOUDS = new ConcurrentHashMap<>();

    public static void registerDimensionEffects(class_2960 id, class_5294 effects) {
        if (class_5294.field_24609.putIfAbsent(id, effects) != null) throw new IllegalStateException("Dimension effects already registered for " + id);
    }

    public static void registerSkyRenderer(class_5321<class_1937> world, SkyRenderer renderer) {
        if (SKY.putIfAbsent(world, renderer) != null) throw new IllegalStateException("Sky renderer already registered for " + world);
    }

    public static void registerCloudRenderer(class_5321<class_1937> world, CloudRenderer renderer) {
        if (CLOUDS.putIfAbsent(world, renderer) != null) throw new IllegalStateException("Cloud renderer already registered for " + world);
    }

    public static class_5294 getDimensionEffects(class_2960 id) {
        return class_5294.field_24609.get(id);
    }

    public static SkyRenderer getSkyRenderer(class_5321<class_1937> world) {
        return SKY.get(world);
    }

    public static CloudRenderer getCloudRenderer(class_5321<class_1937> world) {
        return CLOUDS.get(world);
    }

    @FunctionalInterface
    public interface SkyRenderer {
        void render(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface CloudRenderer {
        void render(WorldRenderContext context);
    }
}
