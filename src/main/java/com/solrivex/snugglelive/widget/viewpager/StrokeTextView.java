/*
 * Draws text with an outline by keeping a second, plain TextView built from the same attributes
 * and drawing it underneath this one. Layout params, text, measurement and layout bounds are
 * copied onto that view by hand. On each draw it is painted with a thick FILL_AND_STROKE in the
 * stroke colour, then this view paints its own text on top. When gradient colours are set, a
 * LinearGradient across the current width or height replaces the fill colour. Styled attributes
 * are read only outside edit mode.
 */
package com.solrivex.snugglelive.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrivex.snugglelive.R;

import java.util.Arrays;

/**
 * 支持描边和渐变的TextView,描边由一个叠在下层的TextView绘制
 */
public class StrokeTextView extends AppCompatTextView {
	/**
	 * This view's own paint, taken in init(Context, AttributeSet); it stays null in edit mode,
	 * where the stroke width also stays 0, so onDraw never reaches it.
	 */
	private TextPaint mPaint;
	/**
	 * Set when orientation or colours change, so onDraw rebuilds the gradient once instead of on
	 * every frame.
	 */
	private boolean gradientChanged;
	private int mTextColor;
	private int mStrokeColor = Color.BLACK;
	private int mStrokeWidth;
	private static final int HORIZENTAL = 0;// 水平方向
	private static final int VERTICAL = 1;// 竖直方向
	private int mGradientOrientation;// 渐变方向
	private int[] mGradientColor;// 渐变颜色集合
	private LinearGradient mGradient;// 渐变
	private TextView backGroundText = null;// 记录自己的描边

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        // Built from the same attrs so the outline copy gets the same XML text attributes as this
        // view.
        backGroundText = new TextView(context, attrs);
		if (isInEditMode()) {
			return;
		}
		init(context, attrs);
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        backGroundText=new TextView(context, attrs, defStyle);
		if (isInEditMode()) {
			return;
		}
		init(context, attrs);
	}

	public StrokeTextView(Context context) {
		super(context);
        backGroundText = new TextView(context);
		if (isInEditMode()) {
			return;
		}
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		mPaint = this.getPaint();
		if (attrs != null) {
			// Attributes are read by index: 0 is orientation, 1 stroke colour (default black), 2
			// stroke width in pixels (default 0, meaning no outline).
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
			mStrokeColor = a.getColor(1, Color.BLACK);
			mStrokeWidth = a.getDimensionPixelSize(2, 0);
			mGradientOrientation = a.getInt(0, HORIZENTAL);
			// The fields were just assigned, so setStrokeColor and setGradientOrientation return
			// early and only setStrokeWidth invalidates.
			setStrokeColor(mStrokeColor);
			setStrokeWidth(mStrokeWidth);
			setGradientOrientation(mGradientOrientation);
			a.recycle();
		}
	}

	public void setGradientOrientation(int gradientOrientation) {
		if (this.mGradientOrientation == gradientOrientation) {
			return;
		}
		mGradientOrientation = gradientOrientation;
		gradientChanged = true;
		invalidate();
	}

	public void setGradientColor(int[] color) {
		// Arrays.equals compares contents, so a new array with the same colours changes nothing,
		// and null against null also counts as equal.
		if (Arrays.equals(color,mGradientColor)) {
			return;
		}
		mGradientColor = color;
		gradientChanged = true;
		invalidate();
	}

	public void setStrokeColor(int strokeColor) {
		if (this.mStrokeColor == strokeColor) {
			return;
		}
		this.mStrokeColor = strokeColor;
		invalidate();
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		// Keeps the outline view the same size as this one.
		backGroundText.setLayoutParams(params);
	}



	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The outline copy has no parent, so its text and measurement are synced here before this
		// view measures itself.
		CharSequence tt=backGroundText.getText();
        if (tt == null || !tt.equals(getText())) {
			backGroundText.setText(getText());
			postInvalidate();
		}
		backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// 父类构造时会先回调此方法,此时描边控件尚未创建
		if(backGroundText != null) {
			backGroundText.setText(getText());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Same bounds as this view, so both texts land at the same coordinates on the shared
		// canvas.
		backGroundText.layout(left, top, right, bottom);
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no stroke width the view draws like a plain text view, and any gradient is ignored.
		if (mStrokeWidth > 0) {
			init();
            // Order matters: the thick outline is drawn first so this view's text covers its inner
            // part and only the rim stays visible.
            this.backGroundText.draw(canvas);//控制描边
            mPaint.setFakeBoldText(true);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setShader(null);
			if (gradientChanged) {
				if (mGradientColor != null) {
					mGradient = getGradient();
				}
				// Cleared even when colours are null, in which case the previous mGradient is
				// kept.
				gradientChanged = false;
			}
            if (mGradient != null) {
                mPaint.setShader(mGradient);
                // A white paint colour lets the shader's colours show as given.
                mPaint.setColor(Color.WHITE);
            }
            // This view's own text is drawn as fill only, with no stroke width or shadow.
            mPaint.setStrokeWidth(0);
            mPaint.setShadowLayer(0, 0, 0, 0);
            super.onDraw(canvas);
		} else {
            super.onDraw(canvas);
		}
	}


	/**
	 * Copies stroke width, stroke colour and this view's gravity onto the outline view; onDraw
	 * calls it every frame, so later setter changes take effect. A shadow colour of 0 is fully
	 * transparent.
	 */
	public void init() {
        TextPaint tp = backGroundText.getPaint();
		tp.setStrokeWidth(mStrokeWidth);
        tp.setFakeBoldText(true);
		tp.setShadowLayer(mStrokeWidth, 0, 0, 0);
		tp.setStyle(Paint.Style.FILL_AND_STROKE);
        backGroundText.setTextColor(mStrokeColor);
        backGroundText.setGravity(getGravity());
	}

	public void setStrokeWidth(int strokeWidth) {
		mStrokeWidth = strokeWidth;
		invalidate();
	}

	private LinearGradient getGradient() {
		if (mGradientOrientation == HORIZENTAL) {
			// For example, a 300 px wide view with {red, blue} fades from red at x=0 to blue at
			// x=300, clamped beyond that range; null positions spread the colours evenly.
			return new LinearGradient(0, 0, getWidth(), 0, mGradientColor, null, Shader.TileMode.CLAMP);
		} else {
			return new LinearGradient(0, 0, 0, getHeight(), mGradientColor, null, Shader.TileMode.CLAMP);
		}
	}

}
