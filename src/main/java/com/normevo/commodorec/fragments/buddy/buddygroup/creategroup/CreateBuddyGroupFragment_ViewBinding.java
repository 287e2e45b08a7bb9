/*
 * Connects the views of a create-group fragment's layout to the fragment's fields and clears them
 * again. The constructor looks up each view by id under the given root and assigns it to the
 * fragment. unbind nulls the same fields. The constructor must run once the layout is inflated,
 * and unbind may be called only once per binding.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.creategroup;

import android.view.View;
import android.widget.CheckBox;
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

public class CreateBuddyGroupFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear it; once it is null, this binding is spent.
   */
  private CreateBuddyGroupFragment target;

  /**
   * Each lookup searches under source. A missing id, or a view of another type, makes ButterKnife
   * throw with the quoted field description, so the layout and these fields must stay in step.
   */
  public CreateBuddyGroupFragment_ViewBinding(CreateBuddyGroupFragment target, View source) {
    this.target = target;

    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.imgGroup, "field 'imgGroup'", ImageView.class);
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", AnyEditTextView.class);
    target.linGroupName = Utils.findRequiredViewAsType(source, R.id.linGroupName, "field 'linGroupName'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.linGroupName1 = Utils.findRequiredViewAsType(source, R.id.linGroupName1, "field 'linGroupName1'", LinearLayout.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMembers, "field 'recyclerMembers'", RecyclerView.class);
    target.linHorizontal = Utils.findRequiredViewAsType(source, R.id.linHorizontal, "field 'linHorizontal'", LinearLayout.class);
    target.linSecondHeader = Utils.findRequiredViewAsType(source, R.id.linSecondHeader, "field 'linSecondHeader'", LinearLayout.class);
    target.linMembers = Utils.findRequiredViewAsType(source, R.id.linMembers, "field 'linMembers'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AnyEditTextView.class);
    target.linBackground = Utils.findRequiredViewAsType(source, R.id.linBackground, "field 'linBackground'", LinearLayout.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AnyTextView.class);
    target.scrollHorizontal = Utils.findRequiredViewAsType(source, R.id.scrollHorizontal, "field 'scrollHorizontal'", HorizontalScrollView.class);
    target.btnCreateGroup = Utils.findRequiredViewAsType(source, R.id.btnCreateGroup, "field 'btnCreateGroup'", AnyButtonView.class);
    target.checkBoxAdminGroup = Utils.findRequiredViewAsType(source, R.id.checkBoxAdminGroup, "field 'checkBoxAdminGroup'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CreateBuddyGroupFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Every field set in the constructor is reset here, which drops the fragment's references to
    // its views. A field added to one list must be added to the other.
    target.imgGroup = null;
    target.edtGroupName = null;
    target.linGroupName = null;
    target.rootView = null;
    target.linGroupName1 = null;
    target.recyclerMembers = null;
    target.linHorizontal = null;
    target.linSecondHeader = null;
    target.linMembers = null;
    target.edtSearch = null;
    target.linBackground = null;
    target.txtDescription = null;
    target.scrollHorizontal = null;
    target.btnCreateGroup = null;
    target.checkBoxAdminGroup = null;
  }
}
