/*
 * Checks, after a single Host.boot, that the mod's entrypoint has put its content in place. Each
 * of three named blocks must resolve by its id, map back to that id, and be the block of the item
 * registered under the same id. The two entities must resolve, and a freshly created Cyrus must
 * carry the expected attribute values. Further ids such as giratina_screech, the five directional
 * features and single_blossom must resolve, and the mod's item group must list
 * ItemInit.ITEM_CATEGORY_MAP's keys in order. The two distorted log and wood blocks must strip to
 * their stripped forms.
 */
package github.trunkyclump.clumpedindistortionworld;

import static org.junit.jupiter.api.Assertions.*;

import github.trunkyclump.clumpedindistortionworld.entity.DistortedMobEntities;
import github.trunkyclump.clumpedindistortionworld.init.BlockInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemGroupInit;
import github.trunkyclump.clumpedindistortionworld.init.ItemInit;
import java.util.List;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.fabricmc.loader.impl.Host;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The main entrypoint, run by the loader, registers the mod's content. */
class InitializationTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    /**
     * Delegates to ClumpedInDistortionWorld.id, so every id looked up here is formed exactly as
     * the mod forms its own.
     */
    private static class_2960 id(String path) {
        return ClumpedInDistortionWorld.id(path);
    }

    @Test
    void entrypointRegistersTheModsContent() {
        // For each name, the cast fails the test if the item registered under that id is of
        // another type.
        for (String name : List.of("distorted_stone", "distorted_stairs", "normal_ball_inventory_block")) {
            class_2248 block = class_7923.field_41175.method_10223(id(name));
            assertEquals(id(name), class_7923.field_41175.method_10221(block));
            assertSame(block, ((class_1747) class_7923.field_41178.method_10223(id(name))).method_7711());
        }
        assertSame(DistortedMobEntities.CYRUS_DISTORTED, class_7923.field_41177.method_10223(id("cyrus_distorted")));
        assertSame(DistortedMobEntities.DISTORTION_WHIRLWIND, class_7923.field_41177.method_10223(id("distortion_whirlwind")));
        // The entity is created in the world returned by method_30002 only to read its attributes;
        // nothing else here needs it placed.
        class_1309 cyrus = DistortedMobEntities.CYRUS_DISTORTED.method_5883(Host.server().method_30002());
        assertEquals(1024.0, cyrus.method_45325(class_5134.field_23716));
        // The attribute reads as a double, so it is cast to float before being compared with 0.3F.
        assertEquals(0.3F, (float) cyrus.method_45325(class_5134.field_23719));
        assertNotNull(class_7923.field_41181.method_10223(id("normal_ball_inventory_block_entity")));
        assertNotNull(class_7923.field_41187.method_10223(id("normalball_inventory")));
        assertNotNull(class_7923.field_41172.method_10223(id("giratina_screech")));
        // The feature name is passed as the message, so a failure says which of the five ids did
        // not resolve.
        for (String feature : List.of("directional_stalactites", "directional_surface", "directional_tree", "directional_shrubs", "directional_landmarks")) {
            assertNotNull(class_7923.field_41144.method_10223(id(feature)), feature);
        }
        assertNotNull(class_7923.field_41147.method_10223(id("directional_normal_ball_dungeon")));
        assertNotNull(class_7923.field_41150.method_10223(id("single_blossom")));

        class_1761 group = class_7923.field_44687.method_10223(id("clumpedindistortionworld"));
        assertSame(ItemGroupInit.CLUMPEDINDISTORTIONWORLD_TITLE, group.method_7737());
        // The group's stacks, mapped to their items, must match the map's keys in the same order.
        // List.copyOf keeps the set's iteration order, so reordering ItemInit.ITEM_CATEGORY_MAP
        // changes what is expected.
        assertEquals(List.copyOf(ItemInit.ITEM_CATEGORY_MAP.keySet()), group.method_47313().stream().map(class_1799::method_7909).toList());

        // Stripping must return these exact block instances, so both pairs have to be registered
        // with StrippableBlockRegistry.
        assertSame(BlockInit.STRIPPED_DISTORTED_LOG, StrippableBlockRegistry.getStripped(BlockInit.DISTORTED_LOG));
        assertSame(BlockInit.STRIPPED_DISTORTED_WOOD, StrippableBlockRegistry.getStripped(BlockInit.DISTORTED_WOOD));
    }
}
