// Stand-in for Minecraft's NbtCompound (class_2487): only what this mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
	/**
	 * Keys keep the order they were put in, for iteration and for toString, while Minecraft's
	 * NbtCompound keeps them in a hash map.
	 */
	private final Map<String, class_2520> entries = new LinkedHashMap<>();

	public class_2487() {
	}

	public class_2520 method_10566(String key, class_2520 value) {
		return entries.put(key, value);
	}

	public void method_10569(String key, int value) {
		entries.put(key, new class_2514((byte) 3, value));
	}

	public void method_10544(String key, long value) {
		entries.put(key, new class_2514((byte) 4, value));
	}

	public void method_10567(String key, byte value) {
		entries.put(key, new class_2514((byte) 1, value));
	}

	public void method_10539(String key, int[] value) {
		entries.put(key, new class_2495(value));
	}

	public void method_10582(String key, String value) {
		entries.put(key, class_2519.method_23256(value));
	}

	public class_2520 method_10580(String key) {
		return entries.get(key);
	}

	public Set<String> method_10541() {
		return entries.keySet();
	}

	public boolean method_10545(String key) {
		return entries.containsKey(key);
	}

	public boolean method_10573(String key, int type) {
		class_2520 e = entries.get(key);
		return e != null && (e.method_10711() == type || type == 99 && e instanceof class_2514);
	}

	private Number number(String key) {
		return entries.get(key) instanceof class_2514 n ? n.value() : 0;
	}

	public int method_10550(String key) {
		return number(key).intValue();
	}

	public byte method_10571(String key) {
		return number(key).byteValue();
	}

	public int[] method_10561(String key) {
		return entries.get(key) instanceof class_2495 a ? a.method_10588() : new int[0];
	}

	public long method_10537(String key) {
		return number(key).longValue();
	}

	public String method_10558(String key) {
		return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
	}

	public class_2487 method_10562(String key) {
		return entries.get(key) instanceof class_2487 c ? c : new class_2487();
	}

	public class_2499 method_10554(String key, int type) {
		return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type) ? l : new class_2499();
	}

	@Override
	public byte method_10711() {
		return 10;
	}

	public class_2487 method_10553() {
		class_2487 copy = new class_2487();
		entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
		return copy;
	}

	@Override
	public class_2520 method_10707() {
		return method_10553();
	}

	@Override
	public String method_10714() {
		return toString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2487 c && c.entries.equals(entries);
	}

	@Override
	public int hashCode() {
		return entries.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("{");
		// Keys are written bare here, whereas Minecraft quotes any key with characters outside its
		// plain-name set.
		entries.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
		return b.append('}').toString();
	}
}
