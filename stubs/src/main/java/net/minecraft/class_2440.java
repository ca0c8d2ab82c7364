// Stand-in for Minecraft's PressurePlateBlock (class_2440): an on/off plate triggered by any entity.
package net.minecraft;

public class class_2440 extends class_2231 {
	public static final class_2746 POWERED = class_2741.field_12484;

	public class_2440(class_8177 type, class_4970.class_2251 settings) {
		super(settings, type);
		method_9590(method_9564().method_11657(POWERED, false));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(POWERED);
	}

	@Override
	protected int method_9434(class_1937 world, class_2338 pos) {
		class_238 box = new class_238(pos.method_10263() + 0.125, pos.method_10264(), pos.method_10260() + 0.125, pos.method_10263() + 0.875, pos.method_10264() + 0.25, pos.method_10260() + 0.875);
		// Counts every entity whatever the type; the game counts only living ones for
		// mob-sensitive plates.
		return method_52210(world, box, class_1297.class) > 0 ? 15 : 0;
	}

	@Override
	protected int method_9435(class_2680 state) {
		return state.method_11654(POWERED) ? 15 : 0;
	}

	@Override
	protected class_2680 method_9432(class_2680 state, int output) {
		return state.method_11657(POWERED, output > 0);
	}
}
