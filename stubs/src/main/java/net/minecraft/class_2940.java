// Stand-in for Minecraft's TrackedData (class_2940): only what this mod uses.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> dataType) {}
