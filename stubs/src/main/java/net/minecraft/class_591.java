// Stand-in for Minecraft's PlayerEntityModel (class_591): the biped model drawn for players.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    public final boolean thinArms;

    public class_591(class_630 root, boolean thinArms) {
        super(root);
        this.thinArms = thinArms;
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Minecraft's player model then copies the legs', arms' and body's poses onto the pants,
        // sleeves and jacket; this stub does not.
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        if (entity.method_18276()) {
            root.method_32086("body").field_3654 = 0.5f;
            field_3398.field_3656 = 4.2f;
        }
    }
}
