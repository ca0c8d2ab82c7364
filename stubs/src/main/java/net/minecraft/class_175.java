// Stand-in for Minecraft's AdvancementCriterion (class_175): a trigger id with its conditions.
package net.minecraft;

import com.google.gson.JsonObject;

public record class_175(String trigger, JsonObject conditions) {
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger);
        if (conditions.size() > 0) json.add("conditions", conditions.deepCopy());
        return json;
    }
}
