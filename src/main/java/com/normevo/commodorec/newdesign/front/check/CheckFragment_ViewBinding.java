/*
 * Binds CheckFragment's list, refresh layout and empty-state text to their views in source, and
 * nulls them on unbind. Each lookup throws IllegalStateException if its id is missing or the view
 * is of another type. unbind clears target before the fields, so a second call throws that same
 * exception. The fragment must not touch these three fields after unbind.
 */
package com.normevo.commodorec.newdesign.front.check;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class CheckFragment_ViewBinding implements Unbinder {
    private CheckFragment target;

    public CheckFragment_ViewBinding(CheckFragment target, View source) {
        this.target = target;

        target.recycleCheckView = Utils.findRequiredViewAsType(source, R.id.recycleCheckView, "field 'recycleCheckView'", RecyclerView.class);
        target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recycleCheckView = null;
        target.swipeToRefresh = null;
        target.txtEmptyView = null;
    }
}
