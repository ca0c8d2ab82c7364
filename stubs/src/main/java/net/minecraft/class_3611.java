// Stand-in for Minecraft's Fluid (class_3611): a fluid kind with its tick rate and states.
package net.minecraft;

public abstract class class_3611 {
	public abstract class_3610 getDefaultState();

	public int method_15789(class_4538 world) {
		return 5;
	}

	public void onScheduledTick(class_3218 world, class_2338 pos, class_3610 state) {
	}

	public class_2680 toBlockState(class_3610 state) {
		return class_2246.field_10124.method_9564();
	}
}
