// Stand-in for com.google.android.gms.maps.Projection (Google Maps SDK; see MapView.java): Web Mercator
// between the camera of a map of a given size and its screen pixels, with 256 dp tiles.
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng northWest = fromScreen(0, 0);
        LatLng southEast = fromScreen(width, height);
        return new VisibleRegion(new LatLngBounds(new LatLng(southEast.latitude, northWest.longitude),
                new LatLng(northWest.latitude, southEast.longitude)));
    }

    PointF toScreen(LatLng point) {
        double scale = worldSize(camera.zoom, density);
        return new PointF((float) ((x(point) - x(camera.target)) * scale + width / 2.0),
                (float) ((y(point) - y(camera.target)) * scale + height / 2.0));
    }

    LatLng fromScreen(float px, float py) {
        double scale = worldSize(camera.zoom, density);
        return fromWorld(x(camera.target) + (px - width / 2.0) / scale, y(camera.target) + (py - height / 2.0) / scale);
    }

    /** Pixels across the whole world at this zoom. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    /** World coordinates run from 0 to 1, west to east and north to south. */
    static double x(LatLng point) {
        return (point.longitude + 180.0) / 360.0;
    }

    static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360.0 - 180.0);
    }
}
