// Stand-in for Minecraft's VerticalBlockSample (class_4966): only what this mod uses.
package net.minecraft;

public class class_4966 implements class_6557 {
	private final int startY;
	private final class_2680[] states;

	public class_4966(int startY, class_2680[] states) {
		this.startY = startY;
		this.states = states;
	}

	@Override
	public class_2680 method_32892(int y) {
		int index = y - startY;
		return index >= 0 && index < states.length ? states[index] : class_2246.field_10124.method_9564();
	}
}
