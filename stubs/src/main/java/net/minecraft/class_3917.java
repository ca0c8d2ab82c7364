// Stand-in for Minecraft's ScreenHandlerType (class_3917): builds the client-side handler of a screen.
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory) {
        this.factory = factory;
    }

    public T method_17390(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    /** Client side of an opening: the handler for the data the server encoded (none for plain types). */
    public T createClientHandler(int syncId, class_1661 playerInventory, byte[] openingData) {
        return method_17390(syncId, playerInventory);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41187.method_10221(this);
        return id == null ? super.toString() : id.toString();
    }

    // Stand-in for Minecraft's ScreenHandlerType.Factory (class_3918).
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
