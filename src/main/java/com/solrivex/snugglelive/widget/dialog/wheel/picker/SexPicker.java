/*
 * Shows a bottom-sheet dialog with a non-cyclic wheel holding the labels in sexs, and sends the
 * chosen label to OnSexSelectListener when OK is pressed. setSex maps a label to its index in
 * defaultItem, which initView applies once the wheel is bound. It also moves the wheel at once if
 * the wheel already exists. Both Cancel and OK close the dialog through BasePicker's sliding
 * dismiss.
 */
package com.solrivex.snugglelive.widget.dialog.wheel.picker;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.utils.DisplayUtil;
import com.solrivex.snugglelive.widget.dialog.wheel.ArrayWheelAdapter;
import com.solrivex.snugglelive.widget.dialog.wheel.WheelView;

public class SexPicker extends BasePicker {
	@BindView(R.id.wheelSex) WheelView wheelSex;

	private final String[] sexs = {"男", "女"};
	private SexPicker.OnSexSelectListener mListener;

	public SexPicker(Context context) {
		super(context);
	}

	public SexPicker setOnSexSelectListener(SexPicker.OnSexSelectListener listener) {
		mListener = listener;
		return this;
	}

	@Override
	protected int getContentViewId() {
		return R.layout.layout_sexpicker;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this, this);
		wheelSex.TEXT_SIZE = DisplayUtil.sp2px(17);
		wheelSex.setCyclic(false);
		// The item count of 2 matches the length of sexs.
		wheelSex.setAdapter(new ArrayWheelAdapter<>(sexs, 2));
		wheelSex.setCurrentItem(defaultItem);
	}

	/**
	 * Stays 0, the first label, when setSex gets null or an unknown label. Because equals is
	 * called on the array element, a null argument just fails to match.
	 */
	private int defaultItem = 0;

	public SexPicker setSex(String sex) {

		int i = 0;
		for (String s : sexs) {
			if (s.equals(sex)) {
				defaultItem = i;
				break;
			}
			i++;
		}

		// Before onCreate the wheel is unbound, so only defaultItem is recorded.
		if (wheelSex != null) {
			wheelSex.setCurrentItem(defaultItem);
		}
		return this;
	}

	@Override
	@OnClick(R.id.tvCancel)
	public void cancel() {
		dismiss();
	}

	@OnClick(R.id.tvOk)
	public void ok() {
		if (mListener != null) {
			mListener.onSexSelect(wheelSex.getCurrentItem());
		}
		dismiss();
	}

	public interface OnSexSelectListener {
		void onSexSelect(String sex);
	}
}
