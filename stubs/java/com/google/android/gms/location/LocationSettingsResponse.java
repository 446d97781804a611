// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location; see
// SettingsClient.java).
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
