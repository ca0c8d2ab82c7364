// Stand-in for Minecraft's Nameable (class_1275): only what this mod uses.
package net.minecraft;

public interface class_1275 {
	class_2561 method_5476();
}
