// Stand-in for Minecraft's Property (class_2769): a named block-state property with a fixed, ordered set of values.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
	private final String name;
	private final Class<T> type;
	private final List<T> values;

	protected class_2769(String name, Class<T> type, List<T> values) {
		this.name = name;
		this.type = type;
		this.values = List.copyOf(values);
	}

	public String method_11899() {
		return name;
	}

	public Class<T> getType() {
		return type;
	}

	public Collection<T> method_11898() {
		return values;
	}

	public String method_11901(T value) {
		return value.toString().toLowerCase(java.util.Locale.ROOT);
	}

	public Optional<T> method_11900(String text) {
		for (T value : values) {
			if (method_11901(value).equals(text)) return Optional.of(value);
		}
		return Optional.empty();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2769<?> p && p.name.equals(name) && p.type == type && p.values.equals(values);
	}

	@Override
	public int hashCode() {
		return name.hashCode() * 31 + values.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
