// Stand-in for com.google.android.gms.location.ActivityRecognitionResult (play-services-location; see
// pl.charmas.android.reactivelocation2.ReactiveLocationProvider).
package com.google.android.gms.location;

public class ActivityRecognitionResult {
    private final DetectedActivity mostProbableActivity;

    /**
     * Both time arguments are dropped here, unlike the real class, which keeps them for getTime()
     * and getElapsedRealtimeMillis().
     */
    public ActivityRecognitionResult(DetectedActivity mostProbableActivity, long time, long elapsedRealtimeMillis) {
        this.mostProbableActivity = mostProbableActivity;
    }

    public DetectedActivity getMostProbableActivity() {
        return mostProbableActivity;
    }
}
