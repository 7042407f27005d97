package be.fentenix.pokemap.util;

/**
 * Implementations map ISO country codes to continents; loadCountries fills that map before
 * getContinent is used.
 */
public interface ICountryHelper {
    /**
     * get the country of the user based on his mobile settings
     */
    String getCountry();

    /**
     * Load translations of countries to their continent
     * @throws Exception
     */
    public void loadCountries() throws Exception;

    /**
     * Get the continent based on the iso country code
     * @param countryCode the iso country code
     */
    String getContinent(String countryCode);
}
