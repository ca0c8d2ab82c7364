// Stand-in for Minecraft's Ingredient (class_1856): a list of items or an item tag, matched against stacks.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    private final List<class_1792> items;
    private final class_6862<class_1792> tag;

    private class_1856(List<class_1792> items, class_6862<class_1792> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(java.util.Arrays.stream(items).map(class_1935::method_8389).toList(), null);
    }

    public static class_1856 method_8106(class_6862<class_1792> tag) {
        return new class_1856(List.of(), tag);
    }

    /** The recipe JSON form: {"item": id} or {"tag": id}, an array for several items. */
    public com.google.gson.JsonElement toJson() {
        if (tag != null) return object("tag", tag.comp_327().toString());
        if (items.size() == 1) return object("item", class_7923.field_41178.method_10221(items.get(0)).toString());
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        items.forEach(i -> array.add(object("item", class_7923.field_41178.method_10221(i).toString())));
        return array;
    }

    private static com.google.gson.JsonObject object(String key, String value) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty(key, value);
        return o;
    }

    @Override
    public boolean test(class_1799 stack) {
        return items.contains(stack.method_7909());
    }
}
