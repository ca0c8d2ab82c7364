// Stand-in for Minecraft's CraftingRecipeJsonBuilder (class_5797): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import net.fabricmc.fabric.impl.datagen.DataGenJson;

public interface class_5797 {
    class_1792 getOutputItem();

    void offerTo(class_8790 exporter, class_2960 recipeId);

    default void method_10431(class_8790 exporter) {
        offerTo(exporter, DataGenJson.itemId(getOutputItem()));
    }

    static void export(class_8790 exporter, class_2960 recipeId, JsonObject recipe, class_7800 category, Map<String, class_175> criteria) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + recipeId);
        JsonObject all = new JsonObject();
        JsonObject unlocked = new JsonObject();
        unlocked.addProperty("recipe", recipeId.toString());
        all.add("has_the_recipe", new class_175("minecraft:recipe_unlocked", unlocked).toJson());
        JsonArray anyOf = new JsonArray();
        anyOf.add("has_the_recipe");
        criteria.forEach((name, criterion) -> {
            all.add(name, criterion.toJson());
            anyOf.add(name);
        });
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        JsonArray recipes = new JsonArray();
        recipes.add(recipeId.toString());
        JsonObject rewards = new JsonObject();
        rewards.add("recipes", recipes);
        JsonObject advancement = new JsonObject();
        advancement.addProperty("parent", "minecraft:recipes/root");
        advancement.add("criteria", all);
        advancement.add("requirements", requirements);
        advancement.add("rewards", rewards);
        exporter.accept(recipeId, recipe, DataGenJson.prefixed(recipeId, "recipes/" + category.getName() + "/"), advancement);
    }
}
