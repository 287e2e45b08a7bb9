/*
 * Connects a PayStatementFragment to its layout's views. The constructor finds sixteen views by id
 * in source, each required and checked against the type named, and writes them into the fragment's
 * fields: the due-payment list, the amount, date and label texts, the security-code input, the
 * make-payment button and several layout containers. unbind drops the stored fragment reference
 * before nulling the same sixteen fields, and a second call throws IllegalStateException because
 * that reference is already null.
 */
package com.normevo.commodorec.fragments.statements;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.ExpandedListview;

public class PayStatementFragment_ViewBinding implements Unbinder {
  private PayStatementFragment target;

  public PayStatementFragment_ViewBinding(PayStatementFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and its message reports the quoted field name, so the layout must contain every one of
    // these ids with a matching view type.
    target.listDuePayments = Utils.findRequiredViewAsType(source, R.id.listDuePayments, "field 'listDuePayments'", ExpandedListview.class);
    target.txtCurrentDate = Utils.findRequiredViewAsType(source, R.id.txtCurrentDate, "field 'txtCurrentDate'", AnyTextView.class);
    target.txtLblReceiveType = Utils.findRequiredViewAsType(source, R.id.txtLblReceiveType, "field 'txtLblReceiveType'", AnyTextView.class);
    target.txtLblAmountDue = Utils.findRequiredViewAsType(source, R.id.txtLblAmountDue, "field 'txtLblAmountDue'", AnyTextView.class);
    target.txtLblPaymentAmt = Utils.findRequiredViewAsType(source, R.id.txtLblPaymentAmt, "field 'txtLblPaymentAmt'", AnyTextView.class);
    target.txtLblTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtLblTotalAmount, "field 'txtLblTotalAmount'", AnyTextView.class);
    target.txtAmountReceived = Utils.findRequiredViewAsType(source, R.id.txtAmountReceived, "field 'txtAmountReceived'", AnyTextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", AnyTextView.class);
    target.txtPaymentDate = Utils.findRequiredViewAsType(source, R.id.txtPaymentDate, "field 'txtPaymentDate'", AnyTextView.class);
    target.txtSecurityCode = Utils.findRequiredViewAsType(source, R.id.txtSecurityCode, "field 'txtSecurityCode'", AnyEditTextView.class);
    target.txtMakePayment = Utils.findRequiredViewAsType(source, R.id.txtMakePayment, "field 'txtMakePayment'", AnyButtonView.class);
    target.linPaymentDetailsH1Bg = Utils.findRequiredViewAsType(source, R.id.linPaymentDetailsH1Bg, "field 'linPaymentDetailsH1Bg'", LinearLayout.class);
    target.linDetailsH1Bg = Utils.findRequiredViewAsType(source, R.id.linDetailsH1Bg, "field 'linDetailsH1Bg'", LinearLayout.class);
    target.linPaymentInfoH1 = Utils.findRequiredViewAsType(source, R.id.linPaymentInfoH1, "field 'linPaymentInfoH1'", LinearLayout.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
    target.linParentList = Utils.findRequiredViewAsType(source, R.id.linParentList, "field 'linParentList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayStatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks this binding as used; the null check above
    // relies on that to reject repeated calls.
    this.target = null;

    // Nulling the fields releases the fragment's references to the old view tree; any use of these
    // fields after this and before a new binding sees null.
    target.listDuePayments = null;
    target.txtCurrentDate = null;
    target.txtLblReceiveType = null;
    target.txtLblAmountDue = null;
    target.txtLblPaymentAmt = null;
    target.txtLblTotalAmount = null;
    target.txtAmountReceived = null;
    target.txtInfo = null;
    target.txtPaymentDate = null;
    target.txtSecurityCode = null;
    target.txtMakePayment = null;
    target.linPaymentDetailsH1Bg = null;
    target.linDetailsH1Bg = null;
    target.linPaymentInfoH1 = null;
    target.linParent = null;
    target.linParentList = null;
  }
}
