/*
 * Network payload that carries a player's UUID and a gravity direction. The codec writes the UUID,
 * then the direction as its enum ordinal. Decoding reads both back in that order, maps the ordinal
 * through fromOrdinal and builds the record.
 */
package github.trunkyclump.clumpedindistortionworld.network;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record GravityPayload(UUID playerId, GravityDirection gravityDirection) implements class_8710 {
    public static final class_9154<GravityPayload> ID =
            new class_9154<>(ClumpedInDistortionWorld.id("gravity_direction"));

    /**
     * Field order here is the wire order, so reordering these pairs would break decoding of the
     * other side's bytes.
     */
    public static final class_9139<class_9129, GravityPayload> PACKET_CODEC = class_9139.method_56435(
            class_4844.field_48453,
            GravityPayload::playerId,
            class_9135.field_49675.method_56432(GravityPayload::fromOrdinal, Enum::ordinal),
            GravityPayload::gravityDirection,
            GravityPayload::new
    );

    // Unknown ordinals fall back to the default direction.
    private static GravityDirection fromOrdinal(int ordinal) {
        GravityDirection[] values = GravityDirection.values();
        // For an enum with N values, ordinals 0 to N-1 map straight through, and anything else,
        // such as -1 or N, gives DEFAULT instead of an index exception.
        if (ordinal >= 0 && ordinal < values.length) {
            return values[ordinal];
        }
        return GravityDirection.DEFAULT;
    }

    /**
     * Every instance returns the same static ID, which ties the payload to its codec.
     */
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
