// Stand-in for Minecraft's SaplingBlock (class_2473): a plant that advances its STAGE on random ticks or bone meal and then grows.
package net.minecraft;

public class class_2473 extends class_2248 implements class_2256 {
	public static final class_2758 field_11476 = class_2741.STAGE;
	private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 12, 14);
	protected final class_8813 generator;

	public class_2473(class_8813 generator, class_4970.class_2251 settings) {
		super(settings);
		this.generator = generator;
		method_9590(method_9564().method_11657(field_11476, 0));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11476);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
		class_2338 down = pos.method_10074();
		// Any solid top face; the game requires dirt-tagged blocks or farmland.
		return world.method_8320(down).method_26206(world, down, class_2350.field_11036);
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		return method_9558(state, world, pos) ? state : class_2246.field_10124.method_9564();
	}

	@Override
	protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		// No light check; the game also needs light level 9 above.
		if (random.method_43048(7) == 0) method_10507(world, pos, state, random);
	}

	@Override
	public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
		return true;
	}

	@Override
	public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
		return random.method_43057() < 0.45F;
	}

	@Override
	public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
		method_10507(world, pos, state, random);
	}

	public void method_10507(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
		// Stage 1 does nothing here; the game then grows the tree.
		if (state.method_11654(field_11476) == 0) world.method_8652(pos, state.method_28493(field_11476), 4);
	}
}
