// Stand-in for Minecraft's RegistryBuilder (class_7877): runs registry bootstraps into fresh registries, beside the static ones.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_7877 {
	private final List<Entry<?>> entries = new ArrayList<>();

	private record Entry<T>(class_5321<? extends class_2378<T>> key, class_7882<T> bootstrap) {
	}

	public <T> class_7877 method_46777(class_5321<? extends class_2378<T>> key, class_7882<T> bootstrap) {
		entries.add(new Entry<>(key, bootstrap));
		return this;
	}

	// Creates every added registry, runs the bootstraps in order (they may look up the base registries,
	// each other's entries, bound lazily, or an empty registry that neither holds) and returns them all together.
	@SuppressWarnings({"unchecked", "rawtypes"})
	public class_7225.class_7874 method_46781(class_7225.class_7874 base) {
		Map<class_5321<?>, class_7225.class_7226<?>> wrappers = new LinkedHashMap<>();
		base.method_46758().forEach(key -> wrappers.put(key, base.method_46762(key)));
		for (Entry<?> e : entries) wrappers.put(e.key(), new class_2378(e.key()));
		for (Entry e : entries) {
			class_2378 registry = (class_2378) wrappers.get(e.key());
			e.bootstrap().run(new class_7891<Object>() {
				public class_6880.class_6883<Object> method_46838(class_5321<Object> key, Object value) {
					return registry.add(key, value);
				}

				public <S> class_7871<S> method_46799(class_5321<? extends class_2378<? extends S>> key) {
					return (class_7871<S>) wrappers.computeIfAbsent(key, k -> new class_2378(k));
				}
			});
		}
		return class_7225.class_7874.method_46761(wrappers.values().stream().map(w -> (class_7225.class_7226<?>) w));
	}

	@FunctionalInterface
	public interface class_7882<T> {
		void run(class_7891<T> registerable);
	}
}
