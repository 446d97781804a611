// Stand-in for com.google.android.gms.location.LocationSettingsRequest (play-services-location; see
// SettingsClient.java).
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    private LocationSettingsRequest() {
    }

    public static final class Builder {
        /**
         * The request is dropped here, whereas the library's builder keeps it for the settings
         * check.
         */
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
