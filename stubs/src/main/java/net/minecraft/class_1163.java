// Stand-in for Minecraft's BiomeColors (class_1163): colours taken from the biome at a position (read from its data-pack json).
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1163 {
    public static final int DEFAULT_WATER_COLOR = 0x3F76E4;
    private static final Map<class_2960, Integer> WATER_COLORS = new ConcurrentHashMap<>();

    public static int method_4961(class_1920 world, class_2338 pos) {
        Object view = world instanceof class_638 client && client.getSource() != null ? client.getSource() : world;
        if (view instanceof class_3218 server && server.getChunkGenerator() != null) {
            // Takes one biome per generator and ignores pos; Minecraft blends the water colours of
            // biomes around pos.
            return WATER_COLORS.computeIfAbsent(server.getChunkGenerator().getBiomeId(), class_1163::readWaterColor);
        }
        return DEFAULT_WATER_COLOR;
    }

    private static int readWaterColor(class_2960 biome) {
        String path = "data/" + biome.method_12836() + "/worldgen/biome/" + biome.method_12832() + ".json";
        try (InputStream in = class_1163.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return DEFAULT_WATER_COLOR;
            return class_1959.fromJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()).getEffects().waterColor();
        } catch (Exception e) {
            return DEFAULT_WATER_COLOR;
        }
    }
}
