// Stand-in for Minecraft's DataTracker (class_2945): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();

    public record Value(int id, Object value) {}

    private static final class Entry {
        final class_2940<?> data;
        Object value;
        boolean dirty;

        Entry(class_2940<?> data, Object value) { this.data = data; this.value = value; }
    }

    private final Object owner;
    private final Entry[] entries;
    private boolean dirty;

    class_2945(Object owner, Entry[] entries) { this.owner = owner; this.entries = entries; }

    public static <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) {
        int id = -1;
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            Integer last = LAST_IDS.get(c);
            if (last != null) { id = last; break; }
        }
        // Ids have no upper bound here, unlike Minecraft, which throws past 254.
        LAST_IDS.put(entityClass, ++id);
        return handler.create(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) { return (T) entry(data).value; }

    public <T> void method_12778(class_2940<T> data, T value) {
        Entry entry = entry(data);
        if (!java.util.Objects.equals(value, entry.value)) {
            entry.value = value;
            entry.dirty = true;
            dirty = true;
            if (owner instanceof class_1297 entity) entity.onTrackedDataSet(data);
        }
    }

    private Entry entry(class_2940<?> data) {
        Entry entry = data.id() < entries.length ? entries[data.id()] : null;
        if (entry == null) throw new IllegalArgumentException("Unregistered tracked data " + data.id());
        return entry;
    }

    public boolean isDirty() { return dirty; }

    /**
     * Returns an empty list when nothing is dirty, where Minecraft returns null.
     */
    public List<Value> getDirtyEntries() {
        List<Value> out = new ArrayList<>();
        for (Entry e : entries) {
            if (e != null && e.dirty) { e.dirty = false; out.add(new Value(e.data.id(), e.value)); }
        }
        dirty = false;
        return out;
    }

    public List<Value> getAllEntries() {
        List<Value> out = new ArrayList<>();
        for (Entry e : entries) if (e != null) out.add(new Value(e.data.id(), e.value));
        return out;
    }

    public void writeUpdatedEntries(List<Value> values) {
        for (Value v : values) {
            Entry e = v.id() < entries.length ? entries[v.id()] : null;
            if (e != null) {
                e.value = v.value();
                if (owner instanceof class_1297 entity) entity.onTrackedDataSet(e.data);
            }
        }
    }

    public static class class_9222 {
        private final Object owner;
        private final Map<Integer, Entry> entries = new HashMap<>();

        public class_9222(Object owner) { this.owner = owner; }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (entries.putIfAbsent(data.id(), new Entry(data, value)) != null) {
                throw new IllegalArgumentException("Duplicate tracked data id " + data.id());
            }
            return this;
        }

        public class_2945 build() {
            // Ids never registered are left as null slots, unlike Minecraft's builder, which
            // throws for them.
            int size = entries.keySet().stream().mapToInt(i -> i + 1).max().orElse(0);
            Entry[] array = new Entry[size];
            entries.forEach((id, e) -> array[id] = e);
            return new class_2945(owner, array);
        }
    }
}
