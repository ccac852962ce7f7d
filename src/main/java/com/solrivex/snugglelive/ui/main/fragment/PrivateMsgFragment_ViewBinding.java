/*
 * Wires the private message fragment's list, swipe layout and back button from the inflated view.
 * The back button is bound both as the ibBack field and as the trigger for onBack, through a
 * DebouncingOnClickListener. The view is kept in toolbarBackView so unbind can detach that
 * listener. unbind nulls the three fields, removes the click listener, and throws if it is called
 * twice.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class PrivateMsgFragment_ViewBinding implements Unbinder {
  private PrivateMsgFragment target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View toolbarBackView;

  public PrivateMsgFragment_ViewBinding(final PrivateMsgFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeTopBottomLayout.class);
    // The back view is found once and then reused for both the field cast and the click binding.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'ibBack' and method 'onBack'");
    target.ibBack = Utils.castView(view, R.id.toolbar_back, "field 'ibBack'", ImageView.class);
    toolbarBackView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PrivateMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutRefresh = null;
    target.ibBack = null;

    // Removing the listener drops its reference to the fragment captured in the constructor.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
