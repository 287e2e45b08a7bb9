// Stand-in for play-services-maps' Marker (its served form is a handle of the Google Play services
// renderer, see SupportMapFragment here): a marker of the plain map, with its position, title,
// snippet, image and tag, whose pin shows on the map and which opens and closes its info window.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

public final class Marker {

    /** The map a marker is on, as the marker tells it of its changes. */
    public interface Host {
        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        void remove(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private Object tag;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    /** The marker's pin: its picture, or the default pin in its hue; tapping it opens the info window. */
    public View pin(Context context) {
        ImageView pin = new ImageView(context);
        if (icon != null && icon.bitmap != null) {
            pin.setImageBitmap(icon.bitmap);
        } else {
            GradientDrawable drop = new GradientDrawable();
            drop.setShape(GradientDrawable.OVAL);
            drop.setSize(24, 24);
            drop.setColor(Color.HSVToColor(new float[]{icon != null ? icon.hue : 0f, 1f, 1f}));
            pin.setImageDrawable(drop);
        }
        pin.setContentDescription(title);
        pin.setOnClickListener(v -> showInfoWindow());
        return pin;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        if (!removed) {
            host.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Set by the map as it opens and closes the marker's info window. */
    public void setInfoWindowShown(boolean shown) {
        this.infoWindowShown = shown;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            host.remove(this);
        }
    }
}
