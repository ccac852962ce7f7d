/*
 * Connects only the toolbar back button of MsgSettingActivity to its onBack method and debounces
 * repeated taps. No view fields are assigned, so unbind only detaches that one listener and drops
 * the stored references.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class MsgSettingActivity_ViewBinding implements Unbinder {
  private MsgSettingActivity target;

  private View view2131363204;

  public MsgSettingActivity_ViewBinding(MsgSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgSettingActivity_ViewBinding(final MsgSettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without toolbar_back fails at bind time.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view2131363204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MsgSettingActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its reference to the activity.
    view2131363204.setOnClickListener(null);
    view2131363204 = null;
  }
}
