/*
 * Binds PeryaColorJackpotWinDialog's win label, close button, main frame, bird image and bird
 * container from the inflated layout, and wires the close button through a debounced listener to
 * onClose. Every lookup is required, so a layout lacking any of these ids throws while binding.
 * unbind clears the five fields and the close listener, and it throws if called again.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PeryaColorJackpotWinDialog_ViewBinding implements Unbinder {
  private PeryaColorJackpotWinDialog target;

  /**
   * Kept only so unbind can detach the close listener, which holds the dialog.
   */
  private View dialogCloseView;

  public PeryaColorJackpotWinDialog_ViewBinding(final PeryaColorJackpotWinDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvWinBird = Utils.findRequiredViewAsType(source, R.id.tv_win_bird, "field 'tvWinBird'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClose'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageButton.class);
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, so it still reaches the dialog after unbind until
        // the listener is removed.
        target.onClose();
      }
    });
    target.flScreen = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flScreen'", FrameLayout.class);
    target.ivBird = Utils.findRequiredViewAsType(source, R.id.iv_bird, "field 'ivBird'", ImageView.class);
    target.flBirds = Utils.findRequiredViewAsType(source, R.id.fl_birds, "field 'flBirds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PeryaColorJackpotWinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWinBird = null;
    target.dialogClose = null;
    target.flScreen = null;
    target.ivBird = null;
    target.flBirds = null;

    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
