// Stand-in for Minecraft's HeldItemRenderer (class_759): draws held items, through their builtin renderer when one is registered.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import org.joml.Matrix4f;

public class class_759 {
    public final List<Drawn> drawn = new ArrayList<>();

    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (stack.method_7960()) return;
        drawn.add(new Drawn(stack, mode, new Matrix4f(matrices.method_23760().getPositionMatrix())));
        // Items without a builtin renderer draw nothing here; the game draws their baked model.
        var renderer = BuiltinItemRendererRegistry.INSTANCE.get(stack.method_7909());
        if (renderer != null) renderer.render(stack, mode, matrices, vertexConsumers, light, class_922.OVERLAY_NONE);
    }

    public record Drawn(class_1799 stack, class_811 mode, Matrix4f position) {
    }
}
