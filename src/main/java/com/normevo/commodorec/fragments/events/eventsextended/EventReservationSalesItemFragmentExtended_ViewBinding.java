/*
 * ButterKnife binding that assigns the attendee name text, the item row container and the comment
 * field of the sales item screen from the layout. unbind nulls them again and throws if run twice.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import android.view.View;
import android.widget.LinearLayout;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class EventReservationSalesItemFragmentExtended_ViewBinding implements Unbinder {
  private EventReservationSalesItemFragmentExtended target;

  public EventReservationSalesItemFragmentExtended_ViewBinding(EventReservationSalesItemFragmentExtended target, View source) {
    this.target = target;

    // A view that is missing at one of these ids, or is of another class, makes the constructor
    // throw IllegalStateException naming the field.
    target.txtAttendeeName = Utils.findRequiredViewAsType(source, R.id.txtAttendeeName, "field 'txtAttendeeName'", AnyTextView.class);
    target.linItems = Utils.findRequiredViewAsType(source, R.id.linItems, "field 'linItems'", LinearLayout.class);
    target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComments, "field 'edtComments'", AnyEditTextView.class);
  }

  @Override
  public void unbind() {
    EventReservationSalesItemFragmentExtended target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAttendeeName = null;
    target.linItems = null;
    target.edtComments = null;
  }
}
