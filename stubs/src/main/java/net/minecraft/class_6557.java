// Stand-in for Minecraft's BlockColumn (class_6557): only what this mod uses.
package net.minecraft;

public interface class_6557 {
	class_2680 method_32892(int y);
}
