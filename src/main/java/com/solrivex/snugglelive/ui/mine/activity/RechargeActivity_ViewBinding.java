/*
 * Ties RechargeActivity to its layout. It looks up three required views into the activity's fields
 * and gives each of five views a debouncing click listener that calls the matching handler. unbind
 * reverses this exactly once, nulling the fields and listeners.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Each of these keeps a clicked view so unbind can remove its listener.
   */
  private View view7f0a0584;

  private View view7f0a02d4;

  private View view7f0a06b8;

  private View view7f0a06a2;

  private View view7f0a02d2;

  /**
   * Searches from the window's decor view, so the content view must be set first; RechargeActivity
   * binds right after setContentView.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type. The description string names the
    // field in that error.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rvPaymentItems = Utils.findRequiredViewAsType(source, R.id.rv_payment_items, "field 'rvPaymentItems'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClicked'");
    view7f0a0584 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm sends only
    // one payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onCustomerServiceClicked'");
    view7f0a02d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'goProtocol'");
    view7f0a06b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goProtocol is the only handler that receives the clicked view.
        target.goProtocol(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_records, "method 'onPaymentRecordsClicked'");
    view7f0a06a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentRecordsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirmRecharge, "method 'onConfirmRechargeClicked'");
    view7f0a02d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmRechargeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind fail at the check above.
    this.target = null;

    target.tvBalance = null;
    target.rvPaymentItems = null;
    target.tvTotalPrice = null;

    view7f0a0584.setOnClickListener(null);
    view7f0a0584 = null;
    view7f0a02d4.setOnClickListener(null);
    view7f0a02d4 = null;
    view7f0a06b8.setOnClickListener(null);
    view7f0a06b8 = null;
    view7f0a06a2.setOnClickListener(null);
    view7f0a06a2 = null;
    view7f0a02d2.setOnClickListener(null);
    view7f0a02d2 = null;
  }
}
