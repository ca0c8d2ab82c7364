// Stand-in for Cobblemon's items: only the Poke Ball, cobblemon:poke_ball.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.item.PokeBallItem;
import net.minecraft.*;

public final class CobblemonItems {
    public static PokeBallItem POKE_BALL;

    public static void register() {
        POKE_BALL = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "poke_ball"), new PokeBallItem(new class_1792.class_1793()));
    }
}
