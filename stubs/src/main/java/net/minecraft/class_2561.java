// Stand-in for Minecraft's Text (class_2561): only what this mod uses.
package net.minecraft;

public interface class_2561 {
	class_7417 method_10851();

	class_2583 method_10866();

	default String getString() {
		// This default reads the content only, while Minecraft's Text.getString also appends the
		// text of every sibling.
		return method_10851().getString();
	}

	default class_5481 method_30937() {
		String s = getString();
		return () -> s;
	}

	static class_5250 method_43470(String string) {
		return new class_5250(new class_7417() {
			public String getString() {
				return string;
			}

			public String toString() {
				return "literal{" + string + "}";
			}
		});
	}

	static class_5250 method_43471(String key) {
		return new class_5250(new class_2588(key, new Object[0]));
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(new class_2588(key, args));
	}
}
