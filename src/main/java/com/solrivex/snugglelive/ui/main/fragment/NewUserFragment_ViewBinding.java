/*
 * Connects a NewUserFragment to its views. The constructor finds the recycler view and the swipe
 * layout by id under the given root view and stores them in the fragment's fields. unbind clears
 * those fields and the stored target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class NewUserFragment_ViewBinding implements Unbinder {
  private NewUserFragment target;

  public NewUserFragment_ViewBinding(NewUserFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
  }

  @Override
  public void unbind() {
    NewUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
