/*
 * Binds the login screen's views onto the activity's fields and later clears them, in the
 * ButterKnife binding pattern. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the content view is set. The two-argument form searches whatever root
 * it is given. unbind nulls every field it assigned and clears its own target, so a second call
 * throws.
 */
package com.normevo.commodorec.newdesign.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class LoginActivityNewDesign_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared.
   */
  private LoginActivityNewDesign target;

  public LoginActivityNewDesign_ViewBinding(LoginActivityNewDesign target) {
    // Lookups start from the decor view, which holds the whole window, so ids anywhere in the
    // content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivityNewDesign_ViewBinding(LoginActivityNewDesign target, View source) {
    this.target = target;

    // Each lookup is required. If an id is absent from source, or the view is not of the given
    // class, ButterKnife's Utils throws with the field name in the message, and fields assigned
    // before it stay set.
    target.imgClubLogo = Utils.findRequiredViewAsType(source, R.id.imgClubLogo, "field 'imgClubLogo'", ImageView.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    target.btnLink1 = Utils.findRequiredViewAsType(source, R.id.btnLink1, "field 'btnLink1'", Button.class);
    target.btnLink2 = Utils.findRequiredViewAsType(source, R.id.btnLink2, "field 'btnLink2'", Button.class);
    target.btnLink3 = Utils.findRequiredViewAsType(source, R.id.btnLink3, "field 'btnLink3'", Button.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AnyEditTextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", AnyEditTextView.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txtForgotPassword, "field 'txtForgotPassword'", AnyTextView.class);
    target.imgSettings = Utils.findRequiredViewAsType(source, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
    // The class passed must match the layout's element, here a RelativeLayout. Changing that
    // element's type requires changing this argument and the field.
    target.linBackground = Utils.findRequiredViewAsType(source, R.id.linBackground, "field 'linBackground'", RelativeLayout.class);
    target.linGuestLinks = Utils.findRequiredViewAsType(source, R.id.linGuestLinks, "field 'linGuestLinks'", LinearLayout.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.imgEye, "field 'imgEye'", ImageView.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", AnyEditTextView.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", AnyEditTextView.class);
    target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edtEmailAddress, "field 'edtEmailAddress'", AnyEditTextView.class);
    target.edtPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtPhoneNo, "field 'edtPhoneNo'", AnyEditTextView.class);
    target.linLoginInstructions = Utils.findRequiredViewAsType(source, R.id.linLoginInstructions, "field 'linLoginInstructions'", LinearLayout.class);
    // Bound as the general ViewGroup type, so any layout container with this id passes the type
    // check.
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.viewLayout, "field 'viewLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LoginActivityNewDesign target = this.target;
    // Guards against a second unbind. Because target is nulled first, the method's body runs at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, and any code that reads
    // these fields after unbind gets null.
    target.imgClubLogo = null;
    target.btnSignIn = null;
    target.btnSignUp = null;
    target.btnLink1 = null;
    target.btnLink2 = null;
    target.btnLink3 = null;
    target.edtUserName = null;
    target.edtPassword = null;
    target.txtForgotPassword = null;
    target.imgSettings = null;
    target.linBackground = null;
    target.linGuestLinks = null;
    target.imgBackground = null;
    target.imgInfo = null;
    target.imgEye = null;
    target.edtLastName = null;
    target.edtFirstName = null;
    target.edtEmailAddress = null;
    target.edtPhoneNo = null;
    target.linLoginInstructions = null;
    target.viewLayout = null;
  }
}
