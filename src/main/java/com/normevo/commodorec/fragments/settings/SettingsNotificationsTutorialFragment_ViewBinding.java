/*
 * Binds SettingsNotificationsTutorialFragment's description TextView and settings AnyButtonView
 * from its layout into the fragment's fields, and unbind sets both back to null. Each lookup
 * throws if the id is missing or the view has another type, and calling unbind a second time
 * throws because the stored target is already null.
 */
package com.normevo.commodorec.fragments.settings;

import android.view.View;
import android.widget.TextView;
import com.normevo.commodorec.customviews.AnyButtonView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class SettingsNotificationsTutorialFragment_ViewBinding implements Unbinder {
  private SettingsNotificationsTutorialFragment target;

  public SettingsNotificationsTutorialFragment_ViewBinding(SettingsNotificationsTutorialFragment target, View source) {
    this.target = target;

    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.btnSettings = Utils.findRequiredViewAsType(source, R.id.btnSettings, "field 'btnSettings'", AnyButtonView.class);
  }

  @Override
  public void unbind() {
    SettingsNotificationsTutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDescription = null;
    target.btnSettings = null;
  }
}
