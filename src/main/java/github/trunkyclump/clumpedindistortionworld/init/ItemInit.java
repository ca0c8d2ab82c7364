/*
 * Registers the mod's items and records which creative categories each one belongs to. Every
 * static field is built in declaration order when the class initializes, and load() exists only to
 * trigger that initialization. register() adds an item to the item registry under the mod's id,
 * then maps it to its categories in ITEM_CATEGORY_MAP. Boats go through registerBoat instead,
 * which lets the Terraform helper do the registration and only records the categories here. Each
 * tool takes its base stats from the DISTORTEDROCK material and adds its own attack damage and
 * speed values.
 */
package github.trunkyclump.clumpedindistortionworld.init;

import com.terraformersmc.terraform.boat.api.item.TerraformBoatItemHelper;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.entity.DistortedMobEntities;
import github.trunkyclump.clumpedindistortionworld.init.enums.ClumpedInDistortionWorldToolMaterials;
import github.trunkyclump.clumpedindistortionworld.init.weapons.DistortedRockAxe;
import github.trunkyclump.clumpedindistortionworld.init.weapons.DistortedRockHoe;
import github.trunkyclump.clumpedindistortionworld.init.weapons.DistortedRockPickaxe;
import github.trunkyclump.clumpedindistortionworld.init.weapons.DistortedRockShovel;
import github.trunkyclump.clumpedindistortionworld.init.weapons.DistortedRockSword;
import github.trunkyclump.clumpedindistortionworld.item.DistortedStewItem;
import github.trunkyclump.clumpedindistortionworld.item.DistortedWrenchItem;
import github.trunkyclump.clumpedindistortionworld.list.FoodList;
import github.trunkyclump.clumpedindistortionworld.list.enums.ClumpedInDistortionWorldCategories;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1810;
import net.minecraft.class_1814;
import net.minecraft.class_1821;
import net.minecraft.class_1822;
import net.minecraft.class_1826;
import net.minecraft.class_1829;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7707;
import net.minecraft.class_7923;

public class ItemInit {

    /**
     * Filled as a side effect of each register and registerBoat call. LinkedHashMap keeps entries
     * in field declaration order, so anything iterating it sees items in the order they are
     * written here. It must stay declared above the item fields: static initializers run top to
     * bottom, and an item field placed earlier would call put on a map that is still null.
     */
    public static final Map<class_1792, ClumpedInDistortionWorldCategories[]> ITEM_CATEGORY_MAP = new LinkedHashMap<>();

    /**
     * Each call returns new settings, so later builder calls on one item (rarity, food) do not
     * affect other items. The stack limit is 64.
     */
    public static class_1792.class_1793 getMaxStack() {
        return new class_1792.class_1793().method_7889(64);
    }

    public static final class_1792 DISTORTED_LEAVES = registerMaxStack("distorted_leaves", ClumpedInDistortionWorldCategories.INGREDIENTS);

    /**
     * Uses plain new settings rather than getMaxStack. Referencing
     * DistortedMobEntities.CYRUS_DISTORTED here initializes that class before the egg is built.
     */
    public static final class_1792 CYRUS_DISTORTED_SPAWN_EGG = register("cyrus_distorted_spawn_egg", new class_1826(DistortedMobEntities.CYRUS_DISTORTED, 238698950, 238698950, new class_1792.class_1793()), ClumpedInDistortionWorldCategories.EGGS);

    /**
     * Starts from the 64-stack settings and sets a rarity from class_1814 on the same builder.
     */
    public static final class_1792 GLIZZEOUS_ORB = register("glizzeous_orb", new class_1792(getMaxStack().method_7894(class_1814.field_8904)), ClumpedInDistortionWorldCategories.TOOLS);

    public static final class_1822 DISTORTED_SIGN = register("distorted_sign",
            new class_1822(getMaxStack(), BlockInit.DISTORTED_SIGN, BlockInit.DISTORTED_WALL_SIGN),
            ClumpedInDistortionWorldCategories.FUNCTIONAL);

    /**
     * The argument order differs from the standing sign above: the two blocks come first and the
     * settings last.
     */
    public static final class_7707 DISTORTED_HANGING_SIGN = register("distorted_hanging_sign",
            new class_7707(BlockInit.DISTORTED_HANGING_SIGN, BlockInit.DISTORTED_WALL_HANGING_SIGN, getMaxStack()),
            ClumpedInDistortionWorldCategories.FUNCTIONAL);

    /**
     * The food component from FoodList is attached to the settings before the item is constructed.
     */
    public static final class_1792 DISTORTED_STEW = register("distorted_stew", new DistortedStewItem(getMaxStack().method_19265(FoodList.DISTORTED_STEW_FOOD_COMPONENT)), ClumpedInDistortionWorldCategories.FOOD);

    /**
     * No categories are passed, so registerBoat falls back to TOOLS for both boats. The boolean
     * selects the chest variant.
     */
    public static final class_1792 DISTORTED_BOAT =
            registerBoat(BoatInit.DISTORTED_BOAT_ID, false);

    public static final class_1792 DISTORTED_CHEST_BOAT =
            registerBoat(BoatInit.DISTORTED_CHEST_BOAT_ID, true);

    public static final class_1792 DISTORTED_WRENCH = register("distorted_wrench", new DistortedWrenchItem(getMaxStack()), ClumpedInDistortionWorldCategories.TOOLS);

