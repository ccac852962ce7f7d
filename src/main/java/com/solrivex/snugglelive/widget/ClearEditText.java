/*
 * The icon is sized once in the constructor and then shown or hidden by swapping only the right
 * compound drawable. The text watcher and the focus callback both recompute visibility from focus
 * and length, and a touch that ends on the icon clears the text.
 */
package com.solrivex.snugglelive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.solrivex.snugglelive.R;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; tapping the icon
 * empties the field. The icon is the layout's drawableRight, or the platform's clear icon.
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int picSize = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
            picSize = a.getDimensionPixelSize(R.styleable.ClearEditText_picSize, 0);
            a.recycle();
        }
        // Index 2 is the right drawable; it is read before the first hide call removes it from the
        // view.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (picSize <= 0) {
            // Without picSize, the icon is 1.2 times the text size, so 40px text gives a 48px
            // square.
            picSize = (int) (getTextSize() * 1.2f);
        }
        // Bounds are required because setCompoundDrawables draws with the drawable's own bounds.
        clearDrawable.setBounds(0, 0, picSize, picSize);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables already on the view are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The check runs only on ACTION_UP, and only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap on the icon's area, between the icon's left edge and the right padding.
            float x = event.getX();
            // For example, with width 500, right padding 16 and a 48px icon with 16px drawable
            // padding, the total right padding is 80, so an x between 420 and 484 hits the icon.
            boolean onIcon = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
                // Returning true consumes the release, so the base class does not handle it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
