// Stand-in for Minecraft's RedstoneView (class_8235): redstone power received at a position.
package net.minecraft;

public interface class_8235 extends class_1922 {
	default int getEmittedRedstonePower(class_2338 pos, class_2350 direction) {
		class_2680 state = method_8320(pos);
		int weak = state.getWeakRedstonePower(this, pos, direction);
		if (!state.isSolidBlock(this, pos)) return weak;
		int strong = 0;
		for (class_2350 d : class_2350.values()) strong = Math.max(strong, method_8320(pos.method_10093(d)).getStrongRedstonePower(this, pos.method_10093(d), d));
		return Math.max(weak, strong);
	}

	default boolean method_49803(class_2338 pos) {
		for (class_2350 d : class_2350.values()) {
			if (getEmittedRedstonePower(pos.method_10093(d), d) > 0) return true;
		}
		return false;
	}
}
