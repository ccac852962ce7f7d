/*
 * Binds four rows of the photo menu. The set-top and unset-top rows are stored in dialog fields,
 * while the tv_del and cancel rows only get listeners. Each listener forwards through a debouncing
 * wrapper to a dialog method. The binding keeps every clicked view so that unbind can detach them,
 * and unbind throws if the bindings were already cleared.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

/**
 * Binds PhotoMenuDialog fields and listeners to views in its layout and releases them in unbind.
 */
public class PhotoMenuDialog_ViewBinding implements Unbinder {
  private PhotoMenuDialog target;

  private View tvDelView;

  private View tvSetTopView;

  private View tvUnsetTopView;

  private View tvCancelView;

  @UiThread
  public PhotoMenuDialog_ViewBinding(final PhotoMenuDialog target, View source) {
    this.target = target;

    View view;
    // The tv_del row is wired to onAddtoBlacklistClick, and no dialog field holds it.
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onAddtoBlacklistClick'");
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddtoBlacklistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_top, "field 'tvSetTop' and method 'onSetTopClicked'");
    target.tvSetTop = Utils.castView(view, R.id.tv_set_top, "field 'tvSetTop'", TextView.class);
    tvSetTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetTopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unset_top, "field 'tvUnsetTop' and method 'onUnsetTopClicked'");
    target.tvUnsetTop = Utils.castView(view, R.id.tv_unset_top, "field 'tvUnsetTop'", TextView.class);
    tvUnsetTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnsetTopClicked();
      }
    });
    // The cancel row forwards to onCandelClick and is not stored in the dialog.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCandelClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCandelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoMenuDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these two fields were assigned in the constructor, so only they are cleared.
    target.tvSetTop = null;
    target.tvUnsetTop = null;

    // The listeners capture the dialog, so each one is detached before its view reference is
    // dropped.
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvSetTopView.setOnClickListener(null);
    tvSetTopView = null;
    tvUnsetTopView.setOnClickListener(null);
    tvUnsetTopView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
