/*
 * Copies the education fragment's record list and empty-state text out of the root view into its
 * fields and nulls them on unbind, which works once per binding.
 */
package com.normevo.commodorec.fragments.user.profile;

import android.view.View;
import android.widget.ListView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class EducationFragment_ViewBinding implements Unbinder {
  private EducationFragment target;

  public EducationFragment_ViewBinding(EducationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted field
    // name appears in that error.
    target.listRecords = Utils.findRequiredViewAsType(source, R.id.listRecords, "field 'listRecords'", ListView.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", AnyTextView.class);
  }

  @Override
  public void unbind() {
    EducationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecords = null;
    target.txtEmptyView = null;
  }
}
