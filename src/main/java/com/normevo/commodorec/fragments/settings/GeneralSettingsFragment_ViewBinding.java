/*
 * Binds GeneralSettingsFragment's four annotated view fields (list, empty image, info text and
 * notification block) to the views with matching ids in the layout. unbind nulls those fields and
 * drops the fragment reference.
 */
package com.normevo.commodorec.fragments.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class GeneralSettingsFragment_ViewBinding implements Unbinder {
    private GeneralSettingsFragment target;

    @UiThread
    public GeneralSettingsFragment_ViewBinding(GeneralSettingsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is of another type.
        target.listRecyclerSettings = Utils.findRequiredViewAsType(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'", RecyclerView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
        target.linNotificationSettings = Utils.findRequiredViewAsType(source, R.id.linNotificationSettings, "field 'linNotificationSettings'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GeneralSettingsFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRecyclerSettings = null;
        target.imgEmpty = null;
        target.txtInfo = null;
        target.linNotificationSettings = null;
    }
}
