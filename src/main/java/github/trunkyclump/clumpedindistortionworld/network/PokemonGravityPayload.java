/*
 * Network payload that carries an entity's numeric id, its gravity direction and a
 * giratinaGuardian flag. The codec writes them in that order as an int, an ordinal int and a
 * boolean. Decoding turns the ordinal back into a direction through fromOrdinal.
 */
package github.trunkyclump.clumpedindistortionworld.network;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.gravity.GravityDirection;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PokemonGravityPayload(int entityId, GravityDirection gravityDirection, boolean giratinaGuardian)
        implements class_8710 {
    public static final class_9154<PokemonGravityPayload> ID =
            new class_9154<>(ClumpedInDistortionWorld.id("pokemon_gravity_direction"));

    /**
     * Unlike GravityPayload, this codec identifies the target by an int entity id rather than a
     * UUID, and it adds the boolean as a third field.
     */
    public static final class_9139<class_9129, PokemonGravityPayload> PACKET_CODEC = class_9139.method_56436(
            class_9135.field_49675,
            PokemonGravityPayload::entityId,
            class_9135.field_49675.method_56432(PokemonGravityPayload::fromOrdinal, Enum::ordinal),
            PokemonGravityPayload::gravityDirection,
            class_9135.field_48547,
            PokemonGravityPayload::giratinaGuardian,
            PokemonGravityPayload::new
    );

    // Unknown ordinals fall back to the default direction.
    private static GravityDirection fromOrdinal(int ordinal) {
        GravityDirection[] values = GravityDirection.values();
        // Ordinals below zero, or at or past the enum's length, yield DEFAULT rather than
        // throwing. This keeps a bad value on the wire from failing the decode.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : GravityDirection.DEFAULT;
    }

    /**
     * Every instance returns the same static ID.
     */
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
