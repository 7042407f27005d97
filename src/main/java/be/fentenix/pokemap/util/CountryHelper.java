/*
 * Maps ISO country codes to continents for region checks. The device country comes from the
 * default locale and is cached per instance. The country-to-continent table is static and filled
 * from a JSON asset whose name is read from settings, and all instances share it. loadCountries
 * must run before getContinent, which otherwise finds no entries and returns null.
 */
package be.fentenix.pokemap.util;

import android.content.Context;

import be.fentenix.pokemap.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryHelper implements ICountryHelper {
    private String CountryCode;
    private ISettings Settings;
    private Context Context;
    /**
     * Static, so it is shared by every instance; both keys and values are stored lowercased.
     */
    private static Map<String, String> ContinentsCountries = new HashMap<>();

    public CountryHelper(ISettings settings, Context ctx) {
        Settings = settings;
        Context = ctx;
    }

    @Override
    public String getCountry() {
        if (CountryCode == null) {
            CountryCode = Locale.getDefault().getCountry();
        }
        return CountryCode;
    }

    @Override
    public void loadCountries() throws Exception {
        // Only loads while the map is empty, so a call after a successful load does nothing.
        if (ContinentsCountries.size() == 0) {
            String jsonList = loadJsonFromAsset();
            if (jsonList != null && !jsonList.isEmpty()) {
                JSONObject obj = new JSONObject(jsonList);
                JSONArray jsonMainNode = obj.getJSONArray("countries");
                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonChild = jsonMainNode.getJSONObject(i);
                    String continent = jsonChild.getString("continent");
                    String country = jsonChild.getString("country");
                    // Lowercasing both sides makes lookups case-insensitive, e.g. "BE" and "be"
                    // hit the same key; a country listed twice keeps its last continent.
                    ContinentsCountries.put(country.toLowerCase(), continent.toLowerCase());
                }
            }
        }
    }

    @Override
    public String getContinent(String countryCode) {
        String value = null;
        // countryCode must not be null; a code missing from the table yields null.
        if (ContinentsCountries.containsKey(countryCode.toLowerCase())) {
            value = ContinentsCountries.get(countryCode.toLowerCase());
        }
        return value;
    }

    private String loadJsonFromAsset() throws Exception {
        String json = null;
        InputStream is = null;
        String countryFile = Settings.get(R.string.PokeMap_CountryList);
        try {
            is = Context.getAssets().open(countryFile);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return json;
    }
}
