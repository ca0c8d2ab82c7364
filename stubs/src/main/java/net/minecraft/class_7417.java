// Stand-in for Minecraft's TextContent (class_7417): the content of a text, turned into a plain string.
package net.minecraft;

@FunctionalInterface
public interface class_7417 {
	String getString();
}
