// Stand-in for Fabric API's FabricModelProvider: runs the block/item model generators and writes their JSON.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.impl.datagen.DataGenJson;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

public abstract class FabricModelProvider implements class_2405 {
    private final FabricDataOutput output;

    public FabricModelProvider(FabricDataOutput output) {
        this.output = output;
    }

    public abstract void generateBlockStateModels(class_4910 blockStateModelGenerator);

    public abstract void generateItemModels(class_4915 itemModelGenerator);

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        Map<class_2248, JsonObject> blockStates = new LinkedHashMap<>();
        Map<class_2960, JsonObject> models = new LinkedHashMap<>();
        Set<class_1792> itemsWithModel = new HashSet<>();
        Set<class_2248> noItemModel = new HashSet<>();
        generateBlockStateModels(new class_4910((block, json) -> {
            if (blockStates.put(block, json) != null) throw new IllegalStateException("Duplicate blockstate definition for " + DataGenJson.blockId(block));
        }, (id, json) -> {
            if (models.put(id, json) != null) throw new IllegalStateException("Duplicate model definition for " + id);
        }, itemsWithModel, noItemModel));
        generateItemModels(new class_4915((id, json) -> {
            if (models.put(id, json) != null) throw new IllegalStateException("Duplicate model definition for " + id);
        }));
        // Fabric walks the mod's registered blocks and, with strict validation on, fails on any
        // that lacks a blockstate; this stub makes fallback item models only for blocks given a
        // blockstate here and never reports missing ones.
        for (class_2248 block : blockStates.keySet()) {
            class_1792 item = block.method_8389();
            if (item == null || noItemModel.contains(block) || itemsWithModel.contains(item) || DataGenJson.itemId(item).method_12832().equals("air")) continue;
            class_2960 itemModel = DataGenJson.prefixed(DataGenJson.itemId(item), "item/");
            if (models.containsKey(itemModel)) continue;
            JsonObject json = new JsonObject();
            json.addProperty("parent", DataGenJson.prefixed(DataGenJson.blockId(block), "block/").toString());
            models.put(itemModel, json);
        }
        class_7784.class_7489 states = output.method_45973(class_7784.class_7490.field_39368, "blockstates");
        class_7784.class_7489 modelFiles = output.method_45973(class_7784.class_7490.field_39368, "models");
        List<CompletableFuture<?>> writes = new ArrayList<>();
        blockStates.forEach((block, json) -> writes.add(class_2405.method_10320(writer, json, states.method_44107(DataGenJson.blockId(block)))));
        models.forEach((id, json) -> writes.add(class_2405.method_10320(writer, json, modelFiles.method_44107(id))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String method_10321() {
        return "Model Definitions";
    }
}
