// Stand-in for Minecraft's InventoryChangedCriterion (class_2066): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.fabricmc.fabric.impl.datagen.DataGenJson;

public class class_2066 {
    public static class class_2068 {
        public static class_175 method_8959(class_1935... items) {
            String[] ids = new String[items.length];
            for (int i = 0; i < items.length; i++) ids[i] = DataGenJson.itemId(items[i]).toString();
            return itemsPredicate(ids);
        }

        public static class_175 itemsPredicate(String... itemsOrTags) {
            JsonArray predicates = new JsonArray();
            for (String items : itemsOrTags) {
                JsonObject predicate = new JsonObject();
                predicate.addProperty("items", items);
                predicates.add(predicate);
            }
            JsonObject conditions = new JsonObject();
            conditions.add("items", predicates);
            return new class_175("minecraft:inventory_changed", conditions);
        }
    }
}
