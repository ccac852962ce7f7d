/*
 * An ImageSpan that centres its drawable vertically on the text line. getSize resets the line's
 * font metrics around the drawable's height, and draw moves the canvas so the drawable sits in the
 * middle of the line.
 */
package com.solrivex.snugglelive.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * 重写父类方法
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: a drawable 60 px tall with a font 40 px tall gives top 20 and bottom 40.
            // Ascent becomes -40 and descent 20, so the line is 60 px high.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.descent = top;
            fm.bottom = top;
            fm.ascent = -bottom;
            fm.top = -bottom;
        }
        // The width reported is bounds.right, which equals the drawable's width only when its
        // bounds start at 0.
        return rect.right;
    }

    /**
     * 重写父类draw方法
     *
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Example: a line from top 0 to bottom 80 with a drawable bottom of 60 gives transY 10,
        // which leaves equal space above and below.
        int transY = (bottom - top - drawable.getBounds().bottom)/2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }
}
