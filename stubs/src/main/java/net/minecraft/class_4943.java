// Stand-in for Minecraft's Models (class_4943): only what this mod uses.
package net.minecraft;

import net.fabricmc.fabric.impl.datagen.DataGenJson;

import java.util.Optional;

public class class_4943 {
    public static final class_4942 field_22938 = item("generated");
    public static final class_4942 field_22939 = item("handheld");

    private static class_4942 item(String parent) {
        return new class_4942(Optional.of(DataGenJson.vanilla("item/" + parent)), Optional.empty(), class_4945.LAYER0);
    }
}
