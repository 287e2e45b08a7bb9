// Stand-in for com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager (StickyHeaderGrid
// 0.9.x, not served by any registry): lays a StickyHeaderGridAdapter out in a grid of the given
// number of columns, each section header taking a whole row. Headers scroll with their items
// rather than sticking to the top.
package com.codewaves.stickyheadergrid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderGridLayoutManager extends GridLayoutManager {
    private RecyclerView recyclerView;
    private int headerBottomOverlapMargin;

    public StickyHeaderGridLayoutManager(int spanCount) {
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
                if (adapter instanceof StickyHeaderGridAdapter && ((StickyHeaderGridAdapter) adapter).isHeader(position)) {
                    return getSpanCount();
                }
                return 1;
            }
        });
    }

    /**
     * How far a header's shadow may reach over the items below it, in pixels.
     */
    public void setHeaderBottomOverlapMargin(int bottomMargin) {
        headerBottomOverlapMargin = bottomMargin;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }
}
