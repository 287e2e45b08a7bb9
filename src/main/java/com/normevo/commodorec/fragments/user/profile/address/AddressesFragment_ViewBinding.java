/*
 * Fills the addresses fragment's seven view fields from its root view: the root layout, the
 * address and edit-address groups and their containers, a centre text and the address recycler.
 * The constructor binds them all at once; unbind nulls them and drops the target, so calling it
 * twice throws.
 */
package com.normevo.commodorec.fragments.user.profile.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.normevo.commodorec.customviews.SlowRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class AddressesFragment_ViewBinding implements Unbinder {
  private AddressesFragment target;

  public AddressesFragment_ViewBinding(AddressesFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, so the layout must hold all seven
    // ids with matching types.
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.linAddressViewGroup = Utils.findRequiredViewAsType(source, R.id.linAddressViewGroup, "field 'linAddressViewGroup'", LinearLayout.class);
    target.linEditAddressViewGroup = Utils.findRequiredViewAsType(source, R.id.linEditAddressViewGroup, "field 'linEditAddressViewGroup'", LinearLayout.class);
    target.linEditAddress = Utils.findRequiredViewAsType(source, R.id.linEditAddress, "field 'linEditAddress'", LinearLayout.class);
    target.linAddress = Utils.findRequiredViewAsType(source, R.id.linAddress, "field 'linAddress'", LinearLayout.class);
    target.centerIndicator = Utils.findRequiredViewAsType(source, R.id.centerIndicator, "field 'centerIndicator'", TextView.class);
    target.listViewAddress = Utils.findRequiredViewAsType(source, R.id.listViewAddress, "field 'listViewAddress'", SlowRecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the null check above catches any
    // repeated unbind.
    this.target = null;

    target.linRoot = null;
    target.linAddressViewGroup = null;
    target.linEditAddressViewGroup = null;
    target.linEditAddress = null;
    target.linAddress = null;
    target.centerIndicator = null;
    target.listViewAddress = null;
  }
}
