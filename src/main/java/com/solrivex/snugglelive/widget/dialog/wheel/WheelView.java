/*
 * Draws a vertical picker and turns drags into item changes. onDraw paints the current item
 * between two divider lines, plus up to three neighbours on each side, shifted by scrollOffset and
 * faded by their distance from the middle. onTouchEvent adds finger travel to scrollOffset, and
 * turnByOffset turns each full row height into one moveBy step. On release, the leftover offset
 * snaps to the nearest item. TEXT_SIZE fixes the text, the row height (twice it) and the measured
 * height. setAdapter restarts at item 0, and cyclic decides whether indexes wrap modulo the count.
 */
package com.solrivex.snugglelive.widget.dialog.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical picker wheel: shows the adapter's items with the current one in the middle between two
 * lines; dragging turns it and it settles on the nearest item. Cyclic wheels wrap around.
 */
public class WheelView extends View {
    /** Item text size in pixels. */
    public int TEXT_SIZE;

    /**
     * Five rows fill the measured height. onDraw paints one more row on each side, so rows sliding
     * in during a drag are already there.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private boolean cyclic;
    private int currentItem;
    /** Drag distance not yet turned into a change of item, in pixels. */
    private float scrollOffset;
    private float lastY;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The row height and the measured height are both derived from this value, so changing it
        // changes the spacing as well as the text.
        TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts at its first item with no partial drag left over.
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo maps any index into range; with 10 items, -1 becomes (-1 + 10) %
            // 10 = 9 and 23 becomes 3.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            // On a non-cyclic wheel an out-of-range index is ignored, and the current item stays
            // as it was.
            return;
        }
        currentItem = index;
        scrollOffset = 0;
        invalidate();
    }

    /**
     * The text of the item in the middle, or null without items.
     */
    public String getCurrentItem() {
        return getItemsCount() == 0 ? null : adapter.getItem(currentItem);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // At 16sp on a screen with scaled density 3, the text is 48px and each row is 96px.
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 96px rows this asks for 480px plus vertical padding; resolveSize lets an exact or
        // at-most spec cut it down.
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        textPaint.setTextSize(TEXT_SIZE);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // Integer 5 / 2 is 2, so half is 3 and the loop draws seven rows, from i = -3 to 3.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // A positive scrollOffset (finger moved down) shifts every row down by the same
            // amount.
            float y = centerY + i * itemHeight + scrollOffset;
            // The middle item is dark; items fade the farther they are from it.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
            // At distance 0 alpha is 255; at three or more rows away it is (int)(255 * 0.3) = 76.
            int alpha = (int) (255 * (1f - 0.7f * distance));
            textPaint.setColor(Color.argb(alpha, 0x33, 0x33, 0x33));
            // ascent is negative, so subtracting half of descent + ascent puts the glyphs'
            // vertical centre on y.
            canvas.drawText(adapter.getItem(index), centerX, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a parent such as a ScrollView from taking the drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                turnByOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles on the item nearest the middle.
                if (Math.abs(scrollOffset) > getItemHeight() / 2f) {
                    // turnByOffset keeps the leftover under one row, so only the last partial row
                    // is rounded here. With 96px rows, an offset of +60 is more than 48 and moves
                    // back one item, while +40 stays put.
                    moveBy(scrollOffset > 0 ? -1 : 1);
                }
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void turnByOffset() {
        int itemHeight = getItemHeight();
        // A finger moved down by a full row shows the previous item, and each step subtracts one
        // row. At the end of a non-cyclic wheel the offset is dropped, so the rows never drift
        // past the first or last item.
        while (scrollOffset >= itemHeight) {
            if (!moveBy(-1)) {
                scrollOffset = 0;
                return;
            }
            scrollOffset -= itemHeight;
        }
        while (scrollOffset <= -itemHeight) {
            if (!moveBy(1)) {
                scrollOffset = 0;
                return;
            }
            scrollOffset += itemHeight;
        }
    }

    /**
     * Moves the current item; false at either end of a non-cyclic wheel.
     */
    private boolean moveBy(int step) {
        int count = getItemsCount();
        int next = currentItem + step;
        if (cyclic) {
            // moveBy is reached only from onTouchEvent after its zero-count check, so count is at
            // least 1 and the modulo can't divide by zero.
            currentItem = ((next % count) + count) % count;
            return true;
        }
        if (next < 0 || next >= count) {
            return false;
        }
        currentItem = next;
        return true;
    }
}
