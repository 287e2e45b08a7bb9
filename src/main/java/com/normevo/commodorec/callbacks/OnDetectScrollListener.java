package com.normevo.commodorec.callbacks;

/**
 * Hears which way a list scrolls, and when it reaches its end.
 */
public interface OnDetectScrollListener {
    void onUpScrolling();

    void onDownScrolling();

    /**
     * Reaching the end is reported apart from the direction calls.
     */
    void onBottomScrollReached();
}
