// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks this mod names, registered on class init, and block factories.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9634().air().replaceable()));
	public static final class_2248 field_10382 = register("water", new class_2404(class_3612.field_15910, class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).replaceable().method_9634().method_9632(100.0F).method_50012(class_3619.field_15971)));
	public static final class_2248 OAK_PLANKS = register("oak_planks", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_51368(class_2766.field_12651).method_9629(2.0F, 3.0F).method_9626(class_2498.field_11547).method_50013()));
	public static final class_2248 field_10563 = register("oak_stairs", new class_2510(OAK_PLANKS.method_9564(), class_4970.class_2251.method_9630(OAK_PLANKS)));
	/**
	 * This is a plain block with no block entity or lit state, unlike vanilla's furnace.
	 */
	public static final class_2248 field_10181 = register("furnace", new class_2248(class_4970.class_2251.method_9637().method_29292().method_9632(3.5F)));
	public static final class_2248 field_28049 = register("dripstone_block", new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(1.5F, 1.0F)));
	public static final class_2248 STONE = register("stone", new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(1.5F, 6.0F)));
	public static final class_2248 BEDROCK = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F)));

	private class_2246() {
	}

	private static class_2248 register(String id, class_2248 block) {
		return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
	}

	public static class_2248 method_26117(class_3620 topColor, class_3620 sideColor) {
		// topColor is ignored and every state takes sideColor, while vanilla uses the top color
		// for vertical logs.
		return new class_2465(class_4970.class_2251.method_9637().method_31710(sideColor).method_51368(class_2766.field_12651).method_9632(2.0F).method_9626(class_2498.field_11547).method_50013());
	}

	public static class_2248 method_45451(class_8177 blockSetType) {
		// blockSetType is ignored and a plain block comes back, while vanilla builds a button from
		// it.
		return new class_2248(class_4970.class_2251.method_9637().method_9634().method_9632(0.5F).method_50012(class_3619.field_15971));
	}

	public static class_2248 method_50000(class_2248 flower) {
		return new class_2362(flower, class_4970.class_2251.method_9637().method_9618().method_22488().method_50012(class_3619.field_15971));
	}

	public static boolean method_26122(class_2680 state, class_1922 world, class_2338 pos) {
		return false;
	}

	public static Boolean method_26114(class_2680 state, class_1922 world, class_2338 pos, class_1299<?> type) {
		return false;
	}

	public static Boolean method_26126(class_2680 state, class_1922 world, class_2338 pos, class_1299<?> type) {
		String path = class_7923.field_41177.method_10221(type).method_12832();
		return path.equals("ocelot") || path.equals("parrot");
	}
}
