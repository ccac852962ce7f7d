/*
 * Binds DailyTasksDialog's task list and icon layer, sends clicks on the root layout to its close
 * handler, and releases all of these on unbind.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class DailyTasksDialog_ViewBinding implements Unbinder {
  private DailyTasksDialog target;

  private View view2131362099;

  /**
   * Without an explicit root view, views are looked up in the dialog window's decor view.
   */
  public DailyTasksDialog_ViewBinding(DailyTasksDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyTasksDialog_ViewBinding(final DailyTasksDialog target, View source) {
    this.target = target;

    View view;
    target.rvDailyTasks = Utils.findRequiredViewAsType(source, R.id.rv_daily_tasks, "field 'rvDailyTasks'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // cl_root has no target field; it is bound only for the debounced close click.
    view = Utils.findRequiredView(source, R.id.cl_root, "method 'onCloseclicked'");
    view2131362099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseclicked();
      }
    });
  }

  @Override
  public void unbind() {
    DailyTasksDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling flContent here is what the dialog's delayed animation posts check before touching
    // the layer.
    target.rvDailyTasks = null;
    target.flContent = null;

    view2131362099.setOnClickListener(null);
    view2131362099 = null;
  }
}
