// Stand-in for Minecraft's LivingEntityRenderer (class_922): poses the entity's model and draws it with its texture.
package net.minecraft;

import org.joml.Quaternionf;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    public static final int OVERLAY_NONE = 10 << 16;
    protected M model;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public M getModel() {
        return model;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float bodyYaw = class_3532.method_16439(tickDelta, entity.prevBodyYaw, entity.bodyYaw);
        float animationProgress = entity.field_6012 + tickDelta;
        method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, entity.method_55693());
        matrices.method_22905(-1.0f, -1.0f, 1.0f);
        matrices.method_46416(0.0f, -1.501f, 0.0f);
        // Limb angle and distance stay 0, so limbs never swing; Minecraft reads them from the limb
        // animator.
        model.method_2819(entity, 0, 0, animationProgress, class_3532.method_16439(tickDelta, entity.prevHeadYaw, entity.headYaw) - bodyYaw, entity.method_5695(tickDelta));
        class_4588 vertices = vertexConsumers.getBuffer(model.method_23500(method_3931(entity)));
        // A fixed overlay with no hurt tint, and no feature layers, unlike Minecraft.
        model.method_2828(matrices, vertices, light, OVERLAY_NONE, -1);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        matrices.method_22907(new Quaternionf().rotationY((float) Math.toRadians(180.0f - bodyYaw)));
        if (scale != 1.0f) matrices.method_22905(scale, scale, scale);
    }
}
