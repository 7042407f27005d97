/*
 * Asynchronous map API operations: submit one sighting, or query sightings of one species around a
 * point within a range.
 */
package be.fentenix.pokemap.network;

import be.fentenix.pokemap.models.PokeEntry;

public interface IPokemonApi {
    void addPokemonEntry(PokeEntry entry, IPokeMapApiCallbacks callback);
    void queryPokemon(int pokemonId, double lat, double lng, int range, IPokeMapApiCallbacks callback);
}
