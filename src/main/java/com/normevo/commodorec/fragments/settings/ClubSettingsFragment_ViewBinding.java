/*
 * Binds ClubSettingsFragment's two annotated view fields to the views with matching ids in the
 * inflated layout. On unbind it nulls those fields and drops its reference to the fragment.
 */
package com.normevo.commodorec.fragments.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class ClubSettingsFragment_ViewBinding implements Unbinder {
    private ClubSettingsFragment target;

    @UiThread
    public ClubSettingsFragment_ViewBinding(ClubSettingsFragment target, View source) {
        this.target = target;

        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
        target.listRecyclerSettings = Utils.findRequiredViewAsType(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClubSettingsFragment target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgEmpty = null;
        target.listRecyclerSettings = null;
    }
}
