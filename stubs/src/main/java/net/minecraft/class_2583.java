// Stand-in for Minecraft's Style (class_2583): only what this mod uses (a colour and the italic flag).
package net.minecraft;

public final class class_2583 {
	public static final class_2583 field_24360 = new class_2583(null, false);
	private final Integer color;
	private final boolean italic;

	private class_2583(Integer color, boolean italic) {
		this.color = color;
		this.italic = italic;
	}

	public class_2583 method_10977(class_124 color) {
		return new class_2583(color == null ? null : color.colorValue(), italic);
	}

	public class_2583 withFormatting(class_124 formatting) {
		// Any colourless formatting sets italic here, while Minecraft sets that formatting's own
		// flag, such as bold, and clears all of them on reset.
		return formatting.colorValue() != null ? method_10977(formatting) : new class_2583(color, true);
	}

	public Integer getColorValue() {
		return color;
	}

	public boolean isItalic() {
		return italic;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2583 s && java.util.Objects.equals(s.color, color) && s.italic == italic;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(color, italic);
	}
}
