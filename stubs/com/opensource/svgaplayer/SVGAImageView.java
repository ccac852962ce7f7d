// Stand-in for the SVGA animation player com.opensource.svgaplayer (not served by any registry): reads the files but animates nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that plays an animation. The stand-in shows no frames and plays in no time: a start
 * with a loop count finishes at once, a start with 0 loops (endless) never does.
 */
public class SVGAImageView extends ImageView {
    private SVGACallback mCallback;
    private int mLoops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        if (mLoops > 0) {
            post(mFinish);
        }
    }

    public void stopAnimation() {
        removeCallbacks(mFinish);
    }

    /**
     * The percentage is ignored; the real view jumps to that frame first.
     */
    public void stepToPercentage(double percentage, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        }
    }

    private final Runnable mFinish = () -> {
        if (mCallback != null) {
            mCallback.onFinished();
        }
    };
}
