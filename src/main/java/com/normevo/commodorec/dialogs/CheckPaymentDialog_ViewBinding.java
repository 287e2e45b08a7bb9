/*
 * Binds the fourteen views of the payment check dialog's layout onto a CheckPaymentDialog's fields
 * when constructed, and nulls them all again in unbind. The constructor needs a source view that
 * already holds every listed id, and unbind may run only once per binding.
 */
package com.normevo.commodorec.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class CheckPaymentDialog_ViewBinding implements Unbinder {
  private CheckPaymentDialog target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws when the id is
   * missing from source or the view is not of the given class; the quoted field text is only used
   * in that error message.
   */
  public CheckPaymentDialog_ViewBinding(CheckPaymentDialog target, View source) {
    this.target = target;

    target.linBackround = Utils.findRequiredViewAsType(source, R.id.linBackround, "field 'linBackround'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.ackMessage = Utils.findRequiredViewAsType(source, R.id.ackMessage, "field 'ackMessage'", AnyTextView.class);
    target.edtTip = Utils.findRequiredViewAsType(source, R.id.edtTip, "field 'edtTip'", AnyEditTextView.class);
    target.btnTip1 = Utils.findRequiredViewAsType(source, R.id.btnTip1, "field 'btnTip1'", AnyButtonView.class);
    target.btnTip2 = Utils.findRequiredViewAsType(source, R.id.btnTip2, "field 'btnTip2'", AnyButtonView.class);
    target.btnTip3 = Utils.findRequiredViewAsType(source, R.id.btnTip3, "field 'btnTip3'", AnyButtonView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AnyButtonView.class);
    target.btnPayNow = Utils.findRequiredViewAsType(source, R.id.btnPayNow, "field 'btnPayNow'", AnyButtonView.class);
    target.lblTip = Utils.findRequiredViewAsType(source, R.id.lblTip, "field 'lblTip'", AnyTextView.class);
    target.linTip = Utils.findRequiredViewAsType(source, R.id.linTip, "field 'linTip'", LinearLayout.class);
    target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComments, "field 'edtComments'", AnyEditTextView.class);
    target.imgSad = Utils.findRequiredViewAsType(source, R.id.imgSad, "field 'imgSad'", ImageView.class);
    target.imgHappy = Utils.findRequiredViewAsType(source, R.id.imgHappy, "field 'imgHappy'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckPaymentDialog target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's references to the old views, so none of them stay
    // reachable through the dialog once its view is gone.
    target.linBackround = null;
    target.txtTitle = null;
    target.ackMessage = null;
    target.edtTip = null;
    target.btnTip1 = null;
    target.btnTip2 = null;
    target.btnTip3 = null;
    target.btnCancel = null;
    target.btnPayNow = null;
    target.lblTip = null;
    target.linTip = null;
    target.edtComments = null;
    target.imgSad = null;
    target.imgHappy = null;
  }
}
