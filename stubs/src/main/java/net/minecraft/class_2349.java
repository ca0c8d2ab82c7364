// Stand-in for Minecraft's FenceGateBlock (class_2349): a gate opened by hand or redstone, facing horizontally.
package net.minecraft;

/**
 * Has no neighbour-update override, so the in-wall flag keeps whatever value it has.
 */
public class class_2349 extends class_2383 {
	public static final class_2746 field_11026 = class_2741.field_12537;
	public static final class_2746 POWERED = class_2741.field_12484;
	public static final class_2746 field_11024 = class_2741.IN_WALL;
	private static final class_265 Z_SHAPE = class_2248.method_9541(0, 0, 6, 16, 16, 10);
	private static final class_265 X_SHAPE = class_2248.method_9541(6, 0, 0, 10, 16, 16);
	private static final class_265 Z_IN_WALL = class_2248.method_9541(0, 0, 6, 16, 13, 10);
	private static final class_265 X_IN_WALL = class_2248.method_9541(6, 0, 0, 10, 13, 16);
	private static final class_265 Z_COLLISION = class_2248.method_9541(0, 0, 6, 16, 24, 10);
	private static final class_265 X_COLLISION = class_2248.method_9541(6, 0, 0, 10, 24, 16);
	protected final class_4719 type;

	public class_2349(class_4719 type, class_4970.class_2251 settings) {
		super(settings);
		this.type = type;
		method_9590(method_9564().method_11657(field_11026, false).method_11657(POWERED, false).method_11657(field_11024, false));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11177, field_11026, POWERED, field_11024);
	}

	private static boolean xAxis(class_2680 state) {
		return state.method_11654(field_11177).method_10148() != 0;
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		if (state.method_11654(field_11024)) return xAxis(state) ? X_IN_WALL : Z_IN_WALL;
		return xAxis(state) ? X_SHAPE : Z_SHAPE;
	}

	@Override
	protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		if (state.method_11654(field_11026)) return class_259.method_1073();
		return xAxis(state) ? X_COLLISION : Z_COLLISION;
	}

	@Override
	protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
		return method_9530(state, world, pos, class_3726.absent());
	}

	@Override
	public class_2680 method_9605(class_1750 ctx) {
		class_1937 world = ctx.method_8045();
		boolean powered = world.method_49803(ctx.method_8037());
		return method_9564().method_11657(field_11177, ctx.method_8042()).method_11657(field_11026, powered).method_11657(POWERED, powered);
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		if (state.method_11654(field_11026)) {
			state = state.method_11657(field_11026, false);
		} else {
			class_2350 facing = facingOf(player.method_36454());
			if (state.method_11654(field_11177) == facing.method_10153()) state = state.method_11657(field_11177, facing);
			state = state.method_11657(field_11026, true);
		}
		world.method_8652(pos, state, 10);
		boolean open = state.method_11654(field_11026);
		world.method_8396(player, pos, open ? type.fenceGateOpen() : type.fenceGateClose(), class_3419.field_15245, 1.0F, world.method_8409().method_43057() * 0.1F + 0.9F);
		world.method_33596(player, open ? class_5712.field_28168 : class_5712.field_28169, pos);
		return class_1269.method_29236(world.field_9236);
	}

	static class_2350 facingOf(float yaw) {
		class_2350[] byYaw = {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034};
		return byYaw[Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)];
	}

	@Override
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
		if (world.field_9236) return;
		boolean powered = world.method_49803(pos);
		if (state.method_11654(POWERED) == powered) return;
		world.method_8652(pos, state.method_11657(POWERED, powered).method_11657(field_11026, powered), 2);
		// Emits no game event for a change driven by redstone, unlike Minecraft, which emits open
		// or close here as it does on use.
		if (state.method_11654(field_11026) != powered) {
			world.method_8396(null, pos, powered ? type.fenceGateOpen() : type.fenceGateClose(), class_3419.field_15245, 1.0F, world.method_8409().method_43057() * 0.1F + 0.9F);
		}
	}
}
