// Stand-in for Cobblemon's PokemonEntity: a mob carrying its Pokemon, owner, battle and flying state.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.UUID;
import net.minecraft.*;

public class PokemonEntity extends class_1296 {
    private Pokemon pokemon = new Pokemon();
    /**
     * This is a plain field in this stub, while Cobblemon keeps the battle id in synced entity
     * data.
     */
    private UUID battleId;
    private boolean flying;

    public PokemonEntity(class_1299<? extends PokemonEntity> type, class_1937 world) {
        super(type, world);
    }

    public PokemonEntity(class_1937 world, Pokemon pokemon) {
        this(CobblemonEntities.POKEMON, world);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() { return pokemon; }

    public UUID getOwnerUUID() { return pokemon.getOwnerUUID(); }

    /** The owning player while online on this server, else null. */
    public class_1309 getOwner() {
        UUID owner = getOwnerUUID();
        return owner != null && method_37908() instanceof class_3218 world ? world.method_8503().method_3760().method_14602(owner) : null;
    }

    public UUID getBattleId() { return battleId; }

    public void setBattleId(UUID battleId) { this.battleId = battleId; }

    public boolean isFlying() { return flying; }

    public void setFlying(boolean flying) { this.flying = flying; }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 other) {
        return null;
    }
}
