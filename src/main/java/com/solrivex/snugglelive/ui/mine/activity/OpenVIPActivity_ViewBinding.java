/*
 * Connects OpenVIPActivity's three view fields and five click handlers to views found under a
 * source view, and undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as that source. Each click goes through a DebouncingOnClickListener that calls the
 * matching activity method; only goProtocol receives the clicked view. The clicked views are kept
 * in fields so unbind can remove their listeners later.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class OpenVIPActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OpenVIPActivity target;

  /**
   * Each of these fields holds one clickable view so its listener can be removed in unbind.
   */
  private View view7f0a0584;

  private View view7f0a02d4;

  private View view7f0a06a2;

  private View view7f0a02d1;

  private View view7f0a06b8;

  public OpenVIPActivity_ViewBinding(OpenVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenVIPActivity_ViewBinding(final OpenVIPActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or the view has the wrong type, so the
    // layout must contain all three views.
    target.rvPaymentItems = Utils.findRequiredViewAsType(source, R.id.rv_payment_items, "field 'rvPaymentItems'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvVIPDuration = Utils.findRequiredViewAsType(source, R.id.tv_vip_duration, "field 'tvVIPDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClicked'");
    view7f0a0584 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_payment_records, "method 'onPaymentRecordsClicked'");
    view7f0a06a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentRecordsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'goProtocol'");
    view7f0a06b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because goProtocol takes a View parameter.
        target.goProtocol(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirmOpenVIP, "method 'onConfirmOpenVIPClicked'");
    view7f0a02d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmOpenVIPClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OpenVIPActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.rvPaymentItems = null;
    target.tvTotalPrice = null;
    target.tvVIPDuration = null;

    // Each listener is removed before its field is cleared, so the views no longer call back into
    // the activity.
    view7f0a0584.setOnClickListener(null);
    view7f0a0584 = null;
    view7f0a02d4.setOnClickListener(null);
    view7f0a02d4 = null;
    view7f0a06a2.setOnClickListener(null);
    view7f0a06a2 = null;
    view7f0a06b8.setOnClickListener(null);
    view7f0a06b8 = null;
    view7f0a02d1.setOnClickListener(null);
    view7f0a02d1 = null;
  }
}
