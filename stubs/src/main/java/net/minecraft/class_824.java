// Stand-in for Minecraft's BlockEntityRenderDispatcher (class_824): renders block entities with their registered renderers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_824 {
    private final Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E extends class_2586> class_827<E> get(E blockEntity) {
        // Builds each renderer on first request, where Minecraft builds all of them on resource
        // reload.
        return (class_827<E>) renderers.computeIfAbsent(blockEntity.method_11017(), type -> {
            class_5614<?> factory = class_5616.FACTORIES.get(type);
            return factory == null ? null : factory.create(new class_5614.class_5615(this));
        });
    }

    public <E extends class_2586> boolean method_23077(E blockEntity, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_827<E> renderer = get(blockEntity);
        if (renderer == null) return false;
        renderer.method_3569(blockEntity, 0.0f, matrices, vertexConsumers, light, overlay);
        return true;
    }
}
