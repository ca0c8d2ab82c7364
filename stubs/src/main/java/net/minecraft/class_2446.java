// Stand-in for Minecraft's RecipeProvider (class_2446): runs generate() and writes each recipe with its advancement.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.impl.datagen.DataGenJson;

public abstract class class_2446 implements class_2405 {
    private final class_7784 output;
    private final CompletableFuture<class_7225.class_7874> registryLookup;

    public class_2446(class_7784 output, CompletableFuture<class_7225.class_7874> registryLookup) {
        this.output = output;
        this.registryLookup = registryLookup;
    }

    public abstract void method_10419(class_8790 exporter);

    protected class_2960 getRecipeIdentifier(class_2960 id) {
        return id;
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registryLookup.thenCompose(lookup -> {
            class_7784.class_7489 recipes = output.method_45973(class_7784.class_7490.field_39367, "recipe");
            class_7784.class_7489 advancements = output.method_45973(class_7784.class_7490.field_39367, "advancement");
            Set<class_2960> seen = new HashSet<>();
            List<CompletableFuture<?>> writes = new ArrayList<>();
            method_10419((recipeId, recipe, advancementId, advancement) -> {
                class_2960 id = getRecipeIdentifier(recipeId);
                if (!seen.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
                writes.add(class_2405.method_10320(writer, recipe, recipes.method_44107(id)));
                writes.add(class_2405.method_10320(writer, advancement, advancements.method_44107(getRecipeIdentifier(advancementId))));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String method_10321() {
        return "Recipes";
    }

    public static String method_32807(class_1935 item) {
        return "has_" + DataGenJson.itemId(item).method_12832();
    }

    public static class_175 method_10426(class_1935 item) {
        return class_2066.class_2068.method_8959(item);
    }

    public static class_175 method_10420(class_6862<class_1792> tag) {
        return class_2066.class_2068.itemsPredicate("#" + tag.comp_327());
    }

    public static void method_33715(class_8790 exporter, class_7800 category, class_1935 output, class_1935 input, int count) {
        class_2960 id = class_2960.method_60654(DataGenJson.itemId(output).method_12832() + "_from_" + DataGenJson.itemId(input).method_12832() + "_stonecutting");
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:stonecutting");
        json.add("ingredient", class_1856.method_8091(input).toJson());
        json.add("result", DataGenJson.stack(output, count));
        Map<String, class_175> criteria = new LinkedHashMap<>();
        criteria.put(method_32807(input), method_10426(input));
        class_5797.export(exporter, id, json, category, criteria);
    }

    public static void method_33535(class_8790 exporter, class_5794 family, class_7699 enabledFeatures) {
        // Blocks need the vanilla feature flag (the Settings default), so a set without it enables no variant.
        if (!enabledFeatures.flags().contains(DataGenJson.vanilla("vanilla"))) return;
        // The game's version writes a recipe for each variant block in the family; here any call
        // that passes the flag check fails instead.
        throw new UnsupportedOperationException("Family recipes are not part of this stand-in: " + DataGenJson.blockId(family.method_33469()));
    }
}
