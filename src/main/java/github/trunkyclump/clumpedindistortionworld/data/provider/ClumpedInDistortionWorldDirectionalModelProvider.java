/*
 * Generates blockstate, block model and item model JSON for a set of custom blocks, most of which
 * can be attached to any of the six faces of a block. Each generate method builds Gson objects and
 * files them into three insertion-ordered maps keyed by mod id. method_10319 runs every generator
 * first and only then turns the map entries into writes, so every model a blockstate names is
 * already built before anything is written. Stairs, doors and trapdoors are built from boxes
 * computed from direction names, unit vectors and 0–16 coordinates. Some fence and fence-gate
 * models are copies of vanilla model JSON read from the classpath, with their elements rotated
 * onto another face.
 */
package github.trunkyclump.clumpedindistortionworld.data.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

/**
 * Not thread-safe: the three maps are filled and read by one method_10319 call, and a second call
 * on the same instance rebuilds the same ids into the same maps.
 */
public class ClumpedInDistortionWorldDirectionalModelProvider implements class_2405 {
    private static final String MOD_ID = "clumpedindistortionworld";
    private static final String BLOCK = "clumpedindistortionworld:block/";
    private static final String PLANKS = BLOCK + "distorted_planks";
    /**
     * The order here sets the order of every loop and of tangentDirections. That fixes which
     * tangent is the fallback: north for down and up, down for every horizontal attachment.
     */
    private static final String[] DIRECTIONS = {"down", "up", "north", "south", "west", "east"};
    private static final String[] HALVES = {"bottom", "top"};
    private static final String[] STAIR_SHAPES = {"straight", "outer_left", "outer_right", "inner_left", "inner_right"};

    /**
     * Resolvers from FabricDataOutput that map an id to an output file. The three differ only in
     * the folder passed in the constructor: "blockstates", "models/block" or "models/item".
     */
    private final class_7784.class_7489 blockStateResolver;
    private final class_7784.class_7489 blockModelResolver;
    private final class_7784.class_7489 itemModelResolver;
    /**
     * LinkedHashMap keeps writes in generation order. Putting the same id twice keeps only the
     * later JSON.
     */
    private final Map<class_2960, JsonElement> blockStates = new LinkedHashMap<>();
    private final Map<class_2960, JsonElement> blockModels = new LinkedHashMap<>();
    private final Map<class_2960, JsonElement> itemModels = new LinkedHashMap<>();

