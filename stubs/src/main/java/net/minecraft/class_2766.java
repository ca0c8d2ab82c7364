// Stand-in for Minecraft's NoteBlockInstrument (class_2766): only what this mod uses.
package net.minecraft;

public enum class_2766 implements class_3542 {
	HARP("harp"),
	field_12651("basedrum");

	private final String id;

	class_2766(String id) {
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
