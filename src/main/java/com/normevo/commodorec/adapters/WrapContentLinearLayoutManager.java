package com.normevo.commodorec.adapters;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager for a list laid out inside a scroll view, where the list's height wraps
 * its rows: LinearLayoutManager measures a wrap_content list to the rows it holds, so the outer
 * view does the scrolling.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Orientation and reverse layout go straight to LinearLayoutManager; this class adds nothing
     * else.
     */
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
