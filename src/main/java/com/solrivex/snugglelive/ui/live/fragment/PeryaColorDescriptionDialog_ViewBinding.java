/*
 * Binds PeryaColorDescriptionDialog's description text view and sends close-button clicks to its
 * onClose. unbind undoes both and throws if it is called twice.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PeryaColorDescriptionDialog_ViewBinding implements Unbinder {
  private PeryaColorDescriptionDialog target;

  private View view2131362166;

  @UiThread
  public PeryaColorDescriptionDialog_ViewBinding(PeryaColorDescriptionDialog target) {
    // Without an explicit source, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeryaColorDescriptionDialog_ViewBinding(final PeryaColorDescriptionDialog target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    view2131362166 = view;
    // Debounced: a click arriving before the previous one's re-enable has run is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeryaColorDescriptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;

    view2131362166.setOnClickListener(null);
    view2131362166 = null;
  }
}
