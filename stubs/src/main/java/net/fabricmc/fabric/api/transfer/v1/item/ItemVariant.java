// Stand-in for Fabric API's ItemVariant: an item with its components, without a count.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

/**
 * A final class here; Fabric's ItemVariant is an interface with more members.
 */
public final class ItemVariant {
    private static final ItemVariant BLANK = new ItemVariant(class_1799.field_8037);
    private final class_1799 template;

    private ItemVariant(class_1799 template) {
        this.template = template;
    }

    public static ItemVariant blank() {
        return BLANK;
    }

    public static ItemVariant of(class_1935 item) {
        return of(new class_1799(item));
    }

    public static ItemVariant of(class_1799 stack) {
        return stack.method_7960() ? BLANK : new ItemVariant(stack.copyWithCount(1));
    }

    public class_1792 getItem() {
        return template.method_7909();
    }

    public boolean isBlank() {
        return template.method_7960();
    }

    public boolean matches(class_1799 stack) {
        return class_1799.method_31577(template, stack);
    }

    public class_1799 toStack(int count) {
        return template.copyWithCount(count);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemVariant other && class_1799.method_31577(template, other.template);
    }

    @Override
    public int hashCode() {
        return getItem().hashCode();
    }

    @Override
    public String toString() {
        return "ItemVariant{" + template + "}";
    }
}
