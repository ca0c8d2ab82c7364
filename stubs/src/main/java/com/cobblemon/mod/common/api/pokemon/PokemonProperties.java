// Stand-in for Cobblemon's PokemonProperties: "<species> level=N" parsed into a Pokemon and its entity.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.class_1937;

public class PokemonProperties {
    public static final Companion Companion = new Companion();
    private String species;
    private Integer level;

    public String getSpecies() { return species; }

    public Integer getLevel() { return level; }

    public Pokemon create() {
        Pokemon pokemon = new Pokemon();
        if (species != null) pokemon.setSpecies(species);
        if (level != null) pokemon.setLevel(level);
        return pokemon;
    }

    public PokemonEntity createEntity(class_1937 world) {
        return new PokemonEntity(world, create());
    }

    public static final class Companion {
        /** Space-separated tokens: a bare word is the species, key=value pairs set properties (level); others are ignored. */
        public PokemonProperties parse(String text) {
            PokemonProperties properties = new PokemonProperties();
            // Only a bare species word and level= are read here; Cobblemon's parser also
            // understands many other properties, such as shiny and gender.
            for (String token : text.trim().split("\\s+")) {
                int eq = token.indexOf('=');
                if (eq < 0) {
                    if (!token.isEmpty()) properties.species = token.toLowerCase();
                } else if (token.substring(0, eq).equalsIgnoreCase("level")) {
                    properties.level = Integer.parseInt(token.substring(eq + 1));
                }
            }
            return properties;
        }
    }
}
