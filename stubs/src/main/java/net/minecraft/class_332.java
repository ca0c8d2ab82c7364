// Stand-in for Minecraft's DrawContext (class_332): records the textures, texts and tooltips a screen draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    public final List<Drawn> drawn = new ArrayList<>();

    public class_332(class_310 client) {
        this.client = client;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Only the texture id, position and size are kept. The UV offsets u and v are ignored, since
     * nothing is rendered.
     */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        record("texture", texture.toString(), x, y, width, height);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        String s = text.getString();
        record("text", s, x, y, textRenderer.getWidth(s), textRenderer.fontHeight);
        return x + textRenderer.getWidth(s) + (shadow ? 1 : 0);
    }

    public void drawItem(class_1799 stack, int x, int y) {
        record("item", stack.toString(), x, y, 16, 16);
    }

    public void drawTooltip(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        for (int i = 0; i < lines.size(); i++) record("tooltip", lines.get(i).getString(), x + 12, y - 12 + i * 10, textRenderer.getWidth(lines.get(i).getString()), 9);
    }

    /** Keeps what was drawn with its on-screen (matrix-transformed) corner and scaled size. */
    private void record(String kind, String what, int x, int y, int width, int height) {
        Matrix4f m = matrices.method_23760().getPositionMatrix();
        Vector3f a = m.transformPosition(x, y, 0, new Vector3f()), b = m.transformPosition(x + width, y + height, 0, new Vector3f());
        drawn.add(new Drawn(kind, what, a.x, a.y, b.x - a.x, b.y - a.y));
    }

    public record Drawn(String kind, String what, float x, float y, float width, float height) {
    }
}
