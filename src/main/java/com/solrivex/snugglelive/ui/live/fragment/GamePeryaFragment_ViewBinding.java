/*
 * Binds the views of an inflated game layout, with its jackpot turntable, bet chips, six bull
 * tiles, balance and recharge buttons, to a GamePeryaFragment, using ButterKnife's
 * generated-binding pattern. The constructor assigns each view found by id to a fragment field and
 * attaches debounced click listeners: the history button calls getHistory, both recharge buttons
 * call goRecharge, and the six bull frames all call onBull with the tapped view. unbind nulls
 * every field and detaches all nine listeners. The fragment's fields are only valid between
 * construction and unbind, and a second unbind throws.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.RiseNumberImageView;
import com.solrivex.snugglelive.widget.RiseNumberTextView;

public class GamePeryaFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null once unbind has run, which makes unbind single-use.
   */
  private GamePeryaFragment target;

  /**
   * These nine views are kept so their listeners can be detached in unbind; the six bull frames
   * have no fragment field, so these references are the only way to reach them.
   */
  private View btnHistoryView;

  private View btnRechargeView;

  private View btnRecharge1View;

  private View flBull1View;

  private View flBull2View;

  private View flBull3View;

  private View flBull4View;

  private View flBull5View;

  private View flBull6View;

  /**
   * The constructor runs top to bottom, so if any required id is absent or has the wrong type,
   * ButterKnife throws IllegalStateException at that lookup and the remaining fields stay unset.
   */
  public GamePeryaFragment_ViewBinding(final GamePeryaFragment target, View source) {
    this.target = target;

    // The jackpot total is bound with the type RiseNumberImageView, so the fragment field must
    // have a type that this view can be assigned to.
    target.tvJackpotTotal = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_total, "field 'tvJackpotTotal'", RiseNumberImageView.class);
    target.llJackpotColors = Utils.findRequiredViewAsType(source, R.id.ll_jackpot_colors, "field 'llJackpotColors'", LinearLayout.class);
    target.tvJackpotNotActivated = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_not_activated, "field 'tvJackpotNotActivated'", TextView.class);
    target.ivJackpotProgressEffect = Utils.findRequiredViewAsType(source, R.id.iv_jackpot_progress_effect, "field 'ivJackpotProgressEffect'", ImageView.class);
    target.ivJackpotEffect = Utils.findRequiredViewAsType(source, R.id.iv_jackpot_effect, "field 'ivJackpotEffect'", ImageView.class);
    target.clJackpotTurntable = Utils.findRequiredViewAsType(source, R.id.cl_jackpot_turtable, "field 'clJackpotTurntable'", ConstraintLayout.class);
    target.ivTitleNeonLight = Utils.findRequiredViewAsType(source, R.id.iv_title_neon_light, "field 'ivTitleNeonLight'", ImageView.class);
    target.ivJackpotTurntable = Utils.findRequiredViewAsType(source, R.id.iv_jackpot_turntable, "field 'ivJackpotTurntable'", ImageView.class);
    target.ivTurntableNeonLight = Utils.findRequiredViewAsType(source, R.id.iv_truntable_neon_light, "field 'ivTurntableNeonLight'", ImageView.class);
    target.ivJackpotPointer = Utils.findRequiredViewAsType(source, R.id.iv_jackpot_pointer, "field 'ivJackpotPointer'", ImageView.class);
    target.clResult = Utils.findRequiredViewAsType(source, R.id.cl_result, "field 'clResult'", ConstraintLayout.class);
    target.clGame = Utils.findRequiredViewAsType(source, R.id.cl_game, "field 'clGame'", ConstraintLayout.class);
    // The four chip radio buttons and their group are bound as fields only; this binding attaches
    // no click or check listener to them.
    target.rb10 = Utils.findRequiredViewAsType(source, R.id.rb_10, "field 'rb10'", RadioButton.class);
    target.rb100 = Utils.findRequiredViewAsType(source, R.id.rb_100, "field 'rb100'", RadioButton.class);
    target.rb1000 = Utils.findRequiredViewAsType(source, R.id.rb_1000, "field 'rb1000'", RadioButton.class);
    target.rb10000 = Utils.findRequiredViewAsType(source, R.id.rb_10000, "field 'rb10000'", RadioButton.class);
    target.rgBull = Utils.findRequiredViewAsType(source, R.id.rg_bull, "field 'rgBull'", RadioGroup.class);
    // The history button is looked up once and then cast, because it serves both as the btnHistory
    // field and as a click target.
    View view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'getHistory'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", ImageButton.class);
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getHistory();
      }
    });
    target.llBulls = Utils.findRequiredViewAsType(source, R.id.ll_bulls, "field 'llBulls'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", RiseNumberTextView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    // Both recharge buttons forward to goRecharge, so they trigger the same action.
    view = Utils.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'goRecharge'");
    target.btnRecharge1 = Utils.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'", TextView.class);
    btnRecharge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'tvGameStatus'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // All six bull frames share onBull and have no field on the fragment; the tapped view is
    // passed in, so onBull has to tell the six apart from that argument.
    view = Utils.findRequiredView(source, R.id.fl_bull_1, "method 'onBull'");
    flBull1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the frame that received the click, for example the fl_bull_4 view when that tile
        // is tapped.
        target.onBull(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bull_2, "method 'onBull'");
    flBull2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bull_3, "method 'onBull'");
    flBull3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bull_4, "method 'onBull'");
    flBull4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bull_5, "method 'onBull'");
    flBull5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bull_6, "method 'onBull'");
    flBull6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GamePeryaFragment target = this.target;
    // A repeat call throws at this point, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, even though the field clearing below then
    // works through the local copy.
    this.target = null;

    target.tvJackpotTotal = null;
    target.llJackpotColors = null;
    target.tvJackpotNotActivated = null;
    target.ivJackpotProgressEffect = null;
    target.ivJackpotEffect = null;
    target.clJackpotTurntable = null;
    target.ivTitleNeonLight = null;
    target.ivJackpotTurntable = null;
    target.ivTurntableNeonLight = null;
    target.ivJackpotPointer = null;
    target.clResult = null;
    target.clGame = null;
    target.rb10 = null;
    target.rb100 = null;
    target.rb1000 = null;
    target.rb10000 = null;
    target.rgBull = null;
    target.btnHistory = null;
    target.llBulls = null;
    target.tvMoney = null;
    target.ivMoney = null;
    target.btnRecharge = null;
    target.btnRecharge1 = null;
    target.tvGameStatus = null;
    target.tvTimer = null;

    // Each anonymous listener holds target, so detaching it lets the fragment be released even if
    // the views outlive it.
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    btnRecharge1View.setOnClickListener(null);
    btnRecharge1View = null;
    flBull1View.setOnClickListener(null);
    flBull1View = null;
    flBull2View.setOnClickListener(null);
    flBull2View = null;
    flBull3View.setOnClickListener(null);
    flBull3View = null;
    flBull4View.setOnClickListener(null);
    flBull4View = null;
    flBull5View.setOnClickListener(null);
    flBull5View = null;
    flBull6View.setOnClickListener(null);
    flBull6View = null;
  }
}
