/*
 * Connects a tee sheet header holder to its row view. The constructor finds each view by id inside
 * source and stores it in one of the holder's fields, and unbind sets those same fields back to
 * null so the holder no longer refers to the row. Every lookup is a required one, so a layout
 * missing any of these ids fails at construction.
 */
package com.normevo.commodorec.adapters.newteesheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class TeeSheetListView$HeaderHolder_ViewBinding implements Unbinder {
  private TeeSheetListView.HeaderHolder target;

  public TeeSheetListView$HeaderHolder_ViewBinding(TeeSheetListView.HeaderHolder target,
      View source) {
    this.target = target;

    target.txtTimeSlotTeeTime = Utils.findRequiredViewAsType(source, R.id.txtTimeSlotTeeTime, "field 'txtTimeSlotTeeTime'", TextView.class);
    target.cardViewParent = Utils.findRequiredViewAsType(source, R.id.card_view_parent, "field 'cardViewParent'", CardView.class);
    target.linHeader = Utils.findRequiredViewAsType(source, R.id.linHeader, "field 'linHeader'", LinearLayout.class);
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.relAllViews = Utils.findRequiredViewAsType(source, R.id.relAllViews, "field 'relAllViews'", RelativeLayout.class);
    // The two block views are kept as plain View, so their type is not checked.
    target.viewBlockTime = Utils.findRequiredView(source, R.id.viewBlockTime, "field 'viewBlockTime'");
    target.viewBlockSlot = Utils.findRequiredView(source, R.id.viewBlockSlot, "field 'viewBlockSlot'");
  }

  @Override
  public void unbind() {
    TeeSheetListView.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    target.txtTimeSlotTeeTime = null;
    target.cardViewParent = null;
    target.linHeader = null;
    target.relRoot = null;
    target.linRoot = null;
    target.relAllViews = null;
    target.viewBlockTime = null;
    target.viewBlockSlot = null;
  }
}
