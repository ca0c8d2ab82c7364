// Stand-in for Fabric API's FabricAdvancementProvider: writes each advancement the generator hands over.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.minecraft.class_8779;

public abstract class FabricAdvancementProvider implements class_2405 {
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registryLookup;

    protected FabricAdvancementProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup) {
        this.output = output;
        this.registryLookup = registryLookup;
    }

    public abstract void generateAdvancement(class_7225.class_7874 registryLookup, Consumer<class_8779> consumer);

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registryLookup.thenCompose(lookup -> {
            class_7784.class_7489 resolver = output.method_45973(class_7784.class_7490.field_39367, "advancement");
            Set<class_2960> ids = new HashSet<>();
            List<CompletableFuture<?>> writes = new ArrayList<>();
            generateAdvancement(lookup, entry -> {
                if (!ids.add(entry.id())) throw new IllegalStateException("Duplicate advancement " + entry.id());
                writes.add(class_2405.method_10320(writer, entry.value().toJson(), resolver.method_44107(entry.id())));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String method_10321() {
        return "Advancements";
    }
}
