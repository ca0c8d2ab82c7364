// Stand-in for Minecraft's RegistryEntry (class_6880): only what this mod uses.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
	T comp_349();

	Optional<class_5321<T>> method_40230();

	default boolean method_40225(class_5321<T> key) {
		return method_40230().map(k -> k == key).orElse(false);
	}

	default boolean method_40220(class_6862<T> tag) {
		return false;
	}

	static <T> class_6880<T> method_40223(T value) {
		return new class_6881<>(value);
	}

	/**
	 * The record's default toString prints class_6881[comp_349=...], unlike Minecraft's Direct
	 * entry, which prints Direct{value}.
	 */
	record class_6881<T>(T comp_349) implements class_6880<T> {
		@Override
		public Optional<class_5321<T>> method_40230() {
			return Optional.empty();
		}
	}

	final class class_6883<T> implements class_6880<T> {
		private final class_2378<T> owner;
		private final class_5321<T> key;
		T value;

		class_6883(class_2378<T> owner, class_5321<T> key) {
			this.owner = owner;
			this.key = key;
		}

		public class_5321<T> method_40237() {
			return key;
		}

		@Override
		public T comp_349() {
			if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry " + owner);
			return value;
		}

		@Override
		public Optional<class_5321<T>> method_40230() {
			return Optional.of(key);
		}

		@Override
		public boolean method_40220(class_6862<T> tag) {
			return owner.isInTag(tag, key.method_29177());
		}

		@Override
		public String toString() {
			return "Reference{" + key + "=" + value + "}";
		}
	}
}
