// Stand-in for Minecraft's FlowableFluid (class_3609): a fluid that falls and spreads sideways with decreasing level.
package net.minecraft;

public class class_3609 extends class_3611 {
	private final int tickRate;
	private final int levelDecrease;

	public class_3609(int tickRate, int levelDecrease) {
		this.tickRate = tickRate;
		this.levelDecrease = levelDecrease;
	}

	@Override
	public class_3610 getDefaultState() {
		return getStill();
	}

	public class_3610 getStill() {
		return new class_3610(this, 8, true, false);
	}

	public class_3610 getFlowing(int level, boolean falling) {
		return new class_3610(this, level, false, falling);
	}

	@Override
	public int method_15789(class_4538 world) {
		return tickRate;
	}

	@Override
	public class_2680 toBlockState(class_3610 state) {
		int level = state.isStill() ? 0 : state.isFalling() ? 8 : 8 - state.getLevel();
		return class_2246.field_10382.method_9564().method_11657(class_2404.field_11278, level);
	}

	@Override
	public void onScheduledTick(class_3218 world, class_2338 pos, class_3610 state) {
		class_2680 here = world.method_8320(pos);
		if (state.method_15769() || state.method_15772() != this || here.method_26204() instanceof class_2404 && !here.method_27852(class_2246.field_10382)) return;
		if (!state.isStill()) {
			int expected = expectedLevel(world, pos);
			if (expected <= 0) {
				if (world.method_8320(pos).method_27852(class_2246.field_10382)) world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
				return;
			}
			if (expected != state.getLevel() || expected == 8 != state.isFalling()) {
				state = expected == 8 ? getFlowing(8, true) : getFlowing(expected, false);
				world.method_8652(pos, toBlockState(state), 3);
			}
		}
		class_2338 below = pos.method_10074();
		if (canFlowInto(world, below)) {
			flowInto(world, below, getFlowing(8, true));
			return;
		}
		int spread = (state.isStill() || state.isFalling() ? 8 : state.getLevel()) - levelDecrease;
		if (spread <= 0) return;
		// Every open side gets the same level here. Vanilla sends the flow only toward the sides
		// with the shortest way down to a drop.
		for (class_2350 d : class_2350.class_2353.field_11062) {
			class_2338 side = pos.method_10093(d);
			if (canFlowInto(world, side)) flowInto(world, side, getFlowing(spread, false));
		}
	}

	/**
	 * No new source forms here from neighbouring sources, unlike vanilla's infinite water.
	 */
	private int expectedLevel(class_3218 world, class_2338 pos) {
		class_3610 above = world.method_8316(pos.method_10086(1));
		if (above.method_15772() == this) return 8;
		int best = 0;
		for (class_2350 d : class_2350.class_2353.field_11062) {
			class_3610 n = world.method_8316(pos.method_10093(d));
			if (n.method_15772() != this) continue;
			int level = n.isStill() || n.isFalling() ? 8 : n.getLevel();
			best = Math.max(best, level - levelDecrease);
		}
		return best;
	}

	private boolean canFlowInto(class_3218 world, class_2338 pos) {
		class_2680 target = world.method_8320(pos);
		return (target.method_26215() || target.method_45474() && !target.method_27852(class_2246.field_10382)) && !world.method_31601(pos.method_10264());
	}

	private void flowInto(class_3218 world, class_2338 pos, class_3610 state) {
		class_2680 target = world.method_8320(pos);
		if (!target.method_26215()) target.method_26204().dropStacks(target, world, pos);
		world.method_8652(pos, toBlockState(state), 3);
	}
}
