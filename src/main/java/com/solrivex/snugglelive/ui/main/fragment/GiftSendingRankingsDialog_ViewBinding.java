/*
 * Butter Knife binding for the dialog. The constructor fills vpContent and tabStrip from the views
 * with ids vp_content and tabs, and unbind nulls both fields.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;

public class GiftSendingRankingsDialog_ViewBinding implements Unbinder {
  private GiftSendingRankingsDialog target;

  public GiftSendingRankingsDialog_ViewBinding(GiftSendingRankingsDialog target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSendingRankingsDialog target = this.target;
    // target doubles as a bound flag, so a second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tabStrip = null;
  }
}
