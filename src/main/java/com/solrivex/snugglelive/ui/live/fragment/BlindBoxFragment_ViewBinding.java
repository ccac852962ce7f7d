/*
 * Binds the views of an inflated blind-box layout to the fields of a BlindBoxFragment, using
 * ButterKnife's generated-binding pattern. The constructor looks up each view by id, stores it in
 * the matching fragment field, and gives four of them debounced click listeners that call the
 * fragment's goRecharge, onBBOpenClicked and onBlindBoxRuleClicked. unbind undoes this by nulling
 * the fragment fields and detaching those listeners. Construct it once the layout is inflated, and
 * call unbind exactly once afterwards, because a second call throws.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.RiseNumberTextView;
import com.solrivex.snugglelive.widget.radiogroup.MultiLineRadioGroup;

public class BlindBoxFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is how a repeat
   * unbind is detected.
   */
  private BlindBoxFragment target;

  /**
   * The click-bound views are kept here, apart from the fragment fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View btnRechargeView;

  private View btnRecharge1View;

  private View ivBBOpenView;

  private View ivBBRuleView;

  /**
   * Every lookup is required: if an id is missing from source, or the view has the wrong type,
   * ButterKnife throws IllegalStateException, and the quoted description in the call names the
   * field or method in the message.
   */
  public BlindBoxFragment_ViewBinding(final BlindBoxFragment target, View source) {
    this.target = target;

    target.llBulls = Utils.findRequiredViewAsType(source, R.id.ll_bulls, "field 'llBulls'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", RiseNumberTextView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    // This view is looked up once and then cast, because it is used both as the btnRecharge field
    // and as a click target.
    View view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    btnRechargeView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // does not call goRecharge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    // Both recharge buttons call the same goRecharge, so either of them starts the same action.
    view = Utils.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'goRecharge'");
    target.btnRecharge1 = Utils.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'", TextView.class);
    btnRecharge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    target.tvBlindBoxVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvBlindBoxVoucher'", RiseNumberTextView.class);
    target.rgBBPrice = Utils.findRequiredViewAsType(source, R.id.rg_bb_price, "field 'rgBBPrice'", MultiLineRadioGroup.class);
    target.rbBBPrice1 = Utils.findRequiredViewAsType(source, R.id.rb_bb_price_1, "field 'rbBBPrice1'", RadioButton.class);
    target.tvBBPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_bb_price_1, "field 'tvBBPrice1'", TextView.class);
    target.ivPriceIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_price_icon_1, "field 'ivPriceIcon1'", ImageView.class);
    target.tvBBPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_bb_price_2, "field 'tvBBPrice2'", TextView.class);
    target.ivPriceIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_price_icon_2, "field 'ivPriceIcon2'", ImageView.class);
    target.tvBBRemainingCount = Utils.findRequiredViewAsType(source, R.id.tv_bb_remianing_count, "field 'tvBBRemainingCount'", TextView.class);
    target.tvBBTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_bb_total_count, "field 'tvBBTotalCount'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    target.rgBBCountType = Utils.findRequiredViewAsType(source, R.id.rg_bb_count_type, "field 'rgBBCountType'", MultiLineRadioGroup.class);
    target.rbBBCountType1 = Utils.findRequiredViewAsType(source, R.id.rb_bb_count_type_1, "field 'rbBBCountType1'", RadioButton.class);
    target.tvBBCountType1 = Utils.findRequiredViewAsType(source, R.id.tv_bb_count_type_1, "field 'tvBBCountType1'", TextView.class);
    target.tvBBCountType2 = Utils.findRequiredViewAsType(source, R.id.tv_bb_count_type_2, "field 'tvBBCountType2'", TextView.class);
    target.tvBBCountType3 = Utils.findRequiredViewAsType(source, R.id.tv_bb_count_type_3, "field 'tvBBCountType3'", TextView.class);
    target.tvBBOpen = Utils.findRequiredViewAsType(source, R.id.tv_bb_open, "field 'tvBBOpen'", TextView.class);
    // The open image is both a field and a click target, and a tap on it calls onBBOpenClicked.
    view = Utils.findRequiredView(source, R.id.iv_bb_open, "field 'ivBBOpen' and method 'onBBOpenClicked'");
    target.ivBBOpen = Utils.castView(view, R.id.iv_bb_open, "field 'ivBBOpen'", ImageView.class);
    ivBBOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBBOpenClicked();
      }
    });
    target.ivBBBigBox = Utils.findRequiredViewAsType(source, R.id.iv_bb_big_box, "field 'ivBBBigBox'", ImageView.class);
    target.ivBBLightBeam = Utils.findRequiredViewAsType(source, R.id.iv_light_beam, "field 'ivBBLightBeam'", ImageView.class);
    target.rvRewards = Utils.findRequiredViewAsType(source, R.id.rv_rewards, "field 'rvRewards'", RecyclerView.class);
    // The rule icon gets a click listener only and has no field on the fragment, so ivBBRuleView
    // is the only reference that lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.iv_bb_rule, "method 'onBlindBoxRuleClicked'");
    ivBBRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlindBoxRuleClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BlindBoxFragment target = this.target;
    // A second unbind, or one after target was cleared, fails at this point before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBulls = null;
    target.tvMoney = null;
    target.ivMoney = null;
    target.btnRecharge = null;
    target.btnRecharge1 = null;
    target.tvBlindBoxVoucher = null;
    target.rgBBPrice = null;
    target.rbBBPrice1 = null;
    target.tvBBPrice1 = null;
    target.ivPriceIcon1 = null;
    target.tvBBPrice2 = null;
    target.ivPriceIcon2 = null;
    target.tvBBRemainingCount = null;
    target.tvBBTotalCount = null;
    target.tvTotalCost = null;
    target.rgBBCountType = null;
    target.rbBBCountType1 = null;
    target.tvBBCountType1 = null;
    target.tvBBCountType2 = null;
    target.tvBBCountType3 = null;
    target.tvBBOpen = null;
    target.ivBBOpen = null;
    target.ivBBBigBox = null;
    target.ivBBLightBeam = null;
    target.rvRewards = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable after unbind.
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    btnRecharge1View.setOnClickListener(null);
    btnRecharge1View = null;
    ivBBOpenView.setOnClickListener(null);
    ivBBOpenView = null;
    ivBBRuleView.setOnClickListener(null);
    ivBBRuleView = null;
  }
}
