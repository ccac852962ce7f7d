/*
 * Butter Knife binding for the daily sending fragment. It fills rvContent from the view with id
 * recyclerView, failing at bind time if that view is missing or of another type, and clears the
 * field again on unbind.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class GiftSendingRankingsAmountFragment_ViewBinding implements Unbinder {
  private GiftSendingRankingsAmountFragment target;

  public GiftSendingRankingsAmountFragment_ViewBinding(GiftSendingRankingsAmountFragment target,
      View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSendingRankingsAmountFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
