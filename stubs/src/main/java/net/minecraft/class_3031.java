// Stand-in for Minecraft's Feature (class_3031): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

public abstract class class_3031<FC extends class_3037> {
	private final Codec<FC> codec;

	public class_3031(Codec<FC> configCodec) {
		this.codec = configCodec;
	}

	public Codec<FC> getCodec() { return codec; }

	public abstract boolean method_13151(class_5821<FC> context);

	public boolean generateIfValid(Optional<class_2975<?, ?>> configured, FC config, class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
		// No origin check, unlike Minecraft, which skips unsettable origins.
		return method_13151(new class_5821<>(configured, world, generator, random, origin, config));
	}
}
