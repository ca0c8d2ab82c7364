// Stand-in for Minecraft's LootTable (class_52): only what this mod uses (pool is Fabric's builder extension).
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Holds only the table's JSON, where Minecraft's LootTable keeps its pools and functions and can
 * generate loot from them.
 */
public class class_52 {
    private final JsonObject json;

    private class_52(JsonObject json) {
        this.json = json;
    }

    public JsonObject toJson() {
        return json.deepCopy();
    }

    public static class class_53 {
        private final JsonArray pools = new JsonArray();
        private String type = "minecraft:generic";
        private String randomSequence;

        public class_53 pool(class_55 pool) {
            pools.add(pool.toJson());
            return this;
        }

        public class_53 type(String type) {
            this.type = type;
            return this;
        }

        public class_53 randomSequence(class_2960 id) {
            this.randomSequence = id.toString();
            return this;
        }

        public class_52 build() {
            JsonObject json = new JsonObject();
            json.addProperty("type", type);
            if (!pools.isEmpty()) json.add("pools", pools.deepCopy());
            if (randomSequence != null) json.addProperty("random_sequence", randomSequence);
            return new class_52(json);
        }
    }
}
