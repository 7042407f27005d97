/*
 * Looks up a configuration string by its Android resource id key.
 */
package be.fentenix.pokemap.util;

public interface ISettings {
    String get(Integer resourceKey);
}
