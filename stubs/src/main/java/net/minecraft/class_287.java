// Stand-in for Minecraft's BufferBuilder (class_287): keeps the vertices it receives.
package net.minecraft;

import it.unimi.dsi.fastutil.floats.FloatArrayList;
import it.unimi.dsi.fastutil.ints.IntArrayList;

public class class_287 implements class_4588 {
    private final class_293.class_5596 mode;
    private final class_293 format;
    private final FloatArrayList positions = new FloatArrayList();
    private final FloatArrayList uvs = new FloatArrayList();
    private final IntArrayList colors = new IntArrayList();
    private boolean ended;

    public class_287(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
    }

    @Override
    public class_4588 vertex(float x, float y, float z) {
        if (ended) throw new IllegalStateException("Buffer already ended");
        positions.add(x);
        positions.add(y);
        positions.add(z);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        // UVs are kept whatever the format, and after ending too, unlike Minecraft, which drops
        // them when the format lacks a texture element.
        uvs.add(u);
        uvs.add(v);
        return this;
    }

    @Override
    public class_4588 method_39415(int argb) {
        colors.add(argb);
        return this;
    }

    public int vertexCount() {
        return positions.size() / 3;
    }

    public class_9801 method_60800() {
        ended = true;
        return new class_9801(mode, format, positions.toFloatArray(), uvs.toFloatArray(), colors.toIntArray());
    }
}
