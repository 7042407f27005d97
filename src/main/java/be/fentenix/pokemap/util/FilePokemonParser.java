/*
 * Builds the Pokemon list from a JSON asset named in settings. Each entry in the "pokemons" array
 * gives an id, a name, an enabled flag and region locks, and the image path is derived from the
 * name. The enabled flag is forced off when the user's continent is outside the entry's region
 * locks. That continent is found through the country helper from the device country. Entries that
 * fail to parse are skipped, and a missing or empty file yields an empty list.
 */
package be.fentenix.pokemap.util;

import android.content.Context;

import be.fentenix.pokemap.R;
import be.fentenix.pokemap.models.Pokemon;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilePokemonParser implements IPokemonParser {
    private ISettings Settings;
    private Context Context;
    private ICountryHelper CountryHelper;

    public FilePokemonParser(ISettings settings, Context context, ICountryHelper countryHelper) {
        Settings = settings;
        Context = context;
        CountryHelper = countryHelper;
    }

    @Override
    public List<Pokemon> LoadPokemon() throws Exception {
        List<Pokemon> list = new ArrayList<>();
        String jsonList = loadJsonFromAsset(Context, Settings);
        if (jsonList != null && !jsonList.isEmpty()) {
            JSONObject obj = new JSONObject(jsonList);
            JSONArray jsonMainNode = obj.getJSONArray("pokemons");
            String currentCountry = CountryHelper.getCountry();
            // Must run before getContinent below, which reads the table this fills.
            CountryHelper.loadCountries();

            for (int i = 0; i < jsonMainNode.length(); i++) {
                Pokemon pokemon = new Pokemon();
                // The per-entry try keeps one bad entry from aborting the whole load.
                try {
                    JSONObject jsonChild = jsonMainNode.getJSONObject(i);
                    // The id is stored as a JSON string and then parsed, so a non-numeric id
                    // throws and the catch below drops the entry.
                    int id = Integer.parseInt(jsonChild.getString("id"));
                    String name = jsonChild.getString("name");
                    // e.g. the name "Pikachu" gives "pikachu.png".
                    String imagePath = name.toLowerCase().concat(".png");
                    Boolean enabled = jsonChild.getBoolean("enabled");
                    // A missing region_lock array throws, so every entry needs one, even an empty
                    // one.
                    JSONArray jsonRegionLocks = jsonChild.getJSONArray("region_lock");
                    for (int j = 0; j < jsonRegionLocks.length(); j++) {
                        JSONObject jsonRegionLock = (JSONObject) jsonRegionLocks.get(j);
                        pokemon.addRegionLock(jsonRegionLock.getString("region"));
                    }
                    // A pokemon whose region locks exclude the user's continent is disabled
                    // whatever its enabled flag says. An unknown country has no continent, so
                    // only pokemon without region locks stay enabled.
                    String continent = CountryHelper.getContinent(currentCountry);
                    if (!pokemon.isInRegionLock(continent == null ? "" : continent)) {
                        enabled = false;
                    }
                    pokemon.setId(id);
                    pokemon.setDisplayName(name);
                    pokemon.setImagePath(imagePath);
                    pokemon.setEnabled(enabled);
                    // Reached only after every field has parsed, so a failing entry is never added
                    // half-filled.
                    list.add(pokemon);
                } catch (Exception e) {
                    // unable to parse pokemon but continue with rest
                }
            }
        }
        return list;
    }

    private String loadJsonFromAsset(Context context, ISettings settings) throws Exception {
        String json = null;
        InputStream is = null;
        String pokeFile = settings.get(R.string.PokeMap_PokeFilePath);
        try {
            is = context.getAssets().open(pokeFile);
            if (is != null) {
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                json = new String(buffer, "UTF-8");
                is.close();
            }
        } finally {
            if (is != null)
                is.close();
        }
        return json;
    }
}
