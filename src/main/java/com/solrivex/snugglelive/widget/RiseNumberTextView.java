package com.solrivex.snugglelive.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solrivex.snugglelive.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * TextView that counts from a start number up (or down) to an end number when run() is called.
 */
public class RiseNumberTextView extends TextView {
    /**
     * The real start and end values are set in the constructor and in setNum().
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 0f);
    private long startNum;
    private long endNum;
    /** Digits shown after the decimal point while counting; 0 shows whole numbers. */
    private int decimalPlace;

    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int duration = 1000;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RiseNumberTextView);
            duration = a.getInt(R.styleable.RiseNumberTextView_rntv_anim_duration, duration);
            decimalPlace = a.getInt(R.styleable.RiseNumberTextView_rntv_decimal_place, 0);
            // Read from XML as a float, then cut to a whole number: 12.9 becomes 12.
            startNum = (long) a.getFloat(R.styleable.RiseNumberTextView_rntv_num_start, 0);
            endNum = (long) a.getFloat(R.styleable.RiseNumberTextView_rntv_num_end, 0);
            a.recycle();
        }
        // The animator counts in floats, so above 16777216 the numbers shown while counting may be
        // rounded.
        animator.setFloatValues(startNum, endNum);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(format((Float) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The last frame shows the exact end number, which a float may not hold.
                setText(String.valueOf(endNum));
            }
        });
    }

    private String format(float value) {
        if (decimalPlace <= 0) {
            // The cast cuts toward zero: 12.7 shows as 12.
            return String.valueOf((long) value);
        }
        // BigDecimal keeps the float's exact binary value, and DOWN cuts instead of rounding: 2.5
        // with 2 places shows "2.50".
        return new BigDecimal(value).setScale(decimalPlace, RoundingMode.DOWN).toPlainString();
    }

    public void setNum(long startNum, long endNum) {
        this.startNum = startNum;
        this.endNum = endNum;
        // The new numbers show on the next run().
        animator.setFloatValues(startNum, endNum);
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    /**
     * Starts counting; a run already in progress is restarted with the current numbers.
     */
    public void run() {
        // When a run is in progress, cancel() fires onAnimationEnd, which briefly shows the end
        // number before counting starts over.
        animator.cancel();
        animator.start();
    }
}
