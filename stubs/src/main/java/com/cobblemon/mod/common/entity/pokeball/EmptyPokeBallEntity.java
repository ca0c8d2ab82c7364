// Stand-in for Cobblemon's thrown Poke Ball: a projectile that flies with drag and 0.03 gravity and breaks on hitting a block.
package com.cobblemon.mod.common.entity.pokeball;

import com.cobblemon.mod.common.CobblemonEntities;
import net.minecraft.*;

public class EmptyPokeBallEntity extends class_1676 {
    public EmptyPokeBallEntity(class_1299<? extends EmptyPokeBallEntity> type, class_1937 world) {
        super(type, world);
    }

    public EmptyPokeBallEntity(class_1937 world, class_1309 thrower) {
        this(CobblemonEntities.EMPTY_POKEBALL, world);
        method_7432(thrower);
        method_33574(thrower.method_33571().method_1031(0, -0.1, 0));
    }

    /** The projectile tick, then the flight: move by velocity, drag 0.99 and 0.03 gravity; a block hit or 200 ticks end it. */
    @Override
    public void method_5773() {
        super.method_5773();
        class_243 velocity = method_18798();
        method_5784(class_1313.field_6308, velocity);
        if (field_5976 || field_5992 || field_6012 > 200) {
            method_31472();
            return;
        }
        method_18799(method_18798().method_1021(0.99).method_1031(0, method_5740() ? 0 : -0.03, 0));
    }
}
