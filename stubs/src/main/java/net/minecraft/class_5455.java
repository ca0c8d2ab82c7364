// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registries of a server or a data run, looked up by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_5455 extends class_7225.class_7874 {
	<E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key);

	@Override
	default <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
		return this.<T>method_33310(key).map(r -> r);
	}

	@SuppressWarnings("unchecked")
	static class_5455 of(Iterable<? extends class_2378<?>> registries) {
		Map<class_5321<?>, class_2378<?>> map = new LinkedHashMap<>();
		for (class_2378<?> r : registries) map.put(r.method_30517(), r);
		return new class_5455() {
			public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
				return Optional.ofNullable((class_2378<E>) map.get(key));
			}

			public Stream<class_5321<? extends class_2378<?>>> method_46758() {
				return map.keySet().stream().map(k -> (class_5321<? extends class_2378<?>>) k);
			}
		};
	}
}
