// Stand-in for Fabric API's ExtendedScreenHandlerType: a screen handler type whose client handler is built from decoded opening data.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
        super(null);
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    @Override
    public T method_17390(int syncId, class_1661 playerInventory) {
        throw new UnsupportedOperationException("Use create(int, PlayerInventory, data)");
    }

    public T create(int syncId, class_1661 playerInventory, D data) {
        return factory.create(syncId, playerInventory, data);
    }

    public class_9139<? super class_9129, D> getPacketCodec() {
        return packetCodec;
    }

    /** The opening data as the bytes sent to the client. */
    @SuppressWarnings("unchecked")
    public byte[] encode(Object data) {
        class_9129 buf = new class_9129();
        packetCodec.encode(buf, (D) data);
        return buf.toByteArray();
    }

    /** Client side: decodes the opening data and builds the handler from it. */
    @Override
    public T createClientHandler(int syncId, class_1661 playerInventory, byte[] bytes) {
        return create(syncId, playerInventory, packetCodec.decode(new class_9129(bytes)));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
