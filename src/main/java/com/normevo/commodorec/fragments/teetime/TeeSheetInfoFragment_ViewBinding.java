/*
 * Looks up the seven views a TeeSheetInfoFragment uses by id in a source view, stores them in its
 * fields, and later clears them. The constructor binds the views, and unbind releases them, which
 * can happen only once.
 */
package com.normevo.commodorec.fragments.teetime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class TeeSheetInfoFragment_ViewBinding implements Unbinder {
  private TeeSheetInfoFragment target;

  public TeeSheetInfoFragment_ViewBinding(TeeSheetInfoFragment target, View source) {
    this.target = target;

    // Lookup fails when the id is missing from the source or names a view of another class; the
    // quoted field name appears in that error.
    target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.imgPreviousDate = Utils.findRequiredViewAsType(source, R.id.imgPreviousDate, "field 'imgPreviousDate'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.imgNextDate = Utils.findRequiredViewAsType(source, R.id.imgNextDate, "field 'imgNextDate'", ImageView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    target.recyclerTeeSheet = Utils.findRequiredViewAsType(source, R.id.recyclerTeeSheet, "field 'recyclerTeeSheet'", RecyclerView.class);
    target.cardViewMemberSearch = Utils.findRequiredViewAsType(source, R.id.cardViewMemberSearch, "field 'cardViewMemberSearch'", CardView.class);
  }

  @Override
  public void unbind() {
    TeeSheetInfoFragment target = this.target;
    // A second call finds target already null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no references to views from a layout that is
    // gone.
    target.recyclerCourses = null;
    target.imgPreviousDate = null;
    target.txtDate = null;
    target.imgNextDate = null;
    target.txtInfo = null;
    target.recyclerTeeSheet = null;
    target.cardViewMemberSearch = null;
  }
}
