// Stand-in for Minecraft's LootCondition (class_5341): only what this mod uses.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_5341 {
    JsonObject toJson();

    @FunctionalInterface
    interface class_210 {
        class_5341 build();
    }
}
