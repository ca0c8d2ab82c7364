// Stand-in for Minecraft's BlockLootTableGenerator (class_7788): the block loot helpers this mod calls.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.impl.datagen.DataGenJson;

public abstract class class_7788 {
    protected static final float[] field_40605 = {0.05F, 0.0625F, 0.083333336F, 0.1F};
    private static final float[] STICK_DROP_CHANCE = {0.02F, 0.022222223F, 0.025F, 0.033333335F, 0.1F};
    /**
     * Keyed by block in this stub; the game keys these tables by each block's loot table key.
     */
    protected final Map<class_2248, class_52.class_53> lootTables = new LinkedHashMap<>();

    public abstract void method_10379();

    public void method_45988(class_2248 block, class_52.class_53 table) {
        lootTables.put(block, table);
    }

    public void method_46025(class_2248 block) {
        method_46006(block, block);
    }

    public void method_46006(class_2248 block, class_1935 drop) {
        method_45988(block, drops(drop));
    }

    public void method_46023(class_2248 pot) {
        class_52.class_53 table = new class_52.class_53()
            .pool(survivingPool(entry("minecraft:flower_pot")))
            .pool(survivingPool(class_77.method_411(((class_2362) pot).method_16231())));
        method_45988(pot, table);
    }

    public class_52.class_53 drops(class_1935 drop) {
        return new class_52.class_53().pool(survivingPool(class_77.method_411(drop)));
    }

    public class_52.class_53 method_45980(class_2248 slab) {
        JsonObject setCount = new JsonObject();
        setCount.addProperty("function", "minecraft:set_count");
        setCount.addProperty("count", 2.0F);
        setCount.addProperty("add", false);
        setCount.add("conditions", array(stateCondition(slab, "type", "double")));
        return new class_52.class_53().pool(class_55.method_347().method_351(
            class_77.method_411(slab).apply(setCount).apply(condition("explosion_decay", "function"))).method_355());
    }

    public class_52.class_53 method_46022(class_2248 door) {
        return new class_52.class_53().pool(survivingPool(
            class_77.method_411(door).conditionally(stateCondition(door, "half", "lower"))));
    }

    public class_52.class_53 method_45986(class_2248 leaves, class_2248 sapling, float... saplingChance) {
        JsonObject silkOrShears = new JsonObject();
        silkOrShears.addProperty("condition", "minecraft:any_of");
        JsonObject shears = new JsonObject();
        shears.addProperty("items", "minecraft:shears");
        JsonObject levels = new JsonObject();
        levels.addProperty("min", 1);
        JsonObject silk = new JsonObject();
        silk.addProperty("enchantments", "minecraft:silk_touch");
        silk.add("levels", levels);
        JsonObject predicates = new JsonObject();
        predicates.add("minecraft:enchantments", array(silk));
        JsonObject silkTool = new JsonObject();
        silkTool.add("predicates", predicates);
        silkOrShears.add("terms", array(matchTool(shears), matchTool(silkTool)));

        JsonObject alternatives = new JsonObject();
        alternatives.addProperty("type", "minecraft:alternatives");
        alternatives.add("children", array(
            class_77.method_411(leaves).conditionally(silkOrShears).build().toJson(),
            class_77.method_411(sapling).conditionally(condition("survives_explosion", "condition"))
                .conditionally(tableBonus(saplingChance)).build().toJson()));
        JsonObject inverted = condition("inverted", "condition");
        inverted.add("term", silkOrShears.deepCopy());
        JsonObject uniform = new JsonObject();
        uniform.addProperty("type", "minecraft:uniform");
        uniform.addProperty("min", 1.0F);
        uniform.addProperty("max", 2.0F);
        JsonObject setCount = condition("set_count", "function");
        setCount.add("count", uniform);
        setCount.addProperty("add", false);
        return new class_52.class_53()
            .pool(class_55.method_347().method_351(new RawEntry(alternatives)).method_355())
            .pool(class_55.method_347().conditionally(inverted).method_351(entry("minecraft:stick")
                .apply(setCount).apply(condition("explosion_decay", "function")).conditionally(tableBonus(STICK_DROP_CHANCE))).method_355());
    }

    private static class_55 survivingPool(class_79.class_80<?> entry) {
        return class_55.method_347().method_351(entry).conditionally(condition("survives_explosion", "condition")).method_355();
    }

    private static class_85.class_86<?> entry(String id) {
        return new class_77.Builder(id);
    }

    private static JsonObject condition(String name, String kind) {
        JsonObject json = new JsonObject();
        json.addProperty(kind, "minecraft:" + name);
        return json;
    }

    private static JsonObject stateCondition(class_2248 block, String property, String value) {
        JsonObject json = condition("block_state_property", "condition");
        json.addProperty("block", DataGenJson.blockId(block).toString());
        JsonObject properties = new JsonObject();
        properties.addProperty(property, value);
        json.add("properties", properties);
        return json;
    }

    private static JsonObject matchTool(JsonObject predicate) {
        JsonObject json = condition("match_tool", "condition");
        json.add("predicate", predicate);
        return json;
    }

    private static JsonObject tableBonus(float[] chances) {
        JsonObject json = condition("table_bonus", "condition");
        json.addProperty("enchantment", "minecraft:fortune");
        JsonArray list = new JsonArray();
        for (float chance : chances) list.add(chance);
        json.add("chances", list);
        return json;
    }

    private static JsonArray array(JsonObject... values) {
        JsonArray array = new JsonArray();
        for (JsonObject value : values) array.add(value);
        return array;
    }

    private static final class RawEntry extends class_79.class_80<RawEntry> {
        private final JsonObject json;

        RawEntry(JsonObject json) {
            this.json = json;
        }

        @Override
        public class_79 build() {
            return new class_79(withConditions(json.deepCopy()));
        }
    }
}
