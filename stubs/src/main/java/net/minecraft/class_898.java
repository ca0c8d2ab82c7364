// Stand-in for Minecraft's EntityRenderDispatcher (class_898): picks each entity's renderer and draws it at a camera-relative spot.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import org.joml.Matrix4f;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private class_1007 playerRenderer;
    public final List<Label> labels = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> getRenderer(T entity) {
        class_5617.class_5618 context = new class_5617.class_5618(this);
        if (entity instanceof class_742) {
            // Players always get one wide-armed renderer; Minecraft picks slim or wide by the
            // skin's model.
            if (playerRenderer == null) playerRenderer = new class_1007(context, false);
            return (class_897<? super T>) (class_897<?>) playerRenderer;
        }
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), type -> {
            class_5617<?> factory = EntityRendererRegistry.get(type);
            return factory == null ? null : factory.create(context);
        });
    }

    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = getRenderer(entity);
        if (renderer == null) return;
        class_243 offset = renderer.getPositionOffset(entity, tickDelta);
        // Draws no shadow or fire, which Minecraft's render also draws.
        matrices.method_22903();
        matrices.method_22904(x + offset.field_1352, y + offset.field_1351, z + offset.field_1350);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }

    public record Label(class_1297 entity, class_2561 text, Matrix4f position) {
    }
}
