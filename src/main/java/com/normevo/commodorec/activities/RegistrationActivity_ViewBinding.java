/*
 * Connects a RegistrationActivity's view fields to the views of its layout, and later lets them
 * go. Binding looks up each of twenty-nine ids in a source view, checks the view's class and
 * stores it in the matching activity field. These are the rows whose visibility the activity
 * switches, the inputs inside them and the two buttons. unbind() may run only once: it drops the
 * activity and sets every field it filled back to null.
 */
package com.normevo.commodorec.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind(), which is how a second unbind() is
   * caught.
   */
  private RegistrationActivity target;

  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Searches the window's decor view, so the activity's content has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works from any source view that contains every id below; the activity itself is not searched.
   */
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or its view is of
    // another class, so the layout needs every one of these views.
    target.linRootLayout = Utils.findRequiredViewAsType(source, R.id.linRootLayout, "field 'linRootLayout'", LinearLayout.class);
    target.imgCross = Utils.findRequiredViewAsType(source, R.id.imgCross, "field 'imgCross'", ImageView.class);
    // Each form field comes as a pair: a LinearLayout row that the activity shows or hides, and
    // the input inside it.
    target.linFirstName = Utils.findRequiredViewAsType(source, R.id.linFirstName, "field 'linFirstName'", LinearLayout.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", AnyEditTextView.class);
    target.linLastName = Utils.findRequiredViewAsType(source, R.id.linLastName, "field 'linLastName'", LinearLayout.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", AnyEditTextView.class);
    target.linEmail = Utils.findRequiredViewAsType(source, R.id.linEmail, "field 'linEmail'", LinearLayout.class);
    target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edtEmailAddress, "field 'edtEmailAddress'", AnyEditTextView.class);
    target.linPassword = Utils.findRequiredViewAsType(source, R.id.linPassword, "field 'linPassword'", LinearLayout.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", AnyEditTextView.class);
    target.linPhone = Utils.findRequiredViewAsType(source, R.id.linPhone, "field 'linPhone'", LinearLayout.class);
    target.edtPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtPhoneNo, "field 'edtPhoneNo'", AnyEditTextView.class);
    target.linDateOfBirth = Utils.findRequiredViewAsType(source, R.id.linDateOfBirth, "field 'linDateOfBirth'", LinearLayout.class);
    // The date of birth has to be an AnyTextView, not an edit field; the activity fills it from a
    // date picker.
    target.txtDateOfBirth = Utils.findRequiredViewAsType(source, R.id.txtDateOfBirth, "field 'txtDateOfBirth'", AnyTextView.class);
    target.linGender = Utils.findRequiredViewAsType(source, R.id.linGender, "field 'linGender'", LinearLayout.class);
    // The four spinners have to be Spinner instances, since the activity sets their adapters and
    // reads their selected positions.
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
    target.linMemberType = Utils.findRequiredViewAsType(source, R.id.linMemberType, "field 'linMemberType'", LinearLayout.class);
    target.spinnerMemberType = Utils.findRequiredViewAsType(source, R.id.spinnerMemberType, "field 'spinnerMemberType'", Spinner.class);
    // The address block, which has the address type row and the street, city and zip code inputs
    // inside it.
    target.linAddressFields = Utils.findRequiredViewAsType(source, R.id.linAddressFields, "field 'linAddressFields'", LinearLayout.class);
    target.linAddressType = Utils.findRequiredViewAsType(source, R.id.linAddressType, "field 'linAddressType'", LinearLayout.class);
    target.spinnerAddressType = Utils.findRequiredViewAsType(source, R.id.spinnerAddressType, "field 'spinnerAddressType'", Spinner.class);
    target.edtAddress1 = Utils.findRequiredViewAsType(source, R.id.edtAddress1, "field 'edtAddress1'", AnyEditTextView.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", AnyEditTextView.class);
    target.edtZipCode = Utils.findRequiredViewAsType(source, R.id.edtZipCode, "field 'edtZipCode'", AnyEditTextView.class);
    target.linCountry = Utils.findRequiredViewAsType(source, R.id.linCountry, "field 'linCountry'", LinearLayout.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinnerCountry, "field 'spinnerCountry'", Spinner.class);
    target.linState = Utils.findRequiredViewAsType(source, R.id.linState, "field 'linState'", LinearLayout.class);
    target.spinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'spinnerState'", Spinner.class);
    // Register has to be an AnyButtonView; imgCross above only needs to be an ImageView.
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", AnyButtonView.class);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second unbind() throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared before the fields, so this object keeps no hold on the
    // activity.
    this.target = null;

    // Every field set in the constructor is set back to null, so the activity keeps no views after
    // unbinding.
    target.linRootLayout = null;
    target.imgCross = null;
    target.linFirstName = null;
    target.edtFirstName = null;
    target.linLastName = null;
    target.edtLastName = null;
    target.linEmail = null;
    target.edtEmailAddress = null;
    target.linPassword = null;
    target.edtPassword = null;
    target.linPhone = null;
    target.edtPhoneNo = null;
    target.linDateOfBirth = null;
    target.txtDateOfBirth = null;
    target.linGender = null;
    target.spinnerGender = null;
    target.linMemberType = null;
    target.spinnerMemberType = null;
    target.linAddressFields = null;
    target.linAddressType = null;
    target.spinnerAddressType = null;
    target.edtAddress1 = null;
    target.edtCity = null;
    target.edtZipCode = null;
    target.linCountry = null;
    target.spinnerCountry = null;
    target.linState = null;
    target.spinnerState = null;
    target.btnRegister = null;
  }
}
