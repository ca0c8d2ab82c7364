// Stand-in for Minecraft's Thickness (class_5691): only what this mod uses.
package net.minecraft;

public enum class_5691 implements class_3542 {
	field_28064("tip_merge"),
	field_28065("tip"),
	field_28066("frustum"),
	field_28067("middle"),
	field_28068("base");

	private final String id;

	class_5691(String id) {
		this.id = id;
	}

	@Override
	public String method_15434() {
		return id;
	}

	@Override
	public String toString() {
		return id;
	}
}
