// Stand-in for Fabric API's InventoryStorage: an item storage over the slots of an inventory.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.impl.transfer.InventoryStorageImpl;
import net.minecraft.class_1263;
import net.minecraft.class_2350;

public interface InventoryStorage extends Storage<ItemVariant> {
    static InventoryStorage of(class_1263 inventory, class_2350 direction) {
        return new InventoryStorageImpl(inventory);
    }
}
