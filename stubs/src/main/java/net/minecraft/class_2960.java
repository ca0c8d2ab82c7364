// Stand-in for Minecraft's Identifier (class_2960): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_2960 implements Comparable<class_2960> {
	/**
	 * A malformed string throws here, unlike Minecraft's codec, which gives an error result
	 * instead.
	 */
	public static final Codec<class_2960> field_25139 = Codec.STRING.xmap(class_2960::method_60654, class_2960::toString);
	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static class_2960 method_60655(String namespace, String path) {
		if (!valid(namespace, false) || !valid(path, true)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
		return new class_2960(namespace, path);
	}

	public static class_2960 method_60654(String id) {
		int i = id.indexOf(':');
		return i < 0 ? method_60655("minecraft", id) : method_60655(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
	}


	public static class_2960 method_12829(String id) {
		try {
			return method_60654(id);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static boolean valid(String s, boolean path) {
		if (s.isEmpty() && !path) return false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || path && c == '/')) return false;
		}
		return true;
	}

	public String method_12832() {
		return path;
	}

	public String method_12836() {
		return namespace;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public int compareTo(class_2960 o) {
		int c = path.compareTo(o.path);
		return c != 0 ? c : namespace.compareTo(o.namespace);
	}
}
