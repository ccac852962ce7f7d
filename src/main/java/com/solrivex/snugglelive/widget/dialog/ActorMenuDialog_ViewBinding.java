/*
 * Connects the actor menu's report, add-to-blacklist and cancel buttons to the dialog's handler
 * methods with debouncing listeners, finding each view in the inflated layout and throwing if one
 * is missing. It binds no fields, so unbind only removes the three listeners and drops the
 * references, and it throws if called again once target has been cleared.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class ActorMenuDialog_ViewBinding implements Unbinder {
  private ActorMenuDialog target;

  private View reportView;
  private View addToBlacklistView;
  private View cancelView;

  @UiThread
  public ActorMenuDialog_ViewBinding(ActorMenuDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onReportClick'");
    reportView = view;
    // The debouncing listener ignores quick repeated taps, so a fast double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_blacklist, "method 'onAddtoBlacklistClick'");
    addToBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddtoBlacklistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCandelClick'");
    cancelView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener means the views no longer hold the dialog through the anonymous
    // listener classes.
    reportView.setOnClickListener(null);
    reportView = null;
    addToBlacklistView.setOnClickListener(null);
    addToBlacklistView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
