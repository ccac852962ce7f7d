/*
 * Sets GiftReceivingRankingsDialog's vpContent and tabStrip from the layout by id, and a missing
 * id throws IllegalStateException during construction. unbind sets both fields back to null.
 * Because target is nulled first, a second unbind throws instead of running again.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;

public class GiftReceivingRankingsDialog_ViewBinding implements Unbinder {
  private GiftReceivingRankingsDialog target;

  public GiftReceivingRankingsDialog_ViewBinding(GiftReceivingRankingsDialog target,
      View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", PagerSlidingTabStrip.class);
  }

  @Override
  public void unbind() {
    GiftReceivingRankingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tabStrip = null;
  }
}
