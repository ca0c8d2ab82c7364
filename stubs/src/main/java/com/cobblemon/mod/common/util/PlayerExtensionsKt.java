// Stand-in for Cobblemon's PlayerExtensionsKt: where a player's sent-out Pokemon appears.
package com.cobblemon.mod.common.util;

import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.*;

public final class PlayerExtensionsKt {
    /** The block hit along the player's look within maxDistance; else the ground below the ray's end within dropHeight; else null. */
    public static class_243 raycastSafeSendout(class_3222 player, Pokemon pokemon, double maxDistance, double dropHeight, class_3959.class_242 fluidHandling) {
        class_243 start = player.method_33571();
        class_243 end = start.method_1019(player.method_5828(1.0F).method_1021(maxDistance));
        class_1937 world = player.method_37908();
        class_3965 hit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559,
                fluidHandling == null ? class_3959.class_242.field_1348 : fluidHandling, player));
        if (hit.method_17783() == class_239.class_240.field_1332) return hit.method_17784();
        class_2338 pos = class_2338.method_49638(end);
        for (int i = 0; i <= dropHeight; i++, pos = pos.method_10074())
            if (!world.method_8320(pos.method_10074()).method_26215()) return new class_243(end.field_1352, pos.method_10264(), end.field_1350);
        return null;
    }
}
