/*
 * A touch-down seen in onInterceptTouchEvent starts a gesture: it sets dragging and firstScroll,
 * saves the scroll offset and calls onDownMotionEvent. Each onScrolled reports
 * computeVerticalScrollOffset with those flags, and clears firstScroll after the first report. An
 * up or cancel in onTouchEvent clears both flags and reports a direction by comparing the offset
 * with the one saved at touch-down.
 */
package com.solrivex.snugglelive.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that reports its scroll position and touch state to ObservableScrollViewCallbacks.
 */
public class ObservableRecyclerView extends RecyclerView {

    private ObservableScrollViewCallbacks callbacks;
    private boolean dragging;
    private boolean firstScroll;
    private int prevScrollY;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (callbacks != null) {
            callbacks.onScrollChanged(computeVerticalScrollOffset(), firstScroll, dragging);
            // firstScroll is cleared only when a report was made, so it stays true until callbacks
            // receive one.
            firstScroll = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The down is caught here because a ViewGroup offers every ACTION_DOWN to
        // onInterceptTouchEvent, even when a child item then takes the touch.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = true;
            firstScroll = true;
            prevScrollY = computeVerticalScrollOffset();
            if (callbacks != null) {
                callbacks.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            firstScroll = false;
            if (callbacks != null) {
                int scrollY = computeVerticalScrollOffset();
                // For example, 120 at touch-down and 300 now gives UP, and equal offsets give
                // STOP. The offset is read at release, so scrolling that continues after release
                // is not counted.
                ScrollState state = scrollY > prevScrollY ? ScrollState.UP
                        : scrollY < prevScrollY ? ScrollState.DOWN : ScrollState.STOP;
                callbacks.onUpOrCancelMotionEvent(state);
            }
        }
        return super.onTouchEvent(e);
    }
}
