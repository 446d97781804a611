package com.talvonix.talvonix.utils;

import android.location.Location;

import com.google.android.gms.common.api.ResolvableApiException;
import com.talvonix.talvonix.view.listeners.ILocationManager;

/**
 * The screen that observes the location service. Written in Java so that Kotlin callers can read
 * getMyLocation() as myLocation as well.
 */
public interface ILocationInteractor {
    void onMockLocationFound(Location location);

    void onLocationChanged(Location location);

    void getLastLocation(ILocationManager locationReceiver);

    Location getMyLocation();

    void resolveLocationSettings(ResolvableApiException exception);

    void speedUpLocationUpdates();

    void stopSpeedyUpdates();
}
