/*
 * Base dialog for wheel pickers: it shows a subclass layout full-width at the bottom of a
 * transparent window and slides it in and out. onCreate inflates getContentViewId(), sets the
 * window size and gravity, and only then calls initView, so subclasses can bind views there. show
 * starts a half-second slide-up after the dialog appears. dismiss plays a half-second slide-down
 * first and calls Dialog's own dismiss only when that ends. Both animations are built on first use
 * and then reused.
 */
package com.solrivex.snugglelive.widget.dialog.wheel.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.solrivex.snugglelive.R;

public abstract class BasePicker extends Dialog {
	protected Context mContext;
	protected View mContentView;
	private Animation mShowAnim;
	private Animation mHideAnim;

	public BasePicker(Context context) {
		// The picker style resource is passed to Dialog as its theme.
		super(context, R.style.picker);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// mContext must be an Activity, because any other Context type makes this cast throw.
		LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
		mContentView = inflater.inflate(getContentViewId(), null);
		setContentView(mContentView);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		initView();
	}

	@Override
	public void show() {
		super.show();
		if (mShowAnim == null) {
			createShowAnim();
		}
		// Dialog.show runs onCreate on first display, so mContentView is set by the time this
		// runs.
		mContentView.startAnimation(mShowAnim);
	}

	@Override
	public void dismiss() {
		if (mHideAnim == null) {
			createHideAnim();
		}
		// the dialog is only really dismissed once the slide-out animation has finished
		mHideAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				BasePicker.super.dismiss();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		mContentView.startAnimation(mHideAnim);
	}

	protected abstract int getContentViewId();

	private void createShowAnim() {

		// Y goes from 1 to 0 of the view's own height. For example, a 600px tall panel starts
		// 600px lower and rises into place.
		mShowAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0
		);
		mShowAnim.setDuration(500);
	}

	private void createHideAnim() {

		// The reverse of the show animation: it ends one own height below, pushing the panel out
		// past the bottom edge.
		mHideAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1
		);
		mHideAnim.setDuration(500);
	}

	protected abstract void initView();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key closes the picker with the slide-out, and the key is still handed on to
		// Dialog's normal handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}
}
