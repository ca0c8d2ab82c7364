// Stand-in for Minecraft's Screen (class_437): a titled screen sized to the window, with item tooltips.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public abstract class class_437 implements class_4068 {
    protected final class_2561 field_22785;
    protected class_310 client;
    protected class_327 field_22793;
    public int width, height;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22793 = client.textRenderer;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void removed() {
    }

    public class_2561 getTitle() {
        return field_22785;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** The stack's tooltip lines (name, then the item's own lines), passed through Fabric's ItemTooltipCallback as the game does. */
    public static List<class_2561> getTooltipFromItem(class_310 client, class_1799 stack) {
        class_1792.class_9635 context = class_1792.class_9635.DEFAULT;
        List<class_2561> lines = new ArrayList<>(List.of(stack.method_7909().getName()));
        stack.method_7909().method_7851(stack, context, lines, class_1836.BASIC);
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, context, class_1836.BASIC, lines);
        return lines;
    }
}
