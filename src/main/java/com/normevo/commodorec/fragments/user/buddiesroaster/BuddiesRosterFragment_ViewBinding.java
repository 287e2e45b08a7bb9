/*
 * Binds the roster fragment's view fields to views found in a root view by resource id, and clears
 * them again on unbind. The constructor fills each of the fifteen fields through
 * Utils.findRequiredViewAsType, which checks that the view exists and has the requested type.
 * unbind nulls the same fields, and the held target reference lets it detect a second call.
 */
package com.normevo.commodorec.fragments.user.buddiesroaster;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.ScrollListenerListView;

public class BuddiesRosterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private BuddiesRosterFragment target;

  /**
   * Must run after the fragment's layout exists, because every id is looked up in source; a
   * missing id or a view of another type stops binding with an exception whose message names the
   * field.
   */
  public BuddiesRosterFragment_ViewBinding(BuddiesRosterFragment target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", 
        AnyEditTextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", 
        ImageView.class);
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.listSearch, "field 'listSearch'", 
        ScrollListenerListView.class);
    // The listMembers field is looked up under the listMenu id, not under an id with its own name.
    target.listMembers = Utils.findRequiredViewAsType(source, R.id.listMenu, "field 'listMembers'", 
        ScrollListenerListView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", 
        ImageView.class);
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.linSearch, "field 'linSearch'", 
        LinearLayout.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMembers, "field 'recyclerMembers'", 
        RecyclerView.class);
    target.linHorizontal = Utils.findRequiredViewAsType(source, R.id.linHorizontal, "field 'linHorizontal'", 
        LinearLayout.class);
    target.btnAddFriends = Utils.findRequiredViewAsType(source, R.id.btnAddFriends, "field 'btnAddFriends'", 
        AnyButtonView.class);
    target.btnCreateGroup = Utils.findRequiredViewAsType(source, R.id.btnCreateGroup, "field 'btnCreateGroup'", 
        AnyButtonView.class);
    target.viewScroll2 = Utils.findRequiredViewAsType(source, R.id.viewScroll2, "field 'viewScroll2'", 
        ImageView.class);
    target.innerLinearRoot = Utils.findRequiredViewAsType(source, R.id.innerLinearRoot, "field 'innerLinearRoot'", 
        LinearLayout.class);
    target.linScrollhorizontal = Utils.findRequiredViewAsType(source, R.id.linScrollhorizontal, "field 'linScrollhorizontal'", 
        HorizontalScrollView.class);
    target.txtLblContactInformation = Utils.findRequiredViewAsType(source, R.id.txtLblContactInformation, "field 'txtLblContactInformation'", 
        AnyTextView.class);
    target.linTags = Utils.findRequiredViewAsType(source, R.id.linTags, "field 'linTags'", 
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuddiesRosterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails the check above and
    // throws instead of clearing the fields again.
    this.target = null;

    // Dropping each view reference lets the views be collected once the fragment's view is gone,
    // even while the fragment object itself is kept.
    target.edtSearch = null;
    target.imgSearch = null;
    target.listSearch = null;
    target.listMembers = null;
    target.viewScroll = null;
    target.linSearch = null;
    target.recyclerMembers = null;
    target.linHorizontal = null;
    target.btnAddFriends = null;
    target.btnCreateGroup = null;
    target.viewScroll2 = null;
    target.innerLinearRoot = null;
    target.linScrollhorizontal = null;
    target.txtLblContactInformation = null;
    target.linTags = null;
  }
}
