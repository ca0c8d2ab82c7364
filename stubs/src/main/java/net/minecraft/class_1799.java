// Stand-in for Minecraft's ItemStack (class_1799): an item, a count, a damage value and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.AIR || count <= 0;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        if (this != field_8037) this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        return method_7960() ? 64 : item.maxCount;
    }

    public boolean method_7946() {
        return method_7914() > 1 && (getMaxDamage() <= 0 || damage == 0);
    }

    public class_1799 method_7972() {
        return copyWithCount(method_7947());
    }

    public class_1799 copyWithCount(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = copyWithCount(taken);
        method_7934(taken);
        return part;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public int getDamage() {
        return damage;
    }

    public int getMaxDamage() {
        return method_7960() ? 0 : item.maxDamage;
    }

    /** Adds wear like a used tool; a stack worn out loses one item. Creative players do not wear tools. */
    public void damageBy(int amount, class_1309 user) {
        // Wear ignores enchantments here; the game first reduces the amount through them,
        // Unbreaking included.
        if (getMaxDamage() <= 0 || amount <= 0) return;
        if (user instanceof class_1657 player && player.method_31549().field_7477) return;
        damage += amount;
        if (damage >= getMaxDamage()) {
            method_7934(1);
            // Resetting damage to zero after a break is this stub's own; the game leaves the
            // reached value and reports the broken item to a callback.
            damage = 0;
        }
    }

    /** Takes one item unless the player is in creative mode. */
    public void decrementUnlessCreative(int amount, class_1309 user) {
        if (!(user instanceof class_1657 player) || !player.method_31549().field_7477) method_7934(amount);
    }

    public class_1269 method_7981(class_1838 context) {
        return method_7960() ? class_1269.field_5811 : item.method_7884(context);
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) return a.method_7960() && b.method_7960();
        return a.item == b.item && a.damage == b.damage && a.components.equals(b.components);
    }

    /** Saves id, count, damage and the components that have an NBT form. */
    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 saved = new class_2487();
        if (damage > 0) saved.method_10569("minecraft:damage", damage);
        for (Map.Entry<class_9331<?>, Object> e : components.entrySet()) {
            if (e.getKey().toNbt != null) saved.method_10566(e.getKey().id(), toNbt(e.getKey(), e.getValue()));
        }
        if (!saved.method_10541().isEmpty()) nbt.method_10566("components", saved);
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_2520 toNbt(class_9331<T> type, Object value) {
        return type.toNbt.apply((T) value);
    }

    public static class_1799 fromNbt(class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1792 item = id == null ? null : class_7923.field_41178.method_10223(id);
        if (item == null || item == class_1802.AIR) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10541().contains("count") ? nbt.method_10550("count") : 1);
        class_2487 saved = nbt.method_10562("components");
        stack.damage = saved.method_10550("minecraft:damage");
        // Only this one component type is read back, while the game's codec restores every
        // component it saved, so other saved components are dropped here.
        for (class_9331<?> type : new class_9331<?>[]{class_9334.field_49628}) {
            if (saved.method_10541().contains(type.id())) stack.components.put(type, type.fromNbt.apply(saved.method_10580(type.id())));
        }
        return stack;
    }

    @Override
    public String toString() {
        return method_7947() + " " + (method_7960() ? "air" : class_7923.field_41178.method_10221(item));
    }
}
