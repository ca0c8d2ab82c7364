// Stand-in for Minecraft's StructureType (class_7151): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public interface class_7151<S extends class_3195> {
	MapCodec<S> codec();
}
