// Stand-in for Minecraft's BipedEntityModel (class_572): head, hat, body, arms and legs of a humanoid.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3398;
    public final class_630 field_3394;
    public final class_630 root;

    public class_572(class_630 root) {
        this.root = root;
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
    }

    /** Plain humanoid layout: 8-pixel head with its hat layer, 12-pixel body, arms and legs. */
    public static class_5609 getModelData(class_5605 dilation) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4, -8, -4, 8, 8, 8, dilation), class_5603.method_32090(0, 0, 0));
        // The hat grows by the X radius plus 0.5 on all three axes, whereas Minecraft adds 0.5 to
        // each axis of the dilation.
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32098(-4, -8, -4, 8, 8, 8, new class_5605(dilation.radiusX() + 0.5f)), class_5603.method_32090(0, 0, 0));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32098(-4, 0, -2, 8, 12, 4, dilation), class_5603.method_32090(0, 0, 0));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-3, -2, -2, 4, 12, 4, dilation), class_5603.method_32090(-5, 2, 0));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32096().method_32098(-1, -2, -2, 4, 12, 4, dilation), class_5603.method_32090(5, 2, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2, 0, -2, 4, 12, 4, dilation), class_5603.method_32090(-1.9f, 12, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096().method_32098(-2, 0, -2, 4, 12, 4, dilation), class_5603.method_32090(1.9f, 12, 0));
        return data;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        root.method_32088().forEach(class_630::method_41923);
        field_3398.field_3675 = headYaw * ((float) Math.PI / 180f);
        field_3398.field_3654 = headPitch * ((float) Math.PI / 180f);
        float swing = (float) Math.cos(limbAngle * 0.6662f) * 1.4f * limbDistance;
        root.method_32086("right_leg").field_3654 = swing;
        root.method_32086("left_leg").field_3654 = -swing;
        // The arms swing at half the legs' 1.4 amplitude (0.7 × limbDistance); Minecraft's biped
        // swings them at 1.0 × and also handles sneaking, riding and arm poses.
        root.method_32086("right_arm").field_3654 = -swing * 0.5f;
        root.method_32086("left_arm").field_3654 = swing * 0.5f;
        field_3394.method_17138(field_3398);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        root.method_22699(matrices, vertices, light, overlay, color);
    }
}
