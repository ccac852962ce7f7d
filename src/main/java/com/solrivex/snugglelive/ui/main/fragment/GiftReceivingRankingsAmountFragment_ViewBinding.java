/*
 * Sets GiftReceivingRankingsAmountFragment's rvContent from the recyclerView id, failing at once
 * if it is missing, and sets it back to null in unbind. A second unbind throws because target is
 * cleared first.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class GiftReceivingRankingsAmountFragment_ViewBinding implements Unbinder {
  private GiftReceivingRankingsAmountFragment target;

  public GiftReceivingRankingsAmountFragment_ViewBinding(GiftReceivingRankingsAmountFragment target,
      View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftReceivingRankingsAmountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
