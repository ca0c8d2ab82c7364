// Stand-in for Minecraft's Random (class_5819): only what this mod uses.
package net.minecraft;

public interface class_5819 {
	static class_5819 method_43049(long seed) {
		return new Seeded(seed);
	}

	/**
	 * This seeds from System.nanoTime, whereas Minecraft's create() uses its own seed source.
	 */
	static class_5819 method_43047() {
		return new Seeded(System.nanoTime());
	}

	int method_43048(int bound);

	boolean method_43056();

	float method_43057();

	double method_43058();

	final class Seeded implements class_5819 {
		private final java.util.Random random;

		Seeded(long seed) {
			random = new java.util.Random(seed);
		}

		public int method_43048(int bound) {
			return random.nextInt(bound);
		}

		public boolean method_43056() {
			return random.nextBoolean();
		}

		public float method_43057() {
			return random.nextFloat();
		}

		public double method_43058() {
			return random.nextDouble();
		}
	}
}
