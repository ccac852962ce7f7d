package com.solrivex.snugglelive.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays a list of image resources on an ImageView, one frame every given number of milliseconds,
 * once or over and over. Playing starts as soon as it is created, from any thread.
 */
public class FrameAnimation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }

    /**
     * Frames and callbacks always run on the main thread, whichever thread built the animation.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final boolean repeat;
    private AnimationListener animationListener;
    /**
     * Volatile because release() may run on another thread than the frames.
     */
    private volatile boolean showing;
    /**
     * Index of the next frame to show. Only the runnables on the main thread change it.
     */
    private int frame;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!showing) {
                return;
            }
            // Only the first round starts with this callback; later rounds go through restart,
            // which skips it.
            if (frame == 0 && animationListener != null) {
                animationListener.onAnimationStart();
            }
            imageView.setImageResource(frameRes[frame]);
            frame++;
            if (frame < frameRes.length) {
                handler.postDelayed(this, duration);
            } else if (repeat) {
                frame = 0;
                // The last frame stays up for its full duration before the loop goes back to frame
                // 0.
                handler.postDelayed(restart, duration);
            } else {
                // onAnimationEnd comes one duration after the last frame appears.
                handler.postDelayed(finish, duration);
            }
        }
    };

    private final Runnable restart = new Runnable() {
        @Override
        public void run() {
            if (showing && animationListener != null) {
                animationListener.onAnimationRepeat();
            }
            // The repeat callback is already given, so the start callback is skipped this round.
            if (showing) {
                imageView.setImageResource(frameRes[0]);
                frame = 1;
                // A one-frame list keeps going through restart, calling onAnimationRepeat once per
                // duration.
                handler.postDelayed(frame < frameRes.length ? nextFrame : restart, duration);
            }
        }
    };

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (!showing) {
                return;
            }
            // Cleared before the callback, so isShowing() is already false inside onAnimationEnd.
            showing = false;
            if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
        }
    };

    /**
     * @param duration ms each frame stays on screen
     * @param repeat   true to loop until release()
     */
    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean repeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.repeat = repeat;
        // A null or empty list never plays, and isShowing() stays false.
        if (frameRes != null && frameRes.length > 0) {
            showing = true;
            // Posted, so a listener set right after construction still gets onAnimationStart.
            handler.post(nextFrame);
        }
    }

    public void setAnimationListener(AnimationListener listener) {
        animationListener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Stops playing without calling onAnimationEnd; the last frame stays on the view.
     */
    public void release() {
        showing = false;
        // Removes every frame, restart and finish still waiting on this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
