// Stand-in for Minecraft's IntProvider (class_6017): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

public abstract class class_6017 {
	public static final Codec<class_6017> field_33450 = method_35004(Integer.MIN_VALUE, Integer.MAX_VALUE);
	public abstract int method_35008(class_5819 random);

	public abstract int method_35009();

	public abstract int method_35011();

	// Reads an int (constant), {"type": "constant", "value"} or {"type": "uniform", "min_inclusive", "max_inclusive"} and checks the bounds.
	public static Codec<class_6017> method_35004(int min, int max) {
		return Codec.<class_6017>of(json -> {
			class_6017 p;
			if (json.isJsonPrimitive()) {
				p = new class_6016(json.getAsInt());
			} else {
				JsonObject o = json.getAsJsonObject();
				// Any object without "value" is read as uniform whatever its "type" says;
				// Minecraft dispatches on "type" and also reads biased, clamped, weighted and
				// other providers.
				p = o.has("value") ? new class_6016(o.get("value").getAsInt())
						: class_6019.method_35017(o.get("min_inclusive").getAsInt(), o.get("max_inclusive").getAsInt());
			}
			if (p.method_35009() < min || p.method_35011() > max) throw new IllegalArgumentException("Value provider too low/high: [" + p.method_35009() + "-" + p.method_35011() + "] outside [" + min + "-" + max + "]");
			return p;
		}, p -> {
			if (p instanceof class_6016) return new JsonPrimitive(p.method_35009());
			JsonObject o = new JsonObject();
			o.addProperty("type", "minecraft:uniform");
			o.addProperty("min_inclusive", p.method_35009());
			o.addProperty("max_inclusive", p.method_35011());
			return o;
		});
	}
}
