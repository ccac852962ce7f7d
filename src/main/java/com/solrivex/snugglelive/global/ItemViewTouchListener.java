/*
 * Lets the user drag a floating window by changing its WindowManager layout params, and then
 * slides it to the nearer side edge when the finger lifts. On ACTION_DOWN, onTouch records the raw
 * touch point. Each ACTION_MOVE adds the finger's step to layoutParams and clamps the result into
 * moveRect. On ACTION_UP it stores the view in target, sets a signed moveSpeed and posts
 * autoParking. That runnable moves the window a little on each tick and posts itself again every
 * updateInterVal ms until x reaches moveRect.left or moveRect.right. A new ACTION_DOWN removes any
 * pending tick, so the finger takes over from the animation.
 */
package com.solrivex.snugglelive.global;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.solrivex.snugglelive.utils.MyLog;

public class ItemViewTouchListener implements View.OnTouchListener {
    private int x = 0;
    private int y = 0;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private View target;
    private Point windowSize;
    /**
     * Allowed range for layoutParams.x and y, symmetric around zero. For example, a 1080 px wide
     * screen and a 200 px wide window give left -440 and right 440.
     */
    private Rect moveRect;
    /**
     * Raw touch point at ACTION_DOWN. On ACTION_UP it is compared with the release point to tell a
     * drag from a tap.
     */
    private float startMoveX = 0;
    private float startMoveY = 0;

    /**
     * Built with no Looper argument, so it uses the looper of the thread that creates the
     * listener, and autoParking runs there.
     */
    Handler handler = new Handler();
    /**
     * 自动贴边的移动速度
     */
    private float moveSpeed = 3;
    /**
     * 自动贴边的移动更新间隔
     */
    private long updateInterVal = 20;

    /**
     * 自动贴边runnable
     */
    private Runnable autoParking = new Runnable() {
        @Override
        public void run() {
            try {
                if (null != target && null != layoutParams && null != windowManager) {
                    // Each tick moves the window by moveSpeed * updateInterVal pixels, cut to an
                    // int. For example, a speed of -2.0 moves it -40 px every 20 ms.
                    layoutParams.x += (int) (moveSpeed * updateInterVal);
                    if (moveSpeed > 0) {
                        // Once the window passes the edge it is snapped back onto it and the
                        // runnable is not posted again, which ends the animation.
                        if (layoutParams.x >= moveRect.right) {
                            layoutParams.x = moveRect.right;
                        } else {
                            handler.postDelayed(this, updateInterVal);
                        }
                    } else {
                        if (layoutParams.x <= moveRect.left) {
                            layoutParams.x = moveRect.left;
                        } else {
                            handler.postDelayed(this, updateInterVal);
                        }
                    }
                    // The layout is also updated on the last tick, so the snapped position is
                    // applied.
                    windowManager.updateViewLayout(target, layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 构造器
     */
    public ItemViewTouchListener(WindowManager.LayoutParams layoutParams, WindowManager windowManager) {
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
        windowSize = new Point();
        windowManager.getDefaultDisplay().getSize(windowSize);
        // Computed only once, from the display size at construction time.
        moveRect = new Rect(
                layoutParams.width / 2 - windowSize.x / 2,
                layoutParams.height / 2 - windowSize.y / 2,
                windowSize.x / 2 - layoutParams.width / 2,
                windowSize.y / 2 - layoutParams.height / 2);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isPerformClick = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.x = (int) event.getRawX();
                this.y = (int) event.getRawY();
                startMoveX = event.getRawX();
                startMoveY = event.getRawY();
                // Handler.hasCallbacks exists only from API level 29.
                if (handler.hasCallbacks(autoParking)) {
                    handler.removeCallbacks(autoParking);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                // The step is measured from the previous event, not from the down point, so x and
                // y are moved forward after each step.
                int movedX = nowX - x;
                int movedY = nowY - y;
                this.x = nowX;
                this.y = nowY;
                // Each axis gets its step and is then clamped, first to the upper bound and then
                // to the lower bound of moveRect.
                layoutParams.x = layoutParams.x + movedX;
                layoutParams.x = Math.min(moveRect.right, layoutParams.x);
                layoutParams.x = Math.max(moveRect.left, layoutParams.x);
                layoutParams.y = layoutParams.y + movedY;
                layoutParams.y = Math.min(moveRect.bottom, layoutParams.y);
                layoutParams.y = Math.max(moveRect.top, layoutParams.y);
                windowManager.updateViewLayout(v, layoutParams);
                MyLog.e("FloatingWindow", "x:" + layoutParams.x + ">>y:" + layoutParams.y + ">>nowX:" + nowX + ">>nowY:" + nowY);
                break;
            case MotionEvent.ACTION_UP:
                target = v;
                // Distance from the current x to each edge of moveRect.
                int leftPadding = Math.abs(layoutParams.x - moveRect.left);
                int rightPadding = Math.abs(layoutParams.x - moveRect.right);
                // Sides are chosen by the sign of x, and a gap of 3 px or less starts no
                // animation. Example: x = -240 and left = -440 give a gap of 200, a speed of -2.0,
                // and five 40 px ticks to reach -440. The first tick runs updateInterVal ms after
                // posting, later than moveSpeed is set on the next line.
                if (leftPadding > 3 && layoutParams.x <= 0) {
                    handler.postDelayed(autoParking, updateInterVal);
                    moveSpeed = (float) (-leftPadding / 100d);
                } else if (layoutParams.x > 0 && rightPadding > 3) {
                    handler.postDelayed(autoParking, updateInterVal);
                    moveSpeed = (float) (rightPadding / 100d);
                }
                // True only when the finger moved more than 10 px on either axis. Returning true
                // consumes the event; a tap returns false and leaves the event to the view's own
                // handling.
                if (Math.abs(event.getRawX() - startMoveX) > 10 || Math.abs(event.getRawY() - startMoveY) > 10) {
                    isPerformClick = true;
                }
                break;
        }
        return isPerformClick;
    }

}
