// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab with a title, an icon and its listed stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * A creative tab built by the nested builder, whose stacks come from the entry collector that
 * method_47306 reruns into an emptied list; method_47313 runs it on first read with a context
 * lacking permissions, whereas the game's tab lists nothing until its entries are updated.
 */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private class_1799 icon;
    private final List<class_1799> displayStacks = new ArrayList<>();

    class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    public class_2561 method_7737() {
        return displayName;
    }

    public class_1799 method_7747() {
        if (icon == null) icon = iconSupplier.get();
        return icon;
    }

    /** Runs the entry collector again; adding the same item and components twice is an error, as in the game. */
    public void method_47306(class_8128 context) {
        displayStacks.clear();
        entryCollector.accept(context, stack -> {
            if (displayStacks.stream().anyMatch(s -> class_1799.method_31577(s, stack))) {
                throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + displayName.getString());
            }
            displayStacks.add(stack);
        });
    }

    public List<class_1799> method_47313() {
        if (displayStacks.isEmpty()) method_47306(new class_8128(false));
        return Collections.unmodifiableList(displayStacks);
    }

    // Stand-in for Minecraft's ItemGroup.Builder (class_7913).
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> {
        };

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, iconSupplier, entryCollector);
        }
    }

    // Stand-in for Minecraft's ItemGroup.EntryCollector (class_7914).
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    // Stand-in for Minecraft's ItemGroup.Entries (class_7704).
    @FunctionalInterface
    public interface class_7704 {
        void add(class_1799 stack);

        default void method_45421(class_1935 item) {
            add(new class_1799(item));
        }
    }

    // Stand-in for Minecraft's ItemGroup.DisplayContext (class_8128).
    public record class_8128(boolean hasPermissions) {
    }
}
