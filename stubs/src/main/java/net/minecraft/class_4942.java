// Stand-in for Minecraft's Model (class_4942): a parent model with the texture slots it needs.
package net.minecraft;

import net.fabricmc.fabric.impl.datagen.DataGenJson;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

public class class_4942 {
    private final Optional<class_2960> parent;
    private final Optional<String> variant;
    private final class_4945[] requiredTextures;

    public class_4942(Optional<class_2960> parent, Optional<String> variant, class_4945... requiredTextures) {
        this.parent = parent;
        this.variant = variant;
        this.requiredTextures = requiredTextures;
    }

    static class_4942 block(String parent, String variant, class_4945... requiredTextures) {
        return new class_4942(Optional.of(DataGenJson.vanilla("block/" + parent)), Optional.ofNullable(variant), requiredTextures);
    }

    public class_2960 upload(class_2960 baseId, Map<class_4945, class_2960> textures, BiConsumer<class_2960, JsonObject> models) {
        // Appends the variant suffix to the given id itself; in Minecraft only the block overload
        // adds the suffix, and this id overload keeps the id as given.
        class_2960 id = DataGenJson.withPath(baseId, baseId.method_12832() + variant.orElse(""));
        JsonObject json = new JsonObject();
        parent.ifPresent(p -> json.addProperty("parent", p.toString()));
        JsonObject slots = new JsonObject();
        for (class_4945 key : requiredTextures) {
            class_4945 k = key;
            while (k != null && !textures.containsKey(k)) k = k.parent();
            if (k == null) throw new IllegalStateException("Missing texture " + key.name() + " for model " + id);
            slots.addProperty(key.name(), textures.get(k).toString());
        }
        if (slots.size() > 0) json.add("textures", slots);
        models.accept(id, json);
        return id;
    }
}
