package com.normevo.commodorec.viewbinders.recyclerviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.normevo.commodorec.R;

public class TeeSheetBinderRecycler$DoubleTeeSheetHolder_ViewBinding implements Unbinder {
  private TeeSheetBinderRecycler.DoubleTeeSheetHolder target;

  public TeeSheetBinderRecycler$DoubleTeeSheetHolder_ViewBinding(
      TeeSheetBinderRecycler.DoubleTeeSheetHolder target, View source) {
    this.target = target;

    target.linParentSingleTeeTime = c_2.c(source, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'", LinearLayout.class);
    target.linParentDouble = c_2.c(source, R.id.linParentDouble, "field 'linParentDouble'", LinearLayout.class);
    target.linParentBlocked = c_2.c(source, R.id.linParentBlocked, "field 'linParentBlocked'", LinearLayout.class);
    target.viewBlock = c_2.b(source, R.id.viewBlock, "field 'viewBlock'");
    target.txtTimeUnit = c_2.c(source, R.id.txtTimeUnit, "field 'txtTimeUnit'", TextView.class);
    target.txtTime = c_2.c(source, R.id.txtTime, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TeeSheetBinderRecycler.DoubleTeeSheetHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linParentSingleTeeTime = null;
    target.linParentDouble = null;
    target.linParentBlocked = null;
    target.viewBlock = null;
    target.txtTimeUnit = null;
    target.txtTime = null;
  }
}
