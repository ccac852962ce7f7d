/*
 * Counts a number from a start value to an end value and draws each character of the current value
 * as a digit image, inside a row inflated into this layout. The constructor reads attributes,
 * builds the number format and animator, attaches listeners and inflates the row, in that order.
 * run() starts the ValueAnimator. Each animation frame formats the animated float and passes it to
 * setText, which rebuilds the row of ImageViews one character at a time. When the animation ends,
 * the exact end value is drawn, so the last frame never shows a rounded or truncated value.
 */
package com.solrivex.snugglelive.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrivex.snugglelive.R;

import java.text.DecimalFormat;

/**
 * 数字增长动画图片集合
 *
 */
public class RiseNumberImageView extends LinearLayout {
    /**
     * Four characters long; setFormat deletes from index 4 to keep only this prefix before adding
     * decimal zeros.
     */
    private static final String PATTERN_PREFIX = "##0.";
    /**
     * Row inside the inflated layout that holds one ImageView per displayed character; it must be
     * assigned before any setText call.
     */
    private LinearLayout mNumberLl;
    /**
     * One instance is shared by every digit view: MATCH_PARENT with weight 1, so the characters
     * split the row width equally.
     */
    private LinearLayout.LayoutParams mLayoutParams;
    /**绘制数字的动画*/
    private ValueAnimator mAnimator;
    /**动画起始值和结束值*/
    private long mStartNum, mEndNum;
    /**数字格式化*/
    private DecimalFormat mDecimalFormat;
    /**数字格式化的格式*/
    private StringBuilder mDecimalPattern;
    /**数字变化过程中的精度，0为整数*/
    private int mDecimalPlace;
    /**最小默认的动画精度*/
    private int mMinDecimalPlace;
    /**最大默认的动画精度*/
    private int mMaxDecimalPlace;
    /**数字精度位数*/
    private int mDigitNumber;
    public RiseNumberImageView(Context context) {
        this(context, null);
    }

    public RiseNumberImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RiseNumberImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 开始绘制数字动画
     */
    public void run() {
        // Calling run while the animation is playing is ignored rather than restarting it.
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    /**
     * 设置动画的起始和结束数字
     * @param startNum 动画的起始数字
     * @param endNum   动画的结束数字
     */
    public void setNum(long startNum, long endNum){
        mStartNum = startNum;
        mEndNum = endNum;
        // The longs are also stored because onAnimationEnd draws mEndNum itself, not the last
        // animated float.
        mAnimator.setFloatValues(startNum,endNum);
    }

    public void setDecimalPlace(int decimalPlace) {
        // Out-of-range values are ignored silently, and the previous precision and pattern stay in
        // place.
        if (decimalPlace >= mMinDecimalPlace && decimalPlace <= mMaxDecimalPlace) {
            mDecimalPlace = decimalPlace;
            setFormat();
        }
    }

    public void setDuration(int duration){
        mAnimator.setDuration(duration);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the frame listener is removed; the end listener added in setAnimListener stays
        // attached.
        mAnimator.removeAllUpdateListeners();
    }

    /**
     * 初始化数据
     * @param attrs AttributeSet
     */
    private void init(AttributeSet attrs) {
        // 无 AttributeSet 时也读取默认值，保证动画对象被创建
        setAttrs(attrs);
        // Order matters: setFormat edits the builder that initFormat creates, and setAnimListener
        // needs the animator that setAttrs creates.
        initFormat();
        setFormat();
        setAnimListener();
        LayoutInflater.from(getContext()).inflate(R.layout.number_calculator_layout,this);
        mNumberLl = (LinearLayout) findViewById(R.id.numberLl);
        // This cast only succeeds if numberLl's parent in the inflated layout is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNumberLl.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mNumberLl.setLayoutParams(params);
        // Built after inflation; getTimerImage reads it for every character view.
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
    }

    /**
     * 设置自定义参数
     * @param attrs AttributeSet
     */
    private void setAttrs(AttributeSet attrs) {
        Resources resources = getContext().getResources();
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.RiseNumberImageView);
        mMinDecimalPlace = resources.getInteger(R.integer.rntv_default_decimal_place_min);
        mMaxDecimalPlace = resources.getInteger(R.integer.rntv_default_decimal_place_max);
        // 索引：1 小数位数，2 数字位数，3 结束值，4 起始值
        mDecimalPlace = t.getInteger(1, resources.getInteger(R.integer.rntv_default_decimal_place));
        // An attribute outside the min/max resource range falls back to the default resource value
        // instead of being clamped.
        if (mDecimalPlace < mMinDecimalPlace || mDecimalPlace > mMaxDecimalPlace) {
            mDecimalPlace = resources.getInteger(R.integer.rntv_default_decimal_place);
        }
        mDigitNumber = t.getInteger(2, 0);
        mAnimator = ValueAnimator.ofFloat();
        float startNum = t.getFloat(4, resources.getInteger(R.integer.rntv_default_num_start));
        float endNum = t.getFloat(3, resources.getInteger(R.integer.rntv_default_num_end));
        // The cast to long drops any fraction, so a start of 2.9 is stored as 2.
        mStartNum = (long) startNum;
        mEndNum = (long) endNum;
        mAnimator.setFloatValues(startNum, endNum);
        mAnimator.setDuration(resources.getInteger(R.integer.rntv_default_anim_duration));
        t.recycle();
    }

