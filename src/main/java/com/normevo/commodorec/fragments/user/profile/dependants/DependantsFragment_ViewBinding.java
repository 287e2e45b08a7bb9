/*
 * Binds the fragment's two view fields to views found in an inflated layout, and clears them again
 * on unbind.
 */
package com.normevo.commodorec.fragments.user.profile.dependants;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.ScrollListenerListView;

public class DependantsFragment_ViewBinding implements Unbinder {
  private DependantsFragment target;

  public DependantsFragment_ViewBinding(DependantsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type; the
    // quoted field name goes into that error message.
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.listMembers = Utils.findRequiredViewAsType(source, R.id.listMembers, "field 'listMembers'", ScrollListenerListView.class);
  }

  @Override
  public void unbind() {
    DependantsFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linRoot = null;
    target.listMembers = null;
  }
}
