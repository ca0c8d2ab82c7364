// Stand-in for Minecraft's Properties (class_2741): the shared block-state properties.
package net.minecraft;

/**
 * Holds a subset of the game's shared properties; any others are absent here.
 */
public final class class_2741 {
	public static final class_2753 field_12525 = class_2753.method_35305("facing");
	public static final class_2753 HORIZONTAL_FACING = class_2753.horizontal("facing");
	public static final class_2746 field_12537 = class_2746.method_11825("open");
	public static final class_2746 field_12484 = class_2746.method_11825("powered");
	public static final class_2746 WATERLOGGED = class_2746.method_11825("waterlogged");
	public static final class_2746 IN_WALL = class_2746.method_11825("in_wall");
	public static final class_2754<class_2750> field_12520 = new class_2754<>("hinge", class_2750.class);
	public static final class_2754<class_2756> field_12533 = new class_2754<>("half", class_2756.class);
	public static final class_2754<class_2760> BLOCK_HALF = new class_2754<>("half", class_2760.class);
	public static final class_2754<class_2778> STAIR_SHAPE = new class_2754<>("shape", class_2778.class);
	public static final class_2754<class_5691> field_28063 = new class_2754<>("thickness", class_5691.class);
	public static final class_2754<class_2350.class_2351> AXIS = new class_2754<>("axis", class_2350.class_2351.class);
	public static final class_2758 LEVEL_15 = new class_2758("level", 0, 15);
	public static final class_2758 STAGE = new class_2758("stage", 0, 1);

	private class_2741() {
	}
}
