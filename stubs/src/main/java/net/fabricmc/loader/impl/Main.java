// Stand-in for Fabric Loader's launcher main: loads the mods, starts the integrated server and client, runs ticks and prints what it did; or runs the datagen.
package net.fabricmc.loader.impl;

import java.nio.file.Path;
import java.util.*;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.impl.datagen.DataGenRunner;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Main {
    /** Args: [--ticks N] [--datagen DIR] [--mods cobblemon,iris,distanthorizons] */
    public static void main(String[] args) throws Exception {
        int ticks = 20;
        String datagen = null;
        List<String> mods = new ArrayList<>();
        // Only these three options are accepted and any other argument throws; in Fabric the data
        // generators run when the fabric-api.datagen system property is set, not from a --datagen
        // argument.
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--ticks" -> ticks = Integer.parseInt(args[++i]);
                case "--datagen" -> datagen = args[++i];
                case "--mods" -> mods.addAll(Arrays.asList(args[++i].split(",")));
                default -> throw new IllegalArgumentException("Unknown argument " + args[i] + "; use [--ticks N] [--datagen DIR] [--mods a,b]");
            }
        }
        FabricLoader loader = FabricLoader.getInstance();
        mods.forEach(loader::addMod);
        System.out.println("Loading mods: " + String.join(", ", loader.modIds()));
        for (var mod : loader.modJsons())
            if (mod.has("mixins")) System.out.println("Mixin configs of " + mod.get("id").getAsString() + " (applied by the agent): " + mod.get("mixins"));
        if (datagen != null) {
            Host.initializeMods();
            for (String className : loader.entrypointClasses("fabric-datagen")) {
                System.out.println("Running data generator " + className + " into " + datagen);
                DataGenRunner.run(Host.create(className, DataGeneratorEntrypoint.class), Path.of(datagen));
            }
            System.exit(0);
        }
        MinecraftServer server = Host.boot(mods.toArray(String[]::new));
        Set<String> namespaces = new LinkedHashSet<>();
        for (var mod : loader.modJsons()) namespaces.add(mod.get("id").getAsString());
        print("Blocks", class_7923.field_41175, namespaces);
        print("Items", class_7923.field_41178, namespaces);
        print("Entity types", class_7923.field_41177, namespaces);
        for (class_3218 world : server.method_3738()) System.out.println("World " + world.method_27983().method_29177());
        class_3222 player = Host.join("Player");
        System.out.println("Player " + player.method_5477().getString() + " joined " + player.method_37908().method_27983().method_29177() + " at " + player.method_24515());
        for (int i = 0; i < ticks; i++) {
            Host.tick(1);
            class_310.method_1551().render(1.0F);
        }
        System.out.println("Ran " + server.ticks() + " ticks; player at " + player.method_24515() + ", client player " + (class_310.method_1551().field_1724 != null ? "in " + class_310.method_1551().field_1687.method_27983().method_29177() : "absent"));
        Host.stop();
        System.out.println("Server stopped");
        System.exit(0);
    }

    private static <T> void print(String what, class_2378<T> registry, Set<String> namespaces) {
        List<String> ids = new ArrayList<>();
        for (T value : registry) {
            class_2960 id = registry.method_10221(value);
            if (id != null && namespaces.contains(id.method_12836())) ids.add(id.method_12832());
        }
        System.out.println(what + " (" + ids.size() + "): " + String.join(", ", ids));
    }
}
