// Stand-in for Minecraft's AxeItem (class_1743): mines wood and strips logs into their stripped forms.
package net.minecraft;

import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;

public class class_1743 extends class_1766 {
    public class_1743(class_1832 material, class_1792.class_1793 settings) {
        super(material, mineable("axe"), settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        class_2248 stripped = StrippableBlockRegistry.getStripped(state.method_26204());
        // Only stripping is tried; Minecraft's axe also scrapes oxidation and wax off copper and
        // plays a sound.
        if (stripped == null) return class_1269.field_5811;
        class_2680 result = stripped.method_9564();
        for (class_2769<?> property : state.method_28501()) result = copy(state, result, property);
        world.method_8652(pos, result, 11);
        if (context.method_8036() != null) context.method_8041().damageBy(1, context.method_8036());
        return class_1269.method_29236(world.field_9236);
    }

    private static <T extends Comparable<T>> class_2680 copy(class_2680 from, class_2680 to, class_2769<T> property) {
        return to.contains(property) ? to.method_11657(property, from.method_11654(property)) : to;
    }
}
