/*
 * Builds every block of the mod as a static field, optionally with a matching block item. The
 * categories of each block go into BLOCK_CATEGORY_MAP, and those of each item into
 * ItemInit.ITEM_CATEGORY_MAP. Java runs the field initializers once, in textual order, the first
 * time the class is touched, for instance through load(), so declaration order decides what each
 * initializer can read. The helpers chain: registerDefaultBlockWithItem and the short
 * registerWithItem both end in the settings-taking registerWithItem, which calls register.
 * registerBlockBehavior() reads the log and wood fields, so calling it also forces their
 * initialization.
 */
package github.trunkyclump.clumpedindistortionworld.init;

import com.terraformersmc.terraform.sign.api.block.TerraformHangingSignBlock;
import com.terraformersmc.terraform.sign.api.block.TerraformSignBlock;
import com.terraformersmc.terraform.sign.api.block.TerraformWallHangingSignBlock;
import com.terraformersmc.terraform.sign.api.block.TerraformWallSignBlock;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.block.DirectionalWaterBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedBlossomBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedDirectionalDoorBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedDirectionalFenceBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedDirectionalFenceGateBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedDirectionalPressurePlateBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedDirectionalSlabBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedDirectionalStairsBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedDirectionalTrapdoorBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedRockBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedSaplingBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedShrubBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedSoilBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedStalactitesBlock;
import github.trunkyclump.clumpedindistortionworld.block.DistortedStalksBlock;
import github.trunkyclump.clumpedindistortionworld.block.NormalBallInventoryBlock;
import github.trunkyclump.clumpedindistortionworld.block.SpearPillarRockTopBlock;
import github.trunkyclump.clumpedindistortionworld.init.worldgen.ConfiguredFeatureInit;
import github.trunkyclump.clumpedindistortionworld.list.BlockSetTypeList;
import github.trunkyclump.clumpedindistortionworld.list.WoodTypeList;
import github.trunkyclump.clumpedindistortionworld.list.enums.ClumpedInDistortionWorldCategories;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2465;
import net.minecraft.class_2473;
import net.minecraft.class_2498;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3612;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.class_8813;

public class BlockInit {

    /**
     * Maps each registered block to the categories array handed to register; LinkedHashMap keeps
     * entries in registration order, which here equals declaration order. A block registered with
     * no categories maps to an empty array, not null. This field must stay above every block
     * field, because register writes to it during static initialization and a field declared lower
     * would still be null then.
     */
    public static final Map<class_2248, ClumpedInDistortionWorldCategories[]> BLOCK_CATEGORY_MAP = new LinkedHashMap<>();

    /**
     * Pairs each log and wood block with its stripped form in Fabric's StrippableBlockRegistry;
     * touching these fields initializes this class first.
     */
    public static void registerBlockBehavior(){
        StrippableBlockRegistry.register(DISTORTED_LOG, STRIPPED_DISTORTED_LOG);
        StrippableBlockRegistry.register(DISTORTED_WOOD, STRIPPED_DISTORTED_WOOD);
    }

    /**
     * These texture ids must stay declared above the four sign fields, since static fields
     * initialize top to bottom and a sign built earlier would receive null.
     */
    private static final class_2960 DISTORTED_SIGN_TEXTURE = ClumpedInDistortionWorld.id("entity/signs/distorted");
    private static final class_2960 DISTORTED_HANGING_SIGN_TEXTURE = ClumpedInDistortionWorld.id("entity/signs/hanging/distorted");
    private static final class_2960 DISTORTED_HANGING_SIGN_GUI_TEXTURE = ClumpedInDistortionWorld.id("textures/gui/hanging_signs/distorted");

    /**
     * Shared settings for the plain stone-like blocks: starts from method_9637(), sets the given
     * map color, passes 1.5F and 6.0F to method_9629 and ends with method_29292();
     * DISTORTED_STALACTITES chains further calls onto its result.
     */
    public static class_4970.class_2251 getDefaultBlock(class_3620 color){
        return class_4970.class_2251.method_9637().method_31710(color).method_9629(1.5F, 6.0F).method_29292();
    }

