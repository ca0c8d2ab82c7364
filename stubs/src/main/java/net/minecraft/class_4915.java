// Stand-in for Minecraft's ItemModelGenerator (class_4915): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.impl.datagen.DataGenJson;

public class class_4915 {
    private final BiConsumer<class_2960, JsonObject> models;

    public class_4915(BiConsumer<class_2960, JsonObject> models) {
        this.models = models;
    }

    public void method_25733(class_1792 item, class_4942 model) {
        class_2960 id = DataGenJson.prefixed(DataGenJson.itemId(item), "item/");
        model.upload(id, Map.of(class_4945.LAYER0, id), models);
    }
}
