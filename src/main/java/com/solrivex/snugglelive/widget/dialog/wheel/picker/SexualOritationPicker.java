/*
 * Works like SexPicker but offers three labels, including a no-preference choice. It reuses
 * layout_sexpicker and its wheelSex id, and reports the chosen label through
 * SexPicker.OnSexSelectListener. setSex stores the matched index in defaultItem for initView to
 * apply, and moves the wheel at once if it is already bound. Cancel and OK close the dialog
 * through the sliding dismiss in BasePicker.
 */
package com.solrivex.snugglelive.widget.dialog.wheel.picker;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.utils.DisplayUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.widget.dialog.wheel.ArrayWheelAdapter;
import com.solrivex.snugglelive.widget.dialog.wheel.WheelView;

public class SexualOritationPicker extends BasePicker {
	@BindView(R.id.wheelSex) WheelView wheelSex;

	private final String[] sexs = {"男", "女", "男女不限"};
	private SexPicker.OnSexSelectListener mListener;

	public SexualOritationPicker(Context context) {
		super(context);
	}

	public SexualOritationPicker setOnSexSelectListener(SexPicker.OnSexSelectListener listener) {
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
		// Using sexs.length keeps the wheel count in step with the array.
		wheelSex.setAdapter(new ArrayWheelAdapter<>(sexs, sexs.length));
		wheelSex.setCurrentItem(defaultItem);
	}

	/**
	 * Stays 0, the first label, if setSex gets null or a label not in sexs. For example, the third
	 * label sets it to 2.
	 */
	private int defaultItem = 0;

	public SexualOritationPicker setSex(String sex) {

		int i = 0;
		for (String s : sexs) {
			if (s.equals(sex)) {
				defaultItem = i;
				// Logs the matched label and its index.
				MyLog.e("SexualOritationPicker", "sex:" + sex + ">>defaultItem:" + defaultItem);
				break;
			}
			i++;
		}

		// wheelSex is bound only in initView, so before onCreate only defaultItem changes.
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
