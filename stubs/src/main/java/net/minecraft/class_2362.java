// Stand-in for Minecraft's FlowerPotBlock (class_2362): a pot holding one plant block.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2362 extends class_2248 {
	private static final class_265 SHAPE = class_2248.method_9541(5, 0, 5, 11, 6, 11);
	private final class_2248 content;

	public class_2362(class_2248 content, class_4970.class_2251 settings) {
		super(settings);
		this.content = content;
	}

	public class_2248 method_16231() {
		return content;
	}

	@Override
	protected MapCodec<? extends class_2248> method_53969() {
		// Reads nothing and always gives one fixed content, unlike Minecraft's codec, which
		// decodes it.
		return MapCodec.of(json -> new class_2362(class_2246.field_10124, class_4970.class_2251.method_9637()), (block, json) -> {
		});
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}
}
