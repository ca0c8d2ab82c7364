package github.trunkyclump.clumpedindistortionworld.network;

import net.minecraft.class_2338;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The position of the block whose screen is being opened; sent with the open-screen packet.
 */
public record BlockPosPayload(class_2338 pos) {
    public static final class_9139<class_9129, BlockPosPayload> PACKET_CODEC =
            class_9139.method_56434(class_2338.field_48404, BlockPosPayload::pos, BlockPosPayload::new);
}
