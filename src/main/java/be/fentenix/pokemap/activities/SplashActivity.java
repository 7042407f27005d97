/*
 * Startup screen that loads the Pokemon list through the injected parser. If the list is
 * non-empty, it preloads each image, sorts the list in place, and passes it to MainActivity
 * wrapped by Parceler under "pokemons", then finishes. An empty list, including one produced by a
 * parse failure, leads to an error dialog whose button closes the app's entry screen.
 */
package be.fentenix.pokemap.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import be.fentenix.pokemap.MainActivity;
import be.fentenix.pokemap.PokeMapApplication;
import be.fentenix.pokemap.R;
import be.fentenix.pokemap.models.Pokemon;
import be.fentenix.pokemap.sorting.IPokemonListSorting;
import be.fentenix.pokemap.util.ICountryHelper;
import be.fentenix.pokemap.util.IPokemonParser;
import be.fentenix.pokemap.util.ISettings;
import be.fentenix.pokemap.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class SplashActivity extends BaseActivity {

    @Inject
    ISettings settings;

    @Inject
    IPokemonListSorting sorting;

    @Inject
    IPokemonParser parser;


    @Inject
    ICountryHelper countryHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PokeMapApplication) getApplication()).getAppComponent().inject(this);
        List<Pokemon> pokemons = loadPokemonCollection(parser);
        if (pokemons.size() > 0) {
            for (Pokemon pokemon : pokemons) {
                ImageUtils.loadImageAsset(this, pokemon.getImagePath());
            }
            // Sorting happens before wrapping, so MainActivity receives the list already in order.
            sorting.Sort(pokemons);
            Intent intent = new Intent(this, MainActivity.class);
            // MainActivity has to unwrap this with Parcels and the same "pokemons" key.
            intent.putExtra("pokemons", Parcels.wrap(pokemons));
            startActivity(intent);
            finish();
        } else {
            // The dialog finishes the activity once it is dismissed
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_file_error);
        dialog.findViewById(R.id.file_eror_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SplashActivity.this.finish();
            }
        });
        dialog.show();
    }
    /**
     * Any exception from loading countries is discarded.
     */
    private void loadCountries(){
        try {
            countryHelper.loadCountries();
        } catch (Exception e) {
            //Ignore
        }
    }

    private List<Pokemon> loadPokemonCollection(IPokemonParser parser) {
        List<Pokemon> collection;
        try {
            // Any exception becomes an empty list, so onCreate has a single failure signal: size
            // zero.
            collection = parser.LoadPokemon();
        } catch (Exception e) {
            collection = new ArrayList<>();
        }
        return collection;
    }
}
