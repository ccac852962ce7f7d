// Stand-in for the swipe-to-clear helper yellow5a5.clearscreenhelper (not served by any registry).
package yellow5a5.clearscreenhelper.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import yellow5a5.clearscreenhelper.IClearRootView;

/**
 * FrameLayout that takes over horizontal swipes from its children: a swipe right reports
 * onClearEnd, a swipe left onRecovery.
 */
public class FrameRootView extends FrameLayout implements IClearRootView {
    private final int mTouchSlop;
    private IClearEvent mClearEvent;
    private float mDownX;
    private float mDownY;

    public FrameRootView(Context context) {
        this(context, null);
    }

    public FrameRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setIClearEvent(IClearEvent event) {
        mClearEvent = event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - mDownX);
            return dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mClearEvent != null) {
            float dx = event.getX() - mDownX;
            if (dx > mTouchSlop) {
                mClearEvent.onClearEnd();
            } else if (dx < -mTouchSlop) {
                mClearEvent.onRecovery();
            }
        }
        return true;
    }
}
