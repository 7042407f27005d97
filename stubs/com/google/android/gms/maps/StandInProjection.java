// Stand-in for Google Maps (Play services), which can't be had here: the one projection used by
// the stand-in map view (drawing and taps) and the stand-in clustering. Not part of the real API.
// Simple equirectangular projection: degrees per pixel = 360 / (256 * 2^zoom), x grows east,
// y grows south.
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class StandInProjection {
    private StandInProjection() {
    }

    public static double degreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2.0, zoom));
    }

    /** World pixel x of a position at the given zoom (0 at longitude -180). */
    public static double worldX(LatLng position, float zoom) {
        return (position.longitude + 180.0) / degreesPerPixel(zoom);
    }

    /** World pixel y of a position at the given zoom (0 at latitude 90, growing south). */
    public static double worldY(LatLng position, float zoom) {
        return (90.0 - position.latitude) / degreesPerPixel(zoom);
    }

    /** Screen point of a position in a view of the given size centred on the camera target. */
    public static PointF toScreen(LatLng position, CameraPosition camera, int width, int height) {
        double dx = worldX(position, camera.zoom) - worldX(camera.target, camera.zoom);
        double dy = worldY(position, camera.zoom) - worldY(camera.target, camera.zoom);
        return new PointF((float) (width / 2.0 + dx), (float) (height / 2.0 + dy));
    }

    /** Position under a screen point of a view of the given size centred on the camera target. */
    public static LatLng fromScreen(float x, float y, CameraPosition camera, int width, int height) {
        double dpp = degreesPerPixel(camera.zoom);
        double lng = camera.target.longitude + (x - width / 2.0) * dpp;
        double lat = camera.target.latitude - (y - height / 2.0) * dpp;
        return new LatLng(lat, lng);
    }
}
