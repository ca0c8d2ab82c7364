/*
 * Wraps players in the FlipHandler.DISTORTION_WORLD_KEY world on every server tick: below -35 they
 * go to 160, and above 180 they go to -25. X, Z and rotation stay the same. Damage from
 * class_8111.field_42345 is cancelled for players that FlipHandler counts as in that world.
 */
package github.trunkyclump.clumpedindistortionworld.handler;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

public class PlayerVoidHandler {
	private static final double VOID_Y = -35.0;
	private static final double MAX_HIGH_Y = 180.0;
	private static final double TELEPORT_TO_TOP = 160.0;
	private static final double TELEPORT_TO_BOTTOM = -25.0;

	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			class_3218 world = server.method_3847(FlipHandler.DISTORTION_WORLD_KEY);
			if (world == null) return;

			for (class_3222 player : world.method_18456()) {
				// Both targets lie inside the band, 160 under 180 and -25 over -35, so a wrapped
				// player does not trigger the opposite wrap on the next tick.
				if (player.method_23318() < VOID_Y) {
					loopTeleport(player, world, TELEPORT_TO_TOP);
				} else if (player.method_23318() > MAX_HIGH_Y) {
					loopTeleport(player, world, TELEPORT_TO_BOTTOM);
				}
			}
		});

		ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, damage) -> {
			if (entity instanceof class_3222 player && isInDistortionWorld(player) && source.method_49708(class_8111.field_42345)) {
				return false;
			}
			return true;
		});
	}

	private static boolean isInDistortionWorld(class_3222 player) {
		return FlipHandler.isInDistortionWorld(player);
	}

	private static void loopTeleport(class_3222 player, class_3218 world, double targetY) {
		// Only the middle motion component is zeroed, so the drift that caused the wrap does not
		// carry on past the target.
		player.method_18800(player.method_18798().field_1352, 0, player.method_18798().field_1350);

		player.method_14251(world, player.method_23317(), targetY, player.method_23321(), player.method_36454(), player.method_36455());

		player.field_6017 = 0;
	}
}
