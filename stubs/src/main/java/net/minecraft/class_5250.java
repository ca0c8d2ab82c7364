// Stand-in for Minecraft's MutableText (class_5250): only what this mod uses.
package net.minecraft;

public class class_5250 implements class_2561 {
	private final class_7417 content;
	private class_2583 style = class_2583.field_24360;

	class_5250(class_7417 content) {
		this.content = content;
	}

	@Override
	public class_7417 method_10851() {
		return content;
	}

	@Override
	public class_2583 method_10866() {
		return style;
	}

	public class_5250 method_10862(class_2583 style) {
		this.style = style;
		return this;
	}

	public class_5250 method_27692(class_124 formatting) {
		return method_10862(style.withFormatting(formatting));
	}

	public class_5250 method_27695(class_124... formattings) {
		for (class_124 f : formattings) method_27692(f);
		return this;
	}

	@Override
	public String toString() {
		// Shows only colour and italics; Minecraft's MutableText prints the whole style and any
		// siblings.
		return content + (style.equals(class_2583.field_24360) ? "" : "[" + style.getColorValue() + (style.isItalic() ? ",italic" : "") + "]");
	}
}
