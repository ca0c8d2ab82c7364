// Stand-in for Minecraft's Fluids (class_3612): the empty fluid and water.
package net.minecraft;

public final class class_3612 {
	public static final class_3611 EMPTY = new class_3611() {
		private final class_3610 state = new class_3610(this, 0, false, false);

		@Override
		public class_3610 getDefaultState() {
			return state;
		}
	};
	public static final class_3609 field_15910 = new class_3609(5, 1);
	public static final class_3609 field_15909 = field_15910;

	private class_3612() {
	}
}
