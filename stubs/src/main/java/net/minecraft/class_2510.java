// Stand-in for Minecraft's StairsBlock (class_2510): facing, half, shape and waterlogging of a stair.
package net.minecraft;

public class class_2510 extends class_2248 {
	public static final class_2753 field_11571 = class_2383.field_11177;
	public static final class_2754<class_2760> field_11572 = class_2741.BLOCK_HALF;
	public static final class_2754<class_2778> field_11565 = class_2741.STAIR_SHAPE;
	public static final class_2746 field_11573 = class_2741.WATERLOGGED;
	protected final class_2680 baseBlockState;

	public class_2510(class_2680 baseBlockState, class_4970.class_2251 settings) {
		super(settings);
		this.baseBlockState = baseBlockState;
		method_9590(method_9564().method_11657(field_11571, class_2350.field_11043).method_11657(field_11572, class_2760.field_12617)
				.method_11657(field_11565, class_2778.field_12710).method_11657(field_11573, false));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11571, field_11572, field_11565, field_11573);
	}

	@Override
	protected class_3610 getFluidState(class_2680 state) {
		return state.method_11654(field_11573) ? class_3612.field_15910.getStill() : super.getFluidState(state);
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_11657(field_11571, rotation.method_10503(state.method_11654(field_11571)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		// Only turns the facing; Minecraft's StairsBlock also swaps the left and right inner or
		// outer shape when the mirror crosses the stair's axis.
		return state.method_26186(mirror.method_10345(state.method_11654(field_11571)));
	}
}
