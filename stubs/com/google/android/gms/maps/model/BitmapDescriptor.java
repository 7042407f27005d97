// Stand-in for Google Maps (Play services), which can't be had here: a marker icon, which is a
// default marker of some hue, a drawable resource, or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final float hue;
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(float hue, int resourceId, Bitmap bitmap) {
        this.hue = hue;
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Hue in degrees for a default marker, NaN otherwise. */
    public float getHue() {
        return hue;
    }

    /** Drawable resource id, 0 if not made from a resource. */
    public int getResourceId() {
        return resourceId;
    }

    /** The bitmap, null if not made from a bitmap. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
