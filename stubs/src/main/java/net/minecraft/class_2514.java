// Stand-in for Minecraft's AbstractNbtNumber (class_2514): one plain element for the numeric tags (byte, short, int, long, float, double).
package net.minecraft;

public final class class_2514 implements class_2520 {
	private final byte type;
	private final Number value;

	public class_2514(byte type, Number value) {
		this.type = type;
		this.value = value;
	}

	public Number value() {
		return value;
	}

	@Override
	public byte method_10711() {
		return type;
	}

	@Override
	public class_2520 method_10707() {
		return this;
	}

	@Override
	public String method_10714() {
		return value.toString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2514 n && n.type == type && n.value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode() * 31 + type;
	}

	@Override
	public String toString() {
		return value + switch (type) { case 1 -> "b"; case 2 -> "s"; case 4 -> "L"; case 5 -> "f"; case 6 -> "d"; default -> ""; };
	}
}
