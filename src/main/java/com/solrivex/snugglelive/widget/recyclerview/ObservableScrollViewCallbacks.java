package com.solrivex.snugglelive.widget.recyclerview;

/**
 * Scroll and touch callbacks of an ObservableRecyclerView.
 */
public interface ObservableScrollViewCallbacks {
    /**
     * @param scrollY     how far the content has scrolled from its top, in pixels
     * @param firstScroll true for the first scroll step after a touch went down
     * @param dragging    true while a finger is on the list
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * Called on every touch down, before that touch's first onScrollChanged.
     */
    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
