/*
 * Looks up the fragment's RecyclerView by id in the inflated view and assigns it to the field.
 * unbind clears that field and drops the stored target.
 */
package com.solrivex.snugglelive.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PaymentMethodFragment_ViewBinding implements Unbinder {
  private PaymentMethodFragment target;

  public PaymentMethodFragment_ViewBinding(PaymentMethodFragment target, View source) {
    this.target = target;

    target.rvPaymentMethods = Utils.findRequiredViewAsType(source, R.id.rv_payment_methods, "field 'rvPaymentMethods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentMethodFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPaymentMethods = null;
  }
}
