/*
 * Connects the cancel and join buttons of DailyTaskTipDialog to its click handlers through
 * debouncing listeners, and detaches them on unbind.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class DailyTaskTipDialog_ViewBinding implements Unbinder {
  private DailyTaskTipDialog target;

  private View view2131361907;

  private View view2131361923;

  /**
   * With no explicit root, lookups search the dialog window's decor view, which holds the content
   * set in the dialog's constructor.
   */
  public DailyTaskTipDialog_ViewBinding(DailyTaskTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyTaskTipDialog_ViewBinding(final DailyTaskTipDialog target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if btn_cancel is absent from source; this view is kept only so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    view2131361907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_party, "method 'onJoinPartyClicked'");
    view2131361923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinPartyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works once; there are no target fields to clear, only the two listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
  }
}
