// Stand-in for Minecraft's FoliagePlacerType (class_4648): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_4648<P extends class_4647> {
	private final MapCodec<P> codec;

	public class_4648(MapCodec<P> codec) {
		this.codec = codec;
	}

	public MapCodec<P> getCodec() { return codec; }
}
