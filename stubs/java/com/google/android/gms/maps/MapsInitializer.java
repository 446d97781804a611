// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK; see MapView.java): the stand-in
// maps API needs no Play services code loaded, so initializing always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns ConnectionResult.SUCCESS. */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
