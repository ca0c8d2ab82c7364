// Stand-in for Minecraft's FenceBlock (class_2354): a fence post connecting to fences, gates and full faces.
package net.minecraft;

/**
 * Has no use override, so leads can't be tied to this fence as they can in Minecraft.
 */
public class class_2354 extends class_2310 {
	public class_2354(class_4970.class_2251 settings) {
		super(settings);
		method_9590(method_9564().method_11657(field_10905, false).method_11657(field_10907, false).method_11657(field_10904, false).method_11657(field_10903, false).method_11657(field_10900, false));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_10905, field_10907, field_10903, field_10904, field_10900);
	}

	public boolean method_10184(class_2680 state, boolean neighborIsFullSquare, class_2350 dir) {
		boolean fence = state.method_26164(class_3481.field_16584) && state.method_26164(class_3481.field_17619) == method_9564().method_26164(class_3481.field_17619);
		boolean gate = state.method_26204() instanceof class_2349 && state.method_11654(class_2349.field_11177).method_10166() != dir.method_10166();
		// Only one tag bars full-face neighbours here. Minecraft also bars barriers, pumpkins,
		// melons and shulker boxes.
		return !state.method_26164(class_3481.field_15503) && neighborIsFullSquare || fence || gate;
	}

	@Override
	public class_2680 method_9605(class_1750 ctx) {
		class_1922 world = ctx.method_8045();
		class_2338 pos = ctx.method_8037();
		class_2680 state = method_9564().method_11657(field_10900, ctx.method_8045().method_8316(pos).method_15772() == class_3612.field_15910);
		for (class_2350 d : class_2350.class_2353.field_11062) {
			class_2338 p = pos.method_10093(d);
			class_2680 n = world.method_8320(p);
			state = state.method_11657(connection(d), method_10184(n, n.method_26206(world, p, d.method_10153()), d));
		}
		return state;
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		if (state.method_11654(field_10900)) world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
		if (connection(direction) == null) return state;
		return state.method_11657(connection(direction), method_10184(neighborState, neighborState.method_26206(world, neighborPos, direction.method_10153()), direction));
	}
}
