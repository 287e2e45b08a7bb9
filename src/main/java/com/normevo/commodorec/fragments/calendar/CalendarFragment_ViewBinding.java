/*
 * ButterKnife binding for CalendarFragment. The constructor finds each bound view of the
 * fragment's layout under the given root view and assigns it to the fragment's field. unbind nulls
 * those fields once the view goes away. The fields are written straight into the fragment, so its
 * field names, its field types and the layout ids must stay in step with both methods here.
 */
package com.normevo.commodorec.fragments.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomNumberPicker;
import com.normevo.commodorec.customviews.calendar.CalendarSideView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as already cleared.
   */
  private CalendarFragment target;

  /**
   * A view missing under source, or of a class other than the one given, makes its lookup throw
   * IllegalStateException naming the field, before any later field is set.
   */
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", AnyTextView.class);
    target.linSectionDate = Utils.findRequiredViewAsType(source, R.id.linSectionDate, "field 'linSectionDate'", LinearLayout.class);
    target.genericSinglePicker = Utils.findRequiredViewAsType(source, R.id.genericSinglePicker, "field 'genericSinglePicker'", LinearLayout.class);
    // pickerGeneric must be a CustomNumberPicker in the layout, and calendarSideView further down
    // must be a CalendarSideView.
    target.pickerGeneric = Utils.findRequiredViewAsType(source, R.id.pickerGeneric, "field 'pickerGeneric'", CustomNumberPicker.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.btnRemoveFilter = Utils.findRequiredViewAsType(source, R.id.btnRemoveFilter, "field 'btnRemoveFilter'", AnyButtonView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", AnyButtonView.class);
    target.txtMonthInfo = Utils.findRequiredViewAsType(source, R.id.txtMonthInfo, "field 'txtMonthInfo'", AnyTextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AnyEditTextView.class);
    target.linToolBar = Utils.findRequiredViewAsType(source, R.id.linToolBar, "field 'linToolBar'", RelativeLayout.class);
    target.linSearchContainer = Utils.findRequiredViewAsType(source, R.id.linSearchContainer, "field 'linSearchContainer'", LinearLayout.class);
    target.calendarSideView = Utils.findRequiredViewAsType(source, R.id.calendarSideView, "field 'calendarSideView'", CalendarSideView.class);
    target.linSideView = Utils.findRequiredViewAsType(source, R.id.linSideView, "field 'linSideView'", LinearLayout.class);
    // viewDivider is bound as a plain View, so any view at that id passes the cast.
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.viewDivider, "field 'viewDivider'", View.class);
    target.listRecyclerEvents = Utils.findRequiredViewAsType(source, R.id.listRecyclerEvents, "field 'listRecyclerEvents'", RecyclerView.class);
    // txtSite is an editable AnyEditTextView, and linRoot below is a RelativeLayout, whatever
    // their prefixes suggest.
    target.txtSite = Utils.findRequiredViewAsType(source, R.id.txtSite, "field 'txtSite'", AnyEditTextView.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", RelativeLayout.class);
    // The field linRecycler is filled from the id linEvents; the message string uses the field
    // name. Renaming either the field or the id means changing this line by hand.
    target.linRecycler = Utils.findRequiredViewAsType(source, R.id.linEvents, "field 'linRecycler'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSection = null;
    target.linSectionDate = null;
    target.genericSinglePicker = null;
    target.pickerGeneric = null;
    target.imgMenu = null;
    target.imgSearch = null;
    target.btnRemoveFilter = null;
    target.btnSearch = null;
    target.txtMonthInfo = null;
    target.edtSearch = null;
    target.linToolBar = null;
    target.linSearchContainer = null;
    target.calendarSideView = null;
    target.linSideView = null;
    target.viewDivider = null;
    target.listRecyclerEvents = null;
    target.txtSite = null;
    target.linRoot = null;
    target.linRecycler = null;
  }
}
