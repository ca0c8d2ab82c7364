// Stand-in for Minecraft's RenderLayer (class_1921): a named layer, optionally bound to a texture.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout", null);
    private static final Map<class_2960, class_1921> ENTITY_SOLID = new ConcurrentHashMap<>();

    public final String name;
    public final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23572(class_2960 texture) {
        return ENTITY_SOLID.computeIfAbsent(texture, t -> new class_1921("entity_solid", t));
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
