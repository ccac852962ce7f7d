/*
 * Binds TeenPattiDescriptionDialog's description text view and forwards close-button clicks to
 * onClose. unbind clears both and throws if called again.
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

public class TeenPattiDescriptionDialog_ViewBinding implements Unbinder {
  private TeenPattiDescriptionDialog target;

  private View view2131362166;

  @UiThread
  public TeenPattiDescriptionDialog_ViewBinding(TeenPattiDescriptionDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenPattiDescriptionDialog_ViewBinding(final TeenPattiDescriptionDialog target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    view2131362166 = view;
    // Debounced: further clicks are ignored until the previous click's posted re-enable runs.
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
    TeenPattiDescriptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;

    view2131362166.setOnClickListener(null);
    view2131362166 = null;
  }
}
