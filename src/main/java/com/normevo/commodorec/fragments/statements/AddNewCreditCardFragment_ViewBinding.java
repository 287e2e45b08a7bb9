/*
 * Ties the twenty-three views of the new credit card form to the fields of its fragment: the card
 * inputs, the billing address inputs, their labels, the save switch, the two buttons and the
 * scroll view. The constructor fills each field from the inflated root, and unbind empties the
 * same fields in the same order. Both lists have to name the same views, or a field keeps a stale
 * view after unbinding.
 */
package com.normevo.commodorec.fragments.statements;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.SwitchPlus;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class AddNewCreditCardFragment_ViewBinding implements Unbinder {
  private AddNewCreditCardFragment target;

  /**
   * source is the root the fragment inflated, and every id must be found there with the stated
   * type. Otherwise findRequiredViewAsType throws an IllegalStateException carrying the field
   * description. A layout variant that lacks one of these views therefore fails at bind time, not
   * at first use.
   */
  public AddNewCreditCardFragment_ViewBinding(AddNewCreditCardFragment target, View source) {
    this.target = target;

    target.txtCardType = Utils.findRequiredViewAsType(source, R.id.txtCardType, "field 'txtCardType'", AnyTextView.class);
    target.linAutoPay = Utils.findRequiredViewAsType(source, R.id.linAutoPay, "field 'linAutoPay'", LinearLayout.class);
    target.txtCardExpiration = Utils.findRequiredViewAsType(source, R.id.txtCardExpiration, "field 'txtCardExpiration'", AnyTextView.class);
    target.txtBillingAddress1 = Utils.findRequiredViewAsType(source, R.id.txtBillingAddress1, "field 'txtBillingAddress1'", AnyEditTextView.class);
    target.txtBillingAddress2 = Utils.findRequiredViewAsType(source, R.id.txtBillingAddress2, "field 'txtBillingAddress2'", AnyEditTextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", AnyEditTextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", AnyTextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", AnyTextView.class);
    target.txtCardHolderName = Utils.findRequiredViewAsType(source, R.id.txtCardHolderName, "field 'txtCardHolderName'", AnyEditTextView.class);
    target.txtSecurityCode = Utils.findRequiredViewAsType(source, R.id.txtSecurityCode, "field 'txtSecurityCode'", AnyEditTextView.class);
    target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txtCardNumber, "field 'txtCardNumber'", AnyEditTextView.class);
    // The save switch is a SwitchPlus, and reset and save are plain Buttons rather than the app's
    // button view. The declared class must match the view in the layout, or the lookup throws.
    target.imgSaveForFuture = Utils.findRequiredViewAsType(source, R.id.imgSaveForFuture, "field 'imgSaveForFuture'", SwitchPlus.class);
    target.txtReset = Utils.findRequiredViewAsType(source, R.id.txtReset, "field 'txtReset'", Button.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txtSave, "field 'txtSave'", Button.class);
    target.txtImage = Utils.findRequiredViewAsType(source, R.id.txtImage, "field 'txtImage'", AnyTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.txtLblCardType = Utils.findRequiredViewAsType(source, R.id.txtLblCardType, "field 'txtLblCardType'", AnyTextView.class);
    target.txtLblCardExpiration = Utils.findRequiredViewAsType(source, R.id.txtLblCardExpiration, "field 'txtLblCardExpiration'", AnyTextView.class);
    target.txtLblBillingAddress = Utils.findRequiredViewAsType(source, R.id.txtLblBillingAddress, "field 'txtLblBillingAddress'", AnyTextView.class);
    target.txtZipCode = Utils.findRequiredViewAsType(source, R.id.txtZipCode, "field 'txtZipCode'", AnyEditTextView.class);
    target.txtLblSecurityUpdate = Utils.findRequiredViewAsType(source, R.id.txtLblSecurityUpdate, "field 'txtLblSecurityUpdate'", AnyTextView.class);
    target.txtLblCardNumber = Utils.findRequiredViewAsType(source, R.id.txtLblCardNumber, "field 'txtLblCardNumber'", AnyTextView.class);
    target.txtLblCardHolderName = Utils.findRequiredViewAsType(source, R.id.txtLblCardHolderName, "field 'txtLblCardHolderName'", AnyTextView.class);
  }

  @Override
  public void unbind() {
    AddNewCreditCardFragment target = this.target;
    // Unbinding twice throws, because target is cleared before the fields are, so a repeat call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the destroyed view tree. Any
    // code that touches these fields after unbind sees null.
    target.txtCardType = null;
    target.linAutoPay = null;
    target.txtCardExpiration = null;
    target.txtBillingAddress1 = null;
    target.txtBillingAddress2 = null;
    target.txtCity = null;
    target.txtState = null;
    target.txtCountry = null;
    target.txtCardHolderName = null;
    target.txtSecurityCode = null;
    target.txtCardNumber = null;
    target.imgSaveForFuture = null;
    target.txtReset = null;
    target.txtSave = null;
    target.txtImage = null;
    target.scrollView = null;
    target.txtLblCardType = null;
    target.txtLblCardExpiration = null;
    target.txtLblBillingAddress = null;
    target.txtZipCode = null;
    target.txtLblSecurityUpdate = null;
    target.txtLblCardNumber = null;
    target.txtLblCardHolderName = null;
  }
}
