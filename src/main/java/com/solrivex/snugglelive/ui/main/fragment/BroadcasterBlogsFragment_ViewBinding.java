/*
 * Binds the recycler view and swipe layout of BroadcasterBlogsFragment by id, failing fast through
 * ButterKnife if either is absent; unbind sets both fields back to null.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class BroadcasterBlogsFragment_ViewBinding implements Unbinder {
  private BroadcasterBlogsFragment target;

  public BroadcasterBlogsFragment_ViewBinding(BroadcasterBlogsFragment target, View source) {
    this.target = target;

    // The recycler must be an ObservableRecyclerView, since the fragment uses its scroll
    // callbacks.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
  }

  @Override
  public void unbind() {
    BroadcasterBlogsFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
