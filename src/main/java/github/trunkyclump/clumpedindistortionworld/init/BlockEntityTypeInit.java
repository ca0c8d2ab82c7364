/*
 * Creates and registers the block entity type for NormalBallInventoryBlockEntity, bound to
 * BlockInit.NORMAL_BALL_INVENTORY_BLOCK. It then hooks that entity's inventory provider into
 * Fabric's sided item storage lookup. registerStorageProviders() reads the type field, and any
 * static call runs the initializer first, so the type already exists when the provider is
 * attached.
 */
package github.trunkyclump.clumpedindistortionworld.init;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.block.entity.NormalBallInventoryBlockEntity;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

@SuppressWarnings("unused")
public class BlockEntityTypeInit {

    public static void registerStorageProviders(){
        ItemStorage.SIDED.registerForBlockEntity(NormalBallInventoryBlockEntity::getInventoryProvider, NORMAL_BALL_INVENTORY_BLOCK_ENTITY);

    }

    /**
     * Reading BlockInit.NORMAL_BALL_INVENTORY_BLOCK here runs BlockInit's static initializer first
     * if it has not run yet; null is what gets passed to method_11034.
     */
    public static final class_2591<NormalBallInventoryBlockEntity> NORMAL_BALL_INVENTORY_BLOCK_ENTITY = register("normal_ball_inventory_block_entity", class_2591.class_2592.method_20528(NormalBallInventoryBlockEntity::new, BlockInit.NORMAL_BALL_INVENTORY_BLOCK).method_11034(null));


    public static <T extends class_2586> class_2591<T> register(String name, class_2591<T> entry) {
        return class_2378.method_10230(class_7923.field_41181, ClumpedInDistortionWorld.id(name), entry);
    }

    public static void load() {
    }
}
