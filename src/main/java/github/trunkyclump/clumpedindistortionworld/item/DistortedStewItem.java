/*
 * Replaces method_7861 for a stew that, on the side where world.field_9236 is false, first moves a
 * class_3222 player out of the distortion world if FlipHandler reports them in it. The steps of
 * that move must run in order: resetting the flip, playing a sound, picking the target world and
 * position, teleporting, clearing motion, then playing a sound at the destination. After that, for
 * every user, the super result decides what to return: it is returned as is when
 * method_31549().field_7477 is set. Otherwise an empty bowl replaces an emptied stack or is added
 * to the inventory.
 */
package github.trunkyclump.clumpedindistortionworld.item;

import github.trunkyclump.clumpedindistortionworld.gravity.FlipHandler;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class DistortedStewItem extends class_1792 {
    public DistortedStewItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Other users, and calls where world.field_9236 is true, skip the teleport and go straight
        // to the result handling below.
        if (!world.field_9236 && user instanceof class_3222 player) {
            MinecraftServer server = player.method_5682();
            if (server != null && FlipHandler.isInDistortionWorld(player)) {
                // The flip is cleared while the player is still in the distortion world, before
                // any move.
                FlipHandler.resetFlip(player);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.0F, 1.0F);

                // Find the normal world - try the spawn dimension first, then fall back to overworld
                class_3218 targetWorld = server.method_30002();
                // Both stored spawn values may be null, and each is handled on its own below.
                class_2338 spawnPos = player.method_26280();
                class_5321<class_1937> spawnDim = player.method_26281();

                // If spawnDim is null or method_3847 finds no world for it, targetWorld stays the
                // method_30002 world.
                if (spawnDim != null) {
                    class_3218 spawnWorld = server.method_3847(spawnDim);
                    if (spawnWorld != null) {
                        targetWorld = spawnWorld;
                    }
                }

                // A non-null spawnPos is used even when targetWorld came from the fallback. Only a
                // null spawnPos switches to targetWorld.method_43126().
                class_2338 targetPos = spawnPos != null ? spawnPos : targetWorld.method_43126();

                // Teleport across dimensions
                player.method_14251(targetWorld, targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5, player.method_36454(), player.method_36455());
                // The teleport above adds 0.5 to x and z so the player lands mid-block, for
                // example block x 10 becomes 10.5. Motion and field_6017 are cleared only after
                // the teleport.
                player.method_18800(0, 0, 0);
                player.field_6017 = 0;

                // Because the player's coordinates are read again here, after the teleport, this
                // sound plays at the arrival point in targetWorld.
                targetWorld.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.0F, 1.0F);
            }
        }

        // super runs for every user, whether teleported or not, and the stack it returns drives
        // the bowl logic below.
        class_1799 result = super.method_7861(stack, world, user);
        // When method_31549().field_7477 is set, no bowl is produced at all.
        if (user instanceof class_1657 p && p.method_31549().field_7477) {
            return result;
        }

        class_1799 bowlStack = new class_1799(class_1802.field_8428);
        // A used-up stack becomes the bowl in hand. With a stack of 2 that drops to 1, the stack
        // is kept and the bowl goes to the inventory instead.
        if (result.method_7960()) {
            return bowlStack;
        } else {
            // If method_7394 cannot add the bowl, method_7328 drops it. Both happen only when
            // world.field_9236 is false, so the bowl is never added twice.
            if (!world.field_9236 && user instanceof class_1657 p && !p.method_31548().method_7394(bowlStack)) {
                p.method_7328(bowlStack, false);
            }
            return result;
        }
    }
}
