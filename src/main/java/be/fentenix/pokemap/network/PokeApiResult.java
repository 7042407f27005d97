/*
 * Body of a location query response: the entries list. PokemonApi treats a null list as no result.
 */
package be.fentenix.pokemap.network;

import be.fentenix.pokemap.models.PokeEntry;

import java.util.List;

public class PokeApiResult {
    private List<PokeEntry> entries;

    public PokeApiResult(){

    }

    public List<PokeEntry> getEntries() {
        return entries;
    }
}