    public ClumpedInDistortionWorldDirectionalModelProvider(FabricDataOutput output) {
        this.blockStateResolver = output.method_45973(class_7784.class_7490.field_39368, "blockstates");
        this.blockModelResolver = output.method_45973(class_7784.class_7490.field_39368, "models/block");
        this.itemModelResolver = output.method_45973(class_7784.class_7490.field_39368, "models/item");
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        generateDoor();
        generateFence();
        generateFenceGate();
        generatePressurePlate();
        generateSlab();
        generateStairs();
        generateTrapdoor();
        generateRemainingCustomModels();
        generateDirectionalWater();

        // One future per file: blockstates, then block models, then item models. Each JSON goes to
        // class_2405.method_10320 with the path its resolver derives from the id.
        List<CompletableFuture<?>> writes = new ArrayList<>();
        blockStates.forEach((id, json) -> writes.add(class_2405.method_10320(writer, json, blockStateResolver.method_44107(id))));
        blockModels.forEach((id, json) -> writes.add(class_2405.method_10320(writer, json, blockModelResolver.method_44107(id))));
        itemModels.forEach((id, json) -> writes.add(class_2405.method_10320(writer, json, itemModelResolver.method_44107(id))));
        // allOf completes once every write has, and completes exceptionally if any write fails.
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String method_10321() {
        return "Clumped In Distortion World custom block models";
    }

    /**
     * Each block here goes through generateSixDirectionBlock, so it gets a rotated facing state.
     * Its item model either inherits the block model or is a flat generated sprite.
     */
    private void generateRemainingCustomModels() {
        // cube_bottom_top takes separate up, down and side textures. The item model simply
        // inherits the finished block model.
        generateSixDirectionBlock(
                "distorted_soil",
                parentModel(
                        "minecraft:block/cube_bottom_top",
                        "up", BLOCK + "distorted_soil_top",
                        "down", BLOCK + "distorted_soil_bottom",
                        "side", BLOCK + "distorted_soil_side"
                ),
                parentOnly(BLOCK + "distorted_soil")
        );
        generateSixDirectionBlock(
                "distorted_rock",
                parentModel(
                        "minecraft:block/cube_bottom_top",
                        "up", BLOCK + "distorted_rock_top",
                        "down", BLOCK + "distorted_rock_bottom",
                        "side", BLOCK + "distorted_rock_side"
                ),
                parentOnly(BLOCK + "distorted_rock")
        );
        generateSixDirectionBlock(
                "spear_pillar_rock_top",
                parentModel(
                        "minecraft:block/cube_top",
                        "side", BLOCK + "spear_pillar_rock_top_side",
                        "top", BLOCK + "spear_pillar_rock_top_top"
                ),
                parentOnly(BLOCK + "spear_pillar_rock_top")
        );
        generateSixDirectionBlock("distorted_blossom", blossomModel(), parentOnly(BLOCK + "distorted_blossom"));
        generatePlant("distorted_sapling", "distorted_sapling_pot");
        generatePlant("distorted_shrub", "distorted_shrub_pot");
        generateStalk("distorted_stalk");
        generateStalk("stripped_distorted_stalk");
        generateStalactites();
        generateNormalBallInventoryBlock();
    }

    /**
     * The single multipart entry has an apply but no when clause, so the water model is not tied
     * to any property value.
     */
    private void generateDirectionalWater() {
        JsonObject root = new JsonObject();
        JsonArray multipart = new JsonArray();
        JsonObject part = new JsonObject();
        JsonObject apply = new JsonObject();
        apply.addProperty("model", "minecraft:block/water");
        part.add("apply", apply);
        multipart.add(part);
        root.add("multipart", multipart);
        putBlockState("directional_water", root);
    }

    /**
     * Block model, item model and blockstate all share one name. The state rotates that single
     * model for each facing value.
     */
    private void generateSixDirectionBlock(String name, JsonObject blockModel, JsonObject itemModel) {
        putBlockModel(name, blockModel);
        putItemModel(name, itemModel);
        putBlockState(name, sixDirectionState(name));
    }

    /**
     * The block model uses the cross template and the item is a flat generated sprite of the same
     * texture. The potted block model is named "potted_" + name, but its state is filed under
     * potName, e.g. potted_distorted_sapling as the model and distorted_sapling_pot as the state.
     */
    private void generatePlant(String name, String potName) {
        generateSixDirectionBlock(
                name,
                parentModel("minecraft:block/cross", "cross", BLOCK + name),
                parentModel("minecraft:item/generated", "layer0", BLOCK + name)
        );
        String pottedModel = "potted_" + name;
        putBlockModel(pottedModel, parentModel("minecraft:block/flower_pot_cross", "plant", BLOCK + name));
        putBlockState(potName, singletonState(pottedModel));
    }

    /**
     * Custom stalk geometry from stalkModel, textured with the block texture of the same name. The
     * item inherits that block model and its display transforms.
     */
    private void generateStalk(String name) {
        generateSixDirectionBlock(
                name,
                stalkModel(BLOCK + name),
                parentOnly(BLOCK + name)
        );
    }

    /**
     * Builds 1 template model and 10 textured models (up/down × 5 thicknesses). The blockstate
     * then has 6 vertical_direction values × 5 thicknesses = 30 variants.
     */
    private void generateStalactites() {
        // Only names the cross parent; each per-thickness model below supplies its own "cross"
        // texture.
        putBlockModel("distorted_stalactites", stalactitesTemplateModel());
        String[] thicknesses = {"base", "frustum", "middle", "tip", "tip_merge"};
        for (String direction : new String[] {"up", "down"}) {
            for (String thickness : thicknesses) {
                String name = "distorted_stalactites_" + direction + "_" + thickness;
                // For example, "distorted_stalactites_down_tip" uses the texture
                // block/distorted_stalactites_down_tip over the template.
                putBlockModel(name, parentModel(BLOCK + "distorted_stalactites", "cross", BLOCK + name));
            }
        }

        // Horizontal directions reuse the upward models rotated onto their side.
        JsonObject variants = new JsonObject();
        for (String thickness : thicknesses) {
            putVariant(variants, "vertical_direction=up,thickness=" + thickness, "distorted_stalactites_up_" + thickness, null, null, false);
            putVariant(variants, "vertical_direction=down,thickness=" + thickness, "distorted_stalactites_down_" + thickness, null, null, false);
            // x 90 tips the upward model onto its side, and y then turns it: none for north, 180
            // for south, 270 for west, 90 for east, the same pattern as sixDirectionState.
            putVariant(variants, "vertical_direction=north,thickness=" + thickness, "distorted_stalactites_up_" + thickness, 90, null, false);
            putVariant(variants, "vertical_direction=south,thickness=" + thickness, "distorted_stalactites_up_" + thickness, 90, 180, false);
            putVariant(variants, "vertical_direction=west,thickness=" + thickness, "distorted_stalactites_up_" + thickness, 90, 270, false);
            putVariant(variants, "vertical_direction=east,thickness=" + thickness, "distorted_stalactites_up_" + thickness, 90, 90, false);
        }
        putBlockState("distorted_stalactites", variantsState(variants));

        // Unlike the block models, the item uses a sprite from the item texture folder.
        JsonObject item = parentModel("minecraft:item/generated", "layer0", "clumpedindistortionworld:item/distorted_stalactites");
        JsonObject display = new JsonObject();
        // Arguments are rotation x, y, then translation x, y, z, then scale x, y, z. Here the
        // sprite is turned 100° about y, shifted −1 in x and y, and scaled to 0.9.
        display.add("thirdperson_righthand", displayTransform(0.0, 100.0, -1.0, -1.0, 0.0, 0.9, 0.9, 0.9));
        display.add("firstperson_righthand", displayTransform(0.0, 100.0, 0.0, -2.0, 0.0, 0.9, 0.9, 0.9));
        item.add("display", display);
        putItemModel("distorted_stalactites", item);
    }

    /**
     * builtin/entity supplies no elements. The block model names only a particle texture, and the
     * item model carries its own display transforms for all seven contexts.
     */
    private void generateNormalBallInventoryBlock() {
        JsonObject block = parentModel(
                "minecraft:builtin/entity",
                "particle", BLOCK + "normal_ball_chest_particle"
        );
        putBlockModel("normal_ball_inventory_block", block);
        putBlockState("normal_ball_inventory_block", singletonState("normal_ball_inventory_block"));

        JsonObject item = parentOnly("minecraft:builtin/entity");
        JsonObject display = new JsonObject();
        display.add("thirdperson_righthand", displayTransform(75.0, 45.0, 0.0, 2.5, 0.0, 0.375, 0.375, 0.375));
        display.add("thirdperson_lefthand", displayTransform(75.0, 45.0, 0.0, 2.5, 0.0, 0.375, 0.375, 0.375));
        display.add("firstperson_righthand", displayTransform(0.0, 45.0, 0.0, 0.0, 0.0, 0.4, 0.4, 0.4));
        // The left hand rotation is 225°, 180° from the right hand's 45°, while translation and
        // scale match.
        display.add("firstperson_lefthand", displayTransform(0.0, 225.0, 0.0, 0.0, 0.0, 0.4, 0.4, 0.4));
        display.add("ground", displayTransform(0.0, 0.0, 0.0, 3.0, 0.0, 0.25, 0.25, 0.25));
        display.add("gui", displayTransform(30.0, 225.0, 0.0, 0.0, 0.0, 0.625, 0.625, 0.625));
        display.add("fixed", displayTransform(0.0, 0.0, 0.0, 0.0, 0.0, 0.5, 0.5, 0.5));
        item.add("display", display);
        putItemModel("normal_ball_inventory_block", item);
    }

    /**
     * The model is authored for facing=up, which needs no rotation, and down flips it with x 180.
     * The horizontal facings first tip it with x 90 and then turn it about y. For example,
     * facing=east gets x 90, y 90.
     */
    private static JsonObject sixDirectionState(String modelName) {
        JsonObject variants = new JsonObject();
        putVariant(variants, "facing=up", modelName, null, null, false);
        putVariant(variants, "facing=down", modelName, 180, null, false);
        putVariant(variants, "facing=north", modelName, 90, null, false);
        putVariant(variants, "facing=south", modelName, 90, 180, false);
        putVariant(variants, "facing=west", modelName, 90, 270, false);
        putVariant(variants, "facing=east", modelName, 90, 90, false);
        return variantsState(variants);
    }

    /**
     * One variant under an empty selector, with no rotation and no uvlock.
     */
    private static JsonObject singletonState(String modelName) {
        JsonObject variants = new JsonObject();
        putVariant(variants, "", modelName, null, null, false);
        return variantsState(variants);
    }

    /**
     * Has no textures of its own; the up/down per-thickness models fill "cross".
     */
    private static JsonObject stalactitesTemplateModel() {
        return parentOnly("minecraft:block/cross");
    }

    /**
     * Builds five cuboids, all ending at y 16. The core is a 4×4 column from (6,0,6) to
     * (10,16,10). Four 2-wide side pieces start at y 7 (along z) or y 5 (along x), each tilted
     * ±45° about x or z around its own origin.
     */
    private static JsonObject stalkModel(String texture) {
        JsonObject model = baseCustomModel(texture);
        JsonArray elements = new JsonArray();
        elements.add(texturedCuboid(6.0, 0.0, 6.0, 10.0, 10.0, null));
        // Becomes from (7,7,4) to (9,16,6), rotated 45° about x around (8,3,10).
        elements.add(texturedCuboid(7.0, 7.0, 4.0, 9.0, 6.0, elementRotation(8.0, 3.0, 10.0, "x", 45.0)));
        elements.add(texturedCuboid(7.0, 7.0, 11.0, 9.0, 13.0, elementRotation(8.0, 2.0, 10.0, "x", -45.0)));
        elements.add(texturedCuboid(9.0, 5.0, 7.0, 11.0, 9.0, elementRotation(8.0, 2.0, 2.0, "z", 45.0)));
        elements.add(texturedCuboid(4.0, 5.0, 7.0, 6.0, 9.0, elementRotation(8.0, 2.0, 2.0, "z", -45.0)));
        model.add("elements", elements);
        model.add("display", stalkDisplay());
        return model;
    }

    /**
     * Parent block/block. The same texture fills "particle" and "all", and every face built by
     * texturedCuboid and blossomModel refers to "#all".
     */
    private static JsonObject baseCustomModel(String texture) {
        JsonObject model = parentOnly("minecraft:block/block");
        JsonObject textures = new JsonObject();
        textures.addProperty("particle", texture);
        textures.addProperty("all", texture);
        model.add("textures", textures);
        return model;
    }

    // Every cuboid reaches up to the top of the block (y = 16).
    private static JsonObject texturedCuboid(double fromX, double fromY, double fromZ, double toX, double toZ, JsonObject rotation) {
        JsonObject element = new JsonObject();
        element.add("from", vector(fromX, fromY, fromZ));
        element.add("to", vector(toX, 16.0, toZ));
        if (rotation != null) {
            element.add("rotation", rotation);
        }
        JsonObject faces = new JsonObject();
        for (String direction : DIRECTIONS) {
            faces.add(direction, texturedFace("#all", null, null, null, null, null));
        }
        element.add("faces", faces);
        return element;
    }

    /**
     * Four flat 16×16 petals, each reaching half a block past one edge of the block. For example,
     * the first spans x 8–24 and is tilted 22.5° about z around (8,0,0). The two z-axis petals
     * carry 90/270 face rotations. In every petal the down face's uv is flipped in v relative to
     * its up face.
     */
    private static JsonObject blossomModel() {
        JsonObject model = baseCustomModel(BLOCK + "distorted_blossom");
        JsonArray elements = new JsonArray();
        elements.add(blossomElement(8.0, 0.0, 24.0, 16.0, 8.0, 0.0, "z", 22.5,
                texturedFace("#all", 0, 0, 16, 16, 90),
                texturedFace("#all", 0, 16, 16, 0, 270)));
        elements.add(blossomElement(-8.0, 0.0, 8.0, 16.0, 8.0, 0.0, "z", -22.5,
                texturedFace("#all", 0, 0, 16, 16, 270),
                texturedFace("#all", 0, 16, 16, 0, 90)));
        elements.add(blossomElement(0.0, 8.0, 16.0, 24.0, 0.0, 8.0, "x", -22.5,
                texturedFace("#all", 16, 16, 0, 0, null),
                texturedFace("#all", 16, 0, 0, 16, null)));
        elements.add(blossomElement(0.0, -8.0, 16.0, 8.0, 0.0, 8.0, "x", 22.5,
                texturedFace("#all", 0, 0, 16, 16, null),
                texturedFace("#all", 0, 16, 16, 0, null)));
        model.add("elements", elements);
        model.add("display", blossomDisplay());
        return model;
    }

    // Flat petal plane at y = 0 with only up and down faces.
    private static JsonObject blossomElement(double fromX, double fromZ, double toX, double toZ, double originX, double originZ, String axis, double angle, JsonObject up, JsonObject down) {
        JsonObject element = new JsonObject();
        element.add("from", vector(fromX, 0.0, fromZ));
        element.add("to", vector(toX, 0.0, toZ));
        element.add("rotation", elementRotation(originX, 0.0, originZ, axis, angle));
        element.addProperty("shade", false);
        JsonObject faces = new JsonObject();
        faces.add("up", up);
        faces.add("down", down);
        element.add("faces", faces);
        return element;
    }

    /**
     * uv is written only when u1 is non-null, and then v1, u2 and v2 are unboxed too, so callers
     * pass all four or none; a partial set throws NullPointerException. The integers are stored as
     * JSON doubles through vector, e.g. 16 becomes 16.0.
     */
    private static JsonObject texturedFace(String texture, Integer u1, Integer v1, Integer u2, Integer v2, Integer rotation) {
        JsonObject face = new JsonObject();
        if (u1 != null) {
            face.add("uv", vector(u1, v1, u2, v2));
        }
        face.addProperty("texture", texture);
        if (rotation != null) {
            face.addProperty("rotation", rotation);
        }
        return face;
    }

    /**
     * rescale is always false, so a rotated element keeps its size instead of being stretched.
     */
    private static JsonObject elementRotation(double originX, double originY, double originZ, String axis, double angle) {
        JsonObject rotation = new JsonObject();
        rotation.add("origin", vector(originX, originY, originZ));
        rotation.addProperty("axis", axis);
        rotation.addProperty("angle", angle);
        rotation.addProperty("rescale", false);
        return rotation;
    }

    /**
     * Left and right hand transforms mirror each other: y rotation ±45° and translation x ±0.5 or
     * ±1.5, with equal scales.
     */
    private static JsonObject blossomDisplay() {
        JsonObject display = new JsonObject();
        display.add("gui", displayTransform(30.0, 225.0, 0.0, 1.5, 0.0, 0.625, 0.625, 0.625));
        display.add("thirdperson_righthand", displayTransform(75.0, 45.0, 0.5, 3.5, 1.5, 0.375, 0.375, 0.375));
        display.add("thirdperson_lefthand", displayTransform(75.0, -45.0, -0.5, 3.5, 1.5, 0.375, 0.375, 0.375));
        display.add("firstperson_righthand", displayTransform(0.0, 45.0, -1.5, 4.5, 1.0, 0.4, 0.4, 0.4));
        display.add("firstperson_lefthand", displayTransform(0.0, -45.0, 1.5, 4.5, 1.0, 0.4, 0.4, 0.4));
        display.add("ground", displayTransform(0.0, 0.0, 0.0, 3.0, 0.0, 0.5, 0.5, 0.5));
        display.add("fixed", displayTransform(0.0, 0.0, 0.0, 0.0, 0.0, 0.5, 0.5, 0.5));
        return display;
    }

    /**
     * The gui transform scales y to 0.75 against 0.625 for x and z, and shifts down 0.9.
     */
    private static JsonObject stalkDisplay() {
        JsonObject display = new JsonObject();
        display.add("gui", displayTransform(30.0, 225.0, 0.0, -0.9, 0.0, 0.625, 0.75, 0.625));
        display.add("thirdperson_righthand", displayTransform(45.0, 15.0, 0.0, 1.0, 0.5, 0.55, 0.55, 0.55));
        display.add("thirdperson_lefthand", displayTransform(45.0, -15.0, 0.0, 1.0, 0.5, 0.55, 0.55, 0.55));
        display.add("firstperson_righthand", displayTransform(0.0, 45.0, 0.0, 1.5, 0.0, 0.4, 0.4, 0.4));
        display.add("firstperson_lefthand", displayTransform(0.0, -45.0, 0.0, 1.5, 0.0, 0.4, 0.4, 0.4));
        display.add("ground", displayTransform(0.0, 0.0, 0.0, 3.0, 0.0, 0.5, 0.5, 0.5));
        display.add("fixed", displayTransform(0.0, 0.0, 0.0, 0.0, 0.0, 0.5, 0.5, 0.5));
        return display;
    }

    /**
     * Rotation about z is always 0.
     */
    private static JsonObject displayTransform(double rotationX, double rotationY, double translationX, double translationY, double translationZ, double scaleX, double scaleY, double scaleZ) {
        JsonObject transform = new JsonObject();
        transform.add("rotation", vector(rotationX, rotationY, 0.0));
        transform.add("translation", vector(translationX, translationY, translationZ));
        transform.add("scale", vector(scaleX, scaleY, scaleZ));
        return transform;
    }

    /**
     * Builds 2 halves × 6 attachments × 4 non-parallel normals × 2 hinges = 96 panel models. The
     * blockstate then maps 6 directions × 6 attachments × 2 halves × 2 hinges × 2 open values =
     * 288 variants onto them.
     */
    private void generateDoor() {
        String bottomTexture = BLOCK + "distorted_door_bottom";
        String topTexture = BLOCK + "distorted_door_top";
        for (String part : HALVES) {
            String texture = part.equals("bottom") ? bottomTexture : topTexture;
            for (String attachment : DIRECTIONS) {
                for (String normal : DIRECTIONS) {
                    // A panel whose normal lies on the attachment axis is never referenced by the
                    // variants below, because they only use tangent normals.
                    if (axis(normal).equals(axis(attachment))) {
                        continue;
                    }
                    for (String hinge : new String[] {"left", "right"}) {
                        String name = doorPanelName(part, attachment, normal, hinge);
                        // A right hinge mirrors the panel texture horizontally, and the attachment
                        // sets the texture's rotation.
                        putBlockModel(name, orientedPanelModel(texture, normal, attachment, hinge.equals("right")));
                    }
                }
            }
        }

        putItemModel("distorted_door", parentModel("minecraft:item/generated", "layer0", BLOCK + "distorted_door"));
        JsonObject variants = new JsonObject();
        for (String attachment : DIRECTIONS) {
            List<String> validDirections = tangentDirections(attachment);
            String fallback = validDirections.getFirst();
            for (String direction : DIRECTIONS) {
                // Directions parallel to the attachment axis fall back to the first tangent direction.
                String modelDirection = axis(direction).equals(axis(attachment)) ? fallback : direction;
                // cross throws for parallel directions, which the fallback above rules out.
                // Example: attachment down, direction north gives cross(up, north) = west, so a
                // left-hinged door opens onto the west side and a right-hinged one onto the east
                // side.
                String left = cross(opposite(attachment), modelDirection);
                for (String half : new String[] {"lower", "upper"}) {
                    String part = half.equals("lower") ? "bottom" : "top";
                    for (String hinge : new String[] {"left", "right"}) {
                        // Both left and its opposite are perpendicular to the attachment axis, so
                        // the open panel name always matches one of the 96 models built above.
                        String openNormal = hinge.equals("left") ? left : opposite(left);
                        putVariant(variants,
                                "direction=" + direction + ",facing=" + attachment + ",half=" + half + ",hinge=" + hinge + ",open=false",
                                doorPanelName(part, attachment, modelDirection, hinge), null, null, false);
                        putVariant(variants,
                                "direction=" + direction + ",facing=" + attachment + ",half=" + half + ",hinge=" + hinge + ",open=true",
                                doorPanelName(part, attachment, openNormal, hinge), null, null, false);
                    }
                }
            }
        }
        putBlockState("distorted_door", variantsState(variants));
    }

    /**
     * The post, side and inventory models are retextured vanilla templates. The 16 side models for
     * horizontal attachments (4 attachments × 4 perpendicular connections) are vanilla fence_side
     * rotated by transformedVanillaModel.
     */
    private void generateFence() {
        putBlockModel("distorted_fence_post", parentModel("minecraft:block/fence_post", "texture", PLANKS));
        putBlockModel("distorted_fence_side", parentModel("minecraft:block/fence_side", "texture", PLANKS));
        putBlockModel("distorted_fence_inventory", parentModel("minecraft:block/fence_inventory", "texture", PLANKS));
        putItemModel("distorted_fence", parentOnly(BLOCK + "distorted_fence_inventory"));
        for (String attachment : new String[] {"east", "west", "north", "south"}) {
            for (String connection : DIRECTIONS) {
                if (!axis(connection).equals(axis(attachment))) {
                    putBlockModel("distorted_fence_side_" + attachment + "_" + connection, transformedVanillaModel("fence_side", attachment, connection));
                }
            }
        }

        JsonArray multipart = new JsonArray();
        addMultipart(multipart, when("attachment", "down"), model("distorted_fence_post", null, null, false));
        // x 180 flips the post onto the ceiling; this is the only post part with uvlock on.
        addMultipart(multipart, when("attachment", "up"), model("distorted_fence_post", 180, null, true));
        addMultipart(multipart, when("attachment", "north"), model("distorted_fence_post", 90, null, false));
        addMultipart(multipart, when("attachment", "south"), model("distorted_fence_post", 90, 180, false));
        addMultipart(multipart, when("attachment", "west"), model("distorted_fence_post", 90, 270, false));
        addMultipart(multipart, when("attachment", "east"), model("distorted_fence_post", 90, 90, false));
        // Floor sides turn the vanilla side with y alone. Ceiling sides add x 180, which swaps the
        // y needed for east/west and for north/south.
        addFenceSide(multipart, "down", "north", "distorted_fence_side", null, null);
        addFenceSide(multipart, "down", "east", "distorted_fence_side", null, 90);
        addFenceSide(multipart, "down", "south", "distorted_fence_side", null, 180);
        addFenceSide(multipart, "down", "west", "distorted_fence_side", null, 270);
        addFenceSide(multipart, "up", "east", "distorted_fence_side", 180, 270);
        addFenceSide(multipart, "up", "west", "distorted_fence_side", 180, 90);
        addFenceSide(multipart, "up", "south", "distorted_fence_side", 180, null);
        addFenceSide(multipart, "up", "north", "distorted_fence_side", 180, 180);
        for (String attachment : new String[] {"east", "west", "north", "south"}) {
            for (String connection : DIRECTIONS) {
                if (!axis(connection).equals(axis(attachment))) {
                    // The horizontal attachments need no state rotation, because each side model
                    // is already rotated in its own JSON.
                    addFenceSide(multipart, attachment, connection, "distorted_fence_side_" + attachment + "_" + connection, null, null);
                }
            }
        }

        JsonObject state = new JsonObject();
        state.add("multipart", multipart);
        putBlockState("distorted_fence", state);
    }

    /**
     * Four retextured vanilla templates plus eight rotated copies give the twelve models the
     * variants pick from. The _rolled models map vanilla down to west. The _reversed models point
     * the open gate the other way by mapping vanilla north to south.
     */
    private void generateFenceGate() {
        putBlockModel("distorted_fence_gate", parentModel("minecraft:block/template_fence_gate", "texture", PLANKS));
        putBlockModel("distorted_fence_gate_open", parentModel("minecraft:block/template_fence_gate_open", "texture", PLANKS));
        putBlockModel("distorted_fence_gate_wall", parentModel("minecraft:block/template_fence_gate_wall", "texture", PLANKS));
        putBlockModel("distorted_fence_gate_wall_open", parentModel("minecraft:block/template_fence_gate_wall_open", "texture", PLANKS));
        putBlockModel("distorted_fence_gate_open_reversed", transformedVanillaModel("template_fence_gate_open", "down", "south"));
        putBlockModel("distorted_fence_gate_wall_open_reversed", transformedVanillaModel("template_fence_gate_wall_open", "down", "south"));
        putBlockModel("distorted_fence_gate_rolled", transformedVanillaModel("template_fence_gate", "west", "north"));
        putBlockModel("distorted_fence_gate_rolled_open", transformedVanillaModel("template_fence_gate_open", "west", "north"));
        putBlockModel("distorted_fence_gate_rolled_open_reversed", transformedVanillaModel("template_fence_gate_open", "west", "south"));
        putBlockModel("distorted_fence_gate_wall_rolled", transformedVanillaModel("template_fence_gate_wall", "west", "north"));
        putBlockModel("distorted_fence_gate_wall_rolled_open", transformedVanillaModel("template_fence_gate_wall_open", "west", "north"));
        putBlockModel("distorted_fence_gate_wall_rolled_open_reversed", transformedVanillaModel("template_fence_gate_wall_open", "west", "south"));
        putItemModel("distorted_fence_gate", parentOnly(BLOCK + "distorted_fence_gate"));

        // Floor and ceiling: 2 attachments × 4 facings × 6 variants = 48. Their selectors carry
        // facing and no rolled property.
        JsonObject variants = new JsonObject();
        for (String attachment : new String[] {"down", "up"}) {
            for (String facing : new String[] {"south", "north", "west", "east"}) {
                Integer x = attachment.equals("up") ? 180 : null;
                // South needs no turn, since it is the default that yields null; north, west and
                // east get 180, 90 and 270.
                Integer y = switch (facing) {
                    case "north" -> 180;
                    case "west" -> 90;
                    case "east" -> 270;
                    default -> null;
                };
                // The selector passed on is e.g. "down,facing=south", which becomes
                // "attachment=down,facing=south" inside addGateStates.
                addGateStates(variants, attachment + ",facing=" + facing, x, y, false);
            }
        }
        // Walls: each horizontal attachment gets an unrolled set (x 90, rolled=false) and a rolled
        // set (no x, rolled=true, _rolled models), giving 4 × 2 × 6 = 48 variants.
        for (String attachment : new String[] {"north", "south", "west", "east"}) {
            Integer y = switch (attachment) {
                case "north" -> 180;
                case "west" -> 90;
                case "east" -> 270;
                default -> null;
            };
            addGateStates(variants, attachment, 90, y, false);
            // West needs no turn for the rolled models, since those are already built with vanilla
            // down mapped to west.
            Integer rolledY = switch (attachment) {
                case "east" -> 180;
                case "north" -> 90;
                case "south" -> 270;
                default -> null;
            };
            addGateStates(variants, attachment, null, rolledY, true);
        }
        putBlockState("distorted_fence_gate", variantsState(variants));
    }

    /**
     * Unpowered uses the raised plate and powered the pressed one, both rotated with
     * surfaceRotation, giving 6 facings × 2 = 12 variants.
     */
    private void generatePressurePlate() {
        putBlockModel("distorted_pressure_plate", parentModel("minecraft:block/pressure_plate_up", "texture", PLANKS));
        putBlockModel("distorted_pressure_plate_down", parentModel("minecraft:block/pressure_plate_down", "texture", PLANKS));
        putItemModel("distorted_pressure_plate", parentOnly(BLOCK + "distorted_pressure_plate"));
        JsonObject variants = new JsonObject();
        for (String direction : DIRECTIONS) {
            Rotation rotation = surfaceRotation(direction);
            putVariant(variants, "facing=" + direction + ",powered=false", "distorted_pressure_plate", rotation.x, rotation.y, false);
            putVariant(variants, "facing=" + direction + ",powered=true", "distorted_pressure_plate_down", rotation.x, rotation.y, false);
        }
        putBlockState("distorted_pressure_plate", variantsState(variants));
    }

    /**
     * A double slab uses the planks model unrotated for every facing. Bottom and top halves are
     * rotated with surfaceRotation, giving 18 variants.
     */
    private void generateSlab() {
        putBlockModel("distorted_slab", parentModel("minecraft:block/slab", "bottom", PLANKS, "side", PLANKS, "top", PLANKS));
        putBlockModel("distorted_slab_top", parentModel("minecraft:block/slab_top", "bottom", PLANKS, "side", PLANKS, "top", PLANKS));
        putItemModel("distorted_slab", parentOnly(BLOCK + "distorted_slab"));
        JsonObject variants = new JsonObject();
        for (String direction : DIRECTIONS) {
            Rotation rotation = surfaceRotation(direction);
            putVariant(variants, "facing=" + direction + ",type=bottom", "distorted_slab", rotation.x, rotation.y, false);
            putVariant(variants, "facing=" + direction + ",type=top", "distorted_slab_top", rotation.x, rotation.y, false);
            putVariant(variants, "facing=" + direction + ",type=double", "distorted_planks", null, null, false);
        }
        putBlockState("distorted_slab", variantsState(variants));
    }

    /**
     * Three vanilla-parented models are kept for the item. The placed block uses 240 generated
     * models (6 attachments × 4 tangent directions × 2 halves × 5 shapes) referenced by 360
     * variants.
     */
    private void generateStairs() {
        putBlockModel("distorted_stairs", parentModel("minecraft:block/stairs", "bottom", PLANKS, "side", PLANKS, "top", PLANKS));
        putBlockModel("distorted_stairs_inner", parentModel("minecraft:block/inner_stairs", "bottom", PLANKS, "side", PLANKS, "top", PLANKS));
        putBlockModel("distorted_stairs_outer", parentModel("minecraft:block/outer_stairs", "bottom", PLANKS, "side", PLANKS, "top", PLANKS));
        putItemModel("distorted_stairs", parentOnly(BLOCK + "distorted_stairs"));

        JsonObject variants = new JsonObject();
        for (String attachment : DIRECTIONS) {
            List<String> validDirections = tangentDirections(attachment);
            String fallback = validDirections.getFirst();
            for (String direction : DIRECTIONS) {
                // A direction on the attachment axis reuses the model of the first tangent
                // direction, so every variant names a model built in the loop below.
                String modelDirection = axis(direction).equals(axis(attachment)) ? fallback : direction;
                for (String half : HALVES) {
                    for (String shape : STAIR_SHAPES) {
                        // Variants name their models before those models are put. This is
                        // harmless, because all JSON is only written once method_10319 collects
                        // the maps.
                        String modelName = "distorted_stairs_oriented_" + attachment + "_" + modelDirection + "_" + half + "_" + shape;
                        putVariant(variants,
                                "attachment=" + attachment + ",direction=" + direction + ",half=" + half + ",shape=" + shape,
                                modelName, null, null, false);
                    }
                }
            }
            for (String direction : validDirections) {
                for (String half : HALVES) {
                    for (String shape : STAIR_SHAPES) {
                        String name = "distorted_stairs_oriented_" + attachment + "_" + direction + "_" + half + "_" + shape;
                        putBlockModel(name, stairModel(attachment, direction, half, shape));
                    }
                }
            }
        }
        putBlockState("distorted_stairs", variantsState(variants));
    }

    /**
     * Six panel models, one per side, each keyed by its normal. The attachment passed for texture
     * rotation is the side opposite the normal.
     */
    private void generateTrapdoor() {
        String texture = BLOCK + "distorted_trapdoor";
        for (String normal : DIRECTIONS) {
            putBlockModel("distorted_trapdoor_panel_" + normal, orientedPanelModel(texture, normal, opposite(normal), false));
        }
        putBlockModel("distorted_trapdoor_inventory", parentModel("minecraft:block/template_orientable_trapdoor_bottom", "texture", texture));
        putItemModel("distorted_trapdoor", parentOnly(BLOCK + "distorted_trapdoor_inventory"));
        JsonObject variants = new JsonObject();
        for (String attachment : DIRECTIONS) {
            List<String> validDirections = tangentDirections(attachment);
            String fallback = validDirections.getFirst();
            for (String direction : DIRECTIONS) {
                String modelDirection = axis(direction).equals(axis(attachment)) ? fallback : direction;
                // Closed, the trapdoor lies against the side it is attached to. Open, it lies
                // against the side named by the direction, or the fallback tangent. That gives 6 ×
                // 6 × 2 = 72 variants.
                putVariant(variants, "attachment=" + attachment + ",direction=" + direction + ",open=false", "distorted_trapdoor_panel_" + attachment, null, null, false);
                putVariant(variants, "attachment=" + attachment + ",direction=" + direction + ",open=true", "distorted_trapdoor_panel_" + modelDirection, null, null, false);
            }
        }
        putBlockState("distorted_trapdoor", variantsState(variants));
    }

    /**
     * Adds six variants: in_wall false/true × (closed, open, open reversed). uvlock is on only for
     * floor/ceiling selectors, which are the only ones containing "facing=". Rolled selectors
     * append ",rolled=true" and use the _rolled models.
     */
    private void addGateStates(JsonObject variants, String attachmentSelector, Integer x, Integer y, boolean rolled) {
        String selector = "attachment=" + attachmentSelector;
        String suffix = rolled ? "_rolled" : "";
        boolean uvlock = attachmentSelector.contains("facing=");
        putVariant(variants, selector + ",in_wall=false,open=false" + (rolled ? ",rolled=true" : rolledSelector(attachmentSelector)),
                "distorted_fence_gate" + suffix, x, y, uvlock);
        putVariant(variants, selector + ",in_wall=false,open=true,reversed=false" + (rolled ? ",rolled=true" : rolledSelector(attachmentSelector)),
                "distorted_fence_gate" + suffix + "_open", x, y, uvlock);
        putVariant(variants, selector + ",in_wall=false,open=true,reversed=true" + (rolled ? ",rolled=true" : rolledSelector(attachmentSelector)),
                "distorted_fence_gate" + suffix + "_open_reversed", x, y, uvlock);
        putVariant(variants, selector + ",in_wall=true,open=false" + (rolled ? ",rolled=true" : rolledSelector(attachmentSelector)),
                "distorted_fence_gate_wall" + suffix, x, y, uvlock);
        putVariant(variants, selector + ",in_wall=true,open=true,reversed=false" + (rolled ? ",rolled=true" : rolledSelector(attachmentSelector)),
                "distorted_fence_gate_wall" + suffix + "_open", x, y, uvlock);
        putVariant(variants, selector + ",in_wall=true,open=true,reversed=true" + (rolled ? ",rolled=true" : rolledSelector(attachmentSelector)),
                "distorted_fence_gate_wall" + suffix + "_open_reversed", x, y, uvlock);
    }

    // Floor and ceiling selectors carry a facing property and no rolled property.
    private static String rolledSelector(String attachmentSelector) {
        return attachmentSelector.contains("facing=") ? "" : ",rolled=false";
    }

    /**
     * Works in a local frame: up is away from the attached face, forward is the given tangent, and
     * left = cross(up, forward). A full-footprint base half sits on the attached side, and the
     * shape decides which part of the other half gets a step. An unknown shape yields only the
     * base. Example: attachment down, forward north, bottom, straight gives left = west and a step
     * box (0,8,0)-(16,16,8).
     */
    private static JsonObject stairModel(String attachment, String forward, String half, String shape) {
        String localUp = opposite(attachment);
        String left = cross(localUp, forward);
        double[] baseRange = half.equals("bottom") ? range(0.0, 8.0) : range(8.0, 16.0);
        double[] stepRange = half.equals("bottom") ? range(8.0, 16.0) : range(0.0, 8.0);
        List<double[]> modelBoxes = new ArrayList<>();
        modelBoxes.add(localBox(localUp, baseRange, forward, range(0.0, 16.0), left, range(0.0, 16.0)));
        switch (shape) {
            case "straight" -> modelBoxes.add(localBox(localUp, stepRange, forward, range(8.0, 16.0), left, range(0.0, 16.0)));
            case "outer_left" -> modelBoxes.add(localBox(localUp, stepRange, forward, range(8.0, 16.0), left, range(8.0, 16.0)));
            case "outer_right" -> modelBoxes.add(localBox(localUp, stepRange, forward, range(8.0, 16.0), left, range(0.0, 8.0)));
            case "inner_left" -> {
                modelBoxes.add(localBox(localUp, stepRange, forward, range(8.0, 16.0), left, range(0.0, 16.0)));
                // The inner shapes add a second quarter step at forward 0–8, on the left half for
                // inner_left and on the right half for inner_right.
                modelBoxes.add(localBox(localUp, stepRange, forward, range(0.0, 8.0), left, range(8.0, 16.0)));
            }
            case "inner_right" -> {
                modelBoxes.add(localBox(localUp, stepRange, forward, range(8.0, 16.0), left, range(0.0, 16.0)));
                modelBoxes.add(localBox(localUp, stepRange, forward, range(0.0, 8.0), left, range(0.0, 8.0)));
            }
            default -> {
            }
        }
        return boxModel(modelBoxes.toArray(double[][]::new));
    }

    // Converts ranges along local up/forward/left axes into a world-space box {minX, minY, minZ, maxX, maxY, maxZ}.
    private static double[] localBox(String up, double[] upRange, String forward, double[] forwardRange, String left, double[] leftRange) {
        double[] min = new double[3];
        double[] max = new double[3];
        setBounds(min, max, up, upRange);
        setBounds(min, max, forward, forwardRange);
        setBounds(min, max, left, leftRange);
        return new double[] {min[0], min[1], min[2], max[0], max[1], max[2]};
    }

    /**
     * For a positive direction the range is copied as is. For a negative one it is mirrored about
     * 16, e.g. range 8–16 along north becomes z 0–8.
     */
    private static void setBounds(double[] min, double[] max, String direction, double[] range) {
        int axis = axisIndex(direction);
        if (positive(direction)) {
            min[axis] = range[0];
            max[axis] = range[1];
        } else {
            min[axis] = 16.0 - range[1];
            max[axis] = 16.0 - range[0];
        }
    }

    private static String doorPanelName(String part, String attachment, String normal, String hinge) {
        return "distorted_door_panel_" + part + "_" + attachment + "_" + normal + "_" + hinge;
    }

    // A 3-pixel-thick panel lying against the side of the block that the normal points to.
    private static JsonObject orientedPanelModel(String texture, String normal, String attachment, boolean mirrored) {
        JsonObject model = new JsonObject();
        model.addProperty("ambientocclusion", false);
        JsonObject textures = new JsonObject();
        textures.addProperty("particle", texture);
        textures.addProperty("panel", texture);
        model.add("textures", textures);

        double[] min = { 0.0, 0.0, 0.0 };
        double[] max = { 16.0, 16.0, 16.0 };
        int normalAxis = axisIndex(normal);
        if (positive(normal)) {
            min[normalAxis] = 13.0;
        } else {
            max[normalAxis] = 3.0;
        }

        JsonObject element = new JsonObject();
        element.add("from", vector(min[0], min[1], min[2]));
        element.add("to", vector(max[0], max[1], max[2]));
        JsonObject faces = new JsonObject();
        for (String faceDirection : DIRECTIONS) {
            boolean broadFace = faceDirection.equals(normal) || faceDirection.equals(opposite(normal));
            if (broadFace) {
                int u1 = mirrored ? 16 : 0;
                int u2 = mirrored ? 0 : 16;
                faces.add(faceDirection, texturedFace("#panel", u1, 0, u2, 16, panelTextureRotation(attachment)));
            } else {
                faces.add(faceDirection, texturedFace("#panel", null, null, null, null, null));
            }
        }
        element.add("faces", faces);
        JsonArray elements = new JsonArray();
        elements.add(element);
        model.add("elements", elements);
        return model;
    }

    /**
     * Null means the face gets no rotation property. Any name outside the six directions throws.
     */
    private static Integer panelTextureRotation(String attachment) {
        return switch (attachment) {
            case "down" -> null;
            case "up" -> 180;
            case "north" -> 90;
            case "south" -> 270;
            case "west" -> 270;
            case "east" -> 90;
            default -> throw new IllegalArgumentException("Unknown attachment " + attachment);
        };
    }

    /**
     * Has no parent. Every face of every box uses the planks texture with no uv, so each face's uv
     * is left to the model loader.
     */
    private static JsonObject boxModel(double[][] boxes) {
        JsonObject model = new JsonObject();
        JsonObject textures = new JsonObject();
        textures.addProperty("particle", PLANKS);
        textures.addProperty("texture", PLANKS);
        model.add("textures", textures);
        JsonArray elements = new JsonArray();
        for (double[] box : boxes) {
            JsonObject element = new JsonObject();
            element.add("from", vector(box[0], box[1], box[2]));
            element.add("to", vector(box[3], box[4], box[5]));
            JsonObject faces = new JsonObject();
            for (String direction : DIRECTIONS) {
                JsonObject face = new JsonObject();
                face.addProperty("texture", "#texture");
                faces.add(direction, face);
            }
            element.add("faces", faces);
            elements.add(element);
        }
        model.add("elements", elements);
        return model;
    }

    // Copies a vanilla block model and rotates its elements so that its "down" points to the attachment
    // and its "north" to the connection.
    private static JsonObject transformedVanillaModel(String modelName, String attachment, String connection) {
        JsonObject source = readVanillaModel(modelName);
        // Copying keeps the parsed source unchanged while its elements are read below.
        JsonObject model = source.deepCopy();

        JsonObject textures = new JsonObject();
        textures.addProperty("particle", PLANKS);
        textures.addProperty("texture", PLANKS);
        model.add("textures", textures);

        int[][] transform = orientationTransform(attachment, connection);
        JsonArray elements = new JsonArray();
        for (JsonElement sourceElementValue : source.getAsJsonArray("elements")) {
            JsonObject sourceElement = sourceElementValue.getAsJsonObject();
            JsonObject element = new JsonObject();
            double[] from = coordinates(sourceElement.getAsJsonArray("from"));
            double[] to = coordinates(sourceElement.getAsJsonArray("to"));
            double[] minimum = {Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY};
            double[] maximum = {Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY};
            // Bits 0, 1 and 2 of the corner index choose from or to for x, y and z; corner 5
            // (binary 101) is (to x, from y, to z). The min and max of the eight rotated corners
            // give the new box, which stays axis-aligned because the transform maps axes onto
            // axes.
            for (int corner = 0; corner < 8; corner++) {
                double[] point = {
                        (corner & 1) == 0 ? from[0] : to[0],
                        (corner & 2) == 0 ? from[1] : to[1],
                        (corner & 4) == 0 ? from[2] : to[2]
                };
                double[] transformed = transformPoint(point, transform);
                for (int index = 0; index < 3; index++) {
                    minimum[index] = Math.min(minimum[index], transformed[index]);
                    maximum[index] = Math.max(maximum[index], transformed[index]);
                }
            }
            element.add("from", vector(minimum));
            element.add("to", vector(maximum));

            JsonObject faces = new JsonObject();
            for (Map.Entry<String, JsonElement> faceEntry : sourceElement.getAsJsonObject("faces").entrySet()) {
                String sourceDirection = faceEntry.getKey();
                String targetDirection = transformedDirection(sourceDirection, transform);
                // The copy keeps the source uv and texture. The computed rotation below replaces
                // any rotation the source face had instead of adding to it.
                JsonObject face = faceEntry.getValue().getAsJsonObject().deepCopy();
                if (face.has("cullface")) {
                    face.addProperty("cullface", transformedDirection(face.get("cullface").getAsString(), transform));
                }
                int rotation = textureRotation(sourceDirection, targetDirection, transform);
                if (rotation == 0) {
                    face.remove("rotation");
                } else {
                    face.addProperty("rotation", rotation);
                }
                faces.add(targetDirection, face);
            }
            element.add("faces", faces);
            elements.add(element);
        }
        model.add("elements", elements);
        return model;
    }

    /**
     * Looks the file up through this class's class loader. A missing resource and an IOException
     * both become IllegalStateException, and JSON that isn't an object throws from
     * getAsJsonObject.
     */
    private static JsonObject readVanillaModel(String modelName) {
        String path = "assets/minecraft/models/block/" + modelName + ".json";
        try (InputStream stream = ClumpedInDistortionWorldDirectionalModelProvider.class.getClassLoader().getResourceAsStream(path)) {
            if (stream == null) {
                throw new IllegalStateException("Missing vanilla model " + path);
            }
            try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Failed to read vanilla model " + path, exception);
        }
    }

    // Rows are the images of the model's x, y and z axes.
    private static int[][] orientationTransform(String attachment, String connection) {
        int[] down = directionVector(attachment);
        int[] north = directionVector(connection);
        int[] east = cross(down, north);
        return new int[][] {
                east,
                new int[] { -down[0], -down[1], -down[2] },
                new int[] { -north[0], -north[1], -north[2] }
        };
    }

    // Rotates a point about the block centre (8, 8, 8).
    private static double[] transformPoint(double[] point, int[][] transform) {
        double[] result = {8.0, 8.0, 8.0};
        for (int sourceAxis = 0; sourceAxis < 3; sourceAxis++) {
            double coordinate = point[sourceAxis] - 8.0;
            for (int targetAxis = 0; targetAxis < 3; targetAxis++) {
                result[targetAxis] += coordinate * transform[sourceAxis][targetAxis];
            }
        }
        return result;
    }

    /**
     * Relies on the transform sending a unit axis vector to another unit axis vector, so
     * vectorDirection always finds a single non-zero component.
     */
    private static String transformedDirection(String direction, int[][] transform) {
        return vectorDirection(transformVector(directionVector(direction), transform));
    }

    // Face texture rotation needed to keep the texture's up direction after the transform.
    private static int textureRotation(String sourceDirection, String targetDirection, int[][] transform) {
        int[] transformedVertical = transformVector(textureVertical(sourceDirection), transform);
        int verticalDot = dot(transformedVertical, textureVertical(targetDirection));
        if (verticalDot == 1) {
            return 0;
        }
        if (verticalDot == -1) {
            return 180;
        }
        return dot(transformedVertical, textureHorizontal(targetDirection)) == 1 ? 90 : 270;
    }

    private static int[] transformVector(int[] vector, int[][] transform) {
        int[] result = new int[3];
        for (int sourceAxis = 0; sourceAxis < 3; sourceAxis++) {
            for (int targetAxis = 0; targetAxis < 3; targetAxis++) {
                result[targetAxis] += vector[sourceAxis] * transform[sourceAxis][targetAxis];
            }
        }
        return result;
    }

    /**
     * The fixed per-face horizontal reference used by textureRotation: x for down, up, north and
     * south faces, and z for west and east faces.
     */
    private static int[] textureHorizontal(String direction) {
        return switch (direction) {
            case "down", "up", "north", "south" -> new int[] { 1, 0, 0 };
            case "west", "east" -> new int[] { 0, 0, 1 };
            default -> throw new IllegalArgumentException("Unknown direction " + direction);
        };
    }

    /**
     * The fixed per-face vertical reference: +z for the top and bottom faces, and −y for the four
     * side faces.
     */
    private static int[] textureVertical(String direction) {
        return switch (direction) {
            case "down", "up" -> new int[] { 0, 0, 1 };
            case "north", "south", "west", "east" -> new int[] { 0, -1, 0 };
            default -> throw new IllegalArgumentException("Unknown direction " + direction);
        };
    }

    /**
     * Checks x, then y, then z and returns the first non-zero one, so a zero vector falls through
     * to "south".
     */
    private static String vectorDirection(int[] vector) {
        if (vector[0] != 0) return vector[0] < 0 ? "west" : "east";
        if (vector[1] != 0) return vector[1] < 0 ? "down" : "up";
        return vector[2] < 0 ? "north" : "south";
    }

    /**
     * Integer cross product, used to derive the east row of a transform.
     */
    private static int[] cross(int[] first, int[] second) {
        return new int[] {
                first[1] * second[2] - first[2] * second[1],
                first[2] * second[0] - first[0] * second[2],
                first[0] * second[1] - first[1] * second[0]
        };
    }

    private static int dot(int[] first, int[] second) {
        return first[0] * second[0] + first[1] * second[1] + first[2] * second[2];
    }

    /**
     * Reads only the first three entries of a from or to array.
     */
    private static double[] coordinates(JsonArray values) {
        return new double[] { values.get(0).getAsDouble(), values.get(1).getAsDouble(), values.get(2).getAsDouble() };
    }

    private static JsonObject parentOnly(String parent) {
        JsonObject model = new JsonObject();
        model.addProperty("parent", parent);
        return model;
    }

    /**
     * Arguments after the parent are key/value pairs. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and no pairs leaves an empty textures
     * object.
     */
    private static JsonObject parentModel(String parent, String... texturePairs) {
        JsonObject model = parentOnly(parent);
        JsonObject textures = new JsonObject();
        for (int index = 0; index < texturePairs.length; index += 2) {
            textures.addProperty(texturePairs[index], texturePairs[index + 1]);
        }
        model.add("textures", textures);
        return model;
    }

    private static JsonObject variantsState(JsonObject variants) {
        JsonObject state = new JsonObject();
        state.add("variants", variants);
        return state;
    }

    /**
     * The name is prefixed with BLOCK, so variants can only point at this mod's block models. x
     * and y are left out when null, and uvlock is written only when true.
     */
    private static JsonObject model(String modelName, Integer x, Integer y, boolean uvlock) {
        JsonObject model = new JsonObject();
        model.addProperty("model", BLOCK + modelName);
        if (x != null) {
            model.addProperty("x", x);
        }
        if (y != null) {
            model.addProperty("y", y);
        }
        if (uvlock) {
            model.addProperty("uvlock", true);
        }
        return model;
    }

    /**
     * JsonObject.add replaces an existing member, so a repeated selector keeps only the last
     * model.
     */
    private static void putVariant(JsonObject variants, String selector, String modelName, Integer x, Integer y, boolean uvlock) {
        variants.add(selector, model(modelName, x, y, uvlock));
    }

    /**
     * Arguments are property/value pairs, handled the same way as texture pairs in parentModel.
     */
    private static JsonObject when(String... propertyPairs) {
        JsonObject when = new JsonObject();
        for (int index = 0; index < propertyPairs.length; index += 2) {
            when.addProperty(propertyPairs[index], propertyPairs[index + 1]);
        }
        return when;
    }

    private static void addMultipart(JsonArray multipart, JsonObject when, JsonObject apply) {
        JsonObject part = new JsonObject();
        part.add("when", when);
        part.add("apply", apply);
        multipart.add(part);
    }

    /**
     * A side part applies when the block has the given attachment and the connection property
     * equals "true", e.g. {"attachment":"down","north":"true"}. uvlock is always on.
     */
    private static void addFenceSide(JsonArray multipart, String attachment, String connection, String modelName, Integer x, Integer y) {
        addMultipart(multipart, when("attachment", attachment, connection, "true"), model(modelName, x, y, true));
    }

    /**
     * The same name can go into all three maps without clashing; within one map a repeated name
     * replaces the earlier JSON.
     */
    private void putBlockState(String name, JsonElement json) {
        blockStates.put(id(name), json);
    }

    private void putBlockModel(String name, JsonElement json) {
        blockModels.put(id(name), json);
    }

    private void putItemModel(String name, JsonElement json) {
        itemModels.put(id(name), json);
    }

    /**
     * Builds the id from MOD_ID and the given path.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    /**
     * Every value becomes a JSON number written as a double, including integer uv passed from
     * texturedFace.
     */
    private static JsonArray vector(double... values) {
        JsonArray vector = new JsonArray();
        for (double value : values) {
            vector.add(value);
        }
        return vector;
    }

    private static double[] range(double min, double max) {
        return new double[] {min, max};
    }

    /**
     * Returns the four directions off the attachment's axis, in DIRECTIONS order. For down or up
     * that is north, south, west, east; for a horizontal attachment it starts with down, up.
     */
    private static List<String> tangentDirections(String attachment) {
        List<String> directions = new ArrayList<>();
        for (String direction : DIRECTIONS) {
            if (!axis(direction).equals(axis(attachment))) {
                directions.add(direction);
            }
        }
        return directions;
    }

    /**
     * Any name outside the six directions throws IllegalArgumentException, as do opposite and
     * directionVector.
     */
    private static String axis(String direction) {
        return switch (direction) {
            case "up", "down" -> "y";
            case "north", "south" -> "z";
            case "west", "east" -> "x";
            default -> throw new IllegalArgumentException("Unknown direction " + direction);
        };
    }

    private static int axisIndex(String direction) {
        return coordinateIndex(axis(direction));
    }

    private static int coordinateIndex(String axis) {
        return switch (axis) {
            case "x" -> 0;
            case "y" -> 1;
            case "z" -> 2;
            default -> throw new IllegalArgumentException("Unknown axis " + axis);
        };
    }

    /**
     * Matches directionVector: up, south and east are the +y, +z and +x directions.
     */
    private static boolean positive(String direction) {
        return direction.equals("up") || direction.equals("south") || direction.equals("east");
    }

    private static String opposite(String direction) {
        return switch (direction) {
            case "up" -> "down";
            case "down" -> "up";
            case "north" -> "south";
            case "south" -> "north";
            case "west" -> "east";
            case "east" -> "west";
            default -> throw new IllegalArgumentException("Unknown direction " + direction);
        };
    }

    /**
     * Returns the direction whose unit vector equals first × second; cross("up", "north") gives
     * west. Parallel or equal inputs produce the zero vector, which matches no direction and
     * throws.
     */
    private static String cross(String first, String second) {
        int[] firstVector = directionVector(first);
        int[] secondVector = directionVector(second);
        int[] cross = {
                firstVector[1] * secondVector[2] - firstVector[2] * secondVector[1],
                firstVector[2] * secondVector[0] - firstVector[0] * secondVector[2],
                firstVector[0] * secondVector[1] - firstVector[1] * secondVector[0]
        };
        for (String direction : DIRECTIONS) {
            int[] candidate = directionVector(direction);
            if (candidate[0] == cross[0] && candidate[1] == cross[1] && candidate[2] == cross[2]) {
                return direction;
            }
        }
        throw new IllegalStateException("Directions are parallel");
    }

    private static int[] directionVector(String direction) {
        return switch (direction) {
            case "down" -> new int[] {0, -1, 0};
            case "up" -> new int[] {0, 1, 0};
            case "north" -> new int[] {0, 0, -1};
            case "south" -> new int[] {0, 0, 1};
            case "west" -> new int[] {-1, 0, 0};
            case "east" -> new int[] {1, 0, 0};
            default -> throw new IllegalArgumentException("Unknown direction " + direction);
        };
    }

    /**
     * Rotations for models authored lying on the bottom face, so down needs none. The horizontal
     * values differ from sixDirectionState: south has no y turn and north has 180.
     */
    private static Rotation surfaceRotation(String direction) {
        return switch (direction) {
            case "down" -> new Rotation(null, null);
            case "up" -> new Rotation(180, null);
            case "north" -> new Rotation(90, 180);
            case "south" -> new Rotation(90, null);
            case "west" -> new Rotation(90, 90);
            case "east" -> new Rotation(90, 270);
            default -> throw new IllegalArgumentException("Unknown direction " + direction);
        };
    }

    /**
     * A null component means the matching x or y property is left out of the variant.
     */
    private record Rotation(Integer x, Integer y) {
    }
}
