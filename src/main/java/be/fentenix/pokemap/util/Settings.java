/*
 * Reads three string resources at construction into a map keyed by their resource ids and answers
 * lookups from that map; any other key gives null.
 */
package be.fentenix.pokemap.util;

import android.content.Context;

import be.fentenix.pokemap.R;

import java.util.HashMap;
import java.util.Map;

public class Settings implements ISettings {
    private Map<Integer, String> SettingsValues = new HashMap<>();

    public Settings(Context context){
        loadSettings(context);
    }

    /**
     * Public, so calling it again rereads the same three resources and overwrites their entries.
     */
    public void loadSettings(Context ctx) {
        SettingsValues.put(R.string.PokeMap_PokeFilePath, ctx.getString(R.string.PokeMap_PokeFilePath));
        SettingsValues.put(R.string.PokeMap_API_BASE_URL, ctx.getString(R.string.PokeMap_API_BASE_URL));
        SettingsValues.put(R.string.PokeMap_CountryList, ctx.getString(R.string.PokeMap_CountryList));
    }

    @Override
    public String get(Integer resourceKey) {
        if (SettingsValues.containsKey(resourceKey)) {
            return SettingsValues.get(resourceKey);
        } else
            return null;
    }
}
