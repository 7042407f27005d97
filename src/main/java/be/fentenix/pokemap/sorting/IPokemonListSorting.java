package be.fentenix.pokemap.sorting;

import be.fentenix.pokemap.models.Pokemon;

import java.util.List;

/**
 * Interface defining how to handle sorting of pokemons
 */
public interface IPokemonListSorting {
    /**
     * Sort the pokemons
     * @param pokemonList the current pokemon list
     */
    void Sort(List<Pokemon> pokemonList);
}
