/*
 * Each onDraw rebuilds a clip path from the padded content area: a centred circle on the shorter
 * side, or a rounded rectangle. ImageView draws the image inside that clip, and while the view is
 * pressed the same path is filled with the press colour. The canvas is then restored and the
 * border is stroked outside the clip. Attributes are read once in the constructor, and
 * drawableStateChanged triggers the redraw that shows or hides the overlay.
 */
package com.solrivex.snugglelive.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solrivex.snugglelive.R;

/**
 * ImageView clipped to a circle (shape type 0, the default) or a rounded rectangle (shape type 1,
 * corner radius super_radius), with an optional border and a colour laid over it while pressed.
 */
public class SuperImageView extends ImageView {
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_ROUND_RECT = 1;

    /**
     * These defaults hold when the view is built in code: a circle, no border, and a black overlay
     * at alpha 64 out of 255.
     */
    private int shapeType = SHAPE_CIRCLE;
    private float radius;
    private int borderWidth;
    private int borderColor = Color.WHITE;
    private int pressColor = Color.BLACK;
    private int pressAlpha = 64;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuperImageView(Context context) {
        this(context, null);
    }

    public SuperImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperImageView);
            // Any value other than 0 draws a rounded rectangle, since onDraw only tests for
            // SHAPE_CIRCLE.
            shapeType = a.getInt(R.styleable.SuperImageView_super_shape_type, SHAPE_CIRCLE);
            radius = a.getDimension(R.styleable.SuperImageView_super_radius, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.SuperImageView_super_border_width, 0);
            borderColor = a.getColor(R.styleable.SuperImageView_super_border_color, borderColor);
            pressColor = a.getColor(R.styleable.SuperImageView_super_press_color, pressColor);
            pressAlpha = a.getInt(R.styleable.SuperImageView_super_press_alpha, pressAlpha);
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        pressPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Padding is excluded, so the shape, overlay and border sit inside the padded area.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        clipPath.reset();
        if (shapeType == SHAPE_CIRCLE) {
            clipPath.addCircle(rect.centerX(), rect.centerY(),
                    Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // The save and restore limit the clip to the image and overlay, so the border drawn
        // afterwards is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (isPressed()) {
            pressPaint.setColor(pressColor);
            // setColor also replaces the alpha, so the press alpha has to be applied after it.
            pressPaint.setAlpha(pressAlpha);
            canvas.drawPath(clipPath, pressPaint);
        }
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so pulling the outline in by half the width keeps
            // the border inside. A 4px border on a 100px circle uses radius 48, and the stroke
            // covers 46 to 50.
            float half = borderWidth / 2f;
            if (shapeType == SHAPE_CIRCLE) {
                canvas.drawCircle(rect.centerX(), rect.centerY(),
                        Math.min(rect.width(), rect.height()) / 2 - half, borderPaint);
            } else {
                // inset changes rect in place; it is rebuilt from the padding at the start of the
                // next onDraw.
                rect.inset(half, half);
                canvas.drawRoundRect(rect, radius, radius, borderPaint);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws so the pressed overlay follows the touch.
        invalidate();
    }
}
