// Stand-in for Cobblemon's PokeBallItem: using it throws an empty Poke Ball along the player's look.
package com.cobblemon.mod.common.item;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import net.minecraft.*;

public class PokeBallItem extends class_1792 {
    public PokeBallItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /** On the server: a ball leaves the eye at 1.5 blocks a tick along the look (spread 1) and one item is used. */
    @Override
    public class_1269 use(class_1937 world, class_1309 user, class_1268 hand) {
        if (!world.field_9236) {
            EmptyPokeBallEntity ball = new EmptyPokeBallEntity(world, user);
            ball.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.5F, 1.0F);
            world.method_8649(ball);
            user.method_5998(hand).decrementUnlessCreative(1, user);
        }
        return class_1269.field_5812;
    }
}
