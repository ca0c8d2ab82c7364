// Stand-in for Minecraft's FluidState (class_3610): a fluid with its level (8 = source or falling) and still/falling flags.
package net.minecraft;

public final class class_3610 {
	private final class_3611 fluid;
	private final int level;
	private final boolean still;
	private final boolean falling;

	public class_3610(class_3611 fluid, int level, boolean still, boolean falling) {
		this.fluid = fluid;
		this.level = level;
		this.still = still;
		this.falling = falling;
	}

	public class_3611 method_15772() {
		return fluid;
	}

	public boolean method_15769() {
		return fluid == class_3612.EMPTY;
	}

	public int getLevel() {
		return level;
	}

	public boolean isStill() {
		return still;
	}

	public boolean isFalling() {
		return falling;
	}

	public class_2680 getBlockState() {
		return fluid.toBlockState(this);
	}

	@Override
	public boolean equals(Object o) {
		// Compares by value here; in Minecraft, fluid states are shared instances and equal only
		// by identity.
		return o instanceof class_3610 f && f.fluid == fluid && f.level == level && f.still == still && f.falling == falling;
	}

	@Override
	public int hashCode() {
		return fluid.hashCode() * 31 + level * 4 + (still ? 2 : 0) + (falling ? 1 : 0);
	}
}
