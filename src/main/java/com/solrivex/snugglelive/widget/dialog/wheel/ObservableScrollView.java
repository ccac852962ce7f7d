/*
 * A vertical scroll view that reports each scroll position change to one optional listener. It
 * takes a gesture over from its children once the finger has moved vertically past the system
 * touch slop. The down position is recorded on ACTION_DOWN and compared on each ACTION_MOVE.
 * Returning true sends the rest of the gesture to this view's own scrolling.
 */
package com.solrivex.snugglelive.widget.dialog.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView monitor class
 */
public class ObservableScrollView extends ScrollView {

    /**
     * touch event x, y means the position of starting touch
     */
    private int downX;
    private int downY;

    /**
     * Density-scaled distance from ViewConfiguration, read once by each constructor.
     */
    private int mTouchSlop;
    /**
     * ScrollView sliding monitoring
     */
    private ScrollViewListener scrollViewListener = null;


    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
    }

    public ObservableScrollView(Context context) {
        super(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
    }

    /**
     * Only one listener is held; passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the comparison does not shift as this view
                // scrolls. Only downY is compared later.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            // With no break here, a move within the slop falls out of the switch and the
            // superclass decides.
            case MotionEvent.ACTION_MOVE:

                int moveY = (int) ev.getRawY();
                // If the vertical distance from the starting touch is larger than the system touch slop,
                // intercept this event so that the sliding is handled here
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }

        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * slide listener
     */
    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                             int oldx, int oldy);
    }

}
