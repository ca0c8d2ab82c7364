// Stand-in for Minecraft's TextRenderer (class_327): fixed-width glyph metrics.
package net.minecraft;

public class class_327 {
    public final int fontHeight = 9;

    public int getWidth(String text) {
        return text.length() * 6;
    }
}
