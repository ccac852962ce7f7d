/*
 * Butter Knife binding for the receiving-interval fragment. The constructor looks up the
 * RecyclerView with id recyclerView in the inflated view and stores it in rvContent, and unbind
 * clears that field and its own target reference.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class GiftReceivingRankingsIntervalFragment_ViewBinding implements Unbinder {
  private GiftReceivingRankingsIntervalFragment target;

  public GiftReceivingRankingsIntervalFragment_ViewBinding(
      GiftReceivingRankingsIntervalFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftReceivingRankingsIntervalFragment target = this.target;
    // Because target is cleared on the first call, any second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
