/*
 * Binds PaymentOrdersActivity's list and refresh-layout fields from the given root and routes
 * toolbar back clicks to onBackClicked. unbind, allowed only once, nulls those fields and removes
 * the listener.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class PaymentOrdersActivity_ViewBinding implements Unbinder {
  private PaymentOrdersActivity target;

  /**
   * Only the back button has a listener, so it is the only view kept for unbinding.
   */
  private View toolbarBackView;

  public PaymentOrdersActivity_ViewBinding(PaymentOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentOrdersActivity_ViewBinding(final PaymentOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
    // Fails at bind time if the layout lacks this id or it is not a SwipeTopBottomLayout.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentOrdersActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
