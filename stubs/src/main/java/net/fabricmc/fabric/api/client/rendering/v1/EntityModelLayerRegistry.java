// Stand-in for Fabric API's EntityModelLayerRegistry: textured model data by model layer, baked on request.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_630;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new ConcurrentHashMap<>();

    public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) {
        PROVIDERS.put(layer, provider);
    }

    public static boolean isRegistered(class_5601 layer) {
        return PROVIDERS.containsKey(layer);
    }

    /** A fresh model part tree for the layer. */
    public static class_630 bake(class_5601 layer) {
        TexturedModelDataProvider provider = PROVIDERS.get(layer);
        if (provider == null) throw new IllegalArgumentException("No model for layer " + layer);
        return provider.createModelData().createModel();
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
