package com.solrivex.snugglelive.widget.dialog.wheel;

import android.view.View;

/**
 * wheel scrolled listener
 *
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	 void onScrollingStarted(View wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	 void onScrollingFinished(View wheel);
}
