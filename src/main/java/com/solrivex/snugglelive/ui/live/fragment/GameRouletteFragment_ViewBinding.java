/*
 * Wires a GameRouletteFragment to its inflated layout through Butterknife. The constructor looks
 * up each required view by resource id and stores it in a field of the fragment. It also attaches
 * click listeners that forward to the fragment's getHistory, onBull and goRecharge methods. The
 * views that carry listeners are kept here as well, so unbind can detach them later. The
 * constructor must run once the layout exists, and unbind may follow at most once; it clears every
 * fragment field and listener so neither side keeps the other's views alive.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.DrawableTextView;
import com.solrivex.snugglelive.widget.RiseNumberTextView;

/**
 * As an Unbinder, this object lets the caller release all these bindings with a single unbind call
 * when the fragment's view goes away.
 */
public class GameRouletteFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private GameRouletteFragment target;

  /**
   * Views that received listeners are held separately because unbind nulls the fragment's fields
   * first and still needs these views afterwards to remove their listeners.
   */
  private View historyView;
  private View bull1View;
  private View bull2View;
  private View bull3View;
  private View bull4View;
  private View rechargeView;
  private View recharge1View;

  /**
   * source is the root that is searched. An id missing below it, or a view of the wrong class,
   * makes the Butterknife lookup throw IllegalStateException with the quoted description in the
   * message. So a layout change that drops or retypes one of these ids fails here rather than
   * later as a null field.
   */
  public GameRouletteFragment_ViewBinding(final GameRouletteFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for every view that needs both a field and a listener.
    View view;
    target.rb10 = Utils.findRequiredViewAsType(source, R.id.rb_10, "field 'rb10'", RadioButton.class);
    target.rb100 = Utils.findRequiredViewAsType(source, R.id.rb_100, "field 'rb100'", RadioButton.class);
    target.rb1000 = Utils.findRequiredViewAsType(source, R.id.rb_1000, "field 'rb1000'", RadioButton.class);
    target.rb10000 = Utils.findRequiredViewAsType(source, R.id.rb_10000, "field 'rb10000'", RadioButton.class);
    target.rgBull = Utils.findRequiredViewAsType(source, R.id.rg_bull, "field 'rgBull'", RadioGroup.class);
    // Two-step lookup: the plain View is found first, so the same object can be cast into the
    // fragment's field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'getHistory'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", ImageButton.class);
    historyView = view;
    // The anonymous listener captures the final target parameter, so it keeps the fragment
    // reachable until unbind removes it. The debouncing base class filters rapid repeat taps
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getHistory();
      }
    });
    target.llBulls = Utils.findRequiredViewAsType(source, R.id.ll_bulls, "field 'llBulls'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", RiseNumberTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.ivTab = Utils.findRequiredViewAsType(source, R.id.iv_tab, "field 'ivTab'", ImageView.class);
    target.tvBill1All = Utils.findRequiredViewAsType(source, R.id.tv_bill1_all, "field 'tvBill1All'", DrawableTextView.class);
    target.tvBill1Own = Utils.findRequiredViewAsType(source, R.id.tv_bill1_own, "field 'tvBill1Own'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_bull_1, "field 'flTab01' and method 'onBull'");
    target.flTab01 = Utils.castView(view, R.id.fl_bull_1, "field 'flTab01'", FrameLayout.class);
    bull1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four bull frames call the same onBull handler and pass the tapped view, so p0 is the
        // only thing that tells the handler which of the four frames was pressed.
        target.onBull(p0);
      }
    });
    target.flTab1 = Utils.findRequiredViewAsType(source, R.id.fl_tab1, "field 'flTab1'", FrameLayout.class);
    target.tvBill2All = Utils.findRequiredViewAsType(source, R.id.tv_bill2_all, "field 'tvBill2All'", DrawableTextView.class);
    target.tvBill2Own = Utils.findRequiredViewAsType(source, R.id.tv_bill2_own, "field 'tvBill2Own'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_bull_2, "field 'flTab02' and method 'onBull'");
    target.flTab02 = Utils.castView(view, R.id.fl_bull_2, "field 'flTab02'", FrameLayout.class);
    bull2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    target.flTab2 = Utils.findRequiredViewAsType(source, R.id.fl_tab2, "field 'flTab2'", FrameLayout.class);
    target.tvBill3All = Utils.findRequiredViewAsType(source, R.id.tv_bill3_all, "field 'tvBill3All'", DrawableTextView.class);
    target.tvBill3Own = Utils.findRequiredViewAsType(source, R.id.tv_bill3_own, "field 'tvBill3Own'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_bull_3, "field 'flTab03' and method 'onBull'");
    target.flTab03 = Utils.castView(view, R.id.fl_bull_3, "field 'flTab03'", FrameLayout.class);
    bull3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    target.flTab3 = Utils.findRequiredViewAsType(source, R.id.fl_tab3, "field 'flTab3'", FrameLayout.class);
    target.tvBill4All = Utils.findRequiredViewAsType(source, R.id.tv_bill4_all, "field 'tvBill4All'", DrawableTextView.class);
    target.tvBill4Own = Utils.findRequiredViewAsType(source, R.id.tv_bill4_own, "field 'tvBill4Own'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_bull_4, "field 'flTab04' and method 'onBull'");
    target.flTab04 = Utils.castView(view, R.id.fl_bull_4, "field 'flTab04'", FrameLayout.class);
    bull4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    target.flTab4 = Utils.findRequiredViewAsType(source, R.id.fl_tab4, "field 'flTab4'", FrameLayout.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    // btn_recharge and btn_recharge1 both call goRecharge with no argument, so the fragment cannot
    // tell which of the two was pressed.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    rechargeView = view;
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
    target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'tvGameStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    GameRouletteFragment target = this.target;
    // A second unbind call fails fast here instead of dereferencing views that were already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even if clearing stops
    // partway.
    this.target = null;

    // Dropping the fragment's references lets the old view hierarchy be collected while the
    // fragment object itself lives on. Fragment code that reads these fields after unbind will see
    // null.
    target.rb10 = null;
    target.rb100 = null;
    target.rb1000 = null;
    target.rb10000 = null;
    target.rgBull = null;
    target.btnHistory = null;
    target.llBulls = null;
    target.tvMoney = null;
    target.tvTimer = null;
    target.ivTab = null;
    target.tvBill1All = null;
    target.tvBill1Own = null;
    target.flTab01 = null;
    target.flTab1 = null;
    target.tvBill2All = null;
    target.tvBill2Own = null;
    target.flTab02 = null;
    target.flTab2 = null;
    target.tvBill3All = null;
    target.tvBill3Own = null;
    target.flTab03 = null;
    target.flTab3 = null;
    target.tvBill4All = null;
    target.tvBill4Own = null;
    target.flTab04 = null;
    target.flTab4 = null;
    target.ivMoney = null;
    target.btnRecharge = null;
    target.btnRecharge1 = null;
    target.tvGameStatus = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target. These fields are non-null here because the constructor either set all of
    // them or threw.
    historyView.setOnClickListener(null);
    historyView = null;
    bull1View.setOnClickListener(null);
    bull1View = null;
    bull2View.setOnClickListener(null);
    bull2View = null;
    bull3View.setOnClickListener(null);
    bull3View = null;
    bull4View.setOnClickListener(null);
    bull4View = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    recharge1View.setOnClickListener(null);
    recharge1View = null;
  }
}
