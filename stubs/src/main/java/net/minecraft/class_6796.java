// Stand-in for Minecraft's PlacedFeature (class_6796): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public record class_6796(class_6880<class_2975<?, ?>> feature, List<class_6797> placementModifiers) {
	public boolean generate(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
		Stream<class_2338> positions = Stream.of(origin);
		for (class_6797 modifier : placementModifiers) {
			// Modifiers here get only world, random and position; Minecraft passes them a
			// placement context that also carries the generator and the placed feature.
			positions = positions.flatMap(pos -> modifier.getPositions(world, random, pos));
		}
		boolean placed = false;
		for (class_2338 pos : positions.toList()) {
			placed |= feature.comp_349().generate(world, generator, random, pos);
		}
		return placed;
	}

	public JsonObject toJson() {
		JsonObject json = new JsonObject();
		json.addProperty("feature", feature.method_40230().map(key -> key.method_29177().toString()).orElseThrow());
		JsonArray placement = new JsonArray();
		for (class_6797 modifier : placementModifiers) {
			JsonObject entry = new JsonObject();
			entry.addProperty("type", modifier.getTypeId());
			placement.add(entry);
		}
		json.add("placement", placement);
		return json;
	}

	public static class_6796 fromJson(JsonObject json) {
		JsonElement feature = json.get("feature");
		JsonObject configured = feature.isJsonObject() ? feature.getAsJsonObject()
				: class_2794.readData(class_2960.method_60654(feature.getAsString()), "worldgen/configured_feature");
		List<class_6797> modifiers = new ArrayList<>();
		if (json.has("placement")) {
			for (JsonElement entry : json.getAsJsonArray("placement")) {
				modifiers.add(class_6797.fromJson(entry.getAsJsonObject().get("type").getAsString()));
			}
		}
		return new class_6796(class_6880.method_40223(class_2975.fromJson(configured)), modifiers);
	}
}
