// Stand-in for Minecraft's ConfiguredFeature (class_2975): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Optional;

public record class_2975<FC extends class_3037, F extends class_3031<FC>>(F feature, FC config) {
	public boolean generate(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
		return feature.generateIfValid(Optional.of(this), config, world, generator, random, origin);
	}

	public JsonObject toJson() {
		JsonObject json = new JsonObject();
		json.addProperty("type", class_7923.field_41144.method_10221(feature).toString());
		json.add("config", feature.getCodec().encode(config));
		return json;
	}

	public static class_2975<?, ?> fromJson(JsonObject json) {
		class_3031<?> feature = class_7923.field_41144.method_10223(class_2960.method_60654(json.get("type").getAsString()));
		if (feature == null) throw new IllegalArgumentException("Unknown feature " + json.get("type"));
		// A missing config decodes from an empty object here, whereas Minecraft's codec rejects
		// it.
		return decode(feature, json.has("config") ? json.get("config") : new JsonObject());
	}

	private static <C extends class_3037> class_2975<C, class_3031<C>> decode(class_3031<C> feature, JsonElement config) {
		return new class_2975<>(feature, feature.getCodec().decode(config));
	}
}
