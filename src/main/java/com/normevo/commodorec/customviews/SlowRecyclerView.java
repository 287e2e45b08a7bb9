package com.normevo.commodorec.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose flings run at a fraction of their speed, so a swipe moves a strip of short
 * items only a few places.
 */
public class SlowRecyclerView extends RecyclerView {
    /**
     * Share of the fling velocity that is kept.
     */
    private static final double FLING_SCALE = 0.5;

    public SlowRecyclerView(Context context) {
        super(context);
    }

    public SlowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlowRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Both axes keep half their speed: a 4000 px/s fling becomes 2000. The cast truncates
        // toward zero, and a result below the minimum fling velocity makes RecyclerView return
        // false with no fling.
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
