package be.fentenix.pokemap.util;

import be.fentenix.pokemap.models.Pokemon;

import java.util.List;

/**
 * Interface containing logic to parse the pokemon source file
 */
public interface IPokemonParser {
    /**
     * Parse the pokemons to a list
     * @return the loaded pokemons
     * @throws Exception
     */
    List<Pokemon> LoadPokemon() throws Exception;
}
