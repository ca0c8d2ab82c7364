// Stand-in for Minecraft's DimensionType (class_2874): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.OptionalLong;

public record class_2874(OptionalLong fixedTime, boolean hasSkyLight, boolean hasCeiling, boolean ultrawarm, boolean natural,
		double coordinateScale, boolean bedWorks, boolean respawnAnchorWorks, int minY, int height, int logicalHeight,
		class_6862<class_2248> infiniburn, class_2960 effects, float ambientLight, class_7512 monsterSettings) {

	public record class_7512(boolean piglinSafe, boolean hasRaids, class_6017 monsterSpawnLightTest, int monsterSpawnBlockLightLimit) {
	}

	public JsonObject toJson() {
		JsonObject json = new JsonObject();
		fixedTime.ifPresent(time -> json.addProperty("fixed_time", time));
		json.addProperty("has_skylight", hasSkyLight);
		json.addProperty("has_ceiling", hasCeiling);
		json.addProperty("ultrawarm", ultrawarm);
		json.addProperty("natural", natural);
		json.addProperty("coordinate_scale", coordinateScale);
		json.addProperty("bed_works", bedWorks);
		json.addProperty("respawn_anchor_works", respawnAnchorWorks);
		json.addProperty("min_y", minY);
		json.addProperty("height", height);
		json.addProperty("logical_height", logicalHeight);
		json.addProperty("infiniburn", "#" + infiniburn.comp_327());
		json.addProperty("effects", effects.toString());
		json.addProperty("ambient_light", ambientLight);
		json.addProperty("piglin_safe", monsterSettings.piglinSafe());
		json.addProperty("has_raids", monsterSettings.hasRaids());
		json.add("monster_spawn_light_level", class_6017.field_33450.encode(monsterSettings.monsterSpawnLightTest()));
		json.addProperty("monster_spawn_block_light_limit", monsterSettings.monsterSpawnBlockLightLimit());
		return json;
	}

	public static class_2874 fromJson(JsonObject json) {
		// Missing flags read as false, several fields fall back to defaults, and no height checks
		// run, unlike Minecraft, whose codec requires these fields and rejects a height that is
		// not a multiple of 16.
		return new class_2874(json.has("fixed_time") ? OptionalLong.of(json.get("fixed_time").getAsLong()) : OptionalLong.empty(),
				flag(json, "has_skylight"), flag(json, "has_ceiling"), flag(json, "ultrawarm"), flag(json, "natural"),
				json.has("coordinate_scale") ? json.get("coordinate_scale").getAsDouble() : 1.0,
				flag(json, "bed_works"), flag(json, "respawn_anchor_works"),
				json.get("min_y").getAsInt(), json.get("height").getAsInt(),
				json.has("logical_height") ? json.get("logical_height").getAsInt() : json.get("height").getAsInt(),
				class_6862.method_40092(class_7924.field_41254, class_2960.method_60654(json.get("infiniburn").getAsString().replace("#", ""))),
				class_2960.method_60654(json.has("effects") ? json.get("effects").getAsString() : "minecraft:overworld"),
				json.has("ambient_light") ? json.get("ambient_light").getAsFloat() : 0.0f,
				new class_7512(flag(json, "piglin_safe"), flag(json, "has_raids"),
						json.has("monster_spawn_light_level") ? class_6017.field_33450.decode(json.get("monster_spawn_light_level")) : class_6019.method_35017(0, 7),
						json.has("monster_spawn_block_light_limit") ? json.get("monster_spawn_block_light_limit").getAsInt() : 0));
	}

	private static boolean flag(JsonObject json, String key) {
		return json.has(key) && json.get(key).getAsBoolean();
	}
}
