/*
 * Binds SelectPartyBackgroundActivity's grid and swipe layout fields by id and routes clicks on
 * the cl_root view to onRootBkgClicked through a debouncing listener. unbind clears those fields
 * and the click listener, and it may run only once.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class SelectPartyBackgroundActivity_ViewBinding implements Unbinder {
  private SelectPartyBackgroundActivity target;

  private View clRootView;

  @UiThread
  public SelectPartyBackgroundActivity_ViewBinding(SelectPartyBackgroundActivity target) {
    // Uses the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPartyBackgroundActivity_ViewBinding(final SelectPartyBackgroundActivity target,
      View source) {
    this.target = target;

    View view;
    // Both views are required; an absent id or a view of another type throws here.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_root, "method 'onRootBkgClicked'");
    clRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootBkgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPartyBackgroundActivity target = this.target;
    // target doubles as the bound flag, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;

    // Removing the listener drops the view's reference back to the activity.
    clRootView.setOnClickListener(null);
    clRootView = null;
  }
}
