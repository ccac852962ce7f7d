package com.solrivex.snugglelive.widget.dialog.wheel;

import android.view.View;

/**
 * wheel view listener
 *
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(View wheel, String oldValue, String newValue);
}
