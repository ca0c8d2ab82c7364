/*
 * Registers a structure type whose codec supplier returns
 * DirectionalNormalBallDungeonStructure.CODEC. It also registers a piece type built by the
 * DirectionalNormalBallDungeonPiece constructor. Both go under the id
 * "directional_normal_ball_dungeon", in class_7923.field_41147 and class_7923.field_41146
 * respectively. The registrations run during static initialization, which a call to load triggers.
 */
package github.trunkyclump.clumpedindistortionworld.init.worldgen;

import github.trunkyclump.clumpedindistortionworld.ClumpedInDistortionWorld;
import github.trunkyclump.clumpedindistortionworld.world.structure.DirectionalNormalBallDungeonPiece;
import github.trunkyclump.clumpedindistortionworld.world.structure.DirectionalNormalBallDungeonStructure;

import net.minecraft.class_2378;
import net.minecraft.class_3773;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public final class StructureTypeInit {

    /**
     * The lambda reads CODEC only when it is invoked, not at this registration.
     */
    public static final class_7151<DirectionalNormalBallDungeonStructure> DIRECTIONAL_NORMAL_BALL_DUNGEON =
            class_2378.method_10230(
                    class_7923.field_41147,
                    ClumpedInDistortionWorld.id("directional_normal_ball_dungeon"),
                    () -> DirectionalNormalBallDungeonStructure.CODEC
            );

    /**
     * The id matches the structure type's id but goes into a different registry field.
     */
    public static final class_3773 DIRECTIONAL_NORMAL_BALL_DUNGEON_PIECE =
            class_2378.method_10230(
                    class_7923.field_41146,
                    ClumpedInDistortionWorld.id("directional_normal_ball_dungeon"),
                    DirectionalNormalBallDungeonPiece::new
            );

    /**
     * The private constructor leaves the static registrations as the class's only use.
     */
    private StructureTypeInit() {}

    public static void load() {
        //loads the static final fields
    }
}