    /**
     * 初始化格式参数
     */
    private void initFormat() {
        mDecimalPattern = new StringBuilder(PATTERN_PREFIX);
        mDecimalFormat = new DecimalFormat();
    }

    /**
     * 设置显示模式
     */
    private void setFormat() {
        // A positive digit count replaces the whole pattern with zeros and no decimal point, e.g.
        // mDigitNumber 3 gives "000", so 7 shows as "007".
        if (mDigitNumber > 0) {
            mDecimalPattern.delete(0, mDecimalPattern.length());
            for (int i = 0; i < mDigitNumber; i++) {
                mDecimalPattern.append("0");
            }
            mDecimalFormat.applyPattern(mDecimalPattern.toString());
        } else {
            // Otherwise only the prefix is kept and mDecimalPlace zeros are added, e.g. 2 gives
            // "##0.00", so 3.5 shows as "3.50".
            mDecimalPattern.delete(4, mDecimalPattern.length());
            for (int i = 0; i < mDecimalPlace; i++) {
                mDecimalPattern.append("0");
            }
            mDecimalFormat.applyPattern(mDecimalPattern.toString());
        }
    }

    /**
     * 设置动画监听
     */
    private void setAnimListener() {
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Plain integer mode skips DecimalFormat and truncates the float, so 12.7 draws as
                // "12".
                if (mDecimalPlace == 0 && mDigitNumber == 0) {
                    setText(String.valueOf((long) ((Float) animation.getAnimatedValue()).floatValue()));
                } else {
                    setText(mDecimalFormat.format(Float.parseFloat(animation.getAnimatedValue().toString())));
                }
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Redraws using the stored long so the final display is exact, e.g. end 100 with
                // two places gives "100.00".
                if (mDecimalPlace == 0 && mDigitNumber == 0) {
                    setText(String.valueOf(mEndNum));
                } else {
                    setText(mDecimalFormat.format(mEndNum));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setText(String payNumber){
        // Every call discards the old views and creates new ones, once per animation frame.
        mNumberLl.removeAllViews();
        for (int i=0;i<payNumber.length();i++){
            ImageView timerImage = getTimerImage(payNumber.charAt(i));
            mNumberLl.addView(timerImage);
        }

    }
    /**获取数字图片
     * @param imgTimerNum 要显示的字符*/
    private ImageView getTimerImage(char imgTimerNum) {
        ImageView imageView = new ImageView(getContext());
        // Digits and the multiplication sign get images. Any other character, such as the decimal
        // point, still gets an empty ImageView that takes its share of the row width.
        switch (imgTimerNum) {
            case '9':
                imageView.setImageResource(R.mipmap.jackpot_number_9);
                break;
            case '8':
                imageView.setImageResource(R.mipmap.jackpot_number_8);
                break;
            case '7':
                imageView.setImageResource(R.mipmap.jackpot_number_7);
                break;
            case '6':
                imageView.setImageResource(R.mipmap.jackpot_number_6);
                break;
            case '5':
                imageView.setImageResource(R.mipmap.jackpot_number_5);
                break;
            case '4':
                imageView.setImageResource(R.mipmap.jackpot_number_4);
                break;
            case '3':
                imageView.setImageResource(R.mipmap.jackpot_number_3);
                break;
            case '2':
                imageView.setImageResource(R.mipmap.jackpot_number_2);
                break;
            case '1':
                imageView.setImageResource(R.mipmap.jackpot_number_1);
                break;
            case '0':
                imageView.setImageResource(R.mipmap.jackpot_number_0);
                break;
            case '\u00d7':
                imageView.setImageResource(R.mipmap.x);
                break;
            default:
                break;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // All returned views share the same LayoutParams object, so changing it affects every
        // character.
        imageView.setLayoutParams(mLayoutParams);
        return imageView;
    }
}