    //natural
    public static final class_2248 DISTORTED_SOIL = registerWithItem("distorted_soil", new DistortedSoilBlock(getDefaultBlock(class_3620.field_25703)), ClumpedInDistortionWorldCategories.NATURAL);
    /**
     * registerDefaultBlockWithItem wraps the shared settings in a plain class_2248, so this block
     * carries no custom class.
     */
    public static final class_2248 DISTORTED_STONE = registerDefaultBlockWithItem("distorted_stone", class_3620.field_16009, ClumpedInDistortionWorldCategories.NATURAL);
    public static final class_2248 DISTORTED_ROCK = registerWithItem("distorted_rock", new DistortedRockBlock(getDefaultBlock(class_3620.field_15980)), ClumpedInDistortionWorldCategories.NATURAL);
    /**
     * Registered with no item and no categories, so BLOCK_CATEGORY_MAP holds an empty array for
     * it. Its settings start from class_2246.field_10382 via method_9630. The generic return type
     * of register lets the field keep the DirectionalWaterBlock type without a cast.
     */
    public static final DirectionalWaterBlock DIRECTIONAL_WATER = register("directional_water", new DirectionalWaterBlock(class_3612.field_15909, class_4970.class_2251.method_9630(class_2246.field_10382)));
    public static final class_2248 SPEAR_PILLAR_ROCK_TOP = registerWithItem("spear_pillar_rock_top", new SpearPillarRockTopBlock(BlockInit.getDefaultBlock(class_3620.field_15996)), ClumpedInDistortionWorldCategories.NATURAL);
    public static final class_2248 SPEAR_PILLAR_ROCK = registerDefaultBlockWithItem("spear_pillar_rock", class_3620.field_25702, ClumpedInDistortionWorldCategories.NATURAL);
    /**
     * Extends the default settings with method_22488() and sets three predicates, each to
     * class_2246::method_26122.
     */
    public static final class_2248 DISTORTED_STALACTITES = registerWithItem("distorted_stalactites", new DistortedStalactitesBlock(BlockInit.getDefaultBlock(class_3620.field_16009).method_22488()
            .method_26236(class_2246::method_26122)
            .method_26243(class_2246::method_26122)
            .method_26245(class_2246::method_26122)), ClumpedInDistortionWorldCategories.NATURAL);
    public static final class_2248 DISTORTED_STALACTITES_BLOCK = registerDefaultBlockWithItem("distorted_stalactites_block", class_3620.field_16009, ClumpedInDistortionWorldCategories.BUILDING);
    /**
     * Both stalk fields take their block from the same factory with the same two colors, so they
     * differ only in registry id.
     */
    public static final class_2248 DISTORTED_STALK = registerWithItem("distorted_stalk", DistortedStalksBlock.createDistortedStalkBlock(class_3620.field_15984, class_3620.field_15984), ClumpedInDistortionWorldCategories.NATURAL);
    public static final class_2248 STRIPPED_DISTORTED_STALK = registerWithItem("stripped_distorted_stalk", DistortedStalksBlock.createDistortedStalkBlock(class_3620.field_15984, class_3620.field_15984), ClumpedInDistortionWorldCategories.NATURAL);

    //wood
    public static final class_2248 DISTORTED_LOG = registerWithItem("distorted_log", class_2246.method_26117(class_3620.field_15984, class_3620.field_15984), ClumpedInDistortionWorldCategories.BUILDING);
    /**
     * Built exactly like DISTORTED_LOG through class_2246.method_26117; the two are linked only by
     * the stripping pair in registerBlockBehavior.
     */
    public static final class_2248 STRIPPED_DISTORTED_LOG = registerWithItem("stripped_distorted_log", class_2246.method_26117(class_3620.field_15984, class_3620.field_15984), ClumpedInDistortionWorldCategories.BUILDING);
    /**
     * Goes through register rather than registerWithItem, so it is listed in BLOCK_CATEGORY_MAP
     * under BUILDING but gets no block item and no ItemInit entry; the stripped variant below uses
     * identical settings.
     */
    public static final class_2248 DISTORTED_WOOD = register("distorted_wood", new  class_2465(class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_51368(class_2766.field_12651).method_9632(2.0F).method_9626(class_2498.field_11547).method_50013()), ClumpedInDistortionWorldCategories.BUILDING);
    public static final class_2248 STRIPPED_DISTORTED_WOOD = register("stripped_distorted_wood", new  class_2465(class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_51368(class_2766.field_12651).method_9632(2.0F).method_9626(class_2498.field_11547).method_50013()), ClumpedInDistortionWorldCategories.BUILDING);


