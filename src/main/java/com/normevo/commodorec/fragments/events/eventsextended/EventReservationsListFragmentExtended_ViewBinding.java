/*
 * Connects six views in the fragment's layout to their fields by id, and clears them again on
 * unbind. The constructor fills every field from the given source view, and unbind nulls them
 * together with the stored target, so unbind works only once per binding.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.ScrollListenerListView;

public class EventReservationsListFragmentExtended_ViewBinding implements Unbinder {
    private EventReservationsListFragmentExtended target;

    /**
     * Each lookup fails with an exception naming the field if the id is absent from source or the
     * view is not of the stated type, so the layout must contain all six views.
     */
    public EventReservationsListFragmentExtended_ViewBinding(EventReservationsListFragmentExtended target, View source) {
        this.target = target;
        target.txtLblWelcome = Utils.findRequiredViewAsType(source, R.id.txtLblWelcome, "field 'txtLblWelcome'", AnyTextView.class);
        target.txtLblDate = Utils.findRequiredViewAsType(source, R.id.txtLblDate, "field 'txtLblDate'", AnyTextView.class);
        target.txtLblname = Utils.findRequiredViewAsType(source, R.id.txtLblname, "field 'txtLblname'", AnyTextView.class);
        target.txtLblStatus = Utils.findRequiredViewAsType(source, R.id.txtLblStatus, "field 'txtLblStatus'", AnyTextView.class);
        target.listResrvations = Utils.findRequiredViewAsType(source, R.id.listResrvations, "field 'listResrvations'", ScrollListenerListView.class);
        target.linHeader = Utils.findRequiredViewAsType(source, R.id.linHeader, "field 'linHeader'", LinearLayout.class);
    }

    public void unbind() {
        EventReservationsListFragmentExtended target = this.target;
        // A second unbind throws here because the target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtLblWelcome = null;
        target.txtLblDate = null;
        target.txtLblname = null;
        target.txtLblStatus = null;
        target.listResrvations = null;
        target.linHeader = null;
    }
}
