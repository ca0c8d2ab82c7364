// Stand-in for Minecraft's StructureAccessor (class_5138): only what this mod uses.
package net.minecraft;

// Handed to structure pieces while they generate; gives the world being generated.
public record class_5138(class_5281 world) {
}
