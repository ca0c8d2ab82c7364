// Stand-in for Minecraft's ConstantIntProvider (class_6016): the provider a plain int in JSON stands for.
package net.minecraft;

public class class_6016 extends class_6017 {
	private final int value;

	public class_6016(int value) {
		this.value = value;
	}

	@Override
	public int method_35008(class_5819 random) {
		return value;
	}

	@Override
	public int method_35009() {
		return value;
	}

	@Override
	public int method_35011() {
		return value;
	}

	@Override
	public String toString() {
		return Integer.toString(value);
	}
}
