// Stand-in for Minecraft's CreativeInventoryScreen (class_481): the creative inventory screen.
package net.minecraft;

public class class_481 extends class_465<class_481.class_483> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/creative_inventory/tab_items.png");

    public class_481(class_746 player) {
        super(new class_483(), player.method_31548(), class_2561.method_43471("itemGroup.search"));
        field_2792 = 195;
        field_2779 = 136;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Always draws the items-tab background, while Minecraft's screen draws the selected
        // group's texture, the tab icons and the scrollbar.
        context.method_25302(TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779);
    }

    public static class class_483 extends class_1703 {
        public class_483() {
            super(null, 0);
        }

        @Override
        public class_1799 method_7601(class_1657 player, int slot) {
            return class_1799.field_8037;
        }

        @Override
        public boolean method_7597(class_1657 player) {
            return true;
        }
    }
}
