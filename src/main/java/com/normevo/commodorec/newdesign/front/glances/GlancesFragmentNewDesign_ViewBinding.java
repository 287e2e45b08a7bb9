/*
 * Connects the fragment's @BindView fields to views inside an inflated layout, and later releases
 * them. The constructor looks up each id in the source view and casts the result to the field's
 * type. A missing view or a wrong type makes ButterKnife fail at once rather than leave a null
 * field. unbind then nulls every field, so the fragment no longer holds references to those views.
 */
package com.normevo.commodorec.newdesign.front.glances;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;

public class GlancesFragmentNewDesign_ViewBinding implements Unbinder {
  private GlancesFragmentNewDesign target;

  public GlancesFragmentNewDesign_ViewBinding(GlancesFragmentNewDesign target, View source) {
    this.target = target;

    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.txtWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.txtWelcomeMessage, "field 'txtWelcomeMessage'", AnyTextView.class);
    target.txtBottomMessage = Utils.findRequiredViewAsType(source, R.id.txtBottomMessage, "field 'txtBottomMessage'", AnyTextView.class);
    target.linTopCenter = Utils.findRequiredViewAsType(source, R.id.linTopCenter, "field 'linTopCenter'", LinearLayout.class);
    target.linBottomTop = Utils.findRequiredViewAsType(source, R.id.linBottomTop, "field 'linBottomTop'", LinearLayout.class);
    // viewDivider is declared as a plain View, so it is found without a type cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.txtInfoMessage = Utils.findRequiredViewAsType(source, R.id.txtInfoMessage, "field 'txtInfoMessage'", AnyTextView.class);
    target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerViewTop, "field 'recyclerViewTop'", RecyclerView.class);
    target.cardViewParent1 = Utils.findRequiredViewAsType(source, R.id.cardViewParent1, "field 'cardViewParent1'", CardView.class);
    target.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.recyclerViewBottom, "field 'recyclerViewBottom'", RecyclerView.class);
    target.cardViewParent2 = Utils.findRequiredViewAsType(source, R.id.cardViewParent2, "field 'cardViewParent2'", CardView.class);
  }

  @Override
  public void unbind() {
    GlancesFragmentNewDesign target = this.target;
    // A second call finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding itself stops holding the
    // fragment.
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
