// Stand-in for Minecraft's ComponentType (class_9331): a named data-component key, optionally saved as NBT.
package net.minecraft;

import java.util.function.Function;

public final class class_9331<T> {
    private final String id;
    final Function<T, class_2520> toNbt;
    final Function<class_2520, T> fromNbt;

    public class_9331(String id, Function<T, class_2520> toNbt, Function<class_2520, T> fromNbt) {
        this.id = id;
        this.toNbt = toNbt;
        this.fromNbt = fromNbt;
    }

    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
