// Stand-in for Minecraft's DirectionProperty (class_2753): an enum property over directions.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_2753 extends class_2754<class_2350> {
	protected class_2753(String name, List<class_2350> values) {
		super(name, class_2350.class, values);
	}

	public static class_2753 method_35305(String name) {
		return new class_2753(name, Arrays.asList(class_2350.values()));
	}

	public static class_2753 horizontal(String name) {
		return new class_2753(name, List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
	}
}
