// Stand-in for Minecraft's StateManager (class_2689): every state of an owner, built from the properties its appendProperties adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * method_11667 checks only for duplicate names, while the game's builder also rejects malformed
 * names and properties with fewer than two values; getStates hands out its mutable list, where the
 * game's is immutable.
 */
public class class_2689<O, S extends class_2688<O, S>> {
	private final Map<String, class_2769<?>> properties;
	private final List<S> states;

	private class_2689(O owner, Map<String, class_2769<?>> properties, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
		this.properties = properties;
		List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
		combos.add(new LinkedHashMap<>());
		for (class_2769<?> property : properties.values()) {
			List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<class_2769<?>, Comparable<?>> combo : combos) {
				for (Comparable<?> value : property.method_11898()) {
					Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
					m.put(property, value);
					next.add(m);
				}
			}
			combos = next;
		}
		Map<Map<class_2769<?>, Comparable<?>>, S> all = new HashMap<>();
		states = new ArrayList<>();
		for (Map<class_2769<?>, Comparable<?>> combo : combos) {
			S state = factory.apply(owner, combo);
			all.put(combo, state);
			states.add(state);
		}
		for (S state : states) state.setAllStates(all);
	}

	public S method_11664() {
		return states.get(0);
	}

	public List<S> getStates() {
		return states;
	}

	public Collection<class_2769<?>> method_11659() {
		return properties.values();
	}

	public class_2769<?> method_11663(String name) {
		return properties.get(name);
	}

	public static class class_2690<O, S extends class_2688<O, S>> {
		private final O owner;
		private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

		public class_2690(O owner) {
			this.owner = owner;
		}

		public class_2690<O, S> method_11667(class_2769<?>... added) {
			for (class_2769<?> property : added) {
				if (properties.containsKey(property.method_11899())) throw new IllegalArgumentException(owner + " has duplicate property " + property.method_11899());
				properties.put(property.method_11899(), property);
			}
			return this;
		}

		public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
			return new class_2689<>(owner, properties, factory);
		}
	}
}
