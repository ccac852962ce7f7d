/*
 * Binds GiftFragmernt's vpGift field to the igift_giftlists view, throwing if it is missing or not
 * a MyViewPager; unbind clears the field and the target, and a second unbind throws.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.viewpager.MyViewPager;

public class GiftFragmernt_ViewBinding implements Unbinder {
  private GiftFragmernt target;

  public GiftFragmernt_ViewBinding(GiftFragmernt target, View source) {
    this.target = target;

    target.vpGift = Utils.findRequiredViewAsType(source, R.id.igift_giftlists, "field 'vpGift'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    GiftFragmernt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGift = null;
  }
}
