/*
 * Connects the views of an inflated event details layout to the matching fields of
 * EventDetailsFragmentExtended, and later detaches them. The constructor looks up each view by
 * resource id inside the given root view and writes it straight into the fragment's fields, so
 * those fields must be reachable from this package. unbind() clears the same fields and drops the
 * stored fragment. Each binding is meant to be built once per inflated layout and unbound at most
 * once.
 */
package com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;

public class EventDetailsFragmentExtended_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind(); that null is how a second unbind() call
     * is detected.
     */
    private EventDetailsFragmentExtended target;

    /**
     * source must be the root of a layout that holds every id used below; ButterKnife's lookup
     * throws if an id is missing or its view is of another class, so a layout edit that drops or
     * retypes a view fails here rather than leaving a null field.
     */
    public EventDetailsFragmentExtended_ViewBinding(EventDetailsFragmentExtended target, View source) {
        this.target = target;

        target.imgEvent = Utils.findRequiredViewAsType(source, R.id.imgEvent, "field 'imgEvent'", ImageView.class);
        target.txtEventLocation = Utils.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'txtEventLocation'", AnyTextView.class);
        target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
        target.txtEventName = Utils.findRequiredViewAsType(source, R.id.txtEventName, "field 'txtEventName'", AnyTextView.class);
        target.txtFullTextView = Utils.findRequiredViewAsType(source, R.id.txtFullTextView, "field 'txtFullTextView'", AnyTextView.class);
        target.txtSchedule = Utils.findRequiredViewAsType(source, R.id.txtSchedule, "field 'txtSchedule'", AnyTextView.class);
        target.txtSeatings = Utils.findRequiredViewAsType(source, R.id.txtSeatings, "field 'txtSeatings'", AnyTextView.class);
        target.txtAvailable = Utils.findRequiredViewAsType(source, R.id.txtAvailable, "field 'txtAvailable'", AnyTextView.class);
        target.txtViewReservations = Utils.findRequiredViewAsType(source, R.id.txtViewReservations, "field 'txtViewReservations'", AnyButtonView.class);
        // The btnReserve field takes the view with id txtLoadReservationDetails, not an id named
        // after the field, so renaming either side means changing this line as well.
        target.btnReserve = Utils.findRequiredViewAsType(source, R.id.txtLoadReservationDetails, "field 'btnReserve'", AnyButtonView.class);
        target.linTwoButtons = Utils.findRequiredViewAsType(source, R.id.linTwoButtons, "field 'linTwoButtons'", LinearLayout.class);
        target.txtLblStatus = Utils.findRequiredViewAsType(source, R.id.txtLblStatus, "field 'txtLblStatus'", AnyTextView.class);
        target.linH2 = Utils.findRequiredViewAsType(source, R.id.linH2, "field 'linH2'", LinearLayout.class);
        target.linH2InfoBackgorund = Utils.findRequiredViewAsType(source, R.id.linH2InfoBackgorund, "field 'linH2InfoBackgorund'", LinearLayout.class);
        // viewDivider is looked up with no type check, so any View at that id is accepted.
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.txtDifferentSession = Utils.findRequiredViewAsType(source, R.id.txtDifferentSession, "field 'txtDifferentSession'", AnyTextView.class);
        target.imageRelativelayout = Utils.findRequiredViewAsType(source, R.id.imageRelativelayout, "field 'imageRelativelayout'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.txtSiteName = Utils.findRequiredViewAsType(source, R.id.txtSiteName, "field 'txtSiteName'", AnyTextView.class);
    }

    @Override
    public void unbind() {
        EventDetailsFragmentExtended target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view field lets the old view tree be released while the fragment object
        // lives on; fragment code that reads these fields after this sees null.
        target.imgEvent = null;
        target.txtEventLocation = null;
        target.viewScroll = null;
        target.txtEventName = null;
        target.txtFullTextView = null;
        target.txtSchedule = null;
        target.txtSeatings = null;
        target.txtAvailable = null;
        target.txtViewReservations = null;
        target.btnReserve = null;
        target.linTwoButtons = null;
        target.txtLblStatus = null;
        target.linH2 = null;
        target.linH2InfoBackgorund = null;
        target.viewDivider = null;
        target.txtDifferentSession = null;
        target.imageRelativelayout = null;
        target.webView = null;
        // The fields cleared here must match those assigned in the constructor; a field bound but
        // not cleared would keep its view reachable after unbind().
        target.txtSiteName = null;
    }
}
