/*
 * Connects the fragment's listData and viewScroll fields to the views in an inflated layout, and
 * clears them again. The constructor looks up each id in source and fails if a view is missing or
 * has another type. unbind nulls both fields and works once; a second call throws
 * IllegalStateException.
 */
package com.normevo.commodorec.fragments.statements.creditbook;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class MemberCreditBookFragment_ViewBinding implements Unbinder {
    private MemberCreditBookFragment target;

    public MemberCreditBookFragment_ViewBinding(MemberCreditBookFragment target, View source) {
        this.target = target;

        target.listData = Utils.findRequiredViewAsType(source, R.id.listData, "field 'listData'", RecyclerView.class);
        target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
    }

    @Override
    public void unbind() {
        MemberCreditBookFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listData = null;
        target.viewScroll = null;
    }
}
