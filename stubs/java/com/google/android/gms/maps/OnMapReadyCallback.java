// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK; see MapView.java).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
