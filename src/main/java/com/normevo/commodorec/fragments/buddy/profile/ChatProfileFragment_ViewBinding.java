/*
 * ButterKnife binding for ChatProfileFragment. The constructor finds each bound view of the
 * fragment's layout under the given root view and stores it in the matching field of the fragment.
 * unbind then sets every one of those fields back to null. The two calls pair up: bind once when
 * the view is created and unbind once when it is torn down, because a second unbind throws. A new
 * view field on the fragment needs a line in both methods, or the view is either never set or kept
 * after the layout is gone.
 */
package com.normevo.commodorec.fragments.buddy.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class ChatProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private ChatProfileFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is missing under source
   * or the view there is not of the given class, so the layout and the field types must agree. The
   * lookups run in order, so a failure leaves the earlier fields already set.
   */
  public ChatProfileFragment_ViewBinding(ChatProfileFragment target, View source) {
    this.target = target;

    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.recyclerSharedGroups = Utils.findRequiredViewAsType(source, R.id.recyclerSharedGroups, "field 'recyclerSharedGroups'", RecyclerView.class);
    target.linSharedGroups = Utils.findRequiredViewAsType(source, R.id.linSharedGroups, "field 'linSharedGroups'", LinearLayout.class);
    target.linGroupsInfo = Utils.findRequiredViewAsType(source, R.id.linGroupsInfo, "field 'linGroupsInfo'", LinearLayout.class);
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", ImageView.class);
    // These text fields are cast to the app's AnyTextView, so the layout must declare that class,
    // or a subclass of it, for these ids.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", AnyTextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", AnyTextView.class);
    target.txtPhoneNo = Utils.findRequiredViewAsType(source, R.id.txtPhoneNo, "field 'txtPhoneNo'", AnyTextView.class);
    target.txtLblGroups = Utils.findRequiredViewAsType(source, R.id.txtLblGroups, "field 'txtLblGroups'", AnyTextView.class);
    target.txtLblContactInformation = Utils.findRequiredViewAsType(source, R.id.txtLblContactInformation, "field 'txtLblContactInformation'", AnyTextView.class);
    target.txtLblSharedGroups = Utils.findRequiredViewAsType(source, R.id.txtLblSharedGroups, "field 'txtLblSharedGroups'", AnyTextView.class);
    target.txtLblTags = Utils.findRequiredViewAsType(source, R.id.txtLblTags, "field 'txtLblTags'", AnyTextView.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btnOne, "field 'btnOne'", AnyButtonView.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btnTwo, "field 'btnTwo'", AnyButtonView.class);
    target.recyclerGroupMembers = Utils.findRequiredViewAsType(source, R.id.recyclerGroupMembers, "field 'recyclerGroupMembers'", RecyclerView.class);
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btnChange, "field 'btnChange'", AnyButtonView.class);
    target.recyclerGridTags = Utils.findRequiredViewAsType(source, R.id.recyclerGridTags, "field 'recyclerGridTags'", RecyclerView.class);
    // Unlike the other labels, lblAdminGroup is bound as a plain TextView, so any TextView in the
    // layout satisfies the cast.
    target.lblAdminGroup = Utils.findRequiredViewAsType(source, R.id.lblAdminGroup, "field 'lblAdminGroup'", TextView.class);
    target.linTags = Utils.findRequiredViewAsType(source, R.id.linTags, "field 'linTags'", LinearLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.linContactInformation = Utils.findRequiredViewAsType(source, R.id.linContactInformation, "field 'linContactInformation'", LinearLayout.class);
    target.btnThree = Utils.findRequiredViewAsType(source, R.id.btnThree, "field 'btnThree'", AnyButtonView.class);
  }

  @Override
  public void unbind() {
    ChatProfileFragment target = this.target;
    // A second call finds target already null and fails, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding itself no longer refers to the fragment.
    this.target = null;

    target.linRoot = null;
    target.recyclerSharedGroups = null;
    target.linSharedGroups = null;
    target.linGroupsInfo = null;
    target.profilePicture = null;
    target.txtName = null;
    target.txtEmail = null;
    target.txtPhoneNo = null;
    target.txtLblGroups = null;
    target.txtLblContactInformation = null;
    target.txtLblSharedGroups = null;
    target.txtLblTags = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.recyclerGroupMembers = null;
    target.relRoot = null;
    target.linBottom = null;
    target.btnChange = null;
    target.recyclerGridTags = null;
    target.lblAdminGroup = null;
    target.linTags = null;
    target.nestedScroll = null;
    target.linContactInformation = null;
    target.btnThree = null;
  }
}
