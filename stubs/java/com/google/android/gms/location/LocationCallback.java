// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location; see
// FusedLocationProviderClient.java).
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
