// Stand-in for Minecraft's EntityRenderer (class_897): draws an entity and its name label.
package net.minecraft;

import org.joml.Matrix4f;

public abstract class class_897<T extends class_1297> {
    protected final class_898 dispatcher;
    protected float shadowRadius;

    protected class_897(class_5617.class_5618 context) {
        this.dispatcher = context.getRenderDispatcher();
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_2561 name = labelOf(entity);
        if (name != null) renderLabel(entity, name, matrices, vertexConsumers, light, tickDelta);
    }

    /** The name shown above the entity, or null for none. */
    protected class_2561 labelOf(T entity) {
        return null;
    }

    /** Records the label with the matrix at the spot above the entity's head. */
    protected void renderLabel(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        matrices.method_22903();
        matrices.method_46416(0, entity.method_17682() + 0.5f, 0);
        dispatcher.labels.add(new class_898.Label(entity, text, new Matrix4f(matrices.method_23760().getPositionMatrix())));
        matrices.method_22909();
    }

    public class_243 getPositionOffset(T entity, float tickDelta) {
        return class_243.field_1353;
    }

    public abstract class_2960 method_3931(T entity);
}
