/*
 * Connects SurchargeDetailsFragment to its layout: the constructor looks up the container and
 * scroll view by id and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.normevo.commodorec.fragments.statements;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class SurchargeDetailsFragment_ViewBinding implements Unbinder {
    private SurchargeDetailsFragment target;

    public SurchargeDetailsFragment_ViewBinding(SurchargeDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.linTransactionDetailsRoot = Utils.findRequiredViewAsType(source, R.id.linTransactionDetailsRoot, "field 'linTransactionDetailsRoot'", LinearLayout.class);
        target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scrollRoot, "field 'scrollRoot'", ScrollView.class);
    }

    @Override
    public void unbind() {
        SurchargeDetailsFragment target = this.target;
        // Clearing target before the fields makes a second unbind fail with this exception instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linTransactionDetailsRoot = null;
        target.scrollRoot = null;
    }
}
