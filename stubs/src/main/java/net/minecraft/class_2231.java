// Stand-in for Minecraft's AbstractPressurePlateBlock (class_2231): powers while entities stand in its box, re-checked every 20 ticks.
package net.minecraft;

public abstract class class_2231 extends class_2248 {
	protected final class_8177 blockSetType;

	protected class_2231(class_4970.class_2251 settings, class_8177 blockSetType) {
		super(settings);
		this.blockSetType = blockSetType;
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return method_9435(state) > 0 ? class_2248.method_9541(1, 0, 1, 15, 0.5, 15) : class_2248.method_9541(1, 0, 1, 15, 1, 15);
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
		class_2338 down = pos.method_10074();
		// Only a full solid top supports the plate here, while vanilla also accepts a top rim or a
		// top that covers a small square.
		return world.method_8320(down).method_26206(world, down, class_2350.field_11036);
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		return direction == class_2350.field_11033 && !method_9558(state, world, pos) ? class_2246.field_10124.method_9564() : state;
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		int output = method_9435(state);
		if (output > 0) updatePlateState(null, world, pos, state, output);
	}

	@Override
	protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
		if (!world.field_9236 && method_9435(state) == 0) updatePlateState(entity, world, pos, state, 0);
	}

	private void updatePlateState(class_1297 entity, class_1937 world, class_2338 pos, class_2680 state, int output) {
		int newOutput = method_9434(world, pos);
		if (output != newOutput) {
			world.method_8652(pos, method_9432(state, newOutput), 2);
			method_9437(world, pos);
			boolean on = newOutput > 0;
			// The sound plays on any change of output, even between two nonzero values, and no
			// game event is emitted, while vanilla clicks only when the plate switches on or off.
			world.method_8396(null, pos, on ? blockSetType.pressurePlateClickOn() : blockSetType.pressurePlateClickOff(), class_3419.field_15245, 0.3F, on ? 0.6F : 0.5F);
		}
		if (newOutput > 0) world.method_39279(pos, this, 20);
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		if (!moved && !state.method_27852(newState.method_26204()) && method_9435(state) > 0) {
			method_9437(world, pos);
		}
		super.method_9536(state, world, pos, newState, moved);
	}

	@Override
	protected int getWeakRedstonePower(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		return method_9435(state);
	}

	@Override
	protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		return direction == class_2350.field_11036 ? method_9435(state) : 0;
	}

	protected void method_9437(class_1937 world, class_2338 pos) {
		world.method_8452(pos, this);
		world.method_8452(pos.method_10074(), this);
	}

	protected static int method_52210(class_1937 world, class_238 box, Class<? extends class_1297> entityClass) {
		// Vanilla also leaves out entities that avoid traps, while only spectators are left out
		// here.
		return world.method_8390(entityClass, box, e -> !e.method_7325()).size();
	}

	protected abstract int method_9434(class_1937 world, class_2338 pos);

	protected abstract int method_9435(class_2680 state);

	protected abstract class_2680 method_9432(class_2680 state, int output);
}
