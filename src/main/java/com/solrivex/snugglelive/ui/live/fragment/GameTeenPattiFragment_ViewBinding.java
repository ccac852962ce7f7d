/*
 * Connects a GameTeenPattiFragment to its layout through Butterknife. The constructor finds the
 * card and result images, the bet frames and their totals, four radio buttons and their group, the
 * money and timer text, and several plain views, and assigns them to the fragment's fields. It
 * also installs click listeners that forward to onBull, goRecharge and getHistory, and keeps the
 * views with listeners in this class so unbind can detach them. Calling unbind once, when the
 * fragment's view is torn down, nulls every bound field and listener; a second call throws.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.DrawableTextView;
import com.solrivex.snugglelive.widget.RiseNumberTextView;

/**
 * Exactly one fragment is bound per instance, and this object holds it only between construction
 * and unbind.
 */
public class GameTeenPattiFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. null marks the bindings as already released.
   */
  private GameTeenPattiFragment target;

  /**
   * These views are kept because unbind must reach them after it has nulled the fragment's fields.
   * historyView is the only reference to its button, since the fragment has no field for it.
   */
  private View bull1View;
  private View bull2View;
  private View bull3View;
  private View rechargeView;
  private View recharge1View;
  private View historyView;

  /**
   * Every lookup below is required. A missing id, or a view not assignable to the requested class,
   * throws IllegalStateException naming the quoted field, so the layout must contain all of these
   * ids for the binding to succeed.
   */
  public GameTeenPattiFragment_ViewBinding(final GameTeenPattiFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that gets both a field and a listener.
    View view;
    // Nine card images and three result images are bound in three groups. Each group has three
    // cards, one result image and one container frame, and none of them gets a listener here.
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'card1'", ImageView.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card_2, "field 'card2'", ImageView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card_3, "field 'card3'", ImageView.class);
    target.result1 = Utils.findRequiredViewAsType(source, R.id.result_1, "field 'result1'", ImageView.class);
    target.flCard1 = Utils.findRequiredViewAsType(source, R.id.fl_card1, "field 'flCard1'", FrameLayout.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card_4, "field 'card4'", ImageView.class);
    target.card5 = Utils.findRequiredViewAsType(source, R.id.card_5, "field 'card5'", ImageView.class);
    target.card6 = Utils.findRequiredViewAsType(source, R.id.card_6, "field 'card6'", ImageView.class);
    target.result2 = Utils.findRequiredViewAsType(source, R.id.result_2, "field 'result2'", ImageView.class);
    target.flCard2 = Utils.findRequiredViewAsType(source, R.id.fl_card2, "field 'flCard2'", FrameLayout.class);
    target.card7 = Utils.findRequiredViewAsType(source, R.id.card_7, "field 'card7'", ImageView.class);
    target.card8 = Utils.findRequiredViewAsType(source, R.id.card_8, "field 'card8'", ImageView.class);
    target.card9 = Utils.findRequiredViewAsType(source, R.id.card_9, "field 'card9'", ImageView.class);
    target.result3 = Utils.findRequiredViewAsType(source, R.id.result_3, "field 'result3'", ImageView.class);
    target.flCard3 = Utils.findRequiredViewAsType(source, R.id.fl_card3, "field 'flCard3'", FrameLayout.class);
    // flCard is a separate frame, bound after the three per-group frames.
    target.flCard = Utils.findRequiredViewAsType(source, R.id.fl_card, "field 'flCard'", FrameLayout.class);
    target.tvBill1All = Utils.findRequiredViewAsType(source, R.id.tv_bill1_all, "field 'tvBill1All'", DrawableTextView.class);
    target.tvBill1Own = Utils.findRequiredViewAsType(source, R.id.tv_bill1_own, "field 'tvBill1Own'", DrawableTextView.class);
    // Same pattern as the other bull frames: bind the field and keep the view for unbind. All
    // three frames call onBull with the tapped view, so p0 is the only sign of which frame was
    // pressed.
    view = Utils.findRequiredView(source, R.id.fl_bull_1, "field 'flBull1' and method 'onBull'");
    target.flBull1 = Utils.castView(view, R.id.fl_bull_1, "field 'flBull1'", FrameLayout.class);
    bull1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    target.tvBill2All = Utils.findRequiredViewAsType(source, R.id.tv_bill2_all, "field 'tvBill2All'", DrawableTextView.class);
    target.tvBill2Own = Utils.findRequiredViewAsType(source, R.id.tv_bill2_own, "field 'tvBill2Own'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_bull_2, "field 'flBull2' and method 'onBull'");
    target.flBull2 = Utils.castView(view, R.id.fl_bull_2, "field 'flBull2'", FrameLayout.class);
    bull2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    target.tvBill3All = Utils.findRequiredViewAsType(source, R.id.tv_bill3_all, "field 'tvBill3All'", DrawableTextView.class);
    target.tvBill3Own = Utils.findRequiredViewAsType(source, R.id.tv_bill3_own, "field 'tvBill3Own'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_bull_3, "field 'flBull3' and method 'onBull'");
    target.flBull3 = Utils.castView(view, R.id.fl_bull_3, "field 'flBull3'", FrameLayout.class);
    bull3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    // rlBull is bound as a LinearLayout and rlGame as a RelativeLayout. The layout elements for
    // rl_bull and rl_game must therefore be of those classes or subclasses, or the cast throws.
    target.rlBull = Utils.findRequiredViewAsType(source, R.id.rl_bull, "field 'rlBull'", LinearLayout.class);
    target.rlGame = Utils.findRequiredViewAsType(source, R.id.rl_game, "field 'rlGame'", RelativeLayout.class);
    target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'tvGameStatus'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // The misk views are bound as plain View with no type argument, so any widget class in the
    // layout is accepted for these ids.
    target.misk = Utils.findRequiredView(source, R.id.misk, "field 'misk'");
    target.misk_bull_1 = Utils.findRequiredView(source, R.id.misk_bull_1, "field 'misk_bull_1'");
    target.misk_bull_2 = Utils.findRequiredView(source, R.id.misk_bull_2, "field 'misk_bull_2'");
    target.misk_bull_3 = Utils.findRequiredView(source, R.id.misk_bull_3, "field 'misk_bull_3'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", RiseNumberTextView.class);
    // Both recharge buttons forward to the no-argument goRecharge, so pressing either one has the
    // same effect.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    rechargeView = view;
    // The anonymous listener keeps the final target reachable until unbind clears it. The
    // debouncing base class filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'goRecharge'");
    target.btnRecharge1 = Utils.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'", TextView.class);
    recharge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    // The four radio buttons and their group get fields only; no listener is attached to them in
    // this class.
    target.rb10 = Utils.findRequiredViewAsType(source, R.id.rb_10, "field 'rb10'", RadioButton.class);
    target.rb100 = Utils.findRequiredViewAsType(source, R.id.rb_100, "field 'rb100'", RadioButton.class);
    target.rb1000 = Utils.findRequiredViewAsType(source, R.id.rb_1000, "field 'rb1000'", RadioButton.class);
    target.rb10000 = Utils.findRequiredViewAsType(source, R.id.rb_10000, "field 'rb10000'", RadioButton.class);
    target.rgBull = Utils.findRequiredViewAsType(source, R.id.rg_bull, "field 'rgBull'", RadioGroup.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    // btn_history gets a click handler but no field, so the view object is reachable only through
    // historyView.
    view = Utils.findRequiredView(source, R.id.btn_history, "method 'getHistory'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getHistory();
      }
    });
  }

  @Override
  public void unbind() {
    GameTeenPattiFragment target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later call hits the guard above even if clearing stops partway.
    this.target = null;

    // Releases the fragment's hold on the old view tree. Fragment code that reads these fields
    // after unbind will get null.
    target.card1 = null;
    target.card2 = null;
    target.card3 = null;
    target.result1 = null;
    target.flCard1 = null;
    target.card4 = null;
    target.card5 = null;
    target.card6 = null;
    target.result2 = null;
    target.flCard2 = null;
    target.card7 = null;
    target.card8 = null;
    target.card9 = null;
    target.result3 = null;
    target.flCard3 = null;
    target.flCard = null;
    target.tvBill1All = null;
    target.tvBill1Own = null;
    target.flBull1 = null;
    target.tvBill2All = null;
    target.tvBill2Own = null;
    target.flBull2 = null;
    target.tvBill3All = null;
    target.tvBill3Own = null;
    target.flBull3 = null;
    target.rlBull = null;
    target.rlGame = null;
    target.tvGameStatus = null;
    target.tvTimer = null;
    target.misk = null;
    target.misk_bull_1 = null;
    target.misk_bull_2 = null;
    target.misk_bull_3 = null;
    target.tvMoney = null;
    target.btnRecharge = null;
    target.btnRecharge1 = null;
    target.rb10 = null;
    target.rb100 = null;
    target.rb1000 = null;
    target.rb10000 = null;
    target.rgBull = null;
    target.ivMoney = null;

    // Detaching listeners removes each view's path back to the fragment through the captured
    // target. All six views are non-null here because the constructor either set them all or
    // threw.
    bull1View.setOnClickListener(null);
    bull1View = null;
    bull2View.setOnClickListener(null);
    bull2View = null;
    bull3View.setOnClickListener(null);
    bull3View = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    recharge1View.setOnClickListener(null);
    recharge1View = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
