/*
 * Sorts a list of Pokemon in place by display name, passing the inner comparator to
 * Collections.sort.
 */
package be.fentenix.pokemap.sorting;

import be.fentenix.pokemap.models.Pokemon;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlphabeticalSorting implements IPokemonListSorting {

    @Override
    public void Sort(List<Pokemon> pokemonList) {
        Collections.sort(pokemonList, new NameComparator());
    }

    public class NameComparator implements Comparator<Pokemon> {
        @Override
        public int compare(Pokemon first, Pokemon second) {
            // Plain String ordering is case-sensitive, so "Zubat" sorts before "abra", and a null
            // display name throws.
            return first.getDisplayName().compareTo(second.getDisplayName());
        }
    }
}
