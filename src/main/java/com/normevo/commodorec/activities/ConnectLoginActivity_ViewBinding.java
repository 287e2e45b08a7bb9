/*
 * Binds ConnectLoginActivity's three view fields by id from a root view, and unbind clears them
 * again. Utils.findRequiredViewAsType throws if a view is missing or has another type. unbind
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.normevo.commodorec.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyEditTextView;

public class ConnectLoginActivity_ViewBinding implements Unbinder {
  private ConnectLoginActivity target;

  public ConnectLoginActivity_ViewBinding(ConnectLoginActivity target) {
    // Uses the window's decor view, which covers the whole layout, as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectLoginActivity_ViewBinding(ConnectLoginActivity target, View source) {
    this.target = target;

    target.edtClubId = Utils.findRequiredViewAsType(source, R.id.edtClubId, "field 'edtClubId'", AnyEditTextView.class);
    target.btnConnect = Utils.findRequiredViewAsType(source, R.id.btnConnect, "field 'btnConnect'", Button.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConnectLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtClubId = null;
    target.btnConnect = null;
    target.linRoot = null;
  }
}
