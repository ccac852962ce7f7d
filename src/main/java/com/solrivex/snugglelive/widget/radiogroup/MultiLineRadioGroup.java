/*
 * Keeps a single RadioButton checked among the descendants of the added children. addView walks
 * each added child's tree, gives buttons without an id a generated one and attaches the shared
 * childListener. When a button becomes checked, setCheckedId unchecks the previous button (found
 * by id), stores the new id and notifies the listener. The checkedButton attribute is applied in
 * onFinishInflate, after all children exist.
 */
package com.solrivex.snugglelive.widget.radiogroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.solrivex.snugglelive.R;

/**
 * Radio group whose buttons may sit inside nested layouts (several rows): checking one button
 * unchecks the others and reports the checked id.
 */
public class MultiLineRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    /**
     * This is true only while setCheckedId unchecks the previous button.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the previous button below calls back here; that call is ignored.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLineRadioGroup);
            // This only stores the id; the button is checked in onFinishInflate, once it exists.
            checkedId = a.getResourceId(R.styleable.MultiLineRadioGroup_checkedButton, View.NO_ID);
            a.recycle();
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Layouts are inflated bottom-up, so a nested row arrives here with its buttons in it.
        watchButtons(child);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (checkedId != View.NO_ID) {
            View button = findViewById(checkedId);
            // If the button is not yet checked, this fires childListener, which goes through
            // setCheckedId and notifies the listener. A button already checked in XML gets no
            // callback here.
            if (button instanceof RadioButton) {
                ((RadioButton) button).setChecked(true);
            }
        }
    }

    private void watchButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Checked state is tracked and looked up by id through findViewById, so every watched
            // button needs one.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            // If two buttons are checked in XML, the later one found unchecks the earlier one,
            // because the earlier one is already in the tree.
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        // findViewById searches all descendants, so the previous button is found inside nested
        // rows. Checking the same id again skips the uncheck but still notifies.
        if (checkedId != View.NO_ID && checkedId != id) {
            View previous = findViewById(checkedId);
            if (previous instanceof RadioButton) {
                protectFromCheckedChange = true;
                ((RadioButton) previous).setChecked(false);
                protectFromCheckedChange = false;
            }
        }
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }
}
