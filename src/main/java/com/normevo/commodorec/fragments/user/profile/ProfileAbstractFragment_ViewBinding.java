/*
 * Connects the view fields of a ProfileAbstractFragment to views found by id under a given root
 * view, and later clears them again. The constructor does every lookup at once through Butter
 * Knife's Utils, which throws if a required id is absent or, for typed lookups, if the view is not
 * of the expected class. unbind() then sets each of those fields back to null. The target
 * reference doubles as the bound/unbound flag, so unbind may succeed only once per binding
 * instance.
 */
package com.normevo.commodorec.fragments.user.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;

/**
 * One instance serves one bind of one fragment; create a new one for each new view hierarchy
 * rather than reusing it after unbind.
 */
public class ProfileAbstractFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() nulls it, and that null is what makes a second unbind() fail.
   */
  private ProfileAbstractFragment target;

  /**
   * source is the root view searched for every id; the whole constructor fails on the first id
   * that is missing, so the fragment never ends up half-bound.
   */
  public ProfileAbstractFragment_ViewBinding(ProfileAbstractFragment target, View source) {
    this.target = target;

    // Typed lookups check the view against the given class (AnyTextView, ImageView,
    // RelativeLayout, LinearLayout, FrameLayout); lookups without a class, such as the
    // next-but-one line, assign a plain View with no type check.
    target.txtPersonal = Utils.findRequiredViewAsType(source, R.id.txtPersonal, "field 'txtPersonal'", AnyTextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.viewPerosonalTab = Utils.findRequiredView(source, R.id.viewPerosonalTab, "field 'viewPerosonalTab'");
    target.relPersonalTab = Utils.findRequiredViewAsType(source, R.id.relPersonalTab, "field 'relPersonalTab'", RelativeLayout.class);
    target.imgDependants = Utils.findRequiredViewAsType(source, R.id.imgDependants, "field 'imgDependants'", ImageView.class);
    target.viewDependantsTab = Utils.findRequiredView(source, R.id.viewDependantsTab, "field 'viewDependantsTab'");
    target.relDependantsTab = Utils.findRequiredViewAsType(source, R.id.relDependantsTab, "field 'relDependantsTab'", RelativeLayout.class);
    target.viewTab = Utils.findRequiredView(source, R.id.viewTab, "field 'viewTab'");
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", AnyTextView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.imgAddress, "field 'imgAddress'", ImageView.class);
    target.viewAddressTab = Utils.findRequiredView(source, R.id.viewAddressTab, "field 'viewAddressTab'");
    target.relAddresses = Utils.findRequiredViewAsType(source, R.id.relAddresses, "field 'relAddresses'", RelativeLayout.class);
    target.viewDividerCommittees = Utils.findRequiredView(source, R.id.viewDividerCommittees, "field 'viewDividerCommittees'");
    target.txtCommettees = Utils.findRequiredViewAsType(source, R.id.txtCommettees, "field 'txtCommettees'", AnyTextView.class);
    target.imgCommittees = Utils.findRequiredViewAsType(source, R.id.imgCommittees, "field 'imgCommittees'", ImageView.class);
    target.viewCommittees = Utils.findRequiredView(source, R.id.viewCommittees, "field 'viewCommittees'");
    target.relCommittees = Utils.findRequiredViewAsType(source, R.id.relCommittees, "field 'relCommittees'", RelativeLayout.class);
    target.viewDividerEducation = Utils.findRequiredView(source, R.id.viewDividerEducation, "field 'viewDividerEducation'");
    target.txtEducation = Utils.findRequiredViewAsType(source, R.id.txtEducation, "field 'txtEducation'", AnyTextView.class);
    target.imgEducation = Utils.findRequiredViewAsType(source, R.id.imgEducation, "field 'imgEducation'", ImageView.class);
    target.viewEducations = Utils.findRequiredView(source, R.id.viewEducations, "field 'viewEducations'");
    target.relEducation = Utils.findRequiredViewAsType(source, R.id.relEducation, "field 'relEducation'", RelativeLayout.class);
    target.linH1Bg = Utils.findRequiredViewAsType(source, R.id.linH1Bg, "field 'linH1Bg'", LinearLayout.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    target.txtDependants = Utils.findRequiredViewAsType(source, R.id.txtDependants, "field 'txtDependants'", AnyTextView.class);
    target.viewProfile = Utils.findRequiredView(source, R.id.viewProfile, "field 'viewProfile'");
    target.txtTabDescription = Utils.findRequiredViewAsType(source, R.id.txtTabDescription, "field 'txtTabDescription'", AnyTextView.class);
    // The resource id is frame_child_content while the field is frameChildContent; the quoted
    // string names the field, so it is what appears in the error if the id is missing.
    target.frameChildContent = Utils.findRequiredViewAsType(source, R.id.frame_child_content, "field 'frameChildContent'", FrameLayout.class);
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
    // The id is viewDividerAssociates but the field is viewDividerAssocaites; renaming either side
    // means updating both this lookup and the matching null assignment in unbind().
    target.viewDividerAssocaites = Utils.findRequiredView(source, R.id.viewDividerAssociates, "field 'viewDividerAssocaites'");
    target.relAssociates = Utils.findRequiredViewAsType(source, R.id.relAssociates, "field 'relAssociates'", RelativeLayout.class);
    target.txtAssociates = Utils.findRequiredViewAsType(source, R.id.txtAssociates, "field 'txtAssociates'", AnyTextView.class);
    target.imgAssociates = Utils.findRequiredViewAsType(source, R.id.imgAssociates, "field 'imgAssociates'", ImageView.class);
    target.viewAssociates = Utils.findRequiredView(source, R.id.viewAssociates, "field 'viewAssociates'");
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and all the clearing below work on the same reference
    // after this.target is nulled.
    ProfileAbstractFragment target = this.target;
    // Calling unbind() twice on one binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked unbound even though the fragment fields
    // are still being reset below.
    this.target = null;

    // Every field set in the constructor is nulled here, which drops the fragment's references to
    // the views; a new bound field needs a line in both places.
    target.txtPersonal = null;
    target.imgProfile = null;
    target.viewPerosonalTab = null;
    target.relPersonalTab = null;
    target.imgDependants = null;
    target.viewDependantsTab = null;
    target.relDependantsTab = null;
    target.viewTab = null;
    target.txtAddress = null;
    target.imgAddress = null;
    target.viewAddressTab = null;
    target.relAddresses = null;
    target.viewDividerCommittees = null;
    target.txtCommettees = null;
    target.imgCommittees = null;
    target.viewCommittees = null;
    target.relCommittees = null;
    target.viewDividerEducation = null;
    target.txtEducation = null;
    target.imgEducation = null;
    target.viewEducations = null;
    target.relEducation = null;
    target.linH1Bg = null;
    target.viewScroll = null;
    target.txtDependants = null;
    target.viewProfile = null;
    target.txtTabDescription = null;
    target.frameChildContent = null;
    target.pickerGeneral = null;
    target.viewDividerAssocaites = null;
    target.relAssociates = null;
    target.txtAssociates = null;
    target.imgAssociates = null;
    target.viewAssociates = null;
  }
}
