/*
 * Receives the asynchronous results of the map API: whether an add succeeded, and the entries a
 * query returned.
 */
package be.fentenix.pokemap.network;

import be.fentenix.pokemap.models.PokeEntry;

import java.util.List;

public interface IPokeMapApiCallbacks {
    void onAddPokemonResponse(boolean success);
    void onPokemonQueryResponse(List<PokeEntry> response);
}
