/*
 * Base for binders that inflate one layout resource per item of type T and leave filling the view
 * to subclasses through bindView.
 */
package com.normevo.commodorec.viewbinders.abstracts;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ViewBinder<T> {
    int mLayoutResId;

    public ViewBinder(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public View createView(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(mLayoutResId, null);
        // The holder built by the subclass is kept as the view's tag, so bindView can get it back
        // from the view instead of looking children up again.
        view.setTag(createViewHolder(view));
        return view;
    }

    public abstract void bindView(T item, int index, int viewType, View view, Activity activity);

    public abstract BaseViewHolder createViewHolder(View view);

    public static class BaseViewHolder {
        protected BaseViewHolder() {

        }
    }
}
