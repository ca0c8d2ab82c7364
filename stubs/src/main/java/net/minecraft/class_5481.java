// Stand-in for Minecraft's OrderedText (class_5481): a text ready to draw, as its plain string.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
	String getString();
}
