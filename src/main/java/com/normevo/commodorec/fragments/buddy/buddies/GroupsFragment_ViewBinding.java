/*
 * Connects a GroupsFragment to the views of its layout and later releases them. The constructor
 * finds each id under the root, checks its class, and assigns it directly to a fragment field, so
 * those fields must be reachable from this class. Unlike the buddies binding, it needs txtGroup
 * where that one needs txtBuddy, and it looks up no relInvitations. unbind() nulls the same fields
 * once.
 */
package com.normevo.commodorec.fragments.buddy.buddies;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

/**
 * Keeps the fragment it filled in; a null here marks the binding as already cleared.
 */
public class GroupsFragment_ViewBinding implements Unbinder {
  private GroupsFragment target;

  /**
   * Each findRequiredViewAsType call throws IllegalStateException if the id is absent from source
   * or its view is of another class, so the groups layout must contain every id below. The quoted
   * field name appears only in that error.
   */
  public GroupsFragment_ViewBinding(GroupsFragment target, View source) {
    this.target = target;

    target.listRecentChat = Utils.findRequiredViewAsType(source, R.id.listRecentChat, "field 'listRecentChat'", RecyclerView.class);
    // Views are found through source.findViewById at any depth; since no lookup depends on
    // another, their order does not matter.
    target.linContainerDeleteChat = Utils.findRequiredViewAsType(source, R.id.linContainerDeleteChat, "field 'linContainerDeleteChat'", LinearLayout.class);
    target.linContainerDeleteGroup = Utils.findRequiredViewAsType(source, R.id.linContainerDeleteGroup, "field 'linContainerDeleteGroup'", LinearLayout.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    // The dividers are typed as plain View, so any view class under these ids passes the check.
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", View.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", View.class);
    target.divider3 = Utils.findRequiredViewAsType(source, R.id.divider3, "field 'divider3'", View.class);
    target.divider4 = Utils.findRequiredViewAsType(source, R.id.divider4, "field 'divider4'", View.class);
    target.divider5 = Utils.findRequiredViewAsType(source, R.id.divider5, "field 'divider5'", View.class);
    target.divider6 = Utils.findRequiredViewAsType(source, R.id.divider6, "field 'divider6'", View.class);
    target.divider7 = Utils.findRequiredViewAsType(source, R.id.divider7, "field 'divider7'", View.class);
    target.txtBlocked = Utils.findRequiredViewAsType(source, R.id.txtBlocked, "field 'txtBlocked'", AnyButtonView.class);
    // txtGroup, like txtBlocked and txtInvitations, has to be an AnyButtonView or a subclass in
    // the layout.
    target.txtGroup = Utils.findRequiredViewAsType(source, R.id.txtGroup, "field 'txtGroup'", AnyButtonView.class);
    target.txtTopInviationsCount = Utils.findRequiredViewAsType(source, R.id.txtTopInviationsCount, "field 'txtTopInviationsCount'", AnyTextView.class);
    target.linBuddiesOptions = Utils.findRequiredViewAsType(source, R.id.linBuddiesOptions, "field 'linBuddiesOptions'", LinearLayout.class);
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
    // viewGeneric must be a LinearLayout in this layout as well; another container class fails at
    // bind time.
    target.viewGeneric = Utils.findRequiredViewAsType(source, R.id.viewGeneric, "field 'viewGeneric'", LinearLayout.class);
    target.txtMute = Utils.findRequiredViewAsType(source, R.id.txtMute, "field 'txtMute'", AnyTextView.class);
    target.txtContactInfo = Utils.findRequiredViewAsType(source, R.id.txtContactInfo, "field 'txtContactInfo'", AnyTextView.class);
    target.txtBlock = Utils.findRequiredViewAsType(source, R.id.txtBlock, "field 'txtBlock'", AnyTextView.class);
    target.txtDeleteChat = Utils.findRequiredViewAsType(source, R.id.txtDeleteChat, "field 'txtDeleteChat'", AnyTextView.class);
    target.txtUnfriend = Utils.findRequiredViewAsType(source, R.id.txtUnfriend, "field 'txtUnfriend'", AnyTextView.class);
    target.txtDeleteGroup = Utils.findRequiredViewAsType(source, R.id.txtDeleteGroup, "field 'txtDeleteGroup'", AnyTextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AnyTextView.class);
    target.txtSectionHeading = Utils.findRequiredViewAsType(source, R.id.txtSectionHeading, "field 'txtSectionHeading'", AnyTextView.class);
    // edtSearch must be an AnyEditTextView, the same class the buddies screen expects for this id.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AnyEditTextView.class);
    target.linContainerMute = Utils.findRequiredViewAsType(source, R.id.linContainerMute, "field 'linContainerMute'", LinearLayout.class);
    target.linContainerSection = Utils.findRequiredViewAsType(source, R.id.linContainerSection, "field 'linContainerSection'", LinearLayout.class);
    target.txtInvitations = Utils.findRequiredViewAsType(source, R.id.txtInvitations, "field 'txtInvitations'", AnyButtonView.class);
    target.linContainerBlock = Utils.findRequiredViewAsType(source, R.id.linContainerBlock, "field 'linContainerBlock'", LinearLayout.class);
    target.linContainerContactInfo = Utils.findRequiredViewAsType(source, R.id.linContainerContactInfo, "field 'linContainerContactInfo'", LinearLayout.class);
    target.linContainerUnFriend = Utils.findRequiredViewAsType(source, R.id.linContainerUnFriend, "field 'linContainerUnFriend'", LinearLayout.class);
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.linSearch, "field 'linSearch'", LinearLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
  }

  /**
   * Drops every view reference the constructor stored, leaving the fragment's fields null until
   * the next binding.
   */
  @Override
  public void unbind() {
    GroupsFragment target = this.target;
    // Calling unbind twice reaches this throw, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used up; the local copy carries the
    // work that follows.
    this.target = null;

    // The fields nulled here mirror the constructor one for one; a field added to only one of the
    // two lists would keep its old view reachable from the fragment.
    target.listRecentChat = null;
    target.linContainerDeleteChat = null;
    target.linContainerDeleteGroup = null;
    target.linRoot = null;
    target.divider1 = null;
    target.divider2 = null;
    target.divider3 = null;
    target.divider4 = null;
    target.divider5 = null;
    target.divider6 = null;
    target.divider7 = null;
    target.txtBlocked = null;
    target.txtGroup = null;
    target.txtTopInviationsCount = null;
    target.linBuddiesOptions = null;
    target.relRoot = null;
    target.viewGeneric = null;
    target.txtMute = null;
    target.txtContactInfo = null;
    target.txtBlock = null;
    target.txtDeleteChat = null;
    target.txtUnfriend = null;
    target.txtDeleteGroup = null;
    target.txtCancel = null;
    target.txtSectionHeading = null;
    target.edtSearch = null;
    target.linContainerMute = null;
    target.linContainerSection = null;
    target.txtInvitations = null;
    target.linContainerBlock = null;
    target.linContainerContactInfo = null;
    target.linContainerUnFriend = null;
    target.linSearch = null;
    // imgSearch is the last field bound and the last one cleared.
    target.imgSearch = null;
  }
}
