/*
 * Takes the member-list RecyclerView from the inflated layout and stores it in the fragment's
 * field, then clears that field again on unbind.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.makeAdmin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class MakeAdminFragment_ViewBinding implements Unbinder {
  private MakeAdminFragment target;

  public MakeAdminFragment_ViewBinding(MakeAdminFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type, so a layout without
    // this list fails at bind time.
    target.recyclerGroupMembers = Utils.findRequiredViewAsType(source, R.id.recyclerGroupMembers, "field 'recyclerGroupMembers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MakeAdminFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGroupMembers = null;
  }
}
