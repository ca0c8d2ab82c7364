// Stand-in for Minecraft's TrapdoorBlock (class_2533): a hatch on the top or bottom half, opened by hand or redstone.
package net.minecraft;

public class class_2533 extends class_2383 {
	public static final class_2746 field_11631 = class_2741.field_12537;
	public static final class_2754<class_2760> HALF = class_2741.BLOCK_HALF;
	public static final class_2746 POWERED = class_2741.field_12484;
	public static final class_2746 WATERLOGGED = class_2741.WATERLOGGED;
	protected final class_8177 blockSetType;

	public class_2533(class_8177 blockSetType, class_4970.class_2251 settings) {
		super(settings);
		this.blockSetType = blockSetType;
		method_9590(method_9564().method_11657(field_11177, class_2350.field_11043).method_11657(field_11631, false).method_11657(HALF, class_2760.field_12617)
				.method_11657(POWERED, false).method_11657(WATERLOGGED, false));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11177, field_11631, HALF, POWERED, WATERLOGGED);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		if (!state.method_11654(field_11631)) {
			return state.method_11654(HALF) == class_2760.field_12619 ? class_2248.method_9541(0, 13, 0, 16, 16, 16) : class_2248.method_9541(0, 0, 0, 16, 3, 16);
		}
		return switch (state.method_11654(field_11177).method_15434()) {
			case "south" -> class_2248.method_9541(0, 0, 0, 16, 16, 3);
			case "west" -> class_2248.method_9541(13, 0, 0, 16, 16, 16);
			case "east" -> class_2248.method_9541(0, 0, 0, 3, 16, 16);
			default -> class_2248.method_9541(0, 0, 13, 16, 16, 16);
		};
	}

	@Override
	protected class_3610 getFluidState(class_2680 state) {
		return state.method_11654(WATERLOGGED) ? class_3612.field_15910.getStill() : super.getFluidState(state);
	}

	@Override
	public class_2680 method_9605(class_1750 ctx) {
		class_2680 state = method_9564();
		class_2350 side = ctx.method_8038();
		// Unlike Minecraft's TrapdoorBlock, this takes the clicked horizontal side even when the
		// click could replace the existing block. Minecraft uses it only when the click cannot
		// replace that block, and otherwise faces away from the player, with the half set by the
		// clicked side.
		if (side.method_10166().method_10179()) {
			state = state.method_11657(field_11177, side).method_11657(HALF, ctx.method_17698().field_1351 - ctx.method_8037().method_10264() > 0.5 ? class_2760.field_12619 : class_2760.field_12617);
		} else {
			state = state.method_11657(field_11177, ctx.method_8042().method_10153()).method_11657(HALF, side == class_2350.field_11036 ? class_2760.field_12617 : class_2760.field_12619);
		}
		if (ctx.method_8045().method_49803(ctx.method_8037())) state = state.method_11657(field_11631, true).method_11657(POWERED, true);
		return state.method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_15772() == class_3612.field_15910);
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		if (!blockSetType.canOpenByHand()) return class_1269.field_5811;
		state = state.method_28493(field_11631);
		world.method_8652(pos, state, 2);
		if (state.method_11654(WATERLOGGED)) world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
		playToggleSound(player, world, pos, state.method_11654(field_11631));
		return class_1269.method_29236(world.field_9236);
	}

	protected void playToggleSound(class_1657 player, class_1937 world, class_2338 pos, boolean open) {
		world.method_8396(player, pos, open ? blockSetType.trapdoorOpen() : blockSetType.trapdoorClose(), class_3419.field_15245, 1.0F, world.method_8409().method_43057() * 0.1F + 0.9F);
		world.method_33596(player, open ? class_5712.field_28168 : class_5712.field_28169, pos);
	}

	@Override
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
		if (world.field_9236) return;
		boolean powered = world.method_49803(pos);
		if (powered == state.method_11654(POWERED)) return;
		if (state.method_11654(field_11631) != powered) {
			state = state.method_11657(field_11631, powered);
			playToggleSound(null, world, pos, powered);
		}
		world.method_8652(pos, state.method_11657(POWERED, powered), 2);
		if (state.method_11654(WATERLOGGED)) world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		if (state.method_11654(WATERLOGGED)) world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
		return state;
	}
}
