// Stand-in for Minecraft's TagProvider (class_2474): collects tag builders and writes one file per tag.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public abstract class class_2474<T> implements class_2405 {
    private final class_7784 output;
    protected final class_5321<? extends class_2378<T>> registryRef;
    private final CompletableFuture<class_7225.class_7874> registryLookup;
    protected final Map<class_2960, List<String>> tagBuilders = new LinkedHashMap<>();
    protected class_7225.class_7874 lookup;

    protected class_2474(class_7784 output, class_5321<? extends class_2378<T>> registryRef, CompletableFuture<class_7225.class_7874> registryLookup) {
        this.output = output;
        this.registryRef = registryRef;
        this.registryLookup = registryLookup;
    }

    protected abstract void method_10514(class_7225.class_7874 lookup);

    protected List<String> entries(class_6862<T> tag) {
        return tagBuilders.computeIfAbsent(tag.comp_327(), id -> new ArrayList<>());
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registryLookup.thenCompose(lookup -> {
            tagBuilders.clear();
            this.lookup = lookup;
            method_10514(lookup);
            class_7784.class_7489 resolver = output.method_45973(class_7784.class_7490.field_39367, "tags/" + registryRef.method_29177().method_12832());
            List<CompletableFuture<?>> writes = new ArrayList<>();
            tagBuilders.forEach((id, values) -> {
                // Only '#' entries are checked, against tags built here alone; the game also
                // accepts tags from the registry or parent providers and rejects required plain
                // ids missing from the registry.
                List<String> missing = values.stream().filter(v -> v.startsWith("#") && !tagBuilders.containsKey(class_2960.method_60654(v.substring(1)))).toList();
                if (!missing.isEmpty()) throw new IllegalArgumentException("Couldn't define tag " + id + " as it is missing following references: " + missing);
                JsonArray array = new JsonArray();
                values.forEach(array::add);
                JsonObject json = new JsonObject();
                json.add("values", array);
                writes.add(class_2405.method_10320(writer, json, resolver.method_44107(id)));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String method_10321() {
        return "Tags for " + registryRef.method_29177();
    }
}
