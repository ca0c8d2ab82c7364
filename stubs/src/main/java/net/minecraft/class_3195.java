// Stand-in for Minecraft's Structure (class_3195): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.function.Consumer;

public abstract class class_3195 {
	protected final class_7302 config;

	protected class_3195(class_7302 config) {
		this.config = config;
	}

	public static <S extends class_3195> RecordCodecBuilder<S, class_7302> method_42697(RecordCodecBuilder.Instance<S> instance) {
		return class_7302.CODEC.forGetter(structure -> structure.config);
	}

	protected abstract Optional<class_7150> method_38676(class_7149 context);

	public abstract class_7151<?> method_41618();

	public class_7302 getConfig() { return config; }

	/**
	 * Positions come straight from method_38676 here. Vanilla first checks the biome at the
	 * position against the structure's biomes, and gives an empty start rather than an empty
	 * Optional when nothing is made.
	 */
	public Optional<class_3449> createStart(class_7149 context) {
		return method_38676(context).map(position -> {
			class_6626 collector = new class_6626();
			position.generator().accept(collector);
			return new class_3449(this, context.comp_568(), collector.getPieces());
		}).filter(start -> !start.getChildren().isEmpty());
	}

	public record class_7149(class_2794 comp_562, class_7138 comp_564, long comp_567, class_1923 comp_568, class_5539 comp_569) {
	}

	public record class_7150(class_2338 position, Consumer<class_6626> generator) {
	}

	// biomes: a biome id or #tag; step: the generation step name the structure is placed in.
	public record class_7302(String biomes, String step, String terrainAdaptation) {
		public static final MapCodec<class_7302> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				Codec.STRING.fieldOf("biomes").forGetter(class_7302::biomes),
				Codec.STRING.fieldOf("step").forGetter(class_7302::step),
				Codec.STRING.optionalFieldOf("terrain_adaptation", "none").forGetter(class_7302::terrainAdaptation))
				.apply(instance, class_7302::new));
	}
}
