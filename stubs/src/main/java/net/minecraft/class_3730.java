// Stand-in for Minecraft's SpawnReason (class_3730): only what this mod uses.
package net.minecraft;

public enum class_3730 { NATURAL, SPAWN_EGG }
