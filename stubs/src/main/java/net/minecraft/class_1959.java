// Stand-in for Minecraft's Biome (class_1959): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

public final class class_1959 {
	private final boolean precipitation;
	private final float temperature;
	private final float downfall;
	private final class_4763 effects;
	private final class_5483 spawnSettings;
	private final class_5485 generationSettings;

	private class_1959(boolean precipitation, float temperature, float downfall, class_4763 effects, class_5483 spawnSettings, class_5485 generationSettings) {
		this.precipitation = precipitation;
		this.temperature = temperature;
		this.downfall = downfall;
		this.effects = effects;
		this.spawnSettings = spawnSettings;
		this.generationSettings = generationSettings;
	}

	public class_4763 getEffects() { return effects; }
	public class_5485 getGenerationSettings() { return generationSettings; }

	public JsonObject toJson() {
		JsonObject json = new JsonObject();
		json.addProperty("has_precipitation", precipitation);
		json.addProperty("temperature", temperature);
		json.addProperty("downfall", downfall);
		json.add("effects", effects.toJson());
		// Spawners, spawn costs and carvers are always written empty, while vanilla's codec writes
		// the biome's real spawn settings and carvers.
		json.add("spawners", new JsonObject());
		json.add("spawn_costs", new JsonObject());
		json.add("carvers", new JsonObject());
		JsonArray steps = new JsonArray();
		for (List<class_5321<class_6796>> step : generationSettings.features()) {
			JsonArray ids = new JsonArray();
			step.forEach(key -> ids.add(key.method_29177().toString()));
			steps.add(ids);
		}
		json.add("features", steps);
		return json;
	}

	public static class_1959 fromJson(JsonObject json) {
		class_5485.class_7868 features = new class_5485.class_7868();
		JsonArray steps = json.has("features") ? json.getAsJsonArray("features") : new JsonArray();
		for (int step = 0; step < steps.size(); step++) {
			for (JsonElement id : steps.get(step).getAsJsonArray()) {
				features.addFeature(step, class_5321.method_29179(class_7924.field_41245, class_2960.method_60654(id.getAsString())));
			}
		}
		// A missing has_precipitation reads as false and any spawners in the file are dropped for
		// empty spawn settings, while vanilla's codec requires the flag and reads the spawners.
		return new class_1959(json.has("has_precipitation") && json.get("has_precipitation").getAsBoolean(),
				json.get("temperature").getAsFloat(), json.get("downfall").getAsFloat(),
				class_4763.fromJson(json.getAsJsonObject("effects")), new class_5483(), features.method_46671());
	}

	public static class class_1960 {
		private Boolean precipitation;
		private Float temperature;
		private Float downfall;
		private class_4763 effects;
		private class_5483 spawnSettings;
		private class_5485 generationSettings;

		public class_1960 method_48164(boolean hasPrecipitation) { precipitation = hasPrecipitation; return this; }
		public class_1960 method_8747(float value) { temperature = value; return this; }
		public class_1960 method_8727(float value) { downfall = value; return this; }
		public class_1960 method_24379(class_4763 value) { effects = value; return this; }
		public class_1960 method_30974(class_5483 value) { spawnSettings = value; return this; }
		public class_1960 method_30973(class_5485 value) { generationSettings = value; return this; }

		public class_1959 method_30972() {
			if (precipitation == null || temperature == null || downfall == null || effects == null || spawnSettings == null || generationSettings == null) {
				throw new IllegalStateException("Missing parameters to build biome");
			}
			return new class_1959(precipitation, temperature, downfall, effects, spawnSettings, generationSettings);
		}
	}
}
