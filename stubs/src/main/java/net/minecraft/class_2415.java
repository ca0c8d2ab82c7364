// Stand-in for Minecraft's BlockMirror (class_2415): only what this mod uses.
package net.minecraft;

public enum class_2415 {
	field_11302,
	field_11300,
	field_11301;

	private boolean flips(class_2350 direction) {
		return this == field_11300 && direction.method_10166() == class_2350.class_2351.field_11051
				|| this == field_11301 && direction.method_10166() == class_2350.class_2351.field_11048;
	}

	public class_2350 method_10343(class_2350 direction) {
		return flips(direction) ? direction.method_10153() : direction;
	}

	public class_2470 method_10345(class_2350 direction) {
		return flips(direction) ? class_2470.field_11464 : class_2470.field_11467;
	}
}
