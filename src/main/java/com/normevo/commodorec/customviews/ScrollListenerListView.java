/*
 * A ListView that keeps its scroll-listener slot for itself, forwards events to an optional client
 * listener, and reports scroll direction and reaching the bottom to an OnDetectScrollListener.
 * Callers of setOnScrollListener only store the client listener; they do not replace the internal
 * one installed at construction. Direction is found by comparing the first visible position and
 * the first child's top offset with the previous call. Bottom detection fires once per distinct
 * end position until resetScrolling clears it.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.normevo.commodorec.callbacks.OnDetectScrollListener;
import com.normevo.commodorec.utils.Utilities;

public class ScrollListenerListView extends ListView {

    /**
     * The item count at which onBottomScrollReached last fired; 0 until it has fired.
     */
    private int preLast;
    private AbsListView.OnScrollListener onScrollListener;
    private OnDetectScrollListener onDetectScrollListener;

    public ScrollListenerListView(Context context) {
        super(context);
        onCreate(context, null, null);
    }

    public ScrollListenerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context, attrs, null);
    }

    public ScrollListenerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onCreate(context, attrs, defStyle);
    }

    private void onCreate(Context context, AttributeSet attrs, Integer defStyle) {
        setListeners();
    }

    private void setListeners() {
        // Calls super because this class's own setOnScrollListener only stores the client
        // listener.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int oldTop;
            private int oldFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (ScrollListenerListView.this.onScrollListener != null) {
                    ScrollListenerListView.this.onScrollListener.onScroll(view, firstVisibleItem,
                            visibleItemCount, totalItemCount);
                }

                if (ScrollListenerListView.this.onDetectScrollListener != null) {
                    onDetectedListScroll(view, firstVisibleItem);
                }

                // One past the last visible position, e.g. a first item of 10 with 5 visible gives
                // 15, which equals a total of 15 when the end is on screen.
                final int lastItem = firstVisibleItem + visibleItemCount;

                // When items are appended, the total grows, so reaching the new end gives a
                // different lastItem and the callback fires again. An empty list gives 0 == 0,
                // which matches the initial preLast, so it does not fire.
                if (lastItem == totalItemCount) {
                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        Utilities.log("Last", "Last");
                        preLast = lastItem;
                        if (onDetectScrollListener != null) {
                            onDetectScrollListener.onBottomScrollReached();
                        }
                    }
                }

            }

            private void onDetectedListScroll(AbsListView absListView, int firstVisibleItem) {

                View view = absListView.getChildAt(0);
                // An empty list has no child, so top is taken as 0.
                int top = view == null ? 0 : view.getTop();

                // Within the same first item, a larger top means the content moved down, which is
                // reported as scrolling up. An equal top reports nothing.
                if (firstVisibleItem == oldFirstVisibleItem) {
                    if (top > oldTop) {
                        onDetectScrollListener.onUpScrolling();
                    } else if (top < oldTop) {
                        onDetectScrollListener.onDownScrolling();
                    }
                } else {
                    // When the first visible item changes, a smaller position means scrolling up
                    // and any larger one means down.
                    if (firstVisibleItem < oldFirstVisibleItem) {
                        onDetectScrollListener.onUpScrolling();
                    } else {
                        onDetectScrollListener.onDownScrolling();
                    }
                }


                // Both values are stored on every call so the next call compares against this one.
                oldTop = top;
                oldFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    /**
     * Lets onBottomScrollReached fire again at the same item count, e.g. after the list is
     * reloaded with the same size.
     */
    public void resetScrolling(){
        preLast = 0;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        onScrollListener = l;
    }

    public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
        this.onDetectScrollListener = onDetectScrollListener;
    }
}
