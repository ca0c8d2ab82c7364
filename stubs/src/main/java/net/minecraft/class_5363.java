// Stand-in for Minecraft's DimensionOptions (class_5363): only what this mod uses.
package net.minecraft;

public record class_5363(class_2874 dimensionType, class_2794 chunkGenerator) {
}
