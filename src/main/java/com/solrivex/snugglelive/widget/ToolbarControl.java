/*
 * The constructor only stores the two texts from the attributes. Once the children exist,
 * onFinishInflate finds or creates the title view and applies them. setTitle and setTitleText
 * update the stored text, and the title view when there is one.
 */
package com.solrivex.snugglelive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrivex.snugglelive.R;

/**
 * Title bar holding the screen's toolbar_back, toolbar_title and toolbar_right_title views (from
 * its layout); titleText and titleText_right set the two texts. Without a toolbar_title child it
 * adds a centred one.
 */
public class ToolbarControl extends RelativeLayout {
    private String titleText;
    private String rightText;
    private TextView titleView;

    public ToolbarControl(Context context) {
        this(context, null);
    }

    public ToolbarControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarControl);
            titleText = a.getString(R.styleable.ToolbarControl_titleText);
            rightText = a.getString(R.styleable.ToolbarControl_titleText_right);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        // Children from the layout exist only from this point on, so the texts could not be
        // applied in the constructor.
        super.onFinishInflate();
        View title = findViewById(R.id.toolbar_title);
        if (title instanceof TextView) {
            titleView = (TextView) title;
        } else {
            titleView = new TextView(getContext());
            // The added view gets the same id, so later lookups for toolbar_title find it.
            titleView.setId(R.id.toolbar_title);
            titleView.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(titleView, params);
        }
        if (titleText != null) {
            titleView.setText(titleText);
        }
        View right = findViewById(R.id.toolbar_right_title);
        // The right text is applied only if such a TextView child exists; no view is created for
        // it.
        if (rightText != null && right instanceof TextView) {
            ((TextView) right).setText(rightText);
        }
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setTitleText(String title) {
        titleText = title;
        // titleView stays null until onFinishInflate, for example for a toolbar built in code and
        // never inflated; the text is then only stored.
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
