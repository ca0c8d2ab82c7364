// Stand-in for Minecraft's ModelPartData (class_5610): a part's cuboids, transform and named children.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    /**
     * Reusing a name drops the old child's own children here, whereas Minecraft copies them onto
     * the new child.
     */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }

    public class_630 createPart(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.createPart(textureWidth, textureHeight)));
        return new class_630(builder.cuboids.stream().map(c -> new class_630.Cuboid(c, textureWidth, textureHeight)).toList(), parts, transform);
    }
}
