package com.normevo.commodorec.newdesign.front.glances;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;

/**
 * Binds the fragment's annotated views to views found in the inflated layout, and clears them
 * again on unbind.
 */
public class GlancesFragmentNewDesign_ViewBinding implements Unbinder {
  private GlancesFragmentNewDesign target;

  /**
   * Every listed id is looked up in the source view and cast to its field type; the string names
   * the field in lookup errors.
   */
  public GlancesFragmentNewDesign_ViewBinding(GlancesFragmentNewDesign target, View source) {
    this.target = target;

    target.imgProfile = c_2.c(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.txtWelcomeMessage = c_2.c(source, R.id.txtWelcomeMessage, "field 'txtWelcomeMessage'", AnyTextView.class);
    target.txtBottomMessage = c_2.c(source, R.id.txtBottomMessage, "field 'txtBottomMessage'", AnyTextView.class);
    target.linTopCenter = c_2.c(source, R.id.linTopCenter, "field 'linTopCenter'", LinearLayout.class);
    target.linBottomTop = c_2.c(source, R.id.linBottomTop, "field 'linBottomTop'", LinearLayout.class);
    target.viewDivider = c_2.b(source, R.id.viewDivider, "field 'viewDivider'");
    target.txtInfoMessage = c_2.c(source, R.id.txtInfoMessage, "field 'txtInfoMessage'", AnyTextView.class);
    target.recyclerViewTop = c_2.c(source, R.id.recyclerViewTop, "field 'recyclerViewTop'", RecyclerView.class);
    target.cardViewParent1 = c_2.c(source, R.id.cardViewParent1, "field 'cardViewParent1'", CardView.class);
    target.recyclerViewBottom = c_2.c(source, R.id.recyclerViewBottom, "field 'recyclerViewBottom'", RecyclerView.class);
    target.cardViewParent2 = c_2.c(source, R.id.cardViewParent2, "field 'cardViewParent2'", CardView.class);
  }

  @Override
  public void unbind() {
    GlancesFragmentNewDesign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.txtWelcomeMessage = null;
    target.txtBottomMessage = null;
    target.linTopCenter = null;
    target.linBottomTop = null;
    target.viewDivider = null;
    target.txtInfoMessage = null;
    target.recyclerViewTop = null;
    target.cardViewParent1 = null;
    target.recyclerViewBottom = null;
    target.cardViewParent2 = null;
  }
}
