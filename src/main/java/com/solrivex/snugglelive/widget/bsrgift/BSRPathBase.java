package com.solrivex.snugglelive.widget.bsrgift;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One moving piece of a gift animation: subclasses draw it, and it tells its OnAnmEndListener
 * when its path has finished.
 */
public abstract class BSRPathBase {
    private OnAnmEndListener onAnmEndListener;

    public void setOnAnmEndListener(OnAnmEndListener listener) {
        onAnmEndListener = listener;
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * Subclasses call this when their path is done. With no listener set, the end goes unreported
     * and nothing fails.
     */
    protected void notifyAnimationEnd() {
        if (onAnmEndListener != null) {
            onAnmEndListener.onAnimationEnd(this);
        }
    }
}
