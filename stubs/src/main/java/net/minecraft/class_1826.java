// Stand-in for Minecraft's SpawnEggItem (class_1826): spawns its entity type on the clicked face.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<?> type;
    private final int primaryColor;
    private final int secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public int getColor(int tintIndex) {
        return tintIndex == 0 ? primaryColor : secondaryColor;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (!(world instanceof class_3218 serverWorld)) return class_1269.method_29236(true);
        class_2338 pos = context.method_8037();
        class_2680 clicked = world.method_8320(pos);
        // The game offsets by the clicked block's collision shape, not by air or replaceability,
        // and lets an egg set a spawner's entity.
        class_2338 spawnAt = clicked.method_26215() || clicked.method_45474() ? pos : pos.method_10093(context.method_8038());
        if (type.spawn(serverWorld, spawnAt, class_3730.SPAWN_EGG) != null) context.method_8041().decrementUnlessCreative(1, context.method_8036());
        return class_1269.method_29236(false);
    }
}
