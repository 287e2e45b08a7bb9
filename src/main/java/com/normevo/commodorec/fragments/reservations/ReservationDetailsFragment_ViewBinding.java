/*
 * Connects a ReservationDetailsFragment to the views of its inflated layout. The constructor looks
 * up seven views by id and stores them in the fragment's fields. unbind sets those fields back to
 * null and drops the stored fragment, so the fragment stops holding the views. The fields are
 * usable only between the two calls, and each binding can be unbound once.
 */
package com.normevo.commodorec.fragments.reservations;

import android.view.View;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class ReservationDetailsFragment_ViewBinding implements Unbinder {
  private ReservationDetailsFragment target;

  public ReservationDetailsFragment_ViewBinding(ReservationDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with this id or the view is not of the given
    // class; the quoted field name is used in that error.
    target.txtLocationName = Utils.findRequiredViewAsType(source, R.id.txtLocationName, "field 'txtLocationName'", AnyTextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", AnyTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", AnyTextView.class);
    target.txtPartySize = Utils.findRequiredViewAsType(source, R.id.txtPartySize, "field 'txtPartySize'", AnyTextView.class);
    target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", AnyTextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", AnyTextView.class);
    target.btnCancelReservation = Utils.findRequiredViewAsType(source, R.id.btnCancelReservation, "field 'btnCancelReservation'", AnyButtonView.class);
  }

  @Override
  public void unbind() {
    ReservationDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLocationName = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtPartySize = null;
    target.txtComments = null;
    target.txtStatus = null;
    target.btnCancelReservation = null;
  }
}
