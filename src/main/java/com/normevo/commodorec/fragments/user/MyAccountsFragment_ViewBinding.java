/*
 * Binds and releases the view fields of the accounts fragment. The constructor assigns each field
 * from the source view by id, and every lookup is a required one, so a missing id stops the
 * binding. unbind drops the target reference and nulls every field, so each binding can be
 * released once.
 */
package com.normevo.commodorec.fragments.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;

public class MyAccountsFragment_ViewBinding implements Unbinder {
    private MyAccountsFragment target;

  public MyAccountsFragment_ViewBinding(MyAccountsFragment target, View source) {
    this.target = target;

    // The Utils.findRequiredViewAsType calls look up the view by id and check its type. The Utils.findRequiredView calls at 428 and 430 to
    // 432 return a plain View, matching fields that are declared as View.
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.txtRecentTab = Utils.findRequiredViewAsType(source, R.id.txtRecentTab, "field 'txtRecentTab'", AnyTextView.class);
    target.txtStatementsTab = Utils.findRequiredViewAsType(source, R.id.txtStatementsTab, "field 'txtStatementsTab'", AnyTextView.class);
    target.txtPayTab = Utils.findRequiredViewAsType(source, R.id.txtPayTab, "field 'txtPayTab'", AnyTextView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    target.frameChildContent = Utils.findRequiredViewAsType(source, R.id.frame_child_content, "field 'frameChildContent'", FrameLayout.class);
    target.viewTab = Utils.findRequiredView(source, R.id.viewTab, "field 'viewTab'");
    target.linH1Bg = Utils.findRequiredViewAsType(source, R.id.linH1Bg, "field 'linH1Bg'", LinearLayout.class);
    target.viewRecentTab = Utils.findRequiredView(source, R.id.viewRecentTab, "field 'viewRecentTab'");
    target.viewTxtStatementsTab = Utils.findRequiredView(source, R.id.viewTxtStatementsTab, "field 'viewTxtStatementsTab'");
    target.viewPaymentTab = Utils.findRequiredView(source, R.id.viewPaymentTab, "field 'viewPaymentTab'");
    target.relStatements = Utils.findRequiredViewAsType(source, R.id.relStatements, "field 'relStatements'", RelativeLayout.class);
    target.relPayment = Utils.findRequiredViewAsType(source, R.id.relPayment, "field 'relPayment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyAccountsFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to views that may outlive it; this list has to match
    // the fields set in the constructor.
    target.swipeToRefresh = null;
    target.txtRecentTab = null;
    target.txtStatementsTab = null;
    target.txtPayTab = null;
    target.viewScroll = null;
    target.frameChildContent = null;
    target.viewTab = null;
    target.linH1Bg = null;
    target.viewRecentTab = null;
    target.viewTxtStatementsTab = null;
    target.viewPaymentTab = null;
    target.relStatements = null;
    target.relPayment = null;
  }
}
