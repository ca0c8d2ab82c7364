// Stand-in for Minecraft's VertexConsumerProvider (class_4597): a buffer per render layer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Records what was drawn: one counting buffer per layer. */
    class Recording implements class_4597 {
        public final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_287(class_293.class_5596.field_27382, class_290.ENTITY));
        }

        public int vertexCount() {
            return buffers.values().stream().mapToInt(class_287::vertexCount).sum();
        }
    }
}
