// Stand-in for Minecraft's HeightLimitView (class_5539): the vertical range of a world.
package net.minecraft;

public interface class_5539 {
	int method_31607();

	int method_31600();

	default boolean method_31601(int y) {
		return y < method_31607() || y >= method_31600();
	}
}
