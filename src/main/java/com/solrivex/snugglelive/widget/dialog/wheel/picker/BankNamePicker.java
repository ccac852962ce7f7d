/*
 * Shows a bottom-sheet dialog where the user picks a bank name from a cyclic wheel filled with the
 * keys of the map from BankCardUtils. setBankName can be called before or after the dialog is
 * created. It stores the matched index in currentPos, which initView applies once the wheel is
 * bound, and it also moves the wheel at once if the wheel already exists. On OK the wheel's
 * current item goes to the listener, and the dialog then slides away through BasePicker.dismiss.
 */
package com.solrivex.snugglelive.widget.dialog.wheel.picker;

import android.content.Context;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.global.BankCardUtils;
import com.solrivex.snugglelive.utils.DisplayUtil;
import com.solrivex.snugglelive.widget.dialog.wheel.ArrayWheelAdapter;
import com.solrivex.snugglelive.widget.dialog.wheel.WheelView;

import java.util.Map;

public class BankNamePicker extends BasePicker {
	@BindView(R.id.wheelBankName) WheelView wheelBankName;

	private OnBankNameSelectListener mListener;

	public BankNamePicker(Context context) {
		super(context);
	}

	public BankNamePicker setOnBankNameSelectListener(OnBankNameSelectListener listener) {
		mListener = listener;
		return this;
	}

	@Override
	protected int getContentViewId() {
		return R.layout.layout_bankname_picker;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this, this);
		wheelBankName.TEXT_SIZE = DisplayUtil.sp2px(17);
		wheelBankName.setCyclic(true);

		// If the map is null the wheel gets no adapter and currentPos is not applied.
		Map<String, ?> map = BankCardUtils.getInstance().getBankName2BankMap();
		if (map != null) {
			// Wheel entries follow the map's key iteration order, which is the same order
			// setBankName walks to turn a name into an index.
			wheelBankName.setAdapter(new ArrayWheelAdapter<>(map.keySet().toArray(new String[]{}), map.size()));
			wheelBankName.setCurrentItem(currentPos);
		}
	}

	/**
	 * Index applied when initView runs. It stays 0, the first key, until setBankName finds a
	 * match, and it keeps its previous value when a later name is empty or not found.
	 */
	private int currentPos = 0;

	public BankNamePicker setBankName(String bankName) {
		if (!TextUtils.isEmpty(bankName)) {
			// Unlike initView, this does not check the map for null.
			String[] names = BankCardUtils.getInstance().getBankName2BankMap().keySet().toArray(new String[]{});
			int pos = 0;
			for (String s : names) {
				if (bankName.equals(s)) {
					currentPos = pos;
					break;
				}
				pos++;
			}
		}

		// wheelBankName is null until initView binds it in onCreate, so before that only
		// currentPos is updated.
		if (wheelBankName != null) {
			wheelBankName.setCurrentItem(currentPos);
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
			mListener.onBankNameSelect(wheelBankName.getCurrentItem());
		}
		dismiss();
	}

	public interface OnBankNameSelectListener {
		void onBankNameSelect(String bankName);
	}
}
