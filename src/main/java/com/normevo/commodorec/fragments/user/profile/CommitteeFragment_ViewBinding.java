/*
 * Finds the committee list and its empty-state text in the inflated layout and stores them on the
 * fragment. unbind clears both fields and the stored fragment, and a second call to unbind throws
 * IllegalStateException.
 */
package com.normevo.commodorec.fragments.user.profile;

import android.view.View;
import android.widget.ListView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class CommitteeFragment_ViewBinding implements Unbinder {
  private CommitteeFragment target;

  public CommitteeFragment_ViewBinding(CommitteeFragment target, View source) {
    this.target = target;

    target.listRecords = Utils.findRequiredViewAsType(source, R.id.listRecords, "field 'listRecords'", ListView.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", AnyTextView.class);
  }

  @Override
  public void unbind() {
    CommitteeFragment target = this.target;
    // Only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecords = null;
    target.txtEmptyView = null;
  }
}
