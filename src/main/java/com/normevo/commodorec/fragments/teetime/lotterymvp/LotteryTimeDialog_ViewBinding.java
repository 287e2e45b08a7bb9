/*
 * Connects the dialog's three layout fields to views found in the inflated layout and clears them
 * again on unbind. The constructor fails when an id is missing or has another view type, and
 * unbind may run once.
 */
package com.normevo.commodorec.fragments.teetime.lotterymvp;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class LotteryTimeDialog_ViewBinding implements Unbinder {
  private LotteryTimeDialog target;

  public LotteryTimeDialog_ViewBinding(LotteryTimeDialog target, View source) {
    this.target = target;

    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
    target.linEmptyView = Utils.findRequiredViewAsType(source, R.id.linEmptyView, "field 'linEmptyView'", LinearLayout.class);
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LotteryTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws instead of clearing twice.
    this.target = null;

    target.linParent = null;
    target.linEmptyView = null;
    target.pickerGeneral = null;
  }
}
