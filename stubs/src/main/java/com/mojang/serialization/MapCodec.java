// Stand-in for DataFixerUpper's MapCodec: fields of a Gson JsonObject, only what this mod uses.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Fields go to and from a Gson JsonObject directly, not through MapLike and RecordBuilder for any
 * DynamicOps as in DataFixerUpper.
 */
public abstract class MapCodec<A> {
	public abstract A decode(JsonObject obj);

	public abstract void encode(A value, JsonObject obj);

	public static <A> MapCodec<A> of(Function<JsonObject, ? extends A> decoder, BiConsumer<? super A, JsonObject> encoder) {
		return new MapCodec<>() {
			public A decode(JsonObject obj) {
				return decoder.apply(obj);
			}

			public void encode(A value, JsonObject obj) {
				encoder.accept(value, obj);
			}
		};
	}

	public static <A> MapCodec<A> unit(A value) {
		return of(obj -> value, (v, obj) -> {});
	}

	public Codec<A> codec() {
		return Codec.of(json -> decode(json.getAsJsonObject()), value -> {
			JsonObject obj = new JsonObject();
			encode(value, obj);
			return obj;
		});
	}

	public JsonObject encode(A value) {
		JsonObject obj = new JsonObject();
		encode(value, obj);
		return obj;
	}

	public A decode(JsonElement json) {
		return decode(json.getAsJsonObject());
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}
}
