/*
 * Connects a RecentStatementFragment to its layout by finding the required listData RecyclerView
 * and viewScroll ImageView in source and storing them in the fragment. unbind clears its own
 * reference and then both fields, and it throws if called a second time.
 */
package com.normevo.commodorec.fragments.statements;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class RecentStatementFragment_ViewBinding implements Unbinder {
  private RecentStatementFragment target;

  public RecentStatementFragment_ViewBinding(RecentStatementFragment target, View source) {
    this.target = target;

    target.listData = Utils.findRequiredViewAsType(source, R.id.listData, "field 'listData'", RecyclerView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecentStatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listData = null;
    target.viewScroll = null;
  }
}
