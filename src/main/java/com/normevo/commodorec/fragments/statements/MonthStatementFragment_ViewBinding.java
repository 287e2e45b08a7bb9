/*
 * Connects a MonthStatementFragment to the views in its inflated layout. The constructor looks up
 * eight views by id in source, checks each against the expected type and stores it in the matching
 * field of the fragment. unbind clears its own fragment reference first and then nulls those same
 * fields, so a second unbind call throws instead of touching the fragment again.
 */
package com.normevo.commodorec.fragments.statements;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;

public class MonthStatementFragment_ViewBinding implements Unbinder {
  private MonthStatementFragment target;

  public MonthStatementFragment_ViewBinding(MonthStatementFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to be present in source with the given type; otherwise the
    // library throws an exception that reports the quoted field name, so a completed constructor
    // leaves every one of these fields set.
    target.txtPreviousDate = Utils.findRequiredViewAsType(source, R.id.txtPreviousDate, "field 'txtPreviousDate'", AnyTextView.class);
    target.txtCurrentDate = Utils.findRequiredViewAsType(source, R.id.txtCurrentDate, "field 'txtCurrentDate'", AnyTextView.class);
    target.txtNextDate = Utils.findRequiredViewAsType(source, R.id.txtNextDate, "field 'txtNextDate'", AnyTextView.class);
    target.listData = Utils.findRequiredViewAsType(source, R.id.listData, "field 'listData'", RecyclerView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    target.relParent = Utils.findRequiredViewAsType(source, R.id.relParent, "field 'relParent'", RelativeLayout.class);
    target.linPicker = Utils.findRequiredViewAsType(source, R.id.linPicker, "field 'linPicker'", LinearLayout.class);
    target.txtPickerDate = Utils.findRequiredViewAsType(source, R.id.txtPickerDate, "field 'txtPickerDate'", AnyTextView.class);
  }

  @Override
  public void unbind() {
    MonthStatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPreviousDate = null;
    target.txtCurrentDate = null;
    target.txtNextDate = null;
    target.listData = null;
    target.viewScroll = null;
    target.relParent = null;
    target.linPicker = null;
    target.txtPickerDate = null;
  }
}
