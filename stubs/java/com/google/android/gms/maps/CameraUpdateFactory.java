// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK; see MapView.java).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> new CameraPosition(target, map.getCameraPosition().zoom, 0f, 0f));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(target, zoom, 0f, 0f));
    }

    /** Fits the bounds into the map's laid-out size, less the padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Before layout, the map's size falls back to the display's size here, whereas the library
        // throws an IllegalStateException when this update is used before the map is laid out.
        return new CameraUpdate(map -> fit(bounds, map.width(), map.height(), padding, map));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(bounds, width, height, padding, map));
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, GoogleMap map) {
        double west = Projection.x(bounds.southwest), east = Projection.x(bounds.northeast);
        double north = Projection.y(bounds.northeast), south = Projection.y(bounds.southwest);
        LatLng center = Projection.fromWorld((west + east) / 2, (north + south) / 2);
        double base = Projection.worldSize(0, map.density());
        double scale = Math.min(Math.max(1, width - 2 * padding) / ((east - west) * base),
                Math.max(1, height - 2 * padding) / ((south - north) * base));
        float zoom = Double.isInfinite(scale) ? map.getMaxZoomLevel() : (float) (Math.log(scale) / Math.log(2));
        return new CameraPosition(center, zoom, 0f, 0f);
    }
}
