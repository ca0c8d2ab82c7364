// Stand-in for Minecraft's State (class_2688): one combination of property values; with/cycle return the canonical state.
package net.minecraft;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * with and cycle look their results up in a map of entry maps that class_2689 hands in, where the
 * game precomputes a table; on a state built elsewhere, setting a new value throws a
 * NullPointerException.
 */
public abstract class class_2688<O, S> {
	protected final O owner;
	private final Map<class_2769<?>, Comparable<?>> entries;
	private Map<Map<class_2769<?>, Comparable<?>>, S> allStates;

	protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
		this.owner = owner;
		this.entries = entries;
	}

	void setAllStates(Map<Map<class_2769<?>, Comparable<?>>, S> all) {
		this.allStates = all;
	}

	public Collection<class_2769<?>> method_28501() {
		return entries.keySet();
	}

	public <T extends Comparable<T>> boolean contains(class_2769<T> property) {
		return entries.containsKey(property);
	}

	public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
		Comparable<?> value = entries.get(property);
		if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
		return property.getType().cast(value);
	}

	public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
		Comparable<?> old = entries.get(property);
		if (old == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
		if (old.equals(value)) return self();
		Map<class_2769<?>, Comparable<?>> key = new LinkedHashMap<>(entries);
		key.put(property, value);
		S state = allStates.get(key);
		if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
		return state;
	}

	public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
		T current = method_11654(property);
		Iterator<T> it = property.method_11898().iterator();
		while (it.hasNext()) {
			if (it.next().equals(current)) {
				return method_11657(property, it.hasNext() ? it.next() : property.method_11898().iterator().next());
			}
		}
		return self();
	}

	@SuppressWarnings("unchecked")
	private S self() {
		return (S) this;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public String toString() {
		String props = entries.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + ((class_2769) e.getKey()).method_11901((Comparable) e.getValue())).collect(Collectors.joining(","));
		return owner + (props.isEmpty() ? "" : "[" + props + "]");
	}
}
