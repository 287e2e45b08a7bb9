package com.normevo.commodorec.viewbinders.recyclerviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.normevo.commodorec.R;

public class TeeSheetBinderRecycler$SingleTeeHolder_ViewBinding implements Unbinder {
  private TeeSheetBinderRecycler.SingleTeeHolder target;

  public TeeSheetBinderRecycler$SingleTeeHolder_ViewBinding(TeeSheetBinderRecycler.SingleTeeHolder target,
      View source) {
    this.target = target;

    target.linGreenPart = c_2.c(source, R.id.linGreenPart, "field 'linGreenPart'", LinearLayout.class);
    target.relAllViews = c_2.c(source, R.id.relAllViews, "field 'relAllViews'", RelativeLayout.class);
    target.linParentBlocked = c_2.c(source, R.id.linParentBlocked, "field 'linParentBlocked'", LinearLayout.class);
    target.txtTime = c_2.c(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtTimeUnit = c_2.c(source, R.id.txtTimeUnit, "field 'txtTimeUnit'", TextView.class);
    target.layoutReservationStatus = c_2.c(source, R.id.viewGeneric, "field 'layoutReservationStatus'", LinearLayout.class);
    target.viewBlock = c_2.b(source, R.id.viewBlock, "field 'viewBlock'");
  }

  @Override
  public void unbind() {
    TeeSheetBinderRecycler.SingleTeeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linGreenPart = null;
    target.relAllViews = null;
    target.linParentBlocked = null;
    target.txtTime = null;
    target.txtTimeUnit = null;
    target.layoutReservationStatus = null;
    target.viewBlock = null;
  }
}
