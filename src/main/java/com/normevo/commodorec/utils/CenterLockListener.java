package com.normevo.commodorec.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a horizontal strip that, once the strip comes to rest, scrolls it by the
 * distance between the child nearest to centerX and centerX, so one item always settles under the
 * centre mark.
 */
public class CenterLockListener extends RecyclerView.OnScrollListener {
    /**
     * The x of the centre mark, in the strip's coordinates.
     */
    private final int centerX;
    private final Context context;
    private final int itemCount;
    /**
     * True while the listener's own correcting scroll runs, so its end does not start another.
     */
    private boolean autoSet = true;

    public CenterLockListener(int centerX, Context context, int itemCount) {
        this.centerX = centerX;
        this.context = context;
        this.itemCount = itemCount;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!autoSet) {
                View nearest = findCenterView(recyclerView);
                if (nearest != null) {
                    int childCenter = (nearest.getLeft() + nearest.getRight()) / 2;
                    int distance = childCenter - centerX;
                    if (distance != 0) {
                        recyclerView.smoothScrollBy(distance, 0);
                    }
                }
                autoSet = true;
            }
        } else {
            autoSet = false;
        }
    }

    /**
     * The visible child whose centre lies closest to centerX, or null with no items.
     */
    private View findCenterView(RecyclerView recyclerView) {
        View nearest = null;
        if (itemCount == 0) {
            return null;
        }
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childCenter = (child.getLeft() + child.getRight()) / 2;
            int distance = Math.abs(childCenter - centerX);
            if (distance < minDistance) {
                minDistance = distance;
                nearest = child;
            }
        }
        return nearest;
    }
}
