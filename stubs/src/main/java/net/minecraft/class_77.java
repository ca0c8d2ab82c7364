// Stand-in for Minecraft's ItemEntry (class_77): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonObject;
import net.fabricmc.fabric.impl.datagen.DataGenJson;

public class class_77 extends class_85 {
    private class_77(JsonObject json) {
        super(json);
    }

    public static class_85.class_86<?> method_411(class_1935 item) {
        return new Builder(DataGenJson.itemId(item).toString());
    }

    static final class Builder extends class_85.class_86<Builder> {
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        @Override
        public class_79 build() {
            // The stub builds the loot-table JSON at once, while the game's ItemEntry keeps the
            // item itself and leaves writing to its codec.
            JsonObject json = new JsonObject();
            json.addProperty("type", "minecraft:item");
            json.addProperty("name", name);
            return new class_77(withFunctions(json));
        }
    }
}
