// Stand-in for Minecraft's BiomeEffects (class_4763): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonObject;

/**
 * Holds only the four required colours; Minecraft's class also carries optional foliage, grass,
 * particle, sound and music settings, which this stub drops.
 */
public record class_4763(int fogColor, int waterColor, int waterFogColor, int skyColor) {
	public JsonObject toJson() {
		JsonObject json = new JsonObject();
		json.addProperty("fog_color", fogColor);
		json.addProperty("sky_color", skyColor);
		json.addProperty("water_color", waterColor);
		json.addProperty("water_fog_color", waterFogColor);
		return json;
	}

	public static class_4763 fromJson(JsonObject json) {
		return new class_4763(json.get("fog_color").getAsInt(), json.get("water_color").getAsInt(),
				json.get("water_fog_color").getAsInt(), json.get("sky_color").getAsInt());
	}

	public static class class_4764 {
		private Integer fogColor, waterColor, waterFogColor, skyColor;

		public class_4764 method_24392(int color) { fogColor = color; return this; }
		public class_4764 method_24395(int color) { waterColor = color; return this; }
		public class_4764 method_24397(int color) { waterFogColor = color; return this; }
		public class_4764 method_30820(int color) { skyColor = color; return this; }

		public class_4763 method_24391() {
			if (fogColor == null || waterColor == null || waterFogColor == null || skyColor == null) {
				throw new IllegalStateException("Missing biome effects colour: " + this);
			}
			return new class_4763(fogColor, waterColor, waterFogColor, skyColor);
		}
	}
}
