// Stand-in for Minecraft's SimpleInventory (class_1277): a fixed list of stacks.
package net.minecraft;

public class class_1277 implements class_1263 {
    private final int size;
    public final class_2371<class_1799> field_5828;

    public class_1277(int size) {
        this.size = size;
        this.field_5828 = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_2371<class_1799> method_54454() {
        return field_5828;
    }

    @Override
    public int method_5439() {
        return size;
    }

    @Override
    public boolean method_5442() {
        return field_5828.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < size ? field_5828.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = class_1262.splitStack(field_5828, slot, amount);
        if (!taken.method_7960()) method_5431();
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = field_5828.get(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        field_5828.set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_5828.set(slot, stack);
        if (stack.method_7947() > stack.method_7914()) stack.method_7939(stack.method_7914());
        method_5431();
    }

    /** Merges the stack into matching stacks, then into empty slots; returns what did not fit. */
    public class_1799 method_5491(class_1799 stack) {
        class_1799 rest = stack.method_7972();
        // Fills an empty slot as soon as it is reached, even before later matching stacks;
        // Minecraft tops up all matching stacks first.
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            class_1799 held = field_5828.get(i);
            if (held.method_7960()) {
                field_5828.set(i, rest.method_7971(Math.min(rest.method_7947(), Math.min(rest.method_7914(), method_5444()))));
            } else if (class_1799.method_31577(held, rest)) {
                int moved = Math.min(rest.method_7947(), Math.min(held.method_7914(), method_5444()) - held.method_7947());
                if (moved > 0) {
                    held.method_7933(moved);
                    rest.method_7934(moved);
                }
            }
        }
        if (rest.method_7947() != stack.method_7947()) method_5431();
        return rest;
    }

    /**
     * Empty body: nothing is notified of changes, whereas Minecraft's SimpleInventory calls its
     * registered listeners here.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        field_5828.clear();
        method_5431();
    }

    @Override
    public String toString() {
        return field_5828.stream().filter(s -> !s.method_7960()).toList().toString();
    }
}
