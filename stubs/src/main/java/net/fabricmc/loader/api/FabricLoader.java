// Stand-in for Fabric Loader's FabricLoader: the mods found on the class path (fabric.mod.json) plus the optional mods the host is told about.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private List<JsonObject> modJsons;
    private final Set<String> extraMods = new LinkedHashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return modIds().contains(id);
    }

    /** Every fabric.mod.json on the class path, read once. */
    public synchronized List<JsonObject> modJsons() {
        if (modJsons == null) {
            modJsons = new ArrayList<>();
            try {
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json")))
                    try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        modJsons.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("cannot read fabric.mod.json", e);
            }
        }
        return modJsons;
    }

    /** Ids of the loaded mods: minecraft, fabric, the class path's mods, then the optional ones added by the host. */
    public Set<String> modIds() {
        Set<String> ids = new LinkedHashSet<>(List.of("minecraft", "java", "fabricloader", "fabric-api"));
        for (JsonObject mod : modJsons()) ids.add(mod.get("id").getAsString());
        ids.addAll(extraMods);
        return ids;
    }

    /** Marks an optional mod (cobblemon, iris, distanthorizons) as loaded; must happen before the mods initialise. */
    public void addMod(String id) {
        extraMods.add(id);
    }

    /** Class names of the given entrypoint over all mods, in mod order. */
    public List<String> entrypointClasses(String key) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : modJsons()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(key))
                for (var e : entrypoints.getAsJsonArray(key)) names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        }
        return names;
    }
}
