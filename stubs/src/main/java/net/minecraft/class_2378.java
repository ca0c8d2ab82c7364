// Stand-in for Minecraft's Registry (class_2378): only what this mod uses; a plain map of id <-> value with lazily bound entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class class_2378<T> implements class_7225.class_7226<T>, Iterable<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
	private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
	private final List<T> rawIds = new ArrayList<>();
	private final Map<class_2960, Set<class_2960>> tags = new java.util.HashMap<>();

	public class_2378(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		return method_39197(registry, class_5321.method_29179(registry.key, id), value);
	}

	public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
		registry.add(key, value);
		return value;
	}

	/**
	 * Registration is never frozen here, unlike Minecraft, whose registries reject new entries
	 * once frozen.
	 */
	public class_6880.class_6883<T> add(class_5321<T> key, T value) {
		class_6880.class_6883<T> entry = entryFor(key);
		if (entry.value != null || byValue.containsKey(value)) throw new IllegalStateException("Duplicate registration of " + key);
		entry.value = value;
		byValue.put(value, entry);
		rawIds.add(value);
		return entry;
	}

	private class_6880.class_6883<T> entryFor(class_5321<T> key) {
		return byId.computeIfAbsent(key.method_29177(), id -> new class_6880.class_6883<>(this, key));
	}

	public class_5321<? extends class_2378<T>> method_30517() {
		return key;
	}

	@Override
	public class_5321<? extends class_2378<? extends T>> method_46765() {
		return key;
	}

	public T method_10223(class_2960 id) {
		class_6880.class_6883<T> entry = byId.get(id);
		return entry == null ? null : entry.value;
	}

	public class_2960 method_10221(T value) {
		class_6880.class_6883<T> entry = byValue.get(value);
		return entry == null ? null : entry.method_40237().method_29177();
	}

	public class_6880<T> method_47983(T value) {
		class_6880.class_6883<T> entry = byValue.get(value);
		return entry != null ? entry : class_6880.method_40223(value);
	}

	@Override
	public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
		// Gives an entry even for an unregistered key, creating it unbound, where Minecraft gives
		// empty.
		return Optional.of(entryFor(key));
	}

	@Override
	public Stream<class_6880.class_6883<T>> method_42017() {
		return byId.values().stream().filter(e -> e.value != null);
	}

	@Override
	public Iterator<T> iterator() {
		return rawIds.iterator();
	}

	boolean isInTag(class_6862<T> tag, class_2960 id) {
		return tagMembers(tag.comp_327(), new java.util.HashSet<>()).contains(id);
	}

	// Reads data/<ns>/tags/<registry>/<path>.json from every class-path root, following #tag references.
	private synchronized Set<class_2960> tagMembers(class_2960 tag, Set<class_2960> visiting) {
		// Tags are resolved lazily on first query, with no error for a missing file or reference.
		// Minecraft binds tags when data loads and rejects missing required entries.
		Set<class_2960> cached = tags.get(tag);
		if (cached != null) return cached;
		Set<class_2960> members = new java.util.LinkedHashSet<>();
		if (!visiting.add(tag)) return members;
		class_2960 reg = key.method_29177();
		String dir = reg.method_12836().equals("minecraft") ? reg.method_12832() : reg.method_12836() + "/" + reg.method_12832();
		try {
			var urls = class_2378.class.getClassLoader().getResources("data/" + tag.method_12836() + "/tags/" + dir + "/" + tag.method_12832() + ".json");
			while (urls.hasMoreElements()) {
				try (var in = new java.io.InputStreamReader(urls.nextElement().openStream(), java.nio.charset.StandardCharsets.UTF_8)) {
					var json = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean()) members.clear();
					for (var e : json.getAsJsonArray("values")) {
						String s = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
						if (s.startsWith("#")) members.addAll(tagMembers(class_2960.method_60654(s.substring(1)), visiting));
						else members.add(class_2960.method_60654(s));
					}
				}
			}
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		tags.put(tag, members);
		return members;
	}

	@Override
	public String toString() {
		return "Registry[" + key.method_29177() + "]";
	}
}
