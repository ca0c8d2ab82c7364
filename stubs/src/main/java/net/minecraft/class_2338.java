// Stand-in for Minecraft's BlockPos (class_2338): only what this mod uses.
package net.minecraft;

public class class_2338 extends class_2382 {
	public static final class_2338 field_10980 = new class_2338(0, 0, 0);
	public static final class_9139<class_2540, class_2338> field_48404 = class_9139.of((buf, pos) -> buf.writeLong(pos.method_10063()), buf -> method_10092(buf.readLong()));

	public class_2338(int x, int y, int z) {
		super(x, y, z);
	}

	public class_2338(class_2382 v) {
		this(v.method_10263(), v.method_10264(), v.method_10260());
	}

	public static class_2338 method_49638(class_2374 pos) {
		return new class_2338((int) Math.floor(pos.method_10216()), (int) Math.floor(pos.method_10214()), (int) Math.floor(pos.method_10215()));
	}

	public long method_10063() {
		return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
	}

	public static class_2338 method_10092(long packed) {
		return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
	}

	public class_2338 method_10069(int dx, int dy, int dz) {
		return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(x + dx, y + dy, z + dz);
	}

	public class_2338 method_10081(class_2382 v) {
		return method_10069(v.method_10263(), v.method_10264(), v.method_10260());
	}

	public class_2338 method_10086(int n) {
		return method_10069(0, n, 0);
	}

	public class_2338 method_10074() {
		return method_10069(0, -1, 0);
	}

	public class_2338 method_10093(class_2350 d) {
		return method_10079(d, 1);
	}

	public class_2338 method_10079(class_2350 d, int n) {
		return method_10069(d.method_10148() * n, d.method_10164() * n, d.method_10165() * n);
	}

	public class_2338 method_10062() {
		return this;
	}

	public class_2339 method_25503() {
		return new class_2339(x, y, z);
	}

	public static class class_2339 extends class_2338 {
		public class_2339() {
			super(0, 0, 0);
		}

		public class_2339(int x, int y, int z) {
			super(x, y, z);
		}

		public class_2339 method_10103(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		public class_2339 method_10102(double x, double y, double z) {
			return method_10103((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
		}

		public class_2339 method_10101(class_2382 v) {
			return method_10103(v.method_10263(), v.method_10264(), v.method_10260());
		}

		public class_2339 method_25505(class_2382 v, class_2350 d) {
			return method_10103(v.method_10263() + d.method_10148(), v.method_10264() + d.method_10164(), v.method_10260() + d.method_10165());
		}

		public class_2339 method_10098(class_2350 d) {
			return method_10104(d, 1);
		}

		public class_2339 method_10104(class_2350 d, int n) {
			return method_10103(x + d.method_10148() * n, y + d.method_10164() * n, z + d.method_10165() * n);
		}

		@Override
		public class_2338 method_10069(int dx, int dy, int dz) {
			return new class_2338(x + dx, y + dy, z + dz);
		}

		@Override
		public class_2338 method_10062() {
			return new class_2338(x, y, z);
		}
	}
}
