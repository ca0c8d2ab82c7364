/*
 * Generates the mod's recipes during datagen, sending each one to the single exporter passed to
 * method_10419. Shapeless recipes use class_2450 builders whose ingredients come from method_10454
 * or a tag ingredient; shaped ones use class_2447, mapping pattern characters to items with
 * method_10434 or to tags with method_10433 and then giving the rows top to bottom. Every recipe
 * gets one or more named criteria before it is exported, with item criteria named by the inherited
 * method_10426 and tag criteria by the local hasTag. The planks family is also handed to the
 * inherited method_33535 together with a feature set.
 */
package github.trunkyclump.clumpedindistortionworld.data.provider;

import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import github.trunkyclump.clumpedindistortionworld.list.TagList;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.fabricmc.fabric.api.tag.convention.v2.ConventionalItemTags;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2246;
import net.minecraft.class_2446;
import net.minecraft.class_2447;
import net.minecraft.class_2450;
import net.minecraft.class_5794;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7699;
import net.minecraft.class_7800;
import net.minecraft.class_8790;

public class ClumpedInDistortionWorldRecipeProvider extends FabricRecipeProvider {
    public ClumpedInDistortionWorldRecipeProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        // The registry lookup future is only passed on to the base class; nothing in this class
        // reads it.
        super(output, registriesFuture);
    }

    @Override
    public void method_10419(class_8790 exporter) {

        // Planks come four at a time from any single entry of DISTORTED_LOGS, and because the
        // ingredient and criterion use the tag, a new log added to that tag gets this recipe with
        // no change here.
        class_2450.method_10448(class_7800.field_40634, BlockInit.DISTORTED_PLANKS, 4)
                .method_10451(class_1856.method_8106(TagList.Items.DISTORTED_LOGS))
                .method_10442(hasTag(TagList.Items.DISTORTED_LOGS), method_10420(TagList.Items.DISTORTED_LOGS))
                .method_10431(exporter);

        // One stalk becomes one log here, and the stripped stalk is turned into the stripped log
        // the same way below, so each stalk reaches planks through its log.
        class_2450.method_10447(class_7800.field_40634, BlockInit.DISTORTED_LOG)
                .method_10454(BlockInit.DISTORTED_STALK)
                .method_10442(method_32807(BlockInit.DISTORTED_STALK), method_10426(BlockInit.DISTORTED_STALK))
                .method_10431(exporter);

        class_2450.method_10447(class_7800.field_40634, BlockInit.STRIPPED_DISTORTED_LOG)
                .method_10454(BlockInit.STRIPPED_DISTORTED_STALK)
                .method_10442(method_32807(BlockInit.STRIPPED_DISTORTED_STALK), method_10426(BlockInit.STRIPPED_DISTORTED_STALK))
                .method_10431(exporter);

        // Three planks in one row give six slabs, so each slab costs half a plank.
        class_2447.method_10436(class_7800.field_40634, BlockInit.DISTORTED_SLAB, 6)
                .method_10434('D', BlockInit.DISTORTED_PLANKS)
                .method_10439("DDD")
                .method_10429(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10431(exporter);

        // The three rows form a staircase filling six cells, giving six stairs for six planks.
        class_2447.method_10436(class_7800.field_40634, BlockInit.DISTORTED_STAIRS, 6)
                .method_10434('D', BlockInit.DISTORTED_PLANKS)
                .method_10439("D  ")
                .method_10439("DD ")
                .method_10439("DDD")
                .method_10429(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10431(exporter);

        // 'S' is bound with method_10433 to the WOODEN_RODS tag, so any rod in that tag fits,
        // while 'D' is bound to the one plank item; the two rows use four planks and two rods for
        // three fences, and there is one criterion for each.
        class_2447.method_10436(class_7800.field_40634, BlockInit.DISTORTED_FENCE, 3)
                .method_10434('D', BlockInit.DISTORTED_PLANKS)
                .method_10433('S', ConventionalItemTags.WOODEN_RODS)
                .method_10439("DSD")
                .method_10439("DSD")
                .method_10429(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10429(hasTag(ConventionalItemTags.WOODEN_RODS), method_10420(ConventionalItemTags.WOODEN_RODS))
                .method_10431(exporter);

        // Same keys as the fence with the columns swapped, rods outside and planks in the middle,
        // and with no count given it yields one gate.
        class_2447.method_10437(class_7800.field_40634, BlockInit.DISTORTED_FENCE_GATE)
                .method_10434('D', BlockInit.DISTORTED_PLANKS)
                .method_10433('S', ConventionalItemTags.WOODEN_RODS)
                .method_10439("SDS")
                .method_10439("SDS")
                .method_10429(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10429(hasTag(ConventionalItemTags.WOODEN_RODS), method_10420(ConventionalItemTags.WOODEN_RODS))
                .method_10431(exporter);

        // A grid two wide and three tall takes six planks and yields three doors.
        class_2447.method_10436(class_7800.field_40634, BlockInit.DISTORTED_DOOR, 3)
                .method_10434('D', BlockInit.DISTORTED_PLANKS)
                .method_10439("DD")
                .method_10439("DD")
                .method_10439("DD")
                .method_10429(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10431(exporter);

        // Two full rows of three take six planks and yield two trapdoors.
        class_2447.method_10436(class_7800.field_40634, BlockInit.DISTORTED_TRAPDOOR, 2)
                .method_10434('D', BlockInit.DISTORTED_PLANKS)
                .method_10439("DDD")
                .method_10439("DDD")
                .method_10429(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10431(exporter);

        // A shapeless single plank gives one button; it and the pressure plate use category
        // field_40636 rather than field_40634.
        class_2450.method_10447(class_7800.field_40636, BlockInit.DISTORTED_BUTTON)
                .method_10454(BlockInit.DISTORTED_PLANKS)
                .method_10442(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10431(exporter);

        // Two planks side by side in a single row give one pressure plate.
        class_2447.method_10437(class_7800.field_40636, BlockInit.DISTORTED_PRESSURE_PLATE)
                .method_10434('D', BlockInit.DISTORTED_PLANKS)
                .method_10439("DD")
                .method_10429(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10431(exporter);

        // A two by two square of four stalactites gives one block, the same block that the model
        // provider gives a single-call model.
        class_2447.method_10437(class_7800.field_40634, BlockInit.DISTORTED_STALACTITES_BLOCK)
                .method_10434('S', BlockInit.DISTORTED_STALACTITES)
                .method_10439("SS")
                .method_10439("SS")
                .method_10429(method_32807(BlockInit.DISTORTED_STALACTITES), method_10426(BlockInit.DISTORTED_STALACTITES))
                .method_10431(exporter);

        // Six planks over a centred class_1802.field_8600 give three signs, with a criterion for
        // each of the two ingredients.
        class_2447.method_10436(class_7800.field_40635, ItemInit.DISTORTED_SIGN, 3)
                .method_10434('D', BlockInit.DISTORTED_PLANKS)
                .method_10434('S', class_1802.field_8600)
                .method_10439("DDD")
                .method_10439("DDD")
                .method_10439(" S ")
                .method_10429(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10429(method_32807(class_1802.field_8600), method_10426(class_1802.field_8600))
                .method_10431(exporter);

        // The top row has 'C' in both corners with the middle left empty, above two rows of
        // planks, so two 'C' items and six planks give six hanging signs.
        class_2447.method_10436(class_7800.field_40635, ItemInit.DISTORTED_HANGING_SIGN, 6)
                .method_10434('D', BlockInit.DISTORTED_PLANKS)
                .method_10434('C', class_1802.field_23983)
                .method_10439("C C")
                .method_10439("DDD")
                .method_10439("DDD")
                .method_10429(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10429(method_32807(class_1802.field_23983), method_10426(class_1802.field_23983))
                .method_10431(exporter);

        // Five planks in a U shape, three along the bottom and one at each end above, give one
        // boat.
        class_2447.method_10437(class_7800.field_40637, ItemInit.DISTORTED_BOAT)
                .method_10434('D', BlockInit.DISTORTED_PLANKS)
                .method_10439("D D")
                .method_10439("DDD")
                .method_10429(method_32807(BlockInit.DISTORTED_PLANKS), method_10426(BlockInit.DISTORTED_PLANKS))
                .method_10431(exporter);

        // This shapeless recipe takes the crafted boat itself, so it depends on the boat recipe
        // above, and class_1802.field_8106 is consumed alongside it.
        class_2450.method_10447(class_7800.field_40637, ItemInit.DISTORTED_CHEST_BOAT)
                .method_10454(ItemInit.DISTORTED_BOAT)
                .method_10454(class_1802.field_8106)
                .method_10442(method_32807(ItemInit.DISTORTED_BOAT), method_10426(ItemInit.DISTORTED_BOAT))
                .method_10442(method_32807(class_1802.field_8106), method_10426(class_1802.field_8106))
                .method_10431(exporter);

        // This family lists every planks-based block the mod has, with the same "wooden" and
        // "has_planks" strings as the model provider's family.
        class_5794 DISTORTEDFamily = new class_5794.class_5795(BlockInit.DISTORTED_PLANKS)
                .method_33482(BlockInit.DISTORTED_BUTTON)
                .method_33490(BlockInit.DISTORTED_FENCE)
                .method_33491(BlockInit.DISTORTED_FENCE_GATE)
                .method_33494(BlockInit.DISTORTED_PRESSURE_PLATE)
                .method_33483(BlockInit.DISTORTED_SIGN, BlockInit.DISTORTED_WALL_SIGN)
                .method_33492(BlockInit.DISTORTED_SLAB)
                .method_33493(BlockInit.DISTORTED_STAIRS)
                .method_33489(BlockInit.DISTORTED_DOOR)
                .method_33496(BlockInit.DISTORTED_TRAPDOOR)
                .method_33484("wooden")
                .method_33487("has_planks").method_33481();
        // The family is passed along with the feature set from class_7699.method_45397().
        method_33535(exporter, DISTORTEDFamily, class_7699.method_45397());

        // One 'C' centred above three 'S' gives three blocks, but the only criterion is for
        // class_1802.field_8696, so unlocking depends on that item alone.
        class_2447.method_10436(class_7800.field_40642, BlockInit.SPEAR_PILLAR_ROCK_TOP, 3)
                .method_10434('C', class_1802.field_8696)
                .method_10434('S', class_1802.field_8858)
                .method_10439(" C ")
                .method_10439("SSS")
                .method_10429(method_32807(class_1802.field_8696), method_10426(class_1802.field_8696))
                .method_10431(exporter);

        // The two calls name the same pair of blocks in opposite orders with a count of one, so
        // the top and the base rock convert into each other one for one in either direction.
        class_2446.method_33715(exporter, class_7800.field_40634, BlockInit.SPEAR_PILLAR_ROCK_TOP, BlockInit.SPEAR_PILLAR_ROCK, 1);
        class_2446.method_33715(exporter, class_7800.field_40634, BlockInit.SPEAR_PILLAR_ROCK, BlockInit.SPEAR_PILLAR_ROCK_TOP, 1);

        // Four different items fill the rows, three 'R', then 'B', 'S', 'B', then three 'W', and
        // each item has its own criterion.
        class_2447.method_10437(class_7800.field_40642, BlockInit.NORMAL_BALL_INVENTORY_BLOCK)
                .method_10434('R', class_1802.field_8197)
                .method_10434('B', class_1802.field_8704)
                .method_10434('S', class_1802.field_8781)
                .method_10434('W', class_1802.field_8341)
                .method_10439("RRR")
                .method_10439("BSB")
                .method_10439("WWW")
                .method_10429(method_32807(class_1802.field_8197), method_10426(class_1802.field_8197))
                .method_10429(method_32807(class_1802.field_8704), method_10426(class_1802.field_8704))
                .method_10429(method_32807(class_1802.field_8781), method_10426(class_1802.field_8781))
                .method_10429(method_32807(class_1802.field_8341), method_10426(class_1802.field_8341))
                .method_10431(exporter);

        // All five rock tools use DISTORTED_ROCK as 'R' and class_1802.field_8600 as 'S', with
        // only the rock as a criterion; the sword stacks rock, rock and 'S' in a single column.
        class_2447.method_10437(class_7800.field_40638, ItemInit.DISTORTEDROCK_SWORD)
                .method_10434('R', BlockInit.DISTORTED_ROCK)
                .method_10434('S', class_1802.field_8600)
                .method_10439("R")
                .method_10439("R")
                .method_10439("S")
                .method_10429(method_32807(BlockInit.DISTORTED_ROCK), method_10426(BlockInit.DISTORTED_ROCK))
                .method_10431(exporter);

        // Three rock across the top and two 'S' down the middle column.
        class_2447.method_10437(class_7800.field_40638, ItemInit.DISTORTEDROCK_PICKAXE)
                .method_10434('R', BlockInit.DISTORTED_ROCK)
                .method_10434('S', class_1802.field_8600)
                .method_10439("RRR")
                .method_10439(" S ")
                .method_10439(" S ")
                .method_10429(method_32807(BlockInit.DISTORTED_ROCK), method_10426(BlockInit.DISTORTED_ROCK))
                .method_10431(exporter);

        // A two-wide grid with two rock on top, then rock and 'S', then 'S' alone in the right
        // column.
        class_2447.method_10437(class_7800.field_40638, ItemInit.DISTORTEDROCK_AXE)
                .method_10434('R', BlockInit.DISTORTED_ROCK)
                .method_10434('S', class_1802.field_8600)
                .method_10439("RR")
                .method_10439("RS")
                .method_10439(" S")
                .method_10429(method_32807(BlockInit.DISTORTED_ROCK), method_10426(BlockInit.DISTORTED_ROCK))
                .method_10431(exporter);

        // A single column of one rock above two 'S'.
        class_2447.method_10437(class_7800.field_40638, ItemInit.DISTORTEDROCK_SHOVEL)
                .method_10434('R', BlockInit.DISTORTED_ROCK)
                .method_10434('S', class_1802.field_8600)
                .method_10439("R")
                .method_10439("S")
                .method_10439("S")
                .method_10429(method_32807(BlockInit.DISTORTED_ROCK), method_10426(BlockInit.DISTORTED_ROCK))
                .method_10431(exporter);

        // Two rock on top with two 'S' below in the right column; the two-wide grid differs from
        // the axe only by the middle row.
        class_2447.method_10437(class_7800.field_40638, ItemInit.DISTORTEDROCK_HOE)
                .method_10434('R', BlockInit.DISTORTED_ROCK)
                .method_10434('S', class_1802.field_8600)
                .method_10439("RR")
                .method_10439(" S")
                .method_10439(" S")
                .method_10429(method_32807(BlockInit.DISTORTED_ROCK), method_10426(BlockInit.DISTORTED_ROCK))
                .method_10431(exporter);

        // Eight rock around an empty centre yield the class_2246.field_10181 block, so the output
        // here is a block from outside this mod.
        class_2447.method_10437(class_7800.field_40642, class_2246.field_10181)
                .method_10434('R', BlockInit.DISTORTED_ROCK)
                .method_10439("RRR")
                .method_10439("R R")
                .method_10439("RRR")
                .method_10429(method_32807(BlockInit.DISTORTED_ROCK), method_10426(BlockInit.DISTORTED_ROCK))
                .method_10431(exporter);

        // This shapeless recipe takes the shrub block directly as an ingredient next to
        // class_1802.field_8428, with one criterion for each.
        class_2450.method_10447(class_7800.field_40640, ItemInit.DISTORTED_STEW)
                .method_10454(BlockInit.DISTORTED_SHRUB)
                .method_10454(class_1802.field_8428)
                .method_10442(method_32807(BlockInit.DISTORTED_SHRUB), method_10426(BlockInit.DISTORTED_SHRUB))
                .method_10442(method_32807(class_1802.field_8428), method_10426(class_1802.field_8428))
                .method_10431(exporter);
    }

    /**
     * Builds a criterion name for a tag as "has_" plus the string form of comp_327(), so if that
     * prints as "abc:xyz", the name is "has_abc:xyz"; it pairs with method_10420, the same way
     * method_32807 pairs with method_10426 for items.
     */
    private static String hasTag(class_6862<class_1792> tag) {
        return "has_"+tag.comp_327().toString();
    }
}
