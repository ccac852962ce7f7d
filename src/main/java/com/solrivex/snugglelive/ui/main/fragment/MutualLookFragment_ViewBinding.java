/*
 * Binds MutualLookFragment's view fields and its search click handler to the layout, and removes
 * them later. The constructor assigns the pager, tab strip and tab container. It then attaches a
 * debouncing click listener to btn_search that calls target.onSearch. view7f0a0093 keeps that
 * button so unbind can detach the listener after nulling the fields. A second unbind throws,
 * because target is already null.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;

public class MutualLookFragment_ViewBinding implements Unbinder {
  private MutualLookFragment target;

  private View view7f0a0093;

  @UiThread
  public MutualLookFragment_ViewBinding(final MutualLookFragment target, View source) {
    this.target = target;

    View view;
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.flTab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'flTab'", LinearLayout.class);
    // Fails at bind time if the layout has no btn_search view.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearch'");
    view7f0a0093 = view;
    // DebouncingOnClickListener ignores clicks arriving right after one it has just handled, so a
    // double tap opens only one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MutualLookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tabStrip = null;
    target.flTab = null;

    // Detaching the listener drops its reference to the fragment once the fragment's views are
    // released.
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
  }
}
