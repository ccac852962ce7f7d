/*
 * Sets the fragment's rewardLayout field to the R.id.llgiftcontent view found in the inflated
 * layout, and clears it again on unbind.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.CustomGiftView;

public class GiftShowFragment_ViewBinding implements Unbinder {
  private GiftShowFragment target;

  public GiftShowFragment_ViewBinding(GiftShowFragment target, View source) {
    this.target = target;

    target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.llgiftcontent, "field 'rewardLayout'", CustomGiftView.class);
  }

  @Override
  public void unbind() {
    GiftShowFragment target = this.target;
    // A second unbind fails at once, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardLayout = null;
  }
}
