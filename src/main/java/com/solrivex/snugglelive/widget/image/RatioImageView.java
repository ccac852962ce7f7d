/*
 * Reads the driving side and two weights once from XML. onMeasure lets ImageView measure first,
 * then replaces the other side with a value scaled by the weight ratio. A view built in code has
 * zero weights and measures like a plain ImageView.
 */
package com.solrivex.snugglelive.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solrivex.snugglelive.R;

/**
 * ImageView with a fixed width:height ratio of horizontal_weight:vertical_weight. With base 0
 * (the default) the width is measured and the height follows; with base 1 the other way round.
 */
public class RatioImageView extends ImageView {
    private int base;
    private float horizontalWeight;
    private float verticalWeight;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
            // Any base other than 0 makes the height the driving side.
            base = a.getInt(R.styleable.RatioImageView_base, 0);
            horizontalWeight = a.getFloat(R.styleable.RatioImageView_horizontal_weight, 0);
            verticalWeight = a.getFloat(R.styleable.RatioImageView_vertical_weight, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without both weights the ImageView's own measuring stands.
        if (horizontalWeight <= 0 || verticalWeight <= 0) {
            return;
        }
        if (base == 0) {
            int width = getMeasuredWidth();
            // With weights 16 and 9 and a width of 1080, the height is 1080 * 9 / 16 = 607.5,
            // truncated to 607. The heightMeasureSpec is not consulted again for this value.
            setMeasuredDimension(width, (int) (width * verticalWeight / horizontalWeight));
        } else {
            int height = getMeasuredHeight();
            setMeasuredDimension((int) (height * horizontalWeight / verticalWeight), height);
        }
    }
}
