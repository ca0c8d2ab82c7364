// Stand-in for Minecraft's Advancement (class_161): only what this mod uses, kept as its JSON form.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.fabricmc.fabric.impl.datagen.DataGenJson;

/**
 * Holds an advancement only as the JSON its builder writes, unlike Minecraft's Advancement with
 * typed parts. The builder takes just a parent, display and criteria, with no rewards as
 * Minecraft's builder has.
 */
public class class_161 {
    private final JsonObject json;

    private class_161(JsonObject json) {
        this.json = json;
    }

    public JsonObject toJson() {
        return json.deepCopy();
    }

    public static class class_162 {
        private class_2960 parent;
        private JsonObject display;
        private final Map<String, class_175> criteria = new LinkedHashMap<>();

        public static class_162 method_707() {
            return new class_162();
        }

        public class_162 method_701(class_8779 parent) {
            this.parent = parent.id();
            return this;
        }

        public class_162 method_697(class_1935 icon, class_2561 title, class_2561 description, class_2960 background, class_189 frame, boolean showToast, boolean announceToChat, boolean hidden) {
            display = new JsonObject();
            display.add("icon", DataGenJson.stack(icon, 1));
            display.add("title", DataGenJson.text(title));
            display.add("description", DataGenJson.text(description));
            if (background != null) display.addProperty("background", background.toString());
            if (frame != class_189.field_1254) display.addProperty("frame", frame.asString());
            if (!showToast) display.addProperty("show_toast", false);
            if (!announceToChat) display.addProperty("announce_to_chat", false);
            if (hidden) display.addProperty("hidden", true);
            return this;
        }

        public class_162 method_705(String name, class_175 criterion) {
            if (criteria.put(name, criterion) != null) throw new IllegalArgumentException("Duplicate criterion " + name);
            return this;
        }

        public class_8779 method_694(Consumer<class_8779> exporter, String id) {
            if (criteria.isEmpty()) throw new IllegalStateException("Advancement " + id + " has no criteria");
            JsonObject json = new JsonObject();
            if (parent != null) json.addProperty("parent", parent.toString());
            if (display != null) json.add("display", display.deepCopy());
            JsonObject all = new JsonObject();
            JsonArray requirements = new JsonArray();
            criteria.forEach((name, criterion) -> {
                all.add(name, criterion.toJson());
                JsonArray one = new JsonArray();
                one.add(name);
                requirements.add(one);
            });
            json.add("criteria", all);
            json.add("requirements", requirements);
            class_8779 entry = new class_8779(class_2960.method_60654(id), new class_161(json));
            exporter.accept(entry);
            return entry;
        }
    }
}
