/*
 * Connects HotVoicePartyFragment's two view fields to its layout and releases them afterwards. The
 * constructor finds the recycler and swipe layout in source and fails if either id is missing or
 * has another type. unbind sets both fields to null and clears target. A second unbind throws, so
 * it must be called only once per binding.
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

public class HotVoicePartyFragment_ViewBinding implements Unbinder {
  private HotVoicePartyFragment target;

  @UiThread
  public HotVoicePartyFragment_ViewBinding(HotVoicePartyFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotVoicePartyFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
