// Stand-in for Minecraft's RegistryWrapper (class_7225): only what this mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_7225<T> extends class_7871<T> {
	Stream<class_6880.class_6883<T>> method_42017();

	interface class_7226<T> extends class_7225<T> {
		class_5321<? extends class_2378<? extends T>> method_46765();
	}

	interface class_7874 {
		<T> Optional<class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryKey);

		default <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
			return this.<T>method_46759(registryKey).orElseThrow(() -> new IllegalStateException("Missing registry: " + registryKey));
		}

		Stream<class_5321<? extends class_2378<?>>> method_46758();

		@SuppressWarnings("unchecked")
		static class_7874 method_46761(Stream<class_7226<?>> wrappers) {
			Map<class_5321<?>, class_7226<?>> map = new LinkedHashMap<>();
			// A repeated registry key keeps the last wrapper here, while Minecraft gathers them
			// with Collectors.toMap, which throws on a duplicate key.
			wrappers.forEach(w -> map.put(w.method_46765(), w));
			return new class_7874() {
				public <T> Optional<class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
					return Optional.ofNullable((class_7226<T>) map.get(key));
				}

				public Stream<class_5321<? extends class_2378<?>>> method_46758() {
					return map.keySet().stream().map(k -> (class_5321<? extends class_2378<?>>) k);
				}
			};
		}
	}
}
