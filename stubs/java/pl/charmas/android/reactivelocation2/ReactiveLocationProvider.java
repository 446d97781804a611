// Stand-in for pl.charmas.android.reactivelocation2.ReactiveLocationProvider (android-reactive-location2).
// The served library drives Play services' activity recognition, which no host here has; this stand-in
// tells the activity from the speed of the device's newest location fix.
package pl.charmas.android.reactivelocation2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class ReactiveLocationProvider {
    private final LocationManager manager;

    public ReactiveLocationProvider(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** One result at once, then one every {@code detectIntervalMiliseconds}. */
    public Observable<ActivityRecognitionResult> getDetectedActivity(int detectIntervalMiliseconds) {
        return Observable.interval(0, detectIntervalMiliseconds, TimeUnit.MILLISECONDS)
                .map(tick -> new ActivityRecognitionResult(detect(), System.currentTimeMillis(), SystemClock.elapsedRealtime()));
    }

    /** Below 0.5 m/s still, below 3 m/s on foot, faster in a vehicle; no fix or no speed is unknown. */
    private DetectedActivity detect() {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
        }
        if (newest == null || !newest.hasSpeed()) return new DetectedActivity(DetectedActivity.UNKNOWN, 100);
        float speed = newest.getSpeed();
        return new DetectedActivity(speed < 0.5f ? DetectedActivity.STILL
                : speed < 3f ? DetectedActivity.ON_FOOT : DetectedActivity.IN_VEHICLE, 75);
    }
}
