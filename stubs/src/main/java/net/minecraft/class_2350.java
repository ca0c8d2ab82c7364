// Stand-in for Minecraft's Direction (class_2350): only what this mod uses.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 implements class_3542 {
	field_11033("down", 0, -1, 0),
	field_11036("up", 0, 1, 0),
	field_11043("north", 0, 0, -1),
	field_11035("south", 0, 0, 1),
	field_11039("west", -1, 0, 0),
	field_11034("east", 1, 0, 0);

	private final String name;
	private final int dx, dy, dz;

	class_2350(String name, int dx, int dy, int dz) {
		this.name = name;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
	}

	public static class_2350 method_10143(int id) {
		return values()[Math.abs(id % 6)];
	}

	public int method_10146() {
		return ordinal();
	}

	public int method_10148() {
		return dx;
	}

	public int method_10164() {
		return dy;
	}

	public int method_10165() {
		return dz;
	}

	public class_2350 method_10153() {
		return values()[ordinal() ^ 1];
	}

	public class_2351 method_10166() {
		return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051;
	}

	public class_2352 method_10171() {
		return dx + dy + dz > 0 ? class_2352.field_11056 : class_2352.field_11060;
	}

	@Override
	public String method_15434() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	public enum class_2351 implements class_3542 {
		field_11048("x"),
		field_11052("y"),
		field_11051("z");

		private final String name;

		class_2351(String name) {
			this.name = name;
		}

		public boolean method_10179() {
			return this != field_11052;
		}

		@Override
		public String method_15434() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public enum class_2352 {
		field_11056,
		field_11060
	}

	public enum class_2353 implements Iterable<class_2350> {
		/**
		 * Only the horizontal set exists here. Minecraft also has a vertical one.
		 */
		field_11062(List.of(field_11043, field_11034, field_11035, field_11039));

		private final List<class_2350> directions;

		class_2353(List<class_2350> directions) {
			this.directions = directions;
		}

		@Override
		public Iterator<class_2350> iterator() {
			return directions.iterator();
		}
	}
}
