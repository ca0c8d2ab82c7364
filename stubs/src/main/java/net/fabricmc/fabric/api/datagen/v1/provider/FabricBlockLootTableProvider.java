// Stand-in for Fabric API's FabricBlockLootTableProvider: writes the block loot tables its generate() adds.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.impl.datagen.DataGenJson;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.minecraft.class_7788;

public abstract class FabricBlockLootTableProvider extends class_7788 implements class_2405 {
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registryLookup;

    protected FabricBlockLootTableProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup) {
        this.output = output;
        this.registryLookup = registryLookup;
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registryLookup.thenCompose(lookup -> {
            lootTables.clear();
            // Unlike Fabric, whose provider fails under strict validation when a mod block has no
            // table, this stub writes whatever method_10379 adds and never checks for missing
            // blocks.
            method_10379();
            class_7784.class_7489 resolver = output.method_45973(class_7784.class_7490.field_39367, "loot_table");
            List<CompletableFuture<?>> writes = new ArrayList<>();
            lootTables.forEach((block, table) -> {
                class_2960 id = DataGenJson.prefixed(DataGenJson.blockId(block), "blocks/");
                writes.add(class_2405.method_10320(writer, table.type("minecraft:block").randomSequence(id).build().toJson(), resolver.method_44107(id)));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String method_10321() {
        return "Block Loot Tables";
    }
}
