package be.fentenix.pokemap.network.retrofit;

import be.fentenix.pokemap.models.PokeEntry;
import be.fentenix.pokemap.network.PokeApiResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface IRetroFitApi {
    /**
     * Fetches locations for one pokemon id around a point; all four values become path segments in
     * this order.
     */
    @GET("query/{pokeId}/{lat}/{long}/{range}")
    Call<PokeApiResult> getLocations(@Path("pokeId") int id, @Path("lat") double lat, @Path("long") double lng, @Path("range") int range);

    /**
     * Add a new location to the backend
     *
     * @param entry the entry to add
     */
    @PUT("entry")
    Call<Void> addEntry(@Body PokeEntry entry);
}
