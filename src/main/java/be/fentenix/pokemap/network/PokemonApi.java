/*
 * Implements the map API over a Retrofit interface, calling it asynchronously and turning each
 * outcome into one callback call. Given the application context, the constructor gets that
 * interface from the app's Dagger component. Given any other context, it builds one with
 * ServiceGenerator. When no interface was obtained, both operations do nothing and never call
 * back.
 */
package be.fentenix.pokemap.network;

import android.content.Context;

import be.fentenix.pokemap.PokeMapApplication;
import be.fentenix.pokemap.models.PokeEntry;
import be.fentenix.pokemap.network.retrofit.IRetroFitApi;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PokemonApi implements IPokemonApi {
    @Inject
    IRetroFitApi PokeMapApi;

    public PokemonApi(Context ctx){
        // Only the application context exposes the injection component. Any other context takes
        // the ServiceGenerator path.
        if(ctx instanceof PokeMapApplication){
            ((PokeMapApplication)ctx).getAppComponent().inject(this);
        } else {
            ServiceGenerator serviceGenerator =  new ServiceGenerator(ctx);
            this.PokeMapApi = serviceGenerator.createService(IRetroFitApi.class,ctx);
        }
    }

    @Override
    public void addPokemonEntry(PokeEntry entry, final IPokeMapApiCallbacks callback) {
        if(this.PokeMapApi!=null){
            Call<Void> call = this.PokeMapApi.addEntry(entry);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Any HTTP response arrives here, and the callback gets true only for a 2xx
                    // status.
                    callback.onAddPokemonResponse(response.isSuccessful());
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // Network or conversion errors report false, the same as a rejected request.
                    callback.onAddPokemonResponse(false);
                }
            });
        }
    }

    @Override
    public void queryPokemon(final int pokemonId, double lat, double lng, int range, final IPokeMapApiCallbacks callback) {
        if(this.PokeMapApi!=null){
            Call<PokeApiResult> call = this.PokeMapApi.getLocations(pokemonId, lat, lng,range);
            call.enqueue(new Callback<PokeApiResult>() {
                @Override
                public void onResponse(Call<PokeApiResult> call, Response<PokeApiResult> response) {
                    PokeApiResult result = response.body();
                    // Unsuccessful responses carry no body; report them like a failure
                    if(result == null || result.getEntries() == null){
                        callback.onPokemonQueryResponse(null);
                        return;
                    }
                    // Every returned entry is stamped with the queried species id, replacing
                    // whatever pokeId it was parsed with. A query for 25 gives all entries pokeId
                    // 25.
                    for(PokeEntry entry: result.getEntries()){
                        entry.setPokeId(pokemonId);
                    }
                    callback.onPokemonQueryResponse(result.getEntries());
                }

                @Override
                public void onFailure(Call<PokeApiResult> call, Throwable t) {
                    // A transport failure also reports null, so callers see the same null for a
                    // failed call and for a response with no body.
                    callback.onPokemonQueryResponse(null);
                }
            });
        }
    }
}
