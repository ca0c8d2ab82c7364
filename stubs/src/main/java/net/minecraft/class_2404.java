// Stand-in for Minecraft's FluidBlock (class_2404): the block form of a fluid, its LEVEL mapped to the fluid state.
package net.minecraft;

public class class_2404 extends class_2248 {
	public static final class_2758 field_11278 = class_2741.LEVEL_15;
	protected final class_3609 fluid;

	public class_2404(class_3609 fluid, class_4970.class_2251 settings) {
		super(settings);
		this.fluid = fluid;
		method_9590(method_9564().method_11657(field_11278, 0));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11278);
	}

	@Override
	protected class_3610 getFluidState(class_2680 state) {
		int level = state.method_11654(field_11278);
		return level == 0 ? fluid.getStill() : fluid.getFlowing(level >= 8 ? 8 : 8 - level, level >= 8);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return class_259.method_1073();
	}

	@Override
	protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Always empty; the game gives walkers on a still source a solid top.
		return class_259.method_1073();
	}

	@Override
	protected class_2464 getRenderType(class_2680 state) {
		return class_2464.field_11455;
	}

	@Override
	protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
		// Schedules a tick unconditionally; the game first runs its lava-and-water contact check.
		world.method_39281(pos, fluid, fluid.method_15789(world));
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		world.method_39281(pos, fluid, fluid.method_15789(world));
		return state;
	}

	@Override
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
		world.method_39281(pos, fluid, fluid.method_15789(world));
	}
}
