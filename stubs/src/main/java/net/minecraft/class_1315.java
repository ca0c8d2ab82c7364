// Stand-in for Minecraft's EntityData (class_1315): only what this mod uses.
package net.minecraft;

public interface class_1315 {}
