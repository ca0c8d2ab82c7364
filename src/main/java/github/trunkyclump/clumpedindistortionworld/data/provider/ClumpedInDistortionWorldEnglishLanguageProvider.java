/*
 * Writes the English names and messages the mod needs when data is generated. Most entries pass a
 * registered item, block, entity type or tag to one of the builder's typed add overloads, which
 * derives the key from the object. Dimension, biome, key binding, category and tooltip entries are
 * written as raw key strings. The wrench's message keys are built by appending suffixes to the
 * wrench's own key. Category names come from a loop over ClumpedInDistortionWorldCategories. The
 * item group title goes through addtext, which needs a text whose content is translatable.
 */
package github.trunkyclump.clumpedindistortionworld.data.provider;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.entity.DistortedMobEntities;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemGroupInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import github.trunkyclump.clumpedindistortionworld.list.TagList;
import github.trunkyclump.clumpedindistortionworld.list.enums.ClumpedInDistortionWorldCategories;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_7225;

import org.jetbrains.annotations.NotNull;

public class ClumpedInDistortionWorldEnglishLanguageProvider extends FabricLanguageProvider {
    public ClumpedInDistortionWorldEnglishLanguageProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(dataOutput, registryLookup);
    }

    /**
     * Lets a class_2561 be given an English value by pulling its key out of its content. This
     * works only when method_10851 returns a class_2588, whose method_11022 supplies the key. Any
     * other content adds nothing and only logs a warning with the text's string. Generation then
     * carries on with that name missing, and nothing is thrown.
     */
    private static void addtext(@NotNull TranslationBuilder builder, @NotNull class_2561 text, @NotNull String value) {
        if (text.method_10851() instanceof class_2588 translatableTextContent) {
            builder.add(translatableTextContent.method_11022(), value);
        } else {
            ClumpedInDistortionWorld.LOGGER.warn("Failed to add translation for text: {}", text.getString());
        }
    }

    @Override
    public void generateTranslations(class_7225.class_7874 wrapperLookup, TranslationBuilder translationBuilder) {

		// Items, blocks, tags and entity types each go through their own add overload, so no key
		// strings appear in this run of entries.
		translationBuilder.add(ItemInit.DISTORTED_LEAVES, "Distorted Leaf");
		translationBuilder.add(ItemInit.GLIZZEOUS_ORB, "Glizzeous Orb");
		translationBuilder.add(ItemInit.DISTORTED_STEW, "Distorted Stew");
		translationBuilder.add(ItemInit.DISTORTEDROCK_SWORD, "Distorted Rock Sword");
		translationBuilder.add(ItemInit.DISTORTEDROCK_PICKAXE, "Distorted Rock Pickaxe");
		translationBuilder.add(ItemInit.DISTORTEDROCK_AXE, "Distorted Rock Axe");
		translationBuilder.add(ItemInit.DISTORTEDROCK_SHOVEL, "Distorted Rock Shovel");
		translationBuilder.add(ItemInit.DISTORTEDROCK_HOE, "Distorted Rock Hoe");
		translationBuilder.add(BlockInit.DISTORTED_SHRUB, "Distorted Shrub");
		translationBuilder.add(BlockInit.DISTORTED_SHRUB_POT, "Distorted Shrub Pot");
		translationBuilder.add(BlockInit.DISTORTED_SOIL, "Distorted Soil");
        translationBuilder.add(BlockInit.DISTORTED_STONE, "Distorted Stone");
        translationBuilder.add(BlockInit.SPEAR_PILLAR_ROCK_TOP, "Spear Pillar Rock Path");
        translationBuilder.add(BlockInit.SPEAR_PILLAR_ROCK, "Spear Pillar Rock");
		translationBuilder.add(BlockInit.DISTORTED_ROCK, "Distorted Rock");
		translationBuilder.add(BlockInit.DISTORTED_STALACTITES, "Distorted Stalactites");
		translationBuilder.add(BlockInit.DISTORTED_STALACTITES_BLOCK, "Distorted Stalactites Block");
		translationBuilder.add(BlockInit.DISTORTED_STALK, "Distorted Stalk");
		translationBuilder.add(BlockInit.STRIPPED_DISTORTED_STALK, "Stripped Distorted Stalk");
		translationBuilder.add(BlockInit.DISTORTED_LOG, "Distorted Log");
		translationBuilder.add(BlockInit.STRIPPED_DISTORTED_LOG, "Stripped Distorted Log");
		translationBuilder.add(BlockInit.DISTORTED_WOOD,"Distorted Wood");
		translationBuilder.add(BlockInit.STRIPPED_DISTORTED_WOOD, "Stripped Distorted Wood");
		translationBuilder.add(BlockInit.DISTORTED_BLOSSOM, "Distorted Blossom");
		translationBuilder.add(BlockInit.DISTORTED_SAPLING, "Distorted Sapling");
		translationBuilder.add(BlockInit.DISTORTED_SAPLING_POT, "Distorted Sapling Pot");
		translationBuilder.add(BlockInit.DISTORTED_PLANKS, "Distorted Planks");
		translationBuilder.add(BlockInit.DISTORTED_SLAB, "Distorted Slab");
		translationBuilder.add(BlockInit.DISTORTED_STAIRS, "Distorted Stairs");
		translationBuilder.add(BlockInit.DISTORTED_FENCE, "Distorted Fence");
		translationBuilder.add(BlockInit.DISTORTED_FENCE_GATE, "Distorted Fence Gate");
		translationBuilder.add(BlockInit.DISTORTED_DOOR, "Distorted Door");
		translationBuilder.add(BlockInit.DISTORTED_TRAPDOOR, "Distorted Trapdoor");
		translationBuilder.add(BlockInit.DISTORTED_BUTTON, "Distorted Button");
		translationBuilder.add(BlockInit.DISTORTED_PRESSURE_PLATE, "Distorted Pressure Plate");
		// The sign items are named here rather than the sign blocks. The standing and wall sign
		// blocks both drop these items, per the loot provider.
		translationBuilder.add(ItemInit.DISTORTED_SIGN, "Distorted Sign");
		translationBuilder.add(ItemInit.DISTORTED_HANGING_SIGN, "Distorted Hanging Sign");
		translationBuilder.add(ItemInit.DISTORTED_BOAT, "Distorted Boat");
		translationBuilder.add(ItemInit.DISTORTED_CHEST_BOAT, "Distorted Chest Boat");
		// These are item tags from TagList.Items, not the block tags of the same names that the
		// block tag provider fills.
		translationBuilder.add(TagList.Items.DISTORTED_LOGS, "Distorted Logs");
		translationBuilder.add(TagList.Items.DISTORTED_STALKS, "Distorted Stalks");
		// The value contains a non-ASCII letter, which is written to the language file as given.
		translationBuilder.add(BlockInit.NORMAL_BALL_INVENTORY_BLOCK, "Poké Ball Chest");
		translationBuilder.add(ItemInit.CYRUS_DISTORTED_SPAWN_EGG, "Cyrus Spawn Egg");

		translationBuilder.add(ItemInit.DISTORTED_WRENCH, "Distorted Wrench");
		// Each message key is the wrench's key from method_7876 with a suffix appended, for
		// example that key followed by ".update". The two %s placeholders in this message are
		// filled in order by the arguments supplied when the message is shown.
		translationBuilder.add(ItemInit.DISTORTED_WRENCH.method_7876() + ".update", "Changed %s to %s");
		// Unlike the other wrench messages, this one has no placeholders, so it takes no
		// arguments.
		translationBuilder.add(ItemInit.DISTORTED_WRENCH.method_7876() + ".empty", "Block has no properties to change");
		// The %s placeholders take two arguments, filled in order.
		translationBuilder.add(ItemInit.DISTORTED_WRENCH.method_7876() + ".select", "Selected property %s (%s)");
		// The leading "§7" is a formatting code rather than shown text; the right-click tooltip
		// below starts with the same code.
		translationBuilder.add(ItemInit.DISTORTED_WRENCH.method_7876() + ".tooltip.left", "§7Left-Click to select property");
		translationBuilder.add(ItemInit.DISTORTED_WRENCH.method_7876() + ".tooltip.right", "§7Right-Click to rotate");

		// Entity types use their own add overload, so the key again comes from the registered
		// type.
		translationBuilder.add(DistortedMobEntities.CYRUS_DISTORTED, "Cyrus");
		translationBuilder.add(DistortedMobEntities.DISTORTION_WHIRLWIND, "Distortion Whirlwind");
		// These keys are written out in full and are not derived from any registered object. If
		// the dimension or biome id is renamed, these strings stay as written.
		translationBuilder.add("dimension.clumpedindistortionworld.clumpydistortionworld", "Distortion World Dimension");
		translationBuilder.add("biome.clumpedindistortionworld.clumpy_distortion_world", "Distortion World");

		// A raw key binding entry and the category string it is listed under; both are literal
		// keys like the dimension and biome entries.
		translationBuilder.add("key.clumpedindistortionworld.flip", "Flip Upside Down");
		translationBuilder.add("category.clumpedindistortionworld", "Cobblemon Distortion World");
		// %s takes the level argument, such as a level of 2 giving "Super Speed: Level 2".
		translationBuilder.add("tooltip.clumpedindistortionworld.super_speed", "Super Speed: Level %s");

        // One entry per enum constant, pairing its translationKey field with its displayName
        // field. A new constant gets its English name from this loop with no added line here.
        for (ClumpedInDistortionWorldCategories category : ClumpedInDistortionWorldCategories.values()) {
			translationBuilder.add(category.translationKey, category.displayName);
		}

        // The title is a class_2561 rather than a registered object, so it goes through addtext.
        // If its content is not translatable, only a warning is logged and the title gets no
        // English name.
        addtext(translationBuilder, ItemGroupInit.CLUMPEDINDISTORTIONWORLD_TITLE, "Clumpy Bros Distortion World");
    }


}
