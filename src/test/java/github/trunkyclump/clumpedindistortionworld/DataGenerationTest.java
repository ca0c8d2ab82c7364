/*
 * Runs the mod's data generator once into a temporary directory, then parses the written JSON with
 * Gson and checks it against values taken from the mod's registrations. Generation happens in the
 * BeforeAll step, and every test reads the same static output afterwards. json resolves a relative
 * path under that directory, id turns a registry entry into the identifier string the files store,
 * and strings flattens a JSON array of strings. One test covers client assets (block states,
 * models, language); the other covers server data (loot, tags, recipes, advancements, biome,
 * dimension type).
 */
package github.trunkyclump.clumpedindistortionworld;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemGroupInit;
import github.trunkyclump.clumpedindistortionworld.list.TagList;
import github.trunkyclump.clumpedindistortionworld.world.biome.DistortionWorldBiomes;
import github.trunkyclump.clumpedindistortionworld.world.dimension.DistortionWorldDimension;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.StreamSupport;
import net.fabricmc.fabric.impl.datagen.DataGenRunner;
import net.fabricmc.loader.impl.Host;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The datagen entrypoint, run as Fabric's datagen run does, writes the mod's resources from its registrations. */
class DataGenerationTest {
    /**
     * Static so the BeforeAll method can write into it; JUnit makes it once for the class, so both
     * tests read the same generated files.
     */
    @TempDir
    static Path out;

    @BeforeAll
    static void generate() {
        // The host is booted before the generator runs so that the registrations it reads from are
        // in place.
        Host.boot();
        DataGenRunner.run(new ClumpedInDistortionWorldDataGenerator(), out);
    }

