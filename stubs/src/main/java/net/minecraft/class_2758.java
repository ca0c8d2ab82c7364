// Stand-in for Minecraft's IntProperty (class_2758): an integer block-state property over a closed range.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2758 extends class_2769<Integer> {
	public final int min;
	public final int max;

	public class_2758(String name, int min, int max) {
		super(name, Integer.class, range(min, max));
		this.min = min;
		this.max = max;
	}

	private static List<Integer> range(int min, int max) {
		List<Integer> list = new ArrayList<>();
		for (int i = min; i <= max; i++) list.add(i);
		return list;
	}
}
