// Stand-in helper for Fabric's datagen: registry ids and the JSON forms the generators share.
package net.fabricmc.fabric.impl.datagen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Comparator;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class DataGenJson {
    /** Vanilla's file key order: "type", then "parent", then the rest alphabetically. */
    public static final Comparator<String> KEY_ORDER = Comparator.<String>comparingInt(k -> k.equals("type") ? 0 : k.equals("parent") ? 1 : 2).thenComparing(Comparator.naturalOrder());

    private DataGenJson() {
    }

    public static class_2960 itemId(class_1935 item) {
        return class_7923.field_41178.method_10221(item.method_8389());
    }

    public static class_2960 blockId(class_2248 block) {
        return class_7923.field_41175.method_10221(block);
    }

    public static class_2960 vanilla(String path) {
        return class_2960.method_60655("minecraft", path);
    }

    public static class_2960 withPath(class_2960 id, String path) {
        return class_2960.method_60655(id.method_12836(), path);
    }

    public static class_2960 prefixed(class_2960 id, String prefix) {
        return withPath(id, prefix + id.method_12832());
    }

    public static JsonObject stack(class_1935 item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        json.addProperty("id", itemId(item).toString());
        return json;
    }

    /**
     * Only a translatable text keeps a structured form, and of it only its key: arguments and
     * style are dropped, whereas vanilla's text codec writes them; any other text becomes its
     * plain string.
     */
    public static JsonElement text(class_2561 text) {
        if (text.method_10851() instanceof class_2588 translatable) {
            JsonObject json = new JsonObject();
            json.addProperty("translate", translatable.method_11022());
            return json;
        }
        return new JsonPrimitive(text.getString());
    }
}
