// Stand-in for Minecraft's ShapelessRecipeJsonBuilder (class_2450): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.impl.datagen.DataGenJson;

public class class_2450 implements class_5797 {
    private final class_7800 category;
    private final class_1792 output;
    private final int count;
    private final JsonArray ingredients = new JsonArray();
    private final Map<String, class_175> criteria = new LinkedHashMap<>();

    private class_2450(class_7800 category, class_1935 output, int count) {
        this.category = category;
        this.output = output.method_8389();
        this.count = count;
    }

    public static class_2450 method_10447(class_7800 category, class_1935 output) {
        return new class_2450(category, output, 1);
    }

    public static class_2450 method_10448(class_7800 category, class_1935 output, int count) {
        return new class_2450(category, output, count);
    }

    public class_2450 method_10454(class_1935 item) {
        return method_10451(class_1856.method_8091(item));
    }

    public class_2450 method_10451(class_1856 ingredient) {
        ingredients.add(ingredient.toJson());
        return this;
    }

    public class_2450 method_10442(String name, class_175 criterion) {
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public class_1792 getOutputItem() {
        return output;
    }

    @Override
    public void offerTo(class_8790 exporter, class_2960 recipeId) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shapeless");
        json.addProperty("category", category.craftingCategory());
        json.add("ingredients", ingredients.deepCopy());
        json.add("result", DataGenJson.stack(output, count));
        class_5797.export(exporter, recipeId, json, category, criteria);
    }
}
