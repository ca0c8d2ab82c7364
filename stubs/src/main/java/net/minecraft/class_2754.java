// Stand-in for Minecraft's EnumProperty (class_2754): a block-state property over enum constants, named by their string ids.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
	public class_2754(String name, Class<T> type, List<T> values) {
		super(name, type, values);
	}

	public class_2754(String name, Class<T> type) {
		this(name, type, Arrays.asList(type.getEnumConstants()));
	}

	@Override
	public String method_11901(T value) {
		return value instanceof class_3542 s ? s.method_15434() : value.name().toLowerCase(java.util.Locale.ROOT);
	}
}
