/*
 * Sets the fragment's ViewPager and tab strip fields and wires the toolbar back view to
 * onToolbarBackClick; unbind reverses both. If any of the three ids is missing from the layout,
 * the required-view lookups throw while binding.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.viewpager.PagerSlidingTabStrip;

public class PartyMembersManageFragment_ViewBinding implements Unbinder {
  private PartyMembersManageFragment target;

  /**
   * The back view has no field in the fragment, so its reference is kept here only to remove the
   * click listener in unbind.
   */
  private View toolbarBackView;

  public PartyMembersManageFragment_ViewBinding(final PartyMembersManageFragment target, View source) {
    this.target = target;

    View view;
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarBackClick'");
    toolbarBackView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap on
    // back runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PartyMembersManageFragment target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tabStrip = null;

    // Views are cleared before the listener is detached; the listener still holds the final target
    // captured in the constructor until this line.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
