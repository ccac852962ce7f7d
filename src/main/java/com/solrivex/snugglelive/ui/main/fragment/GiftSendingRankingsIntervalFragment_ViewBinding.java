/*
 * Butter Knife binding for the sending-interval fragment. It takes rvContent from the view with id
 * recyclerView, which must exist and be a RecyclerView, and sets the field back to null on unbind.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class GiftSendingRankingsIntervalFragment_ViewBinding implements Unbinder {
  private GiftSendingRankingsIntervalFragment target;

  public GiftSendingRankingsIntervalFragment_ViewBinding(GiftSendingRankingsIntervalFragment target,
      View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSendingRankingsIntervalFragment target = this.target;
    // Throws on a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
