/*
 * Extends SwipeTopBottomLayout's pull handling in dispatchTouchEvent, which sees every event
 * before interception. On touch-down it asks the parent not to intercept while scrollable. On
 * moves it compares the finger's travel from the down point with whether the child can still
 * scroll, and calls the listener at most once per gesture. setScrollable(false) hands interception
 * back to the parent.
 */
package com.solrivex.snugglelive.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * SwipeTopBottomLayout for a list nested in an outer scroll view: while scrollable it keeps the
 * gesture from the outer view, and it reports when its list is dragged past its top or bottom.
 */
public class ChildSwipeTopBottomLayout extends SwipeTopBottomLayout {

    public interface ISmartScrollChangedListener {
        void onScrolledToTop();

        void onScrolledToBottom();
    }

    private ISmartScrollChangedListener scrollChangedListener;
    private boolean scrollable = true;
    private float startY;
    private boolean reported;

    public ChildSwipeTopBottomLayout(Context context) {
        super(context);
    }

    public ChildSwipeTopBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildSwipeTopBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    /**
     * When false the outer scroll view may take the gesture again.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        ViewParent parent = getParent();
        if (!scrollable && parent != null) {
            // Only disabling clears the request; enabling takes effect at the next touch-down.
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                // Both are reset per gesture, so each new touch can report an edge once.
                reported = false;
                if (scrollable && getParent() != null) {
                    // This is asked on every down, because a parent ViewGroup clears the request
                    // when a new gesture starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (!reported && scrollChangedListener != null) {
                    // dy > 0 means the finger moved down from its start, and an unscrollable-up
                    // child is at its top. A drag of 5px down on a list already at its top reports
                    // onScrolledToTop at once.
                    if (dy > 0 && !canTargetScrollUp()) {
                        reported = true;
                        scrollChangedListener.onScrolledToTop();
                    } else if (dy < 0 && !canTargetScrollDown()) {
                        reported = true;
                        scrollChangedListener.onScrolledToBottom();
                    }
                }
                break;
        }
        // The event always reaches the base class, so pull-to-refresh and load-more keep working
        // on top of these reports.
        return super.dispatchTouchEvent(ev);
    }
}
