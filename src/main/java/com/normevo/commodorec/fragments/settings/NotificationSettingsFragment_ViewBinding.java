/*
 * Binds a NotificationSettingsFragment's list, empty-state image, info text and divider from its
 * layout into the fragment's fields, and unbind clears the same four fields.
 */
package com.normevo.commodorec.fragments.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  private NotificationSettingsFragment target;

  public NotificationSettingsFragment_ViewBinding(NotificationSettingsFragment target, View source) {
    this.target = target;

    target.listRecyclerSettings = Utils.findRequiredViewAsType(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    // Requested as plain View, so any view type with this id is accepted.
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.viewDivider, "field 'viewDivider'", View.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws here instead
    // of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecyclerSettings = null;
    target.imgEmpty = null;
    target.txtInfo = null;
    target.viewDivider = null;
  }
}
