// Stand-in for com.google.android.gms.maps.model.PolygonOptions (Google Maps SDK; see LatLng.java).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }
}
