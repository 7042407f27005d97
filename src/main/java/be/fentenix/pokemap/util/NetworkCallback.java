package be.fentenix.pokemap.util;

/**
 * Network callback interface
 */
public interface NetworkCallback {

    /**
     * Add the new entry
     */
    void addEntry();
}
