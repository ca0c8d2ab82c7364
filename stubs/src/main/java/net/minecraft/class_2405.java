// Stand-in for Minecraft's DataProvider (class_2405): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.impl.datagen.DataGenJson;

public interface class_2405 {
    CompletableFuture<?> method_10319(class_7403 writer);

    String method_10321();

    static CompletableFuture<?> method_10320(class_7403 writer, JsonElement json, Path path) {
        try {
            StringWriter out = new StringWriter();
            JsonWriter jw = new JsonWriter(out);
            jw.setIndent("  ");
            writeSorted(jw, json);
            jw.close();
            // Writes on the calling thread and fails the future on error; the game writes on its
            // worker executor, passes a hash of the bytes, and only logs an IOException.
            writer.write(path, out.toString().getBytes(StandardCharsets.UTF_8));
            return CompletableFuture.completedFuture(null);
        } catch (IOException | RuntimeException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    private static void writeSorted(JsonWriter jw, JsonElement json) throws IOException {
        if (json == null || json.isJsonNull()) {
            jw.nullValue();
        } else if (json instanceof JsonObject obj) {
            jw.beginObject();
            List<String> keys = new ArrayList<>(obj.keySet());
            keys.sort(DataGenJson.KEY_ORDER);
            for (String key : keys) {
                jw.name(key);
                writeSorted(jw, obj.get(key));
            }
            jw.endObject();
        } else if (json instanceof JsonArray array) {
            jw.beginArray();
            for (JsonElement e : array) writeSorted(jw, e);
            jw.endArray();
        } else {
            var p = json.getAsJsonPrimitive();
            if (p.isBoolean()) jw.value(p.getAsBoolean());
            else if (p.isNumber()) jw.value(p.getAsNumber());
            else jw.value(p.getAsString());
        }
    }
}
