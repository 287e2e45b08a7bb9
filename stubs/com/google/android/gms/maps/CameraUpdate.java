// Stand-in for play-services-maps' CameraUpdate (its served form wraps a handle of the Google Play
// services renderer, see SupportMapFragment here): the area a camera move is to show, with the
// padding kept free around it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
