// Stand-in for Minecraft's HandledScreen (class_465): a container screen over a screen handler's slots.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267 = 8, field_25268 = 6, field_25269 = 8, field_25270;
    protected int field_2776, field_2800;
    protected final T handler;
    protected final class_2561 field_29347;
    protected class_1735 focusedSlot;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25270 = field_2779 - 94;
    }

    public T getScreenHandler() {
        return handler;
    }

    @Override
    public void removed() {
        if (client.field_1724 != null) handler.method_7595(client.field_1724);
        // Closes here, where Minecraft closes from close() and removed() only notifies the
        // handler.
        client.closeHandledScreen();
    }

    @Override
    protected void init() {
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        for (class_1735 slot : handler.field_7761) if (slot.method_7681()) context.drawItem(slot.method_7677(), slot.field_7873, slot.field_7872);
        focusedSlot = slotAt(mouseX, mouseY);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    private class_1735 slotAt(double mouseX, double mouseY) {
        double x = mouseX - field_2776, y = mouseY - field_2800;
        for (class_1735 slot : handler.field_7761)
            if (x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17) return slot;
        return null;
    }

    /** A click at screen coordinates: on a slot it picks up/places (with shift: quick-moves) through the server's handler. */
    public boolean mouseClicked(double mouseX, double mouseY, int button, boolean shift) {
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot == null) return false;
        // Only picks up or quick-moves; Minecraft also handles drags, throws and hotbar swaps, and
        // reads shift from the keyboard.
        client.clickSlot(handler.field_7763, slot.field_7874, button, shift ? class_1713.QUICK_MOVE : class_1713.PICKUP);
        return true;
    }

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51430(field_22793, field_22785.method_30937(), field_25267, field_25268, 0x404040, false);
        context.method_51430(field_22793, field_29347.method_30937(), field_25269, field_25270, 0x404040, false);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2380(class_332 context, int x, int y) {
        // Shows the tooltip even while the cursor holds an item, which Minecraft skips.
        if (focusedSlot != null && focusedSlot.method_7681()) context.drawTooltip(field_22793, getTooltipFromItem(client, focusedSlot.method_7677()), x, y);
    }
}
