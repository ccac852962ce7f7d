/*
 * Connects GiftParentFragmernt's fields to views found by resource id, and forwards the select-all
 * checkbox and seven click targets to the fragment's methods. Every lookup is required and throws,
 * naming the field or method, when the id is absent or the view has the wrong type. Each view that
 * gets a listener is also held here so unbind can detach it, including the close and red-packet
 * buttons, which have no fragment field. unbind may run once: it nulls every bound field, removes
 * all listeners and drops the target.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.RiseNumberTextView;

public class GiftParentFragmernt_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GiftParentFragmernt target;

  /**
   * These view references exist only so unbind can remove the listeners set on them.
   */
  private View cbSelectAllView;

  private View btnRechargeView;

  private View btnRecharge1View;

  private View btnGiveView;

  private View btnSendRedpacketView;

  private View ivSwitchToGameView;

  private View giftCloseView;

  private View redpacketView;

  public GiftParentFragmernt_ViewBinding(final GiftParentFragmernt target, View source) {
    this.target = target;

    target.clGiftTop = Utils.findRequiredViewAsType(source, R.id.cl_gift_top, "field 'clGiftTop'", ConstraintLayout.class);
    target.rvSeatedSeats = Utils.findRequiredViewAsType(source, R.id.rv_seated_seats, "field 'rvSeatedSeats'", RecyclerView.class);
    // Reused for each view that also gets a listener.
    View view;
    // The description names both the field and the handler and appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onSeclectAllChanged'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSeclectAllChanged(isChecked);
      }
    });
    target.flGift = Utils.findRequiredViewAsType(source, R.id.fl_gift, "field 'flGift'", FrameLayout.class);
    target.ivBird = Utils.findRequiredViewAsType(source, R.id.iv_bird, "field 'ivBird'", ImageView.class);
    target.igiftMoney = Utils.findRequiredViewAsType(source, R.id.igift_money, "field 'igiftMoney'", RiseNumberTextView.class);
    target.igiftMoneyCombo = Utils.findRequiredViewAsType(source, R.id.igift_money_combo, "field 'igiftMoneyCombo'", RiseNumberTextView.class);
    // Both recharge buttons call the same goRecharge handler.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    btnRechargeView = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread next
    // runs, so a double tap within one frame calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'goRecharge'");
    target.btnRecharge1 = Utils.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'", TextView.class);
    btnRecharge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRecharge();
      }
    });
    // The give button sends through onSendGift.
    view = Utils.findRequiredView(source, R.id.btn_give, "field 'btnGive' and method 'onSendGift'");
    target.btnGive = Utils.castView(view, R.id.btn_give, "field 'btnGive'", TextView.class);
    btnGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGift();
      }
    });
    // Plain field bindings with no listener.
    target.tvLj = Utils.findRequiredViewAsType(source, R.id.tv_lj, "field 'tvLj'", TextView.class);
    target.flLj = Utils.findRequiredViewAsType(source, R.id.fl_lj, "field 'flLj'", FrameLayout.class);
    target.rbLw = Utils.findRequiredViewAsType(source, R.id.rb_lw, "field 'rbLw'", RadioButton.class);
    target.rbXylw = Utils.findRequiredViewAsType(source, R.id.rb_xylw, "field 'rbXylw'", RadioButton.class);
    target.rgLw = Utils.findRequiredViewAsType(source, R.id.rg_lw, "field 'rgLw'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_send_redpacket, "field 'btnSendRedpacket' and method 'onSendRedpacket'");
    target.btnSendRedpacket = Utils.castView(view, R.id.btn_send_redpacket, "field 'btnSendRedpacket'", TextView.class);
    btnSendRedpacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendRedpacket();
      }
    });
    target.ivComboClickEffect = Utils.findRequiredViewAsType(source, R.id.iv_combo_click_effect, "field 'ivComboClickEffect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_switchto_game, "field 'ivSwithToGame' and method 'onSwitchtoGameClicked'");
    target.ivSwithToGame = Utils.castView(view, R.id.iv_switchto_game, "field 'ivSwithToGame'", ImageView.class);
    ivSwitchToGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchtoGameClicked();
      }
    });
    // The close and red-packet buttons are bound only for their clicks; no fragment field holds
    // them.
    view = Utils.findRequiredView(source, R.id.iv_gift_close, "method 'onCloseClicked'");
    giftCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redpacket, "method 'onRedpacketClick'");
    redpacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRedpacketClick();
      }
    });
  }

  @Override
  public void unbind() {
    GiftParentFragmernt target = this.target;
    // Calling unbind twice throws instead of failing silently later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree once its view is
    // destroyed.
    target.clGiftTop = null;
    target.rvSeatedSeats = null;
    target.cbSelectAll = null;
    target.flGift = null;
    target.ivBird = null;
    target.igiftMoney = null;
    target.igiftMoneyCombo = null;
    target.btnRecharge = null;
    target.btnRecharge1 = null;
    target.btnGive = null;
    target.tvLj = null;
    target.flLj = null;
    target.rbLw = null;
    target.rbXylw = null;
    target.rgLw = null;
    target.btnSendRedpacket = null;
    target.ivComboClickEffect = null;
    target.ivSwithToGame = null;

    ((CompoundButton) cbSelectAllView).setOnCheckedChangeListener(null);
    cbSelectAllView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    btnRecharge1View.setOnClickListener(null);
    btnRecharge1View = null;
    btnGiveView.setOnClickListener(null);
    btnGiveView = null;
    btnSendRedpacketView.setOnClickListener(null);
    btnSendRedpacketView = null;
    ivSwitchToGameView.setOnClickListener(null);
    ivSwitchToGameView = null;
    giftCloseView.setOnClickListener(null);
    giftCloseView = null;
    redpacketView.setOnClickListener(null);
    redpacketView = null;
  }
}
