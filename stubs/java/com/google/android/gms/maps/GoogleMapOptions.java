// Stand-in for com.google.android.gms.maps.GoogleMapOptions (Google Maps SDK; see MapView.java): no option is
// set by the app, so it carries none.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
