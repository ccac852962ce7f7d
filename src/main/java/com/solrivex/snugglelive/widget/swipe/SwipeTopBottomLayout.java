/*
 * Watches touches over its first child. onInterceptTouchEvent records the down point and, once the
 * finger passes the touch slop toward an edge the child can't scroll past, takes over the gesture.
 * onTouchEvent then moves the child by half the finger's travel, and on release compares the
 * travel with a 60dp threshold to set refreshing or loadingMore and call the matching listener.
 * While either flag is set, no new pull starts. The caller ends it with setRefreshing(false) or
 * setLoadingMore(false), which also slides the child back.
 */
package com.solrivex.snugglelive.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh and pull-up-to-load-more container around one scrolling child: pulling the
 * child down from its top starts a refresh, pulling it up from its bottom loads more.
 */
public class SwipeTopBottomLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnTabShowListener {
        void onTabShow();
    }

    /** Pull distance, in dp, past which a released pull triggers. */
    private static final int TRIGGER_DP = 60;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnTabShowListener onTabShowListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private float lastY;
    /** 1 while pulling down, -1 while pulling up, 0 when no pull is in progress. */
    private int pullDirection;

    public SwipeTopBottomLayout(Context context) {
        this(context, null);
    }

    public SwipeTopBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeTopBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // At density 3 the trigger distance is 60 * 3 = 180px.
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setTabShowListenner(OnTabShowListener listener) {
        onTabShowListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Only shows or ends the refreshing state; the listener is called by a user's pull.
     */
    public void setRefreshing(boolean refreshing) {
        // Setting true only blocks new pulls, because both touch methods return early while it is
        // set.
        this.refreshing = refreshing;
        if (!refreshing) {
            resetTarget();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        if (!loadingMore) {
            resetTarget();
        }
    }

    protected View getTarget() {
        // Only the first child is pulled and checked for scrollability.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    protected boolean canTargetScrollUp() {
        View target = getTarget();
        // canScrollVertically(-1) is true while the child is not at its top; (1) below is true
        // while it is not at its bottom.
        return target != null && target.canScrollVertically(-1);
    }

    protected boolean canTargetScrollDown() {
        View target = getTarget();
        return target != null && target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore || getTarget() == null) {
            // Returning false leaves the whole gesture to the child.
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // downY stays fixed for the whole gesture, so the slop, the child's offset and the
                // trigger distance are all measured from the first touch.
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // With a touchSlop of 24px, a finger 30px below the down point on a list at its
                // top starts a downward pull; a list scrolled down keeps the gesture instead.
                if (dy > touchSlop && refreshEnabled && !canTargetScrollUp()) {
                    startPull(1, ev.getY());
                } else if (dy < -touchSlop && loadMoreEnabled && !canTargetScrollDown()) {
                    startPull(-1, ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                break;
        }
        // Once this returns true, the child receives a cancel and the rest of the gesture goes to
        // onTouchEvent.
        return pullDirection != 0;
    }

    private void startPull(int direction, float y) {
        pullDirection = direction;
        lastY = y;
        if (direction > 0 && onTabShowListener != null) {
            // This runs when a downward pull begins; interception stops after that, so it is not
            // repeated for the same pull.
            onTabShowListener.onTabShow();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) {
            // During a refresh or load the ImageView-free default FrameLayout handling applies and
            // no pull is tracked.
            return super.onTouchEvent(ev);
        }
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the child does not take the touch (an empty list, say); the pull
                // is then detected here instead of in onInterceptTouchEvent.
                downY = ev.getY();
                lastY = downY;
                pullDirection = 0;
                // Consuming the down is what makes the later moves of this gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    // This reuses the intercept checks to detect a pull; their result is ignored
                    // and the move is consumed either way.
                    onInterceptTouchEvent(ev);
                    return true;
                }
                lastY = ev.getY();
                // A finger 200px below the down point shifts the child by 100px. The slop is
                // included, because the travel is measured from downY.
                float offset = (lastY - downY) / 2;
                // The child follows the finger at half speed, only in the pull's direction.
                offset = pullDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                if (target != null) {
                    target.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int direction = pullDirection;
                // The threshold is checked against the finger's travel, not the halved shift. With
                // a 180px threshold, 190px of travel triggers although the child moved only 95px.
                // lastY is the last move position; the up event's own y is not read.
                boolean farEnough = Math.abs(lastY - downY) >= triggerDistance;
                pullDirection = 0;
                // The child slides back whether or not the pull triggered, and before the listener
                // runs.
                resetTarget();
                if (direction > 0 && farEnough) {
                    // The flag is set before the listener, so a listener that finishes at once
                    // with setRefreshing(false) leaves it cleared.
                    refreshing = true;
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else if (direction < 0 && farEnough) {
                    loadingMore = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                resetTarget();
                return true;
        }
        // Other actions, such as extra pointers, are consumed without effect.
        return true;
    }

    private void resetTarget() {
        View target = getTarget();
        if (target != null && target.getTranslationY() != 0) {
            // Skipped when the child is not offset; otherwise it slides back over 200ms.
            target.animate().translationY(0).setDuration(200).start();
        }
    }
}