    /**
     * Reads the file as UTF-8 and parses it; a missing file fails with IOException, and a root
     * that is not an object makes Gson's getAsJsonObject throw IllegalStateException.
     */
    private static JsonObject json(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * A wildcard registry cannot accept an Object entry, so it is viewed as a registry of Object;
     * the string form of method_10221's result is what the JSON files hold as names.
     */
    private static String id(Object entry, class_2378<?> registry) {
        @SuppressWarnings("unchecked")
        class_2378<Object> r = (class_2378<Object>) registry;
        return r.method_10221(entry).toString();
    }

    /**
     * Keeps the array's order; an element that cannot be read as a string makes getAsString throw.
     */
    private static List<String> strings(JsonElement array) {
        return StreamSupport.stream(array.getAsJsonArray().spliterator(), false).map(JsonElement::getAsString).toList();
    }

    @Test
    void assetsStatesModelsAndLanguage() throws IOException {
        // Prefix of every model id; cutting its length off an id turns it into a path under
        // models.
        String mod = ClumpedInDistortionWorld.MOD_ID + ":";
        // The directional stairs: one variant per attachment, facing, half and shape, each naming a rotated model.
        JsonObject variants = json("assets/clumpedindistortionworld/blockstates/distorted_stairs.json").getAsJsonObject("variants");
        // 6 attachments times 6 facings times 2 halves times 5 shapes gives 360 keys, so any
        // missing or extra combination changes the count.
        assertEquals(6 * 6 * 2 * 5, variants.size());
        assertEquals(mod + "block/distorted_stairs_oriented_down_east_bottom_straight",
                variants.getAsJsonObject("attachment=down,direction=east,half=bottom,shape=straight").get("model").getAsString());
        String upModel = variants.getAsJsonObject("attachment=up,direction=north,half=bottom,shape=straight").get("model").getAsString();
        // Example: an id of the mod prefix plus "block/x" becomes models/block/x.json.
        JsonObject up = json("assets/clumpedindistortionworld/models/" + upModel.substring(mod.length()) + ".json");
        // Hung from the ceiling, the stairs' bottom slab sits in the upper half.
        JsonArray base = up.getAsJsonArray("elements").get(0).getAsJsonObject().getAsJsonArray("from");
        // from[1] is the element's lower y in model units of 0 to 16, so 8 puts the slab in the
        // top half.
        assertEquals(8.0, base.get(1).getAsDouble());
        assertEquals(mod + "block/distorted_planks", up.getAsJsonObject("textures").get("texture").getAsString());

        // A door panel on the opposite wall is the same panel turned half a turn, whatever face it shows.
        String[][] opposites = {{"down", "up", "north"}, {"north", "south", "east"}, {"east", "west", "up"}};
        // Each row pairs two opposite attachments with a face (pair[2]) that both panels show.
        for (String[] pair : opposites) {
            JsonObject a = json("assets/clumpedindistortionworld/models/block/distorted_door_panel_bottom_" + pair[0] + "_" + pair[2] + "_left.json");
            JsonObject b = json("assets/clumpedindistortionworld/models/block/distorted_door_panel_bottom_" + pair[1] + "_" + pair[2] + "_left.json");
            // Adding 360 before the modulo keeps the difference non-negative: rotations 270 and 90
            // give (90 - 270 + 360) % 360 = 180.
            assertEquals(180, (panelRotation(b, pair[2]) - panelRotation(a, pair[2]) + 360) % 360, pair[0] + "/" + pair[1]);
        }

        JsonObject lang = json("assets/clumpedindistortionworld/lang/en_us.json");
        assertEquals("Distorted Stone", lang.get(BlockInit.DISTORTED_STONE.method_9539()).getAsString());
        // The title key is read from the group's text, so the check follows whatever key the item
        // group uses.
        String titleKey = ((class_2588) ItemGroupInit.CLUMPEDINDISTORTIONWORLD_TITLE.method_10851()).method_11022();
        assertEquals("Clumpy Bros Distortion World", lang.get(titleKey).getAsString());
        assertEquals("Super Speed: Level %s", lang.get("tooltip.clumpedindistortionworld.super_speed").getAsString());
    }

    private static int panelRotation(JsonObject model, String face) {
        JsonElement rotation = model.getAsJsonArray("elements").get(0).getAsJsonObject().getAsJsonObject("faces").getAsJsonObject(face).get("rotation");
        // A face without a rotation field is counted as 0.
        return rotation == null ? 0 : rotation.getAsInt();
    }

    @Test
    void dataLootTagsRecipesAndWorldgen() throws IOException {
        String data = "data/clumpedindistortionworld/";
        // The slab drops itself, two when the block is a double slab.
        JsonObject slabLoot = json(data + "loot_table/blocks/distorted_slab.json");
        // Only the first pool's first entry is checked.
        JsonObject entry = slabLoot.getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
        // The expected name comes from the item registry, so it holds whatever id the slab item is
        // registered under.
        assertEquals(id(BlockInit.DISTORTED_SLAB.method_8389(), class_7923.field_41178), entry.get("name").getAsString());
        JsonObject setCount = entry.getAsJsonArray("functions").get(0).getAsJsonObject();
        assertEquals("minecraft:set_count", setCount.get("function").getAsString());
        assertEquals(2.0, setCount.get("count").getAsDouble());
        JsonObject when = setCount.getAsJsonArray("conditions").get(0).getAsJsonObject();
        assertEquals("minecraft:block_state_property", when.get("condition").getAsString());
        assertEquals("double", when.getAsJsonObject("properties").get("type").getAsString());

        // The mod's log tag holds its logs, and vanilla's logs_that_burn takes it in.
        List<String> logs = strings(json(data + "tags/block/" + TagList.Blocks.DISTORTED_LOGS.comp_327().method_12832() + ".json").get("values"));
        assertTrue(logs.contains(id(BlockInit.DISTORTED_LOG, class_7923.field_41175)), logs.toString());
        assertTrue(logs.contains(id(BlockInit.STRIPPED_DISTORTED_LOG, class_7923.field_41175)), logs.toString());
        // A tag that includes another tag lists it as "#" plus that tag's id.
        assertTrue(strings(json("data/minecraft/tags/block/logs_that_burn.json").get("values")).contains("#" + TagList.Blocks.DISTORTED_LOGS.comp_327()));

        // A shaped recipe, with its unlock advancement on any one ingredient.
        JsonObject recipe = json(data + "recipe/normal_ball_inventory_block.json");
        assertEquals("minecraft:crafting_shaped", recipe.get("type").getAsString());
        assertEquals(List.of("RRR", "BSB", "WWW"), strings(recipe.get("pattern")));
        assertEquals("minecraft:red_concrete", recipe.getAsJsonObject("key").getAsJsonObject("R").get("item").getAsString());
        assertEquals(id(BlockInit.NORMAL_BALL_INVENTORY_BLOCK.method_8389(), class_7923.field_41178), recipe.getAsJsonObject("result").get("id").getAsString());
        JsonObject unlock = json(data + "advancement/recipes/misc/normal_ball_inventory_block.json");
        // The first requirement group is a list of alternatives; five entries means any one of
        // five criteria unlocks the recipe.
        assertEquals(5, unlock.getAsJsonArray("requirements").get(0).getAsJsonArray().size());

        // The biome lists its five placed features in their steps (vanilla's indices: local
        // modifications 2, vegetal decoration 9, top layer modification 10).
        class_2960 biome = DistortionWorldBiomes.CLUMPY_DISTORTIONWORLD_BIOME.method_29177();
        // features is indexed by generation step; each element is an array of placed feature ids.
        JsonArray steps = json(data + "worldgen/biome/" + biome.method_12832() + ".json").getAsJsonArray("features");
        assertEquals(List.of("clumpedindistortionworld:directional_surface"), strings(steps.get(2)));
        assertEquals(List.of("clumpedindistortionworld:directional_landmarks", "clumpedindistortionworld:distorted_shrub_patch", "clumpedindistortionworld:distorted_tree"),
                strings(steps.get(9)).stream().sorted().toList());
        assertEquals(List.of("clumpedindistortionworld:directional_stalactites"), strings(steps.get(10)));
        for (JsonElement step : steps) {
            for (String feature : strings(step)) {
                // Everything up to and including ':' is dropped and the rest is looked up under
                // the mod's data folder: clumpedindistortionworld:distorted_tree becomes
                // worldgen/placed_feature/distorted_tree.json.
                assertTrue(Files.exists(out.resolve(data + "worldgen/placed_feature/" + feature.substring(feature.indexOf(':') + 1) + ".json")), feature);
            }
        }

        class_2960 type = DistortionWorldDimension.CLUMPY_DISTORTIONWORLD_DIMENSION_TYPE.method_29177();
        JsonObject dimensionType = json(data + "dimension_type/" + type.method_12832() + ".json");
        // Both the height and the logical height must be 128.
        assertEquals(128, dimensionType.get("height").getAsInt());
        assertEquals(128, dimensionType.get("logical_height").getAsInt());
    }
}
