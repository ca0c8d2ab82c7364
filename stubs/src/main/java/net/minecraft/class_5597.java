// Stand-in for Minecraft's SinglePartEntityModel (class_5597): an entity model with one root part, plays keyframe animations.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.joml.Vector3f;

public abstract class class_5597<E extends class_1297> extends class_583<E> {
    protected class_5597() {
    }

    public abstract class_630 method_32008();

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        method_32008().method_22699(matrices, vertices, light, overlay, color);
    }

    public Optional<class_630> getChild(String name) {
        if (name.equals("root")) return Optional.of(method_32008());
        return method_32008().method_32088().filter(p -> p.hasChild(name)).findFirst().map(p -> p.method_32086(name));
    }

    protected void method_43782(class_7094 state, class_7184 animation, float animationProgress, float speedMultiplier) {
        if (!state.method_41327()) return;
        int age = (int) Math.floor(animationProgress);
        float ticks = state.runningTicks(age) + (animationProgress - age);
        animate(animation, (long) (ticks * 50.0f * speedMultiplier));
    }

    /** Applies every bone's transformations at the given running time (ms). */
    protected void animate(class_7184 animation, long runningMillis) {
        float seconds = runningMillis / 1000f;
        if (animation.looping()) seconds %= animation.lengthInSeconds();
        for (Map.Entry<String, List<class_7179>> bone : animation.boneAnimations().entrySet()) {
            Optional<class_630> part = getChild(bone.getKey());
            if (part.isEmpty()) continue;
            for (class_7179 t : bone.getValue()) t.target().apply(part.get(), t.sample(seconds, new Vector3f()));
        }
    }
}
