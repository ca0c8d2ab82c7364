// Stand-in for Cobblemon's entity types: cobblemon:pokemon and the thrown ball cobblemon:poke_ball.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.*;

public final class CobblemonEntities {
    public static class_1299<PokemonEntity> POKEMON;
    public static class_1299<EmptyPokeBallEntity> EMPTY_POKEBALL;

    public static void register() {
        // Every Pokemon gets a fixed 0.9 by 0.9 box here, while Cobblemon sizes each entity from
        // its species' hitbox.
        POKEMON = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("cobblemon", "pokemon"),
                class_1299.class_1300.<PokemonEntity>method_5903(PokemonEntity::new, class_1311.field_17715).method_17687(0.9F, 0.9F).method_5905("pokemon"));
        EMPTY_POKEBALL = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("cobblemon", "poke_ball"),
                class_1299.class_1300.<EmptyPokeBallEntity>method_5903(EmptyPokeBallEntity::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_5905("poke_ball"));
        FabricDefaultAttributeRegistry.register(POKEMON, class_1308.method_26828().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23719, 0.3));
    }
}
