/*
 * The constructor reads the four attributes once, sizes the drawable and puts it into the chosen
 * slot of the view's existing compound drawables.
 */
package com.solrivex.snugglelive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solrivex.snugglelive.R;

/**
 * TextView with one compound drawable (drawableSrc) of a set size (drawableWidth x drawableHeight)
 * on the side given by drawablePosition: 0 left, 1 top, 2 right, 3 bottom.
 */
public class DrawableTextView extends TextView {
    /**
     * These values match the drawablePosition attribute and the order of the compound-drawable
     * array.
     */
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created without attributes, the view stays a plain TextView.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        Drawable drawable = a.getDrawable(R.styleable.DrawableTextView_drawableSrc);
        int width = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableWidth, 0);
        int height = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableHeight, 0);
        int position = a.getInt(R.styleable.DrawableTextView_drawablePosition, LEFT);
        a.recycle();
        if (drawable == null) {
            // Without drawableSrc, the compound drawables already on the view are left as they
            // are.
            return;
        }
        // A size left out falls back to the drawable's own size.
        drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(),
                height > 0 ? height : drawable.getIntrinsicHeight());
        // Each side of the bounds above is chosen on its own, so drawableWidth 24px with no height
        // on a 48x48 image gives a 24x48 box, not a scaled one.
        Drawable[] drawables = getCompoundDrawables();
        // An out-of-range position such as 7 falls back to the left; the other three drawables are
        // kept.
        drawables[position >= LEFT && position <= BOTTOM ? position : LEFT] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
