/*
 * Fills PrivateMsgDialogFragment's flContent from fl_content and clears it again on unbind. A
 * second unbind throws because the first one nulls the target.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PrivateMsgDialogFragment_ViewBinding implements Unbinder {
  private PrivateMsgDialogFragment target;

  @UiThread
  public PrivateMsgDialogFragment_ViewBinding(PrivateMsgDialogFragment target, View source) {
    this.target = target;

    // Throws if fl_content is missing or is not a FrameLayout.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateMsgDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
  }
}
