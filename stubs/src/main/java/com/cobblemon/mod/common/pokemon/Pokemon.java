// Stand-in for Cobblemon's Pokemon: the creature's data (species, level, original trainer).
package com.cobblemon.mod.common.pokemon;

import java.util.UUID;

public class Pokemon {
    private String species = "bulbasaur";
    private int level = 1;
    private UUID ownerUUID;

    public String getSpecies() { return species; }

    public void setSpecies(String species) { this.species = species; }

    public int getLevel() { return level; }

    /**
     * Any int is stored here, while Cobblemon clamps the level to its allowed range.
     */
    public void setLevel(int level) { this.level = level; }

    public UUID getOwnerUUID() { return ownerUUID; }

    public void setOwnerUUID(UUID ownerUUID) { this.ownerUUID = ownerUUID; }
}
