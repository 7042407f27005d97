/*
 * Mutable record of one sighting: a species id, a latitude/longitude pair and a seen value, read
 * and written only through plain getters and setters.
 */
package be.fentenix.pokemap.models;

public class PokeEntry {
    int pokeId;
    double lat;
    double lng;
    long seen;

    public PokeEntry() {
    }

    public int getPokeId() {
        return pokeId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getSeen() {
        return seen;
    }

    public void setPokeId(int pokeId) {
        this.pokeId = pokeId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setSeen(long seen) {
        this.seen = seen;
    }

    @Override
    public String toString() {
        // The longitude is labelled "long". For example, id 25 at 50.8, 4.3 with seen 100 prints
        // {id: 25, lat: 50.8, long: 4.3, seen: 100}.
        return "{id: " + pokeId + ", lat: " + lat + ", long: " + lng + ", seen: " + seen + "}";
    }
}
