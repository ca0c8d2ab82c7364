// Stand-in for Minecraft's LeafEntry (class_85): an entry giving one thing, with functions.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class class_85 extends class_79 {
    protected class_85(JsonObject json) {
        super(json);
    }

    public abstract static class class_86<T extends class_86<T>> extends class_79.class_80<T> {
        protected final JsonArray functions = new JsonArray();

        @SuppressWarnings("unchecked")
        public T apply(JsonObject function) {
            functions.add(function);
            return (T) this;
        }

        protected JsonObject withFunctions(JsonObject json) {
            withConditions(json);
            if (!functions.isEmpty()) json.add("functions", functions.deepCopy());
            return json;
        }
    }
}