    /**
     * Attack attributes use base damage 3 and speed -2.4. Vanilla adds the material's 1.0 damage
     * for a 4.0 bonus, and -2.4 on the base 4.0 speed gives 1.6 attacks per second.
     */
    public static final class_1829 DISTORTEDROCK_SWORD = register(
            "distortedrock_sword",
            new DistortedRockSword(ClumpedInDistortionWorldToolMaterials.DISTORTEDROCK,
                    new class_1792.class_1793().method_57348(
                            class_1829.method_57394(ClumpedInDistortionWorldToolMaterials.DISTORTEDROCK, 3, -2.4F)
                    )),
            ClumpedInDistortionWorldCategories.COMBAT);


    /**
     * Same pattern as the sword: 1.0 plus the material's 1.0 gives 2.0 extra damage, and -2.8
     * leaves a speed of 1.2.
     */
    public static final class_1810 DISTORTEDROCK_PICKAXE = register(
            "distortedrock_pickaxe",
            new DistortedRockPickaxe(
                    ClumpedInDistortionWorldToolMaterials.DISTORTEDROCK,
                    new class_1792.class_1793().method_57348(
                            class_1810.method_57346(ClumpedInDistortionWorldToolMaterials.DISTORTEDROCK, 1.0F, -2.8F)
                    )
            ),
            ClumpedInDistortionWorldCategories.TOOLS);

    /**
     * Listed under both TOOLS and COMBAT, so its map entry is a two-element array. 7.0 plus 1.0
     * gives 8.0 extra damage, and -3.2 leaves a speed of 0.8.
     */
    public static final class_1743 DISTORTEDROCK_AXE = register(
            "distortedrock_axe",
            new DistortedRockAxe(ClumpedInDistortionWorldToolMaterials.DISTORTEDROCK,
                    new class_1792.class_1793().method_57348(
                            class_1743.method_57346(ClumpedInDistortionWorldToolMaterials.DISTORTEDROCK, 7.0F, -3.2F)
                    )
            ),
            ClumpedInDistortionWorldCategories.TOOLS,
            ClumpedInDistortionWorldCategories.COMBAT);


    /**
     * 1.5 plus the material's 1.0 gives 2.5 extra damage, and -3.0 leaves a speed of 1.0.
     */
    public static final class_1821 DISTORTEDROCK_SHOVEL = register(
            "distortedrock_shovel",
            new DistortedRockShovel(
                    ClumpedInDistortionWorldToolMaterials.DISTORTEDROCK,
                    new class_1792.class_1793().method_57348(
                            class_1821.method_57346(ClumpedInDistortionWorldToolMaterials.DISTORTEDROCK, 1.5F, -3.0F)
                    )
            ),
            ClumpedInDistortionWorldCategories.TOOLS);

    /**
     * The negative base damage cancels the material's 1.0, leaving 0 extra damage, and -2.0 leaves
     * a speed of 2.0.
     */
    public static final class_1794 DISTORTEDROCK_HOE = register(
            "distortedrock_hoe",
            new DistortedRockHoe(
                    ClumpedInDistortionWorldToolMaterials.DISTORTEDROCK,
                    new class_1792.class_1793().method_57348(
                            class_1794.method_57346(ClumpedInDistortionWorldToolMaterials.DISTORTEDROCK, -1.0F, -2.0F)
                    )
            ),
            ClumpedInDistortionWorldCategories.TOOLS);

    /**
     * Registers the item under ClumpedInDistortionWorld.id(name) and records the instance the
     * registry returns. If no categories are given, an empty array is stored rather than a
     * default. Putting the same item in again replaces its earlier categories.
     */
    public static <T extends class_1792> T register(String name, T item, ClumpedInDistortionWorldCategories... categories) {
        T registered = class_2378.method_10230(class_7923.field_41178, ClumpedInDistortionWorld.id(name), item);
        ITEM_CATEGORY_MAP.put(registered, categories);
        return registered;
    }

    /**
     * Shortcut for items with no subclass: a bare class_1792 with the 64-stack settings.
     */
    private static class_1792 registerMaxStack(String name, ClumpedInDistortionWorldCategories... categories) {
        return register(name, new class_1792(getMaxStack()), categories);
    }
    /**
     * The Terraform helper registers the item under the given id. Both boat kinds share
     * BoatInit.DISTORTED_BOAT_KEY and differ only in the chest flag. The map entry is made
     * directly here because register() is bypassed.
     */
    private static class_1792 registerBoat(class_2960 id, boolean chest, ClumpedInDistortionWorldCategories... categories) {
        class_1792 boat = TerraformBoatItemHelper.registerBoatItem(id, BoatInit.DISTORTED_BOAT_KEY, chest, getMaxStack());
        // Boats default to the tools category when none is given
        ClumpedInDistortionWorldCategories[] cats = categories.length > 0 ? categories : new ClumpedInDistortionWorldCategories[]{ClumpedInDistortionWorldCategories.TOOLS};
        ITEM_CATEGORY_MAP.put(boat, cats);
        return boat;
    }
    /**
     * The call itself does nothing, but it forces class initialization, which runs every static
     * field above and so every registration. It must be called during mod setup, before
     * ITEM_CATEGORY_MAP is read.
     */
    public static void load() {}
}
