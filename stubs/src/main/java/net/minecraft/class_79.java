// Stand-in for Minecraft's LootPoolEntry (class_79): an entry kept as its JSON form.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class class_79 {
    private final JsonObject json;

    protected class_79(JsonObject json) {
        this.json = json;
    }

    public JsonObject toJson() {
        return json.deepCopy();
    }

    public abstract static class class_80<T extends class_80<T>> {
        protected final JsonArray conditions = new JsonArray();

        @SuppressWarnings("unchecked")
        public T conditionally(JsonObject condition) {
            conditions.add(condition);
            return (T) this;
        }

        protected JsonObject withConditions(JsonObject json) {
            if (!conditions.isEmpty()) json.add("conditions", conditions.deepCopy());
            return json;
        }

        public abstract class_79 build();
    }
}
