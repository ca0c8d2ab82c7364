// Stand-in for Minecraft's HorizontalConnectingBlock (class_2310): a block connecting north/east/south/west, waterloggable.
package net.minecraft;

/**
 * Builds no outline or collision shapes for each state from its connections, unlike Minecraft's,
 * whose constructor computes them.
 */
public abstract class class_2310 extends class_2248 {
	public static final class_2746 field_10905 = class_2746.method_11825("north");
	public static final class_2746 field_10907 = class_2746.method_11825("east");
	public static final class_2746 field_10904 = class_2746.method_11825("south");
	public static final class_2746 field_10903 = class_2746.method_11825("west");
	public static final class_2746 field_10900 = class_2741.WATERLOGGED;

	protected class_2310(class_4970.class_2251 settings) {
		super(settings);
	}

	static class_2746 connection(class_2350 direction) {
		return switch (direction.method_15434()) {
			case "north" -> field_10905;
			case "east" -> field_10907;
			case "south" -> field_10904;
			case "west" -> field_10903;
			default -> null;
		};
	}

	@Override
	protected class_3610 getFluidState(class_2680 state) {
		return state.method_11654(field_10900) ? class_3612.field_15910.getStill() : super.getFluidState(state);
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		class_2680 out = state;
		for (class_2350 d : class_2350.class_2353.field_11062) out = out.method_11657(connection(rotation.method_10503(d)), state.method_11654(connection(d)));
		return out;
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		class_2680 out = state;
		for (class_2350 d : class_2350.class_2353.field_11062) out = out.method_11657(connection(mirror.method_10343(d)), state.method_11654(connection(d)));
		return out;
	}
}
