/*
 * Connects MinorsModeActivity's toggle image, as both a field and a click target, and its back
 * button. Both lookups are required and fail at bind time when an id is missing. unbind clears the
 * field and detaches both listeners.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class MinorsModeActivity_ViewBinding implements Unbinder {
  private MinorsModeActivity target;

  /**
   * Each clicked view is kept so that unbind can detach its listener.
   */
  private View view2131362591;

  private View view2131363204;

  public MinorsModeActivity_ViewBinding(MinorsModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinorsModeActivity_ViewBinding(final MinorsModeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_minors_mode, "field 'ivMinorsMode' and method 'onMinorsModeClicked'");
    target.ivMinorsMode = Utils.castView(view, R.id.iv_minors_mode, "field 'ivMinorsMode'", ImageView.class);
    view2131362591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinorsModeClicked();
      }
    });
    // The back button gets its own debounced listener that forwards to onBackClicked.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClicked'");
    view2131363204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MinorsModeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMinorsMode = null;

    // Detaching both listeners drops their references to the activity.
    view2131362591.setOnClickListener(null);
    view2131362591 = null;
    view2131363204.setOnClickListener(null);
    view2131363204 = null;
  }
}
