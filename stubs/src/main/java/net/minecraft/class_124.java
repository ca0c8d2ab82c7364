// Stand-in for Minecraft's Formatting (class_124): only what this mod uses.
package net.minecraft;

public enum class_124 {
	field_1065('6', 0xFFAA00),
	field_1080('7', 0xAAAAAA),
	field_1078('9', 0x5555FF),
	field_1056('o', null);

	private final char code;
	private final Integer color;

	class_124(char code, Integer color) {
		this.code = code;
		this.color = color;
	}

	public Integer colorValue() {
		return color;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
