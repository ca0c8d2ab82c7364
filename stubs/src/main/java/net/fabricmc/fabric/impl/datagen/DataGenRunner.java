// Stand-in for Fabric's datagen runner: the loader's --datagen entry (registries, providers in order, files under DIR).
package net.fabricmc.fabric.impl.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2378;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7877;
import net.minecraft.class_7923;

public final class DataGenRunner {
    private DataGenRunner() {
    }

    /** Runs one datagen entrypoint: its registries, its providers in order (each future joined), files under outDir. */
    public static List<Path> run(DataGeneratorEntrypoint entrypoint, Path outDir) {
        return run(entrypoint, modIdOf(entrypoint), outDir);
    }

    /** The same for an entrypoint no fabric.mod.json declares, generating for the given mod id. */
    public static List<Path> run(DataGeneratorEntrypoint entrypoint, String modId, Path outDir) {
        class_7877 builder = new class_7877();
        entrypoint.buildRegistry(builder);
        class_7225.class_7874 lookup = builder.method_46781(class_7225.class_7874.method_46761(staticRegistries().stream()));

        FabricDataGenerator generator = new FabricDataGenerator(new FabricDataOutput(modId, outDir), CompletableFuture.completedFuture(lookup));
        entrypoint.onInitializeDataGenerator(generator);
        List<Path> written = Collections.synchronizedList(new ArrayList<>());
        // Every file is written straight to disk with no hash cache, unlike the vanilla data
        // generator, which records output hashes, skips files that have not changed and removes
        // stale outputs.
        class_7403 writer = (path, data) -> {
            Files.createDirectories(path.getParent());
            Files.write(path, data);
            written.add(path);
        };
        for (class_2405 provider : generator.getProviders()) {
            int before = written.size();
            provider.method_10319(writer).join();
            System.out.println("[datagen] " + provider.method_10321() + ": " + (written.size() - before) + " files");
        }
        return written;
    }

    private static List<class_7225.class_7226<?>> staticRegistries() {
        List<class_7225.class_7226<?>> registries = new ArrayList<>();
        for (Field field : class_7923.class.getFields()) {
            try {
                if (field.get(null) instanceof class_2378<?> registry) registries.add(registry);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return registries;
    }

    private static String modIdOf(DataGeneratorEntrypoint entrypoint) {
        String name = entrypoint.getClass().getName();
        try {
            Enumeration<URL> mods = DataGenRunner.class.getClassLoader().getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                try (var reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                    JsonArray datagen = entrypoints == null ? null : entrypoints.getAsJsonArray("fabric-datagen");
                    if (datagen == null) continue;
                    for (JsonElement e : datagen) {
                        String value = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                        if (value.equals(name)) return mod.get("id").getAsString();
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read fabric.mod.json", e);
        }
        throw new IllegalStateException("No mod declares the datagen entrypoint " + name);
    }
}
