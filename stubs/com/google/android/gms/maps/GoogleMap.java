// Stand-in for play-services-maps' GoogleMap (its served form drives the Google Play services
// renderer, see SupportMapFragment here): a plain map in a frame. Markers add their pins to the
// frame; one info window at a time shows above them, drawn by the app's InfoWindowAdapter or as
// the default window (title and snippet), and a tap on it goes to the OnInfoWindowClickListener.
// A camera move to bounds centres the camera on them at the zoom that fits them in the frame.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleMap implements Marker.Host {

    /** Draws a marker's info window: the whole window, or only its contents; null for the default. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /** The tile size of the world at zoom 0, in pixels. */
    private static final int WORLD_SIZE = 256;

    private final FrameLayout frame;
    private final LinearLayout pins;
    private final Map<Marker, View> markers = new LinkedHashMap<>();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;
    private View infoWindow;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);

    GoogleMap(FrameLayout frame) {
        this.frame = frame;
        this.pins = new LinearLayout(frame.getContext());
        pins.setOrientation(LinearLayout.HORIZONTAL);
        frame.addView(pins);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        View pin = marker.pin(frame.getContext());
        markers.put(marker, pin);
        pins.addView(pin);
        return marker;
    }

    @Override
    public void remove(Marker marker) {
        if (marker == infoWindowMarker) {
            hideInfoWindow(marker);
        }
        View pin = markers.remove(marker);
        if (pin != null) {
            pins.removeView(pin);
        }
    }

    @Override
    public void showInfoWindow(Marker marker) {
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
            window = contents != null ? contents : defaultWindow(marker);
        }
        if (window.getParent() != null) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        window.setOnClickListener(v -> {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindow = window;
        infoWindowMarker = marker;
        marker.setInfoWindowShown(true);
        frame.addView(window);
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker == infoWindowMarker) {
            frame.removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
            marker.setInfoWindowShown(false);
        }
    }

    private View defaultWindow(Marker marker) {
        LinearLayout window = new LinearLayout(frame.getContext());
        window.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(frame.getContext());
        title.setText(marker.getTitle());
        window.addView(title);
        if (marker.getSnippet() != null && !marker.getSnippet().isEmpty()) {
            TextView snippet = new TextView(frame.getContext());
            snippet.setText(marker.getSnippet());
            window.addView(snippet);
        }
        return window;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        this.onMyLocationButtonClickListener = listener;
    }

    /** The member's position on the map; as with the real map, only with a location permission held. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled && frame.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && frame.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        this.myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void moveCamera(CameraUpdate update) {
        cameraPosition = fit(update.bounds, update.padding);
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The camera on the centre of the bounds, at the largest zoom (Web Mercator) at which they fit
     * in the frame less the padding. As with the real map, the frame must have been laid out.
     */
    private CameraPosition fit(LatLngBounds bounds, int padding) {
        int width = frame.getWidth() - 2 * padding;
        int height = frame.getHeight() - 2 * padding;
        if (frame.getWidth() == 0 || frame.getHeight() == 0) {
            throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double latSpan = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = lngSpan == 0 ? 21 : log2(Math.max(width, 1) / (double) WORLD_SIZE / (lngSpan / 360));
        double zoomY = latSpan == 0 ? 21 : log2(Math.max(height, 1) / (double) WORLD_SIZE / latSpan);
        float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
        return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
    }

    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
