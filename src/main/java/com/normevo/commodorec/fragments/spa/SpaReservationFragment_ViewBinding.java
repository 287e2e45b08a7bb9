/*
 * Binds the nine views of the spa reservation layout to the fragment's fields and clears them
 * again. The constructor looks up each id in the given root view and assigns it, and unbind nulls
 * the same fields. When a view is added or removed, both lists must change together.
 */
package com.normevo.commodorec.fragments.spa;

import android.view.View;
import android.widget.LinearLayout;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class SpaReservationFragment_ViewBinding implements Unbinder {
  private SpaReservationFragment target;

  /**
   * Each lookup throws an IllegalStateException naming the field when the id is absent from source
   * or the view is of another type, so the layout must hold all nine views with these classes.
   */
  public SpaReservationFragment_ViewBinding(SpaReservationFragment target, View source) {
    this.target = target;

    target.txtSpaType = Utils.findRequiredViewAsType(source, R.id.txtSpaType, "field 'txtSpaType'", AnyTextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txtService, "field 'txtService'", AnyTextView.class);
    target.txtProvider = Utils.findRequiredViewAsType(source, R.id.txtProvider, "field 'txtProvider'", AnyTextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", AnyTextView.class);
    target.linTimeSlots = Utils.findRequiredViewAsType(source, R.id.linTimeSlots, "field 'linTimeSlots'", LinearLayout.class);
    target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComments, "field 'edtComments'", AnyEditTextView.class);
    target.txtReservationInfo = Utils.findRequiredViewAsType(source, R.id.txtReservationInfo, "field 'txtReservationInfo'", AnyTextView.class);
    target.btnReserve = Utils.findRequiredViewAsType(source, R.id.btnReserve, "field 'btnReserve'", AnyButtonView.class);
    target.btnCancelReservation = Utils.findRequiredViewAsType(source, R.id.btnCancelReservation, "field 'btnCancelReservation'", AnyButtonView.class);
  }

  @Override
  public void unbind() {
    SpaReservationFragment target = this.target;
    // A second unbind is refused here because target was cleared on the first, so the fields are
    // only nulled once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSpaType = null;
    target.txtService = null;
    target.txtProvider = null;
    target.txtDate = null;
    target.linTimeSlots = null;
    target.edtComments = null;
    target.txtReservationInfo = null;
    target.btnReserve = null;
    target.btnCancelReservation = null;
  }
}
