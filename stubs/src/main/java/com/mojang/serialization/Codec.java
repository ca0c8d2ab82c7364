// Stand-in for DataFixerUpper's Codec: plain codecs over Gson JsonElement, only what this mod uses.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public interface Codec<A> {
	Codec<Boolean> BOOL = of(JsonElement::getAsBoolean, JsonPrimitive::new);
	Codec<Integer> INT = of(JsonElement::getAsInt, JsonPrimitive::new);
	Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);

	A decode(JsonElement json);

	JsonElement encode(A value);

	/**
	 * The ops argument is ignored and only Gson JSON is handled, with a thrown RuntimeException
	 * turned into the error, while DataFixerUpper's codecs work with any DynamicOps.
	 */
	default DataResult<A> parse(JsonOps ops, JsonElement json) {
		try {
			return DataResult.success(decode(json));
		} catch (RuntimeException e) {
			return DataResult.error(() -> String.valueOf(e.getMessage()));
		}
	}

	default DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
		try {
			return DataResult.success(encode(value));
		} catch (RuntimeException e) {
			return DataResult.error(() -> String.valueOf(e.getMessage()));
		}
	}

	static <A> Codec<A> of(Function<JsonElement, ? extends A> decoder, Function<? super A, ? extends JsonElement> encoder) {
		return new Codec<>() {
			public A decode(JsonElement json) {
				return decoder.apply(json);
			}

			public JsonElement encode(A value) {
				return encoder.apply(value);
			}
		};
	}

	static <A> Codec<A> unit(A value) {
		return MapCodec.unit(value).codec();
	}

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of(json -> to.apply(decode(json)), value -> encode(from.apply(value)));
	}

	default Codec<List<A>> listOf() {
		return of(json -> {
			List<A> list = new ArrayList<>();
			for (JsonElement e : json.getAsJsonArray()) list.add(decode(e));
			return list;
		}, list -> {
			JsonArray array = new JsonArray();
			for (A a : list) array.add(encode(a));
			return array;
		});
	}

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.of(obj -> {
			if (!obj.has(name)) throw new IllegalArgumentException("No key " + name + " in " + obj);
			return decode(obj.get(name));
		}, (value, obj) -> obj.add(name, encode(value)));
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return MapCodec.of(obj -> obj.has(name) ? decode(obj.get(name)) : defaultValue, (value, obj) -> {
			if (!Objects.equals(value, defaultValue)) obj.add(name, encode(value));
		});
	}
}
