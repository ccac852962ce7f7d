/*
 * Gates scrolling with a flag checked in both touch methods. onScrollChanged detects edges by
 * comparing the new top and bottom state with the state saved after the previous scroll. atTop
 * starts true and atBottom false, so leaving and coming back to the top is reported, but the
 * starting position is not.
 */
package com.solrivex.snugglelive.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that can be switched off and reports when it reaches its top or bottom.
 */
public class ScrollChangeScrollView extends ScrollView {

    public interface ISmartScrollChangedListener {
        void onScrolledToTop();

        void onScrolledToBottom();
    }

    private ISmartScrollChangedListener scrollChangedListener;
    private boolean scrollable = true;
    private boolean atTop = true;
    private boolean atBottom;

    public ScrollChangeScrollView(Context context) {
        super(context);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When switched off it neither intercepts nor consumes touches, so they pass to children
        // and parents; scrolling from code is not affected.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        boolean top = t <= 0;
        // The bottom is reached when the visible window's lower edge meets the child's height:
        // with a 2000px child and an 800px view, t = 1200 gives 1200 + 800 >= 2000.
        boolean bottom = child != null && t + getHeight() >= child.getHeight();
        // Each edge is reported once when it is reached, not on every scroll step there.
        if (scrollChangedListener != null) {
            if (top && !atTop) {
                scrollChangedListener.onScrolledToTop();
            }
            if (bottom && !atBottom) {
                scrollChangedListener.onScrolledToBottom();
            }
        }
        // The state is saved even without a listener, so a listener set later is told about edges
        // relative to the current position.
        atTop = top;
        atBottom = bottom;
    }
}
