// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK; see LatLng.java):
// the marker image, a default pin of a hue or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final float hue;
    final Bitmap bitmap;

    BitmapDescriptor(float hue, Bitmap bitmap) {
        this.hue = hue;
        this.bitmap = bitmap;
    }
}
