// Stand-in for Minecraft's RaycastContext (class_3959): a ray with which block shapes and fluids it should hit.
package net.minecraft;

public class class_3959 {
	private final class_243 start;
	private final class_243 end;
	private final class_3960 shapeType;
	private final class_242 fluidHandling;
	private final class_3726 shapeContext;

	public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
		this.start = start;
		this.end = end;
		this.shapeType = shapeType;
		this.fluidHandling = fluidHandling;
		this.shapeContext = entity == null ? class_3726.absent() : class_3726.of(entity);
	}

	public class_243 getStart() {
		return start;
	}

	public class_243 getEnd() {
		return end;
	}

	public static class_2350 facing(double x, double y, double z) {
		double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
		if (ax >= ay && ax >= az) return x < 0 ? class_2350.field_11039 : class_2350.field_11034;
		if (ay >= az) return y < 0 ? class_2350.field_11033 : class_2350.field_11036;
		return z < 0 ? class_2350.field_11043 : class_2350.field_11035;
	}

	// The nearest hit of this ray on the block (and, if handled, the fluid) at pos, or null.
	class_3965 hitIn(class_1922 world, class_2338 pos) {
		class_2680 state = world.method_8320(pos);
		class_265 shape = shapeType == class_3960.COLLIDER ? state.getCollisionShape(world, pos, shapeContext) : state.getOutlineShape(world, pos, shapeContext);
		class_243 origin = class_243.method_24954(pos);
		class_243 s = start.method_1020(origin), e = end.method_1020(origin);
		double[] hit = shape.raycast(s, e);
		class_3610 fluid = state.method_26227();
		if (!fluid.method_15769() && (fluidHandling == class_242.field_1347 || fluidHandling == class_242.SOURCE_ONLY && fluid.isStill())) {
			// Treats a still or falling fluid as a full block; Minecraft uses level / 9 for a
			// source unless the same fluid is above it.
			double[] fluidHit = class_259.cuboid(0, 0, 0, 1, fluid.isStill() || fluid.isFalling() ? 1.0 : fluid.getLevel() / 9.0, 1).raycast(s, e);
			if (fluidHit != null && (hit == null || fluidHit[0] < hit[0])) hit = fluidHit;
		}
		if (hit == null) return null;
		class_243 at = start.method_1019(end.method_1020(start).method_1021(hit[0]));
		class_2350[] sides = {class_2350.field_11039, class_2350.field_11034, class_2350.field_11033, class_2350.field_11036, class_2350.field_11043, class_2350.field_11035};
		class_2350 side = hit[1] < 0 ? facing(start.field_1352 - at.field_1352, start.field_1351 - at.field_1351, start.field_1350 - at.field_1350) : sides[(int) hit[1]];
		return new class_3965(at, side, pos, hit[1] < 0);
	}

	public enum class_3960 {
		COLLIDER,
		field_17559,
		VISUAL
	}

	public enum class_242 {
		field_1348,
		SOURCE_ONLY,
		field_1347
	}
}
