// Stand-in for play-services-maps' BitmapDescriptor (its served form wraps a handle of the Google
// Play services renderer, see SupportMapFragment here): a marker's image, either a picture or the
// default pin in a hue.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
