// Stand-in for play-services-maps' CameraUpdateFactory (its served form asks the Google Play
// services renderer, see SupportMapFragment here): the camera moves the app makes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** A move that shows the whole of the bounds, keeping padding pixels free at each edge. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
