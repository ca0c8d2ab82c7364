// Stand-in for Fabric API's inventory wrapper: inserts into and extracts from inventory slots, undone on abort.
package net.fabricmc.fabric.impl.transfer;

import java.util.Iterator;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1263;
import net.minecraft.class_1799;

public final class InventoryStorageImpl implements InventoryStorage {
    private final class_1263 inventory;

    public InventoryStorageImpl(class_1263 inventory) {
        this.inventory = inventory;
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        // A blank resource or an amount of zero or less returns 0 here, while Fabric API throws
        // IllegalArgumentException for a blank resource or a negative amount.
        if (resource.isBlank() || maxAmount <= 0) return 0;
        long inserted = 0;
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < inventory.method_5439() && inserted < maxAmount; slot++) {
                class_1799 stack = inventory.method_5438(slot);
                // Slots are picked without the inventory's isValid(slot, stack) check, which
                // Fabric API applies before inserting into a slot.
                if (pass == 0 ? stack.method_7960() || !resource.matches(stack) : !stack.method_7960()) continue;
                int limit = Math.min(inventory.method_5444(), resource.toStack(1).method_7914());
                int moved = (int) Math.min(limit - stack.method_7947(), maxAmount - inserted);
                if (moved <= 0) continue;
                change(slot, transaction);
                if (stack.method_7960()) inventory.method_5447(slot, resource.toStack(moved));
                else stack.method_7933(moved);
                inserted += moved;
            }
        }
        return inserted;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        // A blank resource or a negative amount is not rejected here: it just matches or moves
        // nothing and returns 0, while Fabric API throws IllegalArgumentException.
        long extracted = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) extracted += extractFrom(slot, resource, maxAmount - extracted, transaction);
        return extracted;
    }

    private long extractFrom(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
        class_1799 stack = inventory.method_5438(slot);
        if (maxAmount <= 0 || stack.method_7960() || !resource.matches(stack)) return 0;
        int moved = (int) Math.min(stack.method_7947(), maxAmount);
        change(slot, transaction);
        stack.method_7934(moved);
        if (stack.method_7960()) inventory.method_5447(slot, class_1799.field_8037);
        return moved;
    }

    /** Remembers the slot as it was, to restore it on abort, and marks the inventory dirty on the final commit. */
    private void change(int slot, TransactionContext transaction) {
        class_1799 before = inventory.method_5438(slot).method_7972();
        transaction.addRollback(() -> inventory.method_5447(slot, before));
        transaction.addOuterCommit(inventory, inventory::method_5431);
    }

    @Override
    public Iterator<StorageView<ItemVariant>> iterator() {
        return IntStream.range(0, inventory.method_5439()).<StorageView<ItemVariant>>mapToObj(SlotView::new).iterator();
    }

    private final class SlotView implements StorageView<ItemVariant> {
        private final int slot;

        SlotView(int slot) {
            this.slot = slot;
        }

        @Override
        public ItemVariant getResource() {
            return ItemVariant.of(inventory.method_5438(slot));
        }

        @Override
        public long getAmount() {
            return inventory.method_5438(slot).method_7947();
        }

        @Override
        public long getCapacity() {
            // This returns only the inventory's per-stack limit, while Fabric API also caps a
            // slot's capacity at the held item's maximum stack size.
            return inventory.method_5444();
        }

        @Override
        public boolean isResourceBlank() {
            return inventory.method_5438(slot).method_7960();
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            return extractFrom(slot, resource, maxAmount, transaction);
        }
    }
}
