/*
 * Generates item tag data during a Fabric datagen run. The provider is built with an output and a
 * future of registry lookups, and the tag-building method then files each item into its tags.
 * Block entries are turned into their item form with method_8389 before being added, while the
 * sign, boat and tool entries come straight from ItemInit. Two mod tags, DISTORTED_LOGS and
 * DISTORTED_STALKS, are filled here and then nested by reference inside field_23212, so anything
 * later added to either of them also reaches that tag.
 */
package github.trunkyclump.clumpedindistortionworld.data.provider;

import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import github.trunkyclump.clumpedindistortionworld.list.TagList;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_1792;
import net.minecraft.class_3489;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public class ClumpedInDistortionWorldItemTagProvider extends FabricTagProvider<class_1792> {
    public ClumpedInDistortionWorldItemTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        // The registry key passed here selects the registry these tags are written for, and it has
        // to agree with the type argument class_1792 that every tag key below is typed with.
        super(output, class_7924.field_41197, registriesFuture);
    }

    @Override
    protected void method_10514(class_7225.class_7874 wrapperLookup) {

        // Each of the five rock tools goes into its own class_3489 tag with one builder call per
        // tag, so each of these tags gains a single entry from this mod.
        this.getOrCreateTagBuilder(class_3489.field_42611).add(ItemInit.DISTORTEDROCK_SWORD);
        this.getOrCreateTagBuilder(class_3489.field_42614).add(ItemInit.DISTORTEDROCK_PICKAXE);
        this.getOrCreateTagBuilder(class_3489.field_42612).add(ItemInit.DISTORTEDROCK_AXE);
        this.getOrCreateTagBuilder(class_3489.field_42615).add(ItemInit.DISTORTEDROCK_SHOVEL);
        this.getOrCreateTagBuilder(class_3489.field_42613).add(ItemInit.DISTORTEDROCK_HOE);

        // Both the plain and the stripped block go in, and method_8389 turns each block into the
        // item it is held as, because this provider only accepts class_1792 entries.
        this.getOrCreateTagBuilder(TagList.Items.DISTORTED_LOGS)
                .add(BlockInit.DISTORTED_LOG.method_8389())
                .add(BlockInit.STRIPPED_DISTORTED_LOG.method_8389());

        this.getOrCreateTagBuilder(TagList.Items.DISTORTED_STALKS)
                .add(BlockInit.DISTORTED_STALK.method_8389())
                .add(BlockInit.STRIPPED_DISTORTED_STALK.method_8389());

        this.getOrCreateTagBuilder(class_3489.field_15537).add(BlockInit.DISTORTED_PLANKS.method_8389());
        this.getOrCreateTagBuilder(class_3489.field_40858).add(BlockInit.DISTORTED_FENCE_GATE.method_8389());
        // addTag stores a reference to each mod tag rather than copying its current entries, so
        // the two tags built above are resolved when tags load, and adding a new log or stalk to
        // them needs no change here.
        this.getOrCreateTagBuilder(class_3489.field_23212).addTag(TagList.Items.DISTORTED_STALKS).addTag(TagList.Items.DISTORTED_LOGS);
        this.getOrCreateTagBuilder(class_3489.field_15558).add(BlockInit.DISTORTED_BLOSSOM.method_8389());
        this.getOrCreateTagBuilder(class_3489.field_15528).add(BlockInit.DISTORTED_SAPLING.method_8389());
        this.getOrCreateTagBuilder(class_3489.field_15555).add(BlockInit.DISTORTED_BUTTON.method_8389());
        this.getOrCreateTagBuilder(class_3489.field_15552).add(BlockInit.DISTORTED_DOOR.method_8389());
        this.getOrCreateTagBuilder(class_3489.field_15550).add(BlockInit.DISTORTED_TRAPDOOR.method_8389());
        this.getOrCreateTagBuilder(class_3489.field_17620).add(BlockInit.DISTORTED_FENCE.method_8389());
        this.getOrCreateTagBuilder(class_3489.field_15540).add(BlockInit.DISTORTED_PRESSURE_PLATE.method_8389());
        this.getOrCreateTagBuilder(class_3489.field_15534).add(BlockInit.DISTORTED_SLAB.method_8389());
        this.getOrCreateTagBuilder(class_3489.field_15557).add(BlockInit.DISTORTED_STAIRS.method_8389());
        this.getOrCreateTagBuilder(class_3489.field_15533).add(ItemInit.DISTORTED_SIGN);
        this.getOrCreateTagBuilder(class_3489.field_40108).add(ItemInit.DISTORTED_HANGING_SIGN);
        this.getOrCreateTagBuilder(class_3489.field_15536).add(ItemInit.DISTORTED_BOAT);
        this.getOrCreateTagBuilder(class_3489.field_38080).add(ItemInit.DISTORTED_CHEST_BOAT);

        this.getOrCreateTagBuilder(class_3489.field_15543).add(BlockInit.DISTORTED_SHRUB.method_8389());
    }
}
