/*
 * setNum sets the text, then runs a 300 ms scale from 1.6 times to normal size around the view's
 * centre.
 */
package com.solrivex.snugglelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * TextView for a gift's combo count: each new number pops in, growing from large back to normal.
 */
public class NumberTextView extends TextView {

    public NumberTextView(Context context) {
        super(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNum(String num) {
        setText(num);
        ScaleAnimation pop = new ScaleAnimation(1.6f, 1f, 1.6f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(300);
        // Every call starts a fresh animation that replaces any still running, so quick combo
        // updates restart the pop each time.
        startAnimation(pop);
    }
}
