// Stand-in for Fabric API's FabricLanguageProvider: one sorted lang file; a duplicate key fails the run.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonObject;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.minecraft.class_7923;

public abstract class FabricLanguageProvider implements class_2405 {
    private final FabricDataOutput output;
    private final String languageCode;
    private final CompletableFuture<class_7225.class_7874> registryLookup;

    protected FabricLanguageProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup) {
        this(output, "en_us", registryLookup);
    }

    protected FabricLanguageProvider(FabricDataOutput output, String languageCode, CompletableFuture<class_7225.class_7874> registryLookup) {
        this.output = output;
        this.languageCode = languageCode;
        this.registryLookup = registryLookup;
    }

    public abstract void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder translationBuilder);

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registryLookup.thenCompose(lookup -> {
            TreeMap<String, String> entries = new TreeMap<>();
            generateTranslations(lookup, (key, value) -> {
                if (entries.putIfAbsent(key, value) != null) throw new RuntimeException("Existing translation key found - " + key + " - Duplicate will be ignored.");
            });
            JsonObject json = new JsonObject();
            entries.forEach(json::addProperty);
            return class_2405.method_10320(writer, json, output.method_45973(class_7784.class_7490.field_39368, "lang")
                .method_44107(class_2960.method_60655(output.getModId(), languageCode)));
        });
    }

    @Override
    public String method_10321() {
        return "Language (" + languageCode + ")";
    }

    /**
     * Only these add overloads exist here; Fabric's TranslationBuilder also has others, such as
     * one that merges an existing language file from a Path.
     */
    @FunctionalInterface
    public interface TranslationBuilder {
        void add(String translationKey, String value);

        default void add(class_1792 item, String value) {
            add(item.method_7876(), value);
        }

        default void add(class_2248 block, String value) {
            add(block.method_9539(), value);
        }

        default void add(class_1299<?> entityType, String value) {
            class_2960 id = class_7923.field_41177.method_10221(entityType);
            add("entity." + id.method_12836() + "." + id.method_12832().replace('/', '.'), value);
        }

        default void add(class_6862<?> tag, String value) {
            class_2960 registry = tag.comp_326().method_29177();
            String prefix = registry.method_12836().equals("minecraft") ? "" : registry.method_12836() + ".";
            add("tag." + prefix + registry.method_12832().replace('/', '.') + "." + tag.comp_327().method_12836() + "." + tag.comp_327().method_12832().replace('/', '.'), value);
        }
    }
}
