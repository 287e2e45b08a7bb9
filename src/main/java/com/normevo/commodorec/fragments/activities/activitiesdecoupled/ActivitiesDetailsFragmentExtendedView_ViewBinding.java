/*
 * Wires the reservation detail views of an ActivitiesDetailsFragmentExtendedView to its fields
 * through ButterKnife, and clears them again. The constructor looks up each view by id under the
 * given root and assigns it to the matching field of the target. unbind later sets those same
 * fields to null. Construction must come first, and unbind succeeds only once per binding.
 */
package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import android.view.View;
import android.widget.LinearLayout;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class ActivitiesDetailsFragmentExtendedView_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which object to clear; it is null once unbind has run.
   */
  private ActivitiesDetailsFragmentExtendedView target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the given class;
   * the quoted string names the field in that error.
   */
  public ActivitiesDetailsFragmentExtendedView_ViewBinding(ActivitiesDetailsFragmentExtendedView target, View source) {
    this.target = target;

    target.txtActivityName = Utils.findRequiredViewAsType(source, R.id.txtActivityName, "field 'txtActivityName'", AnyTextView.class);
    target.txtReservationType = Utils.findRequiredViewAsType(source, R.id.txtReservationType, "field 'txtReservationType'", AnyTextView.class);
    target.txtAreaName = Utils.findRequiredViewAsType(source, R.id.txtAreaName, "field 'txtAreaName'", AnyTextView.class);
    target.txtReservationDate = Utils.findRequiredViewAsType(source, R.id.txtReservationDate, "field 'txtReservationDate'", AnyTextView.class);
    target.txtReservationTime = Utils.findRequiredViewAsType(source, R.id.txtReservationTime, "field 'txtReservationTime'", AnyTextView.class);
    // The lin fields are bound as plain LinearLayout, unlike the text fields, which use the custom
    // text view class.
    target.linDuration = Utils.findRequiredViewAsType(source, R.id.linDuration, "field 'linDuration'", LinearLayout.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", AnyTextView.class);
    target.linTrainerArea = Utils.findRequiredViewAsType(source, R.id.linTrainerArea, "field 'linTrainerArea'", LinearLayout.class);
    target.txtTrainerArea = Utils.findRequiredViewAsType(source, R.id.txtTrainerArea, "field 'txtTrainerArea'", AnyTextView.class);
    target.linTrainer = Utils.findRequiredViewAsType(source, R.id.linTrainer, "field 'linTrainer'", LinearLayout.class);
    target.txtTrainer = Utils.findRequiredViewAsType(source, R.id.txtTrainer, "field 'txtTrainer'", AnyTextView.class);
    target.linPlayers = Utils.findRequiredViewAsType(source, R.id.linPlayers, "field 'linPlayers'", LinearLayout.class);
    target.btnReserve = Utils.findRequiredViewAsType(source, R.id.btnReserve, "field 'btnReserve'", AnyButtonView.class);
    target.btnCancelReservation = Utils.findRequiredViewAsType(source, R.id.btnCancelReservation, "field 'btnCancelReservation'", AnyButtonView.class);
  }

  @Override
  public void unbind() {
    ActivitiesDetailsFragmentExtendedView target = this.target;
    // A second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call.
    this.target = null;

    // Nulling each field means the target no longer holds references to these views.
    target.txtActivityName = null;
    target.txtReservationType = null;
    target.txtAreaName = null;
    target.txtReservationDate = null;
    target.txtReservationTime = null;
    target.linDuration = null;
    target.txtDuration = null;
    target.linTrainerArea = null;
    target.txtTrainerArea = null;
    target.linTrainer = null;
    target.txtTrainer = null;
    target.linPlayers = null;
    target.btnReserve = null;
    target.btnCancelReservation = null;
  }
}