    //foliage
    public static final class_2248 DISTORTED_BLOSSOM = registerWithItem("distorted_blossom", new DistortedBlossomBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15977).method_9632(0.2F).method_9626(class_2498.field_11535).method_22488().method_9634().method_26243(class_2246::method_26122).method_50013().method_50012(class_3619.field_15971)), ClumpedInDistortionWorldCategories.NATURAL);
    /**
     * The class_8813 receives a name built from the mod id and "distortedtree", the value 0.1F,
     * and a single filled Optional, the fifth, holding ConfiguredFeatureInit.DISTORTED_TREE_KEY.
     * Reading that key initializes ConfiguredFeatureInit if needed. The lambda given to
     * method_26235 only forwards its four arguments to class_2246.method_26126.
     */
    public static final class_2473 DISTORTED_SAPLING = registerWithItem("distorted_sapling", new DistortedSaplingBlock(new class_8813(ClumpedInDistortionWorld.id("distortedtree").toString(), 0.1F, Optional.empty(), Optional.empty(), Optional.of(ConfiguredFeatureInit.DISTORTED_TREE_KEY), Optional.empty(), Optional.empty(), Optional.empty()), class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_9640().method_9632(0.0F).method_9626(class_2498.field_11535).method_22488().method_26235((state, world, pos, entityType) ->
            class_2246.method_26126(state, world, pos, entityType)).method_26243(class_2246::method_26122).method_26245(class_2246::method_26122).method_50013().method_50012(class_3619.field_15971).method_26236(class_2246::method_26122).method_9634()), ClumpedInDistortionWorldCategories.NATURAL);
    /**
     * Must stay below DISTORTED_SAPLING, which it receives; declared above, that argument would
     * still be null. It gets no item and no categories.
     */
    public static final class_2248 DISTORTED_SAPLING_POT = register("distorted_sapling_pot", class_2246.method_50000(DISTORTED_SAPLING));

    //timber and structures
    public static final class_2248 DISTORTED_PLANKS = registerWithItem("distorted_planks", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_51368(class_2766.field_12651).method_9629(2.0F, 3.0F).method_9626(class_2498.field_11547).method_50013()), ClumpedInDistortionWorldCategories.BUILDING);
    /**
     * This and the following wooden blocks read DISTORTED_PLANKS.method_26403() or method_9564(),
     * so DISTORTED_PLANKS must stay declared above them. Otherwise those initializers would hit a
     * null field and throw NullPointerException. Two categories end up in one array, so the door
     * is listed under both BUILDING and REDSTONE in both category maps.
     */
    public static final DistortedDirectionalDoorBlock DISTORTED_DOOR = registerWithItem("distorted_door", new DistortedDirectionalDoorBlock(class_4970.class_2251.method_9637().method_31710(DISTORTED_PLANKS.method_26403()).method_51368(class_2766.field_12651).method_9632(3.0f).method_22488().method_50013().method_50012(class_3619.field_15971)),  ClumpedInDistortionWorldCategories.BUILDING, ClumpedInDistortionWorldCategories.REDSTONE);
    public static final DistortedDirectionalFenceBlock DISTORTED_FENCE = registerWithItem("distorted_fence", new DistortedDirectionalFenceBlock(class_4970.class_2251.method_9637().method_31710(DISTORTED_PLANKS.method_26403()).method_51369().method_51368(class_2766.field_12651).method_9629(2.0F, 3.0F).method_9626(class_2498.field_11547).method_50013()), ClumpedInDistortionWorldCategories.BUILDING);
    public static final DistortedDirectionalFenceGateBlock DISTORTED_FENCE_GATE = registerWithItem("distorted_fence_gate", new DistortedDirectionalFenceGateBlock(WoodTypeList.DISTORTEDWOODTYPE, class_4970.class_2251.method_9637().method_31710(DISTORTED_PLANKS.method_26403()).method_51369().method_51368(class_2766.field_12651).method_9629(2.0F, 3.0F).method_50013()),  ClumpedInDistortionWorldCategories.BUILDING, ClumpedInDistortionWorldCategories.REDSTONE);
    /**
     * The base state comes from the planks' method_9564(), and the settings start from
     * class_2246.field_10563 with only the color swapped for the planks' color.
     */
    public static final DistortedDirectionalStairsBlock DISTORTED_STAIRS = registerWithItem("distorted_stairs", new DistortedDirectionalStairsBlock(DISTORTED_PLANKS.method_9564(), class_4970.class_2251.method_9630(class_2246.field_10563).method_31710(DISTORTED_PLANKS.method_26403())), ClumpedInDistortionWorldCategories.BUILDING);
    public static final DistortedDirectionalSlabBlock DISTORTED_SLAB = registerWithItem("distorted_slab", new DistortedDirectionalSlabBlock(class_4970.class_2251.method_9637().method_31710(DISTORTED_PLANKS.method_26403()).method_51368(class_2766.field_12651).method_9629(2.0F, 3.0F).method_9626(class_2498.field_11547).method_50013()), ClumpedInDistortionWorldCategories.BUILDING);
    public static final DistortedDirectionalPressurePlateBlock DISTORTED_PRESSURE_PLATE = registerWithItem("distorted_pressure_plate", new DistortedDirectionalPressurePlateBlock(BlockSetTypeList.DISTORTEDBLOCKTYPE, class_4970.class_2251.method_9637().method_31710(DISTORTED_PLANKS.method_26403()).method_51369().method_51368(class_2766.field_12651).method_9634().method_9632(0.5f).method_50013().method_50012(class_3619.field_15971)), ClumpedInDistortionWorldCategories.BUILDING, ClumpedInDistortionWorldCategories.REDSTONE);
    /**
     * Built by class_2246.method_45451 from BlockSetTypeList.DISTORTEDBLOCKTYPE, the same block
     * set type given to the pressure plate and trapdoor.
     */
    public static final class_2248 DISTORTED_BUTTON = registerWithItem("distorted_button", class_2246.method_45451(BlockSetTypeList.DISTORTEDBLOCKTYPE), ClumpedInDistortionWorldCategories.BUILDING, ClumpedInDistortionWorldCategories.REDSTONE);
    /**
     * The method_26235 lambda only forwards its arguments to class_2246.method_26114.
     */
    public static final DistortedDirectionalTrapdoorBlock DISTORTED_TRAPDOOR = registerWithItem("distorted_trapdoor", new DistortedDirectionalTrapdoorBlock(BlockSetTypeList.DISTORTEDBLOCKTYPE, class_4970.class_2251.method_9637().method_31710(DISTORTED_PLANKS.method_26403()).method_51368(class_2766.field_12651).method_9632(3.0f).method_22488().method_26235((state, world, pos, entityType) ->
            class_2246.method_26114(state, world, pos, entityType)).method_50013()), ClumpedInDistortionWorldCategories.BUILDING, ClumpedInDistortionWorldCategories.REDSTONE);

    //plants
    public static final class_2248 DISTORTED_SHRUB = registerWithItem("distorted_shrub", new DistortedShrubBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15977).method_9634().method_9618().method_9626(class_2498.field_11535).method_50013().method_50012(class_3619.field_15971)), ClumpedInDistortionWorldCategories.NATURAL);
    /**
     * Must stay below DISTORTED_SHRUB, which it receives; like the sapling pot, it has no item and
     * no categories.
     */
    public static final class_2248 DISTORTED_SHRUB_POT = register("distorted_shrub_pot", class_2246.method_50000(DISTORTED_SHRUB));


    //functionality
    public static final NormalBallInventoryBlock NORMAL_BALL_INVENTORY_BLOCK = registerWithItem("normal_ball_inventory_block", new NormalBallInventoryBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_25702).method_9632(2.5f)), ClumpedInDistortionWorldCategories.FUNCTIONAL);
    /**
     * The four sign blocks go through register, so no block items are made here, yet each is
     * listed in BLOCK_CATEGORY_MAP under FUNCTIONAL; standing and wall signs share
     * DISTORTED_SIGN_TEXTURE.
     */
    public static final TerraformSignBlock DISTORTED_SIGN = register("distorted_sign", new TerraformSignBlock(DISTORTED_SIGN_TEXTURE, class_4970.class_2251.method_9637().method_31710(DISTORTED_PLANKS.method_26403()).method_51369().method_51368(class_2766.field_12651).method_9634().method_9632(1.0F).method_50013()), ClumpedInDistortionWorldCategories.FUNCTIONAL);
    public static final TerraformWallSignBlock DISTORTED_WALL_SIGN = register("distorted_wall_sign", new TerraformWallSignBlock(DISTORTED_SIGN_TEXTURE, class_4970.class_2251.method_9637().method_31710(DISTORTED_PLANKS.method_26403()).method_51369().method_51368(class_2766.field_12651).method_9634().method_9632(1.0F).method_50013()),  ClumpedInDistortionWorldCategories.FUNCTIONAL);
    /**
     * Both hanging variants share the hanging texture and the GUI texture.
     */
    public static final TerraformHangingSignBlock DISTORTED_HANGING_SIGN = register("distorted_hanging_sign", new TerraformHangingSignBlock(DISTORTED_HANGING_SIGN_TEXTURE, DISTORTED_HANGING_SIGN_GUI_TEXTURE, class_4970.class_2251.method_9637().method_31710(DISTORTED_PLANKS.method_26403()).method_51369().method_51368(class_2766.field_12651).method_9634().method_9632(1.0F).method_50013()), ClumpedInDistortionWorldCategories.FUNCTIONAL);
    public static final TerraformWallHangingSignBlock DISTORTED_WALL_HANGING_SIGN = register("distorted_wall_hanging_sign", new TerraformWallHangingSignBlock(DISTORTED_HANGING_SIGN_TEXTURE, DISTORTED_HANGING_SIGN_GUI_TEXTURE, class_4970.class_2251.method_9637().method_31710(DISTORTED_PLANKS.method_26403()).method_51369().method_51368(class_2766.field_12651).method_9634().method_9632(1.0F).method_50013()), ClumpedInDistortionWorldCategories.FUNCTIONAL);


    /**
     * Registers through class_2378.method_10230 into class_7923.field_41175 under
     * ClumpedInDistortionWorld.id(name). It then maps the returned instance, not the argument, to
     * the categories. The varargs array is stored as given, so a call with no categories stores an
     * empty array. Registering a block that is already a key would replace its categories but keep
     * its first position.
     */
    public static <T extends class_2248> T register(String name, T block, ClumpedInDistortionWorldCategories ... categories) {
        T returnBlock = class_2378.method_10230(class_7923.field_41175, ClumpedInDistortionWorld.id(name), block);
        BLOCK_CATEGORY_MAP.put(returnBlock, categories);
        return returnBlock;
    }
    /**
     * Registers the block first, then a class_1747 wrapping the returned block with the given
     * settings, under the same id in class_7923.field_41178. The item goes into
     * ItemInit.ITEM_CATEGORY_MAP with the very same categories array, so block and item share one
     * array instance. Example: "distorted_planks" with BUILDING yields a block and an item both
     * named distorted_planks, each listed under BUILDING.
     */
    public static <T extends class_2248> T registerWithItem(String name, T block, class_1792.class_1793 settings, ClumpedInDistortionWorldCategories ... categories) {
        T returnBlock = register(name, block, categories);
        class_1747 item = class_2378.method_10230(class_7923.field_41178, ClumpedInDistortionWorld.id(name), new class_1747(returnBlock, settings));
        ItemInit.ITEM_CATEGORY_MAP.put(item, categories);
        return returnBlock;
    }

    /**
     * Used for blocks with no custom class: wraps getDefaultBlock(color) in a plain class_2248 and
     * registers it with default item settings.
     */
    private static class_2248 registerDefaultBlockWithItem(String name, class_3620 color, ClumpedInDistortionWorldCategories ... categories){
        return registerWithItem(name, new class_2248(getDefaultBlock(color)), categories);
    }

    /**
     * Creates a new class_1792.class_1793 on every call. Java picks this overload whenever the
     * third argument is a category rather than item settings.
     */
    public static <T extends class_2248> T registerWithItem(String name, T block, ClumpedInDistortionWorldCategories ... categories) {
        return registerWithItem(name, block, new class_1792.class_1793(), categories);
    }

    /**
     * Has no body; calling it is enough to make the JVM run the static initializer once,
     * registering every block, and later calls do nothing.
     */
    public static void load() {
    }
}
