/*
 * Fills MenuFragmentNewDesign's view fields from an inflated layout and clears them again, under
 * ButterKnife's Unbinder contract. The constructor looks up each field by id and expected type,
 * and unbind nulls the same fields.
 */
package com.normevo.commodorec.newdesign.front.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;

public class MenuFragmentNewDesign_ViewBinding implements Unbinder {
  private MenuFragmentNewDesign target;

  public MenuFragmentNewDesign_ViewBinding(MenuFragmentNewDesign target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has a different type; the
    // quoted field description names the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.edtSearchMenu = Utils.findRequiredViewAsType(source, R.id.edtSearchMenu, "field 'edtSearchMenu'", AnyEditTextView.class);
    target.linSearchBar = Utils.findRequiredViewAsType(source, R.id.linSearchBar, "field 'linSearchBar'", LinearLayout.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", TextView.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", RelativeLayout.class);
    target.btnMenuStyle = Utils.findRequiredViewAsType(source, R.id.btnMenuStyle, "field 'btnMenuStyle'", AnyButtonView.class);
  }

  @Override
  public void unbind() {
    MenuFragmentNewDesign target = this.target;
    // A second unbind throws; the target is cleared first, so this binding keeps no reference to
    // the fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of the discarded layout.
    target.recycler = null;
    target.imgProfile = null;
    target.edtSearchMenu = null;
    target.linSearchBar = null;
    target.swipeToRefresh = null;
    target.txtEmptyView = null;
    target.linRoot = null;
    target.btnMenuStyle = null;
  }
}
