/*
 * Fills the view fields of a double tee-sheet row holder from a row view, and clears them again
 * later. The constructor looks up each view by resource id under the source view and casts it to
 * the field's type. A layout that is missing an id, or holds a different view class there,
 * therefore fails during binding rather than when the holder is first used. unbind nulls the same
 * six fields so the row views can be released, and it throws if it is called a second time.
 */
package com.normevo.commodorec.viewbinders.recyclerviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class TeeSheetBinderRecycler$DoubleTeeSheetHolder_ViewBinding implements Unbinder {
  private TeeSheetBinderRecycler.DoubleTeeSheetHolder target;

  public TeeSheetBinderRecycler$DoubleTeeSheetHolder_ViewBinding(
      TeeSheetBinderRecycler.DoubleTeeSheetHolder target, View source) {
    this.target = target;

    target.linParentSingleTeeTime = Utils.findRequiredViewAsType(source, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'", LinearLayout.class);
    target.linParentDouble = Utils.findRequiredViewAsType(source, R.id.linParentDouble, "field 'linParentDouble'", LinearLayout.class);
    target.linParentBlocked = Utils.findRequiredViewAsType(source, R.id.linParentBlocked, "field 'linParentBlocked'", LinearLayout.class);
    target.viewBlock = Utils.findRequiredView(source, R.id.viewBlock, "field 'viewBlock'");
    target.txtTimeUnit = Utils.findRequiredViewAsType(source, R.id.txtTimeUnit, "field 'txtTimeUnit'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TeeSheetBinderRecycler.DoubleTeeSheetHolder target = this.target;
    // The stored target doubles as the bound flag: null means unbind has already run.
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
