// Stand-in for Iris: the selected shader pack, its option queue and reload; usable only when the loader reports Iris loaded.
package net.irisshaders.iris;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.loader.api.FabricLoader;
import net.irisshaders.iris.shaderpack.ShaderPack;

public class Iris {
    private static final Map<String, String> OPTION_QUEUE = new HashMap<>();
    private static String packName;
    private static Map<String, List<String>> packOptions = Map.of();
    private static Map<String, String> savedValues = new HashMap<>();
    private static ShaderPack currentPack;
    public static boolean renderingShadowPass;

    static {
        if (!FabricLoader.getInstance().isModLoaded("iris")) throw new IllegalStateException("Iris is not loaded");
    }

    /** Selects a pack (string options with their allowed values, the first the default) and loads it; null selects none. */
    public static void selectPack(String name, Map<String, List<String>> options) {
        packName = name;
        packOptions = options == null ? Map.of() : new LinkedHashMap<>(options);
        savedValues = new HashMap<>();
        reload();
    }

    public static Optional<ShaderPack> getCurrentPack() {
        return Optional.ofNullable(currentPack);
    }

    public static Map<String, String> getShaderPackOptionQueue() {
        return OPTION_QUEUE;
    }

    /** The user's option values as saved to the config. */
    public static Map<String, String> savedOptionValues() {
        return Map.copyOf(savedValues);
    }

    /** Loads the selected pack again with the saved values plus the queued changes, then saves its values. */
    public static void reload() {
        if (packName == null) {
            currentPack = null;
            return;
        }
        Map<String, String> values = new HashMap<>(savedValues);
        values.putAll(OPTION_QUEUE);
        OPTION_QUEUE.clear();
        currentPack = new ShaderPack(packName, packOptions, values);
        savedValues = new HashMap<>(currentPack.getShaderPackOptions().getOptionValues().getValues());
    }
}
