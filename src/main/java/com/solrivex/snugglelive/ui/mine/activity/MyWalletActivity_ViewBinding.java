/*
 * Connects the wallet activity to its layout through ButterKnife's Unbinder contract. The
 * constructor finds each view by id under a root view, stores it in the activity's package-visible
 * fields, and attaches debouncing click listeners that call the activity's @OnClick methods. Each
 * clickable view is also kept here, only so that unbind can detach its listener. unbind clears the
 * activity fields and listeners and may run only once per instance.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a second unbind sees null and throws.
   */
  private MyWalletActivity target;

  /**
   * References kept only so unbind can remove the click listeners.
   */
  private View bonusDetailView;
  private View newbiePackView;
  private View closeNewbiePackView;
  private View customerServiceView;
  private View giftCardRedeemView;
  private View toolbarBackView;
  private View protocolView;
  private View paymentRecordsView;
  private View confirmRechargeView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the root, so an id anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvStarsMoney = Utils.findRequiredViewAsType(source, R.id.tv_stars_money, "field 'tvStarsMoney'", TextView.class);
    target.tvBlindBoxVoucher = Utils.findRequiredViewAsType(source, R.id.tv_blind_box_voucher, "field 'tvBlindBoxVoucher'", TextView.class);
    target.llExperienceCards = Utils.findRequiredViewAsType(source, R.id.ll_experience_cards, "field 'llExperienceCards'", LinearLayout.class);
    target.tvExperienceQuota = Utils.findRequiredViewAsType(source, R.id.tv_experience_quota, "field 'tvExperienceQuota'", TextView.class);
    // This id is both a field and a click target, so the view is found first and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_bonus_detail, "field 'tvBonusDetail' and method 'onBonusDetailClicked'");
    target.tvBonusDetail = Utils.castView(view, R.id.btn_bonus_detail, "field 'tvBonusDetail'", TextView.class);
    bonusDetailView = view;
    // DebouncingOnClickListener ignores a click that comes right after another accepted click,
    // which keeps one tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBonusDetailClicked();
      }
    });
    // The container itself closes the pack; ib_close is bound below to the same method.
    view = Utils.findRequiredView(source, R.id.cl_newbie_pack, "field 'clNewbiePack' and method 'onCloseNewbiePackClicked'");
    target.clNewbiePack = Utils.castView(view, R.id.cl_newbie_pack, "field 'clNewbiePack'", ConstraintLayout.class);
    newbiePackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseNewbiePackClicked();
      }
    });
    target.clNewbiePackContent = Utils.findRequiredViewAsType(source, R.id.cl_newbie_pack_content, "field 'clNewbiePackContent'", ConstraintLayout.class);
    target.rvPaymentItems = Utils.findRequiredViewAsType(source, R.id.rv_payment_items, "field 'rvPaymentItems'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // Click-only ids are looked up with findRequiredView and are not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onCloseNewbiePackClicked'");
    closeNewbiePackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseNewbiePackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onCustomerServiceClicked'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift_card_redeem, "method 'onGiftCardRedeemClicked'");
    giftCardRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftCardRedeemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'goProtocol'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goProtocol is the only handler that receives the clicked view.
        target.goProtocol(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_records, "method 'onPaymentRecordsClicked'");
    paymentRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentRecordsClicked();
      }
    });
    // The recharge button starts the gate chain in onConfirmRechargeClicked.
    view = Utils.findRequiredView(source, R.id.iv_confirmRecharge, "method 'onConfirmRechargeClicked'");
    confirmRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmRechargeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call fails here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means any later use of these views in the activity throws
    // NullPointerException.
    target.tvStarsMoney = null;
    target.tvBlindBoxVoucher = null;
    target.llExperienceCards = null;
    target.tvExperienceQuota = null;
    target.tvBonusDetail = null;
    target.clNewbiePack = null;
    target.clNewbiePackContent = null;
    target.rvPaymentItems = null;
    target.tvTotalPrice = null;

    // Each listener captures target, so detaching it stops the views from holding the activity.
    bonusDetailView.setOnClickListener(null);
    bonusDetailView = null;
    newbiePackView.setOnClickListener(null);
    newbiePackView = null;
    closeNewbiePackView.setOnClickListener(null);
    closeNewbiePackView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    giftCardRedeemView.setOnClickListener(null);
    giftCardRedeemView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    paymentRecordsView.setOnClickListener(null);
    paymentRecordsView = null;
    confirmRechargeView.setOnClickListener(null);
    confirmRechargeView = null;
  }
}
