/*
 * Wires the fragment's view fields to the inflated layout and clears them again. The constructor
 * looks up each id in the source view and assigns the matching field. A missing id, or a view of
 * the wrong type, makes the required-view lookup throw an exception that names the field. unbind
 * nulls the same twelve fields and drops the target, so a second unbind throws.
 */
package com.normevo.commodorec.newdesign.front.valetparking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;

public class ValetParkingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and used as the marker that bindings are already cleared.
   */
  private ValetParkingFragment target;

  public ValetParkingFragment_ViewBinding(ValetParkingFragment target, View source) {
    this.target = target;

    target.lblCarInfo = Utils.findRequiredViewAsType(source, R.id.lblCarInfo, "field 'lblCarInfo'", AnyTextView.class);
    target.edtSearchMenu = Utils.findRequiredViewAsType(source, R.id.edtSearchMenu, "field 'edtSearchMenu'", AnyEditTextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AnyButtonView.class);
    // viewDivider1 and viewBlock are plain View fields, so their lookups check no type.
    target.viewDivider1 = Utils.findRequiredView(source, R.id.viewDivider1, "field 'viewDivider1'");
    target.lblRateYourExperience = Utils.findRequiredViewAsType(source, R.id.lblRateYourExperience, "field 'lblRateYourExperience'", AnyTextView.class);
    target.imgSad = Utils.findRequiredViewAsType(source, R.id.imgSad, "field 'imgSad'", ImageView.class);
    target.imgHappy = Utils.findRequiredViewAsType(source, R.id.imgHappy, "field 'imgHappy'", ImageView.class);
    target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComments, "field 'edtComments'", AnyEditTextView.class);
    target.btnSubmitComments = Utils.findRequiredViewAsType(source, R.id.btnSubmitComments, "field 'btnSubmitComments'", AnyButtonView.class);
    target.viewBlock = Utils.findRequiredView(source, R.id.viewBlock, "field 'viewBlock'");
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.imgScan, "field 'imgScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    ValetParkingFragment target = this.target;
    // Clearing target before the fields means any later unbind call fails here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblCarInfo = null;
    target.edtSearchMenu = null;
    target.btnConfirm = null;
    target.viewDivider1 = null;
    target.lblRateYourExperience = null;
    target.imgSad = null;
    target.imgHappy = null;
    target.edtComments = null;
    target.btnSubmitComments = null;
    target.viewBlock = null;
    target.linRoot = null;
    target.imgScan = null;
  }
}
