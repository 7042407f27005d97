/*
 * Holds a Pokemon species entry: display name, image path, an Enabled flag, an id and region locks
 * stored lower-cased. @Parcel marks it for Parceler, and the wrapper class reads and writes these
 * fields directly.
 */
package be.fentenix.pokemap.models;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Pokemon {
    String DisplayName;
    String ImagePath;
    Boolean Enabled;
    int Id;
    ArrayList<String> RegionLocks;

    public Pokemon(){
        // The list starts empty, so isInRegionLock answers true until a lock is added.
        RegionLocks = new ArrayList<>();
    }

    public void setId(int id) {
        Id = id;
    }

    public void addRegionLock(String region){
        // Locks are stored lower-cased so lookups ignore case. A null region throws
        // NullPointerException.
        RegionLocks.add(region.toLowerCase());
    }

    public Boolean isInRegionLock(String region){
        // An empty list means no lock, so any region gives true. With locks ["be"], "BE" gives
        // true and "nl" gives false.
        return RegionLocks.size()>0?RegionLocks.contains(region.toLowerCase()):true;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public void setEnabled(Boolean enabled) {
        Enabled = enabled;
    }

    public int getId() {
        return Id;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public Boolean getEnabled() {
        return Enabled;
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to Object.equals, so two instances are equal only when they are the same
        // object.
        return super.equals(obj);
    }
}
