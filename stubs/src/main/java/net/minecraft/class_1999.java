// Stand-in for Minecraft's ChangedDimensionCriterion (class_1999): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_1999 {
    public static class class_2001 {
        public static class_175 method_8799(class_5321<class_1937> to) {
            JsonObject conditions = new JsonObject();
            conditions.addProperty("to", to.method_29177().toString());
            return new class_175("minecraft:changed_dimension", conditions);
        }
    }
}
