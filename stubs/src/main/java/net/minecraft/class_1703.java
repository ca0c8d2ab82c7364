// Stand-in for Minecraft's ScreenHandler (class_1703): the slots of an open screen, clicks and quick-move.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        // Only the slot list is kept; Minecraft also registers each slot's stack for syncing to
        // the client, which this stub never does.
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1799 getCursorStack() {
        return cursorStack;
    }

    public void setCursorStack(class_1799 stack) {
        cursorStack = stack;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /** Returns the stack on the cursor to the player (or drops it). */
    public void method_7595(class_1657 player) {
        // The cursor stack always goes back into the inventory first; Minecraft drops it instead
        // when the player is dead or disconnected.
        if (!cursorStack.method_7960() && !player.method_31548().method_7394(cursorStack)) player.method_7328(cursorStack, false);
        cursorStack = class_1799.field_8037;
    }

    /** A click on a slot: pick up / put down (button 0 all, 1 half or one), shift-click quick-move, throw. */
    public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) {
        if (slotIndex == -999) {
            if (action == class_1713.PICKUP && !cursorStack.method_7960()) {
                player.method_7328(button == 0 ? cursorStack : cursorStack.method_7971(1), true);
                if (button == 0) cursorStack = class_1799.field_8037;
            }
            return;
        }
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        switch (action) {
            case QUICK_MOVE -> {
                if (!slot.method_7674(player)) return;
                class_1799 moved = method_7601(player, slotIndex);
                while (!moved.method_7960() && slot.method_7677().method_31574(moved.method_7909())) moved = method_7601(player, slotIndex);
            }
            case THROW -> {
                if (!cursorStack.method_7960() || !slot.method_7681() || !slot.method_7674(player)) return;
                class_1799 thrown = slot.method_7671(button == 0 ? 1 : slot.method_7677().method_7947());
                slot.method_7667(player, thrown);
                player.method_7328(thrown, true);
            }
            // Items' own click handling, as bundles use, is never asked here, unlike Minecraft,
            // where the clicked or held item may take over the click.
            case PICKUP -> pickup(slot, button, player);
        }
    }

    private void pickup(class_1735 slot, int button, class_1657 player) {
        class_1799 held = slot.method_7677();
        if (held.method_7960()) {
            if (!cursorStack.method_7960()) cursorStack = slot.method_32756(cursorStack, button == 0 ? cursorStack.method_7947() : 1);
        } else if (slot.method_7674(player)) {
            if (cursorStack.method_7960()) {
                class_1799 taken = slot.method_7671(button == 0 ? held.method_7947() : (held.method_7947() + 1) / 2);
                cursorStack = taken;
                slot.method_7667(player, taken);
            } else if (slot.method_7680(cursorStack)) {
                if (class_1799.method_31577(held, cursorStack)) {
                    cursorStack = slot.method_32756(cursorStack, button == 0 ? cursorStack.method_7947() : 1);
                } else if (cursorStack.method_7947() <= slot.method_7676(cursorStack)) {
                    slot.method_7673(cursorStack);
                    cursorStack = held;
                }
            }
        }
        if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
        slot.method_7668();
    }

    /** Moves the stack into the slots [start, end), first onto matching stacks, then into the first empty slot. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean inserted = false;
        if (stack.method_7946()) {
            for (int i = fromLast ? end - 1 : start; !stack.method_7960() && (fromLast ? i >= start : i < end); i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                class_1799 target = slot.method_7677();
                if (target.method_7960() || !class_1799.method_31577(stack, target)) continue;
                int max = slot.method_7676(target);
                int moved = Math.min(stack.method_7947(), max - target.method_7947());
                if (moved > 0) {
                    stack.method_7934(moved);
                    target.method_7933(moved);
                    slot.method_7668();
                    inserted = true;
                }
            }
        }
        for (int i = fromLast ? end - 1 : start; !stack.method_7960() && (fromLast ? i >= start : i < end); i += fromLast ? -1 : 1) {
            class_1735 slot = field_7761.get(i);
            if (slot.method_7681() || !slot.method_7680(stack)) continue;
            slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
            inserted = true;
            break;
        }
        return inserted;
    }
}
