/*
 * Connects the dialog's description field and close view to their layout views. The close view
 * gets a debounced click listener that calls onClose. unbind undoes both steps so the dialog no
 * longer holds the views. The one-argument constructor looks the views up from the dialog window's
 * decor view.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class BlindBoxDescriptionDialog_ViewBinding implements Unbinder {
  private BlindBoxDescriptionDialog target;

  private View dialogCloseView;

  public BlindBoxDescriptionDialog_ViewBinding(BlindBoxDescriptionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlindBoxDescriptionDialog_ViewBinding(final BlindBoxDescriptionDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    BlindBoxDescriptionDialog target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
