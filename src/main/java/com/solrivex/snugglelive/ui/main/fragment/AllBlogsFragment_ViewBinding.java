/*
 * Binds the fragment's recycler view and swipe layout by id from the inflated view, and the lookup
 * fails if either view is missing or has the wrong type. unbind sets both fields back to null.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class AllBlogsFragment_ViewBinding implements Unbinder {
  private AllBlogsFragment target;

  @UiThread
  public AllBlogsFragment_ViewBinding(AllBlogsFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBlogsFragment target = this.target;
    // Only the first unbind succeeds; it clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
