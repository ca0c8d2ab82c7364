// Stand-in for Minecraft's PlayerInventory (class_1661): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 implements class_1263 {
    public static final int MAIN_SIZE = 36;
    public final List<class_1799> main = new ArrayList<>(Collections.nCopies(MAIN_SIZE, class_1799.field_8037));
    public final List<class_1799> armor = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
    public final List<class_1799> offHand = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public final class_1657 field_7546;
    public int selectedSlot;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    private List<class_1799> listFor(int slot) { return slot < 36 ? main : slot < 40 ? armor : offHand; }

    private int indexFor(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    public class_1799 getMainHandStack() { return main.get(selectedSlot); }

    /** Merges the stack into matching stacks, then empty slots; what does not fit stays in the stack. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        // Only main slots in index order are searched; Minecraft's inventory first tries the
        // selected hotbar slot and then the off hand for a matching stack.
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            class_1799 slot = main.get(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, stack) && slot.method_7947() < slot.method_7914()) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            if (main.get(i).method_7960()) {
                main.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }

    /** Ticks every stack's item, telling the selected one it is selected. */
    public void updateItems() {
        // Armor and off-hand stacks are not ticked here, unlike Minecraft's inventory, which ticks
        // all three lists.
        for (int i = 0; i < MAIN_SIZE; i++) {
            class_1799 stack = main.get(i);
            if (!stack.method_7960()) stack.method_7909().method_7888(stack, field_7546.method_37908(), field_7546, i, i == selectedSlot);
        }
    }

    @Override
    public int method_5439() { return 41; }

    @Override
    public boolean method_5442() {
        for (int i = 0; i < 41; i++) if (!method_5438(i).method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) { return listFor(slot).get(indexFor(slot)); }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        return stack.method_7960() ? class_1799.field_8037 : stack.method_7971(amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        listFor(slot).set(indexFor(slot), class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) { listFor(slot).set(indexFor(slot), stack); }

    /**
     * Does nothing here; Minecraft's inventory counts each change.
     */
    @Override
    public void method_5431() {}

    @Override
    public boolean method_5443(class_1657 player) { return !player.method_31481(); }

    @Override
    public void method_5448() {
        for (int i = 0; i < 41; i++) method_5447(i, class_1799.field_8037);
    }
}
