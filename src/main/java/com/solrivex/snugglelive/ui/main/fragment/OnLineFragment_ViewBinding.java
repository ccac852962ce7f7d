/*
 * Binds the fragment's list and swipe layout from an inflated view and clears them again. The
 * constructor looks both views up by id as required views of the expected types, and unbind nulls
 * those fields on the fragment.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class OnLineFragment_ViewBinding implements Unbinder {
  private OnLineFragment target;

  public OnLineFragment_ViewBinding(OnLineFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
  }

  @Override
  public void unbind() {
    OnLineFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
