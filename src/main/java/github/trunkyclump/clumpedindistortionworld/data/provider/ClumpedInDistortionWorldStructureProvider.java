/*
 * Generates JSON worldgen files for five dungeon-like structures from one static table.
 * method_10319 walks STRUCTURES in order. For each entry it builds a structure object and a
 * matching structure-set object, and passes each to class_2405.method_10320 with a path resolved
 * from the entry's name under worldgen/structure or worldgen/structure_set. The two resolvers are
 * fixed in the constructor, so the output folders are set once per instance, and all writes are
 * gathered into one returned future.
 */
package github.trunkyclump.clumpedindistortionworld.data.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

public class ClumpedInDistortionWorldStructureProvider implements class_2405 {
    /**
     * Shared so that the first entry's name and template are the same string; every other entry
     * also repeats its name as its template.
     */
    private static final String NORMAL_BALL = "distorteddungeonnormalpokeball";
    private static final boolean ENABLE_TRIO_OTHER_DIRECTIONS = true;

    /**
     * Arguments follow the record order: name, template, enableOtherDirections,
     * localVerticalOffset, spacing, separation, salt, frequency. Each salt differs. Only the first
     * entry departs from spacing 80, separation 20 and frequency 1.0, using 120, 70 and 0.05
     * instead, and only giratinaroom sets a nonzero offset.
     */
    private static final List<StructureDefinition> STRUCTURES = List.of(
        new StructureDefinition(
            NORMAL_BALL,
            NORMAL_BALL,
            ENABLE_TRIO_OTHER_DIRECTIONS,
            0,
            120,
            70,
            1_938_672,
            0.05D
        ),
        new StructureDefinition(
            "mespritstructure",
            "mespritstructure",
            ENABLE_TRIO_OTHER_DIRECTIONS,
            0,
            80,
            20,
            10_387_319,
            1.0D
        ),
        new StructureDefinition(
            "azelfstructure",
            "azelfstructure",
            ENABLE_TRIO_OTHER_DIRECTIONS,
            0,
            80,
            20,
            14_357_617,
            1.0D
        ),
        new StructureDefinition(
            "uxiestructure",
            "uxiestructure",
            ENABLE_TRIO_OTHER_DIRECTIONS,
            0,
            80,
            20,
            18_649_211,
            1.0D
        ),
        new StructureDefinition(
            "giratinaroom",
            "giratinaroom",
            ENABLE_TRIO_OTHER_DIRECTIONS,
            -1,
            80,
            20,
            21_876_433,
            1.0D
        )
    );

    private final class_7784.class_7489 structureResolver;
    private final class_7784.class_7489 structureSetResolver;

    public ClumpedInDistortionWorldStructureProvider(FabricDataOutput output) {
        // Both resolvers get the same first argument and differ only in folder, so a structure and
        // its set share an id but land in separate directories.
        structureResolver = output.method_45973(class_7784.class_7490.field_39367, "worldgen/structure");
        structureSetResolver = output.method_45973(class_7784.class_7490.field_39367, "worldgen/structure_set");
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        // Two futures are added per definition, so five entries give ten writes; the returned
        // allOf completes only after all ten do, and fails if any one fails.
        var writes = new ArrayList<CompletableFuture<?>>();
        for (var definition : STRUCTURES) {
            writes.add(class_2405.method_10320(writer, createStructure(definition),
                structureResolver.method_44107(ClumpedInDistortionWorld.id(definition.name()))));
            writes.add(class_2405.method_10320(writer, createStructureSet(definition),
                structureSetResolver.method_44107(ClumpedInDistortionWorld.id(definition.name()))));
        }
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    private static JsonObject createStructure(StructureDefinition definition) {
        var root = new JsonObject();
        root.addProperty("type", "clumpedindistortionworld:directional_normal_ball_dungeon");
        root.addProperty("template", "clumpedindistortionworld:" + definition.template());
        root.addProperty("enable_other_directions", definition.enableOtherDirections());
        // A zero offset leaves the key out entirely, so with the current table only giratinaroom's
        // file carries local_vertical_offset, with the value -1.
        if (definition.localVerticalOffset() != 0) {
            root.addProperty("local_vertical_offset", definition.localVerticalOffset());
        }
        root.addProperty("biomes", "clumpedindistortionworld:clumpy_distortion_world");
        root.addProperty("step", "underground_structures");
        root.addProperty("terrain_adaptation", "none");
        root.add("spawn_overrides", new JsonObject());
        return root;
    }

    private static JsonObject createStructureSet(StructureDefinition definition) {
        var structure = new JsonObject();
        // Points back at the id that createStructure's file is written under, since both paths
        // come from definition.name(); the single entry with weight 1 is the set's only choice.
        structure.addProperty("structure", "clumpedindistortionworld:" + definition.name());
        structure.addProperty("weight", 1);

        var structures = new JsonArray();
        structures.add(structure);

        var placement = new JsonObject();
        placement.addProperty("type", "minecraft:random_spread");
        placement.addProperty("spacing", definition.spacing());
        placement.addProperty("separation", definition.separation());
        placement.addProperty("salt", definition.salt());
        placement.addProperty("frequency", definition.frequency());

        var root = new JsonObject();
        root.add("structures", structures);
        root.add("placement", placement);
        return root;
    }

    @Override
    public String method_10321() {
        return "Clumped In Distortion World structures";
    }

    private record StructureDefinition(
        String name,
        String template,
        boolean enableOtherDirections,
        int localVerticalOffset,
        int spacing,
        int separation,
        int salt,
        double frequency
    ) {
    }
}
