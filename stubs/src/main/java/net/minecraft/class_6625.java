// Stand-in for Minecraft's StructureContext (class_6625): only what this mod uses.
package net.minecraft;

// Handed to structure pieces when they are written to or read from NBT.
public record class_6625(class_5455 registryManager) {
}
