// Stand-in for Minecraft's NavigationType (class_10): only what this mod uses.
package net.minecraft;

public enum class_10 { LAND, WATER, AIR }
