/*
 * Binds RouletteDescriptionDialog's description text view and routes close-button clicks to
 * onClose. unbind reverses both and throws if the bindings were already cleared.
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

public class RouletteDescriptionDialog_ViewBinding implements Unbinder {
  private RouletteDescriptionDialog target;

  private View view2131362166;

  @UiThread
  public RouletteDescriptionDialog_ViewBinding(RouletteDescriptionDialog target) {
    // Searches the window's decor view, so the dialog's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouletteDescriptionDialog_ViewBinding(final RouletteDescriptionDialog target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    view2131362166 = view;
    // Debounced: a click is ignored until the previous click's posted re-enable has run.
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
    RouletteDescriptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;

    view2131362166.setOnClickListener(null);
    view2131362166 = null;
  }
}
