/*
 * Binds the recyclerView and layout_refresh views into SeatRequestQueueFragment's rvContent and
 * mSwipeLayout fields. It throws if either view is missing or of another type, and unbind clears
 * both.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class SeatRequestQueueFragment_ViewBinding implements Unbinder {
  private SeatRequestQueueFragment target;

  @UiThread
  public SeatRequestQueueFragment_ViewBinding(SeatRequestQueueFragment target, View source) {
    this.target = target;

    // The recyclerView view must be an ObservableRecyclerView, not just any RecyclerView, or the
    // cast check fails.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatRequestQueueFragment target = this.target;
    // Nulling the target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
