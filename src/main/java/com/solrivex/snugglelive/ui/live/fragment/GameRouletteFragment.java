/*
 * Runs the live-room roulette betting panel: a 37-position wheel image, four bet areas that show
 * pool and own totals, chip buttons and a balance readout. onCreateView subscribes to the game and
 * wallet events and requests the extension config, and onResume fetches the wallet and sends a
 * game-state sync; after that every change arrives through onEventRunEnd. State messages move the
 * round through code 0 (rest, bills cleared), 1 (betting open, countdown running) and 2 (betting
 * closed, winning slot stored). Play, bet, slot, reward and refund messages then update the wheel,
 * the totals and the balance. Delayed steps share one Handler whose callbacks onDestroyView
 * clears.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgGameBetResult;
import com.solrivex.snugglelive.bean.msg.MsgGameRefund;
import com.solrivex.snugglelive.bean.msg.MsgGameReward;
import com.solrivex.snugglelive.bean.msg.MsgGameSwitchState;
import com.solrivex.snugglelive.bean.msg.MsgGameSyncSlot;
import com.solrivex.snugglelive.bean.msg.MsgRouletteContext;
import com.solrivex.snugglelive.bean.msg.MsgRoulettePlay;
import com.solrivex.snugglelive.bean.req.GameBetReq;
import com.solrivex.snugglelive.bean.req.SyncGameStateReq;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.RechargeDialogUtils;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.bean.ExtensionConfigBean;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.utils.SpringAnimUtils;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.DrawableTextView;
import com.solrivex.snugglelive.widget.RiseNumberTextView;
import com.solrivex.snugglelive.widget.dialog.RouletteHistoryDialog;
import com.solrivex.snugglelive.widget.dialog.WinDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 转盘Fragment
 */

public class GameRouletteFragment extends AppFragment {
    private Unbinder unbinder;
    /**
     * Gate checked first in onBull: set true when a betting phase starts (state 1 in initView or
     * in a state message) and set false when state 2 arrives.
     */
    private boolean isBullEnable = false;
    /**
     * Upper limit for the user's own stake on a single slot; starts at 50000 and is replaced by
     * the Roulette entry of the extension config when that HTTP result arrives.
     */
    private long billCapacity = 50000;

    /**
     * The four clickable bet areas bound to onBull; they are hidden one second into the rest state
     * and shown again for states 1 and 2.
     */
    @BindView(R.id.fl_bull_1)
    FrameLayout flTab01;
    @BindView(R.id.fl_bull_2)
    FrameLayout flTab02;
    @BindView(R.id.fl_bull_3)
    FrameLayout flTab03;
    @BindView(R.id.fl_bull_4)
    FrameLayout flTab04;
    /**
     * Wheel image; its rotation is position × 360/37 degrees, so neighbouring positions are about
     * 9.73 degrees apart.
     */
    @BindView(R.id.iv_tab)
    ImageView ivTab;

    /**
     * The *All labels show each slot's pool total and the *Own labels the user's own stake, both
     * in the compact 万 format; the Own labels stay invisible until there is a stake on that slot.
     */
    @BindView(R.id.tv_bill1_all)
    DrawableTextView tvBill1All;
    @BindView(R.id.tv_bill1_own)
    DrawableTextView tvBill1Own;
    @BindView(R.id.tv_bill2_all)
    DrawableTextView tvBill2All;
    @BindView(R.id.tv_bill2_own)
    DrawableTextView tvBill2Own;
    @BindView(R.id.tv_bill3_all)
    DrawableTextView tvBill3All;
    @BindView(R.id.tv_bill3_own)
    DrawableTextView tvBill3Own;
    @BindView(R.id.tv_bill4_all)
    DrawableTextView tvBill4All;
    @BindView(R.id.tv_bill4_own)
    DrawableTextView tvBill4Own;

    /**
     * Containers whose last child is the win marker that showWintag reveals and hideWintag hides,
     * so each one must hold at least one child.
     */
    @BindView(R.id.fl_tab1)
    FrameLayout flTab1;
    @BindView(R.id.fl_tab2)
    FrameLayout flTab2;
    @BindView(R.id.fl_tab3)
    FrameLayout flTab3;
    @BindView(R.id.fl_tab4)
    FrameLayout flTab4;
    @BindView(R.id.tv_game_status)
    TextView tvGameStatus;
    /**
     * Balance readout; setNum plus run counts it from the old balance to the new one.
     */
    @BindView(R.id.tv_money)
    RiseNumberTextView tvMoney;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.rg_bull)
    RadioGroup rgBull;

    /**
     * Chip buttons worth 10, 100, 1000 and 10000; checkMoney disables any chip that is worth more
     * than the current balance.
     */
    @BindView(R.id.rb_10)
    RadioButton rb10;
    @BindView(R.id.rb_100)
    RadioButton rb100;
    @BindView(R.id.rb_1000)
    RadioButton rb1000;
    @BindView(R.id.rb_10000)
    RadioButton rb10000;

    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.btn_recharge1)
    TextView btnRecharge1;

    private Spring springState;
    private SpringSystem springSystem;
    /**
     * Handler for every delayed UI step in this fragment; onDestroyView removes all its pending
     * callbacks.
     */
    private Handler handler = new Handler();

    /**
     * Screen position of ivMoney, measured lazily when a win is shown and passed to WinDialog as
     * its x and y.
     */
    int[] rectMoney; //金币数量坐标
    @BindView(R.id.iv_money)
    ImageView ivMoney;

    /**
     * Current wheel position in 0..36; setAnim advances it modulo 37 after each spin, and the play
     * handler resyncs it with the server.
     */
    int startPostion = 0;
    /**
     * Countdown for the betting phase; it is replaced each time a new phase timer starts and
     * cancelled in onDestroyView.
     */
    TimerCount timerCount;
    /**
     * Balance as last reported by the wallet request, a bet result or a money update; it drives
     * checkMoney and the recharge check in onBull.
     */
    long curret_money;
    /**
     * Stake sent per click, set from the checked chip; defaults to 10.
     */
    long bulls = 10;

    boolean isAnchor;
    String session;
    String id;
    String category;

    /**
     * Dialog added by the reward handler; state 0 dismisses it if it is still visible.
     */
    WinDialog winDialog;

    /**
     * Latest room context; initView stores it, and the state handler writes code, next_at and the
     * winning slot into it as messages arrive.
     */
    MsgRouletteContext.ContentBean.BodyBean roomInfoBean;

    @BindView(R.id.ll_bulls)
    LinearLayout llBulls;
    @BindView(R.id.btn_history)
    ImageButton btnHistory;

    /**
     * Binds the views, subscribes to every event this fragment handles and requests the extension
     * config, then reads the arguments set by getInstanse. The chip listener only maps the checked
     * id to a stake. The final initView call passes the roomInfoBean field: on a new fragment that
     * field is still null, so the panel shows the waiting text until a context message arrives; if
     * the view is rebuilt, it replays the last stored context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_roulette, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        addEventListener(TvEventCode.Msg_Game_Contex);
        addEventListener(TvEventCode.Msg_Game_State);
        addEventListener(TvEventCode.Msg_Game_Play);
        addEventListener(TvEventCode.Msg_Game_Bet);
        addEventListener(TvEventCode.Msg_Game_Slot);
        addEventListener(TvEventCode.Msg_Game_Reward);
        addEventListener(TvEventCode.Msg_Game_Refund);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Http_userExtensionCMD);
        addEventListener(TvEventCode.Http_extensionConfig);

        pushEvent(TvEventCode.Http_extensionConfig);

        // getArguments() is null unless setArguments was called, so these reads assume the
        // fragment was built by getInstanse.
        isAnchor = getArguments().getBoolean("isAnchor", false);
        session = getArguments().getString("session");
        category = getArguments().getString("category");
        id = getArguments().getString("id");

        curret_money = 0; //默认0个
        rgBull.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_10:
                        bulls = 10;
                        break;
                    case R.id.rb_100:
                        bulls = 100;
                        break;
                    case R.id.rb_1000:
                        bulls = 1000;
                        break;
                    case R.id.rb_10000:
                        bulls = 10000;
                        break;
                }
            }
        });
        initView(roomInfoBean);
        return rootView;
    }

    /**
     * Runs on every resume, so the balance is refetched and a SyncGameStateReq is sent through the
     * extension command each time the fragment returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Exactly one of the two recharge buttons is visible, chosen by Application.isRecharged().
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(Application.getApplication().isRecharged() ? View.GONE : View.VISIBLE);
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        pushEvent(TvEventCode.Http_getWallet);
        pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new SyncGameStateReq()));
    }

    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        startActivity(new Intent(getActivity(), MyWalletActivity.class));
    }

    /**
     * Creates the fragment with the four arguments that onCreateView reads back; use it instead of
     * the constructor so that getArguments() is not null.
     */
    public static GameRouletteFragment getInstanse(boolean isAnchor, String session, String id, String category) {
        GameRouletteFragment fragment = new GameRouletteFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putString("session", session);
        bundle.putString("id", id);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds the panel from a room context. It first clears the bills and win markers. If the
     * context has slots, it restores the wheel angle, and for states 1 and 2 it also restores the
     * bet areas, pool totals, own stakes and myInMoney. State 1 starts a countdown to next_at and
     * opens betting; state 2 puts 稍候 in the timer. Without slots it shows the waiting text. Slots
     * are read by index 0 to 3, and any exception is printed and skips the remaining steps.
     */
    private void initView(MsgRouletteContext.ContentBean.BodyBean roomInfoBean) {
        try {
            clearBill();
            hideWintag();
            if (roomInfoBean != null && roomInfoBean.getSlots() != null) {
                this.roomInfoBean = roomInfoBean;
                startPostion = roomInfoBean.getPosition();
                // Example: position 10 gives 10 × 360/37 ≈ 97.3 degrees.
                ivTab.setRotation(startPostion * (360f / 37f));
                if (roomInfoBean.getState().getCode() == 1 || roomInfoBean.getState().getCode() == 2) {
                    flTab01.setVisibility(View.VISIBLE);
                    flTab02.setVisibility(View.VISIBLE);
                    flTab03.setVisibility(View.VISIBLE);
                    flTab04.setVisibility(View.VISIBLE);
                    tvGameStatus.setVisibility(View.GONE);
                    // Compact amount format used throughout. At 100000 and above it divides by
                    // 10000 with integer division (123456 gives 12万). Below 10000 the number is
                    // shown as is (9999 gives 9999). In between, one decimal is kept (25000 gives
                    // 2.5万).
                    tvBill1All.setText(roomInfoBean.getSlots().get(0).getTotal() >= (10000 * 10) ? roomInfoBean.getSlots().get(0).getTotal() / 10000 + "万" : roomInfoBean.getSlots().get(0).getTotal() < 10000 ? roomInfoBean.getSlots().get(0).getTotal() + "" : new DecimalFormat("#.0").format(roomInfoBean.getSlots().get(0).getTotal() / 10000.0) + "万");
                    tvBill2All.setText(roomInfoBean.getSlots().get(1).getTotal() >= (10000 * 10) ? roomInfoBean.getSlots().get(1).getTotal() / 10000 + "万" : roomInfoBean.getSlots().get(1).getTotal() < 10000 ? roomInfoBean.getSlots().get(1).getTotal() + "" : new DecimalFormat("#.0").format(roomInfoBean.getSlots().get(1).getTotal() / 10000.0) + "万");
                    tvBill3All.setText(roomInfoBean.getSlots().get(2).getTotal() >= (10000 * 10) ? roomInfoBean.getSlots().get(2).getTotal() / 10000 + "万" : roomInfoBean.getSlots().get(2).getTotal() < 10000 ? roomInfoBean.getSlots().get(2).getTotal() + "" : new DecimalFormat("#.0").format(roomInfoBean.getSlots().get(2).getTotal() / 10000.0) + "万");
                    tvBill4All.setText(roomInfoBean.getSlots().get(3).getTotal() >= (10000 * 10) ? roomInfoBean.getSlots().get(3).getTotal() / 10000 + "万" : roomInfoBean.getSlots().get(3).getTotal() < 10000 ? roomInfoBean.getSlots().get(3).getTotal() + "" : new DecimalFormat("#.0").format(roomInfoBean.getSlots().get(3).getTotal() / 10000.0) + "万");

                    // Own labels are made visible only for slots with a positive stake; clearBill
                    // has already hidden all four.
                    if (roomInfoBean.getSlots().get(0).getSelf() > 0) {
                        tvBill1Own.setVisibility(View.VISIBLE);
                    }
                    if (roomInfoBean.getSlots().get(1).getSelf() > 0) {
                        tvBill2Own.setVisibility(View.VISIBLE);
                    }
                    if (roomInfoBean.getSlots().get(2).getSelf() > 0) {
                        tvBill3Own.setVisibility(View.VISIBLE);
                    }
                    if (roomInfoBean.getSlots().get(3).getSelf() > 0) {
                        tvBill4Own.setVisibility(View.VISIBLE);
                    }

                    tvBill1Own.setText(roomInfoBean.getSlots().get(0).getSelf() >= (10000 * 10) ? roomInfoBean.getSlots().get(0).getSelf() / 10000 + "万" : roomInfoBean.getSlots().get(0).getSelf() < 10000 ? roomInfoBean.getSlots().get(0).getSelf() + "" : new DecimalFormat("#.0").format(roomInfoBean.getSlots().get(0).getSelf() / 10000.0) + "万");
                    tvBill2Own.setText(roomInfoBean.getSlots().get(1).getSelf() >= (10000 * 10) ? roomInfoBean.getSlots().get(1).getSelf() / 10000 + "万" : roomInfoBean.getSlots().get(1).getSelf() < 10000 ? roomInfoBean.getSlots().get(1).getSelf() + "" : new DecimalFormat("#.0").format(roomInfoBean.getSlots().get(1).getSelf() / 10000.0) + "万");
                    tvBill3Own.setText(roomInfoBean.getSlots().get(2).getSelf() >= (10000 * 10) ? roomInfoBean.getSlots().get(2).getSelf() / 10000 + "万" : roomInfoBean.getSlots().get(2).getSelf() < 10000 ? roomInfoBean.getSlots().get(2).getSelf() + "" : new DecimalFormat("#.0").format(roomInfoBean.getSlots().get(2).getSelf() / 10000.0) + "万");
                    tvBill4Own.setText(roomInfoBean.getSlots().get(3).getSelf() >= (10000 * 10) ? roomInfoBean.getSlots().get(3).getSelf() / 10000 + "万" : roomInfoBean.getSlots().get(3).getSelf() < 10000 ? roomInfoBean.getSlots().get(3).getSelf() + "" : new DecimalFormat("#.0").format(roomInfoBean.getSlots().get(3).getSelf() / 10000.0) + "万");

                    // myInMoney mirrors the own stakes so that onBull can check the per-slot cap
                    // locally.
                    myInMoney = new long[]{roomInfoBean.getSlots().get(0).getSelf(), roomInfoBean.getSlots().get(1).getSelf(), roomInfoBean.getSlots().get(2).getSelf(), roomInfoBean.getSlots().get(3).getSelf()};

                    if (roomInfoBean.getState().getCode() == 1) { //下注中直接启动倒计时器
                        // Any running countdown is cancelled first so two timers never write
                        // tvTimer at once.
                        if (timerCount != null) {
                            timerCount.cancel();
                            timerCount = null;
                        }
                        // next_at minus getNowStamp is multiplied by 1000, so both are taken as
                        // seconds; a next_at 15 seconds ahead gives a 15000 ms timer that ticks
                        // every second.
                        timerCount = new TimerCount((roomInfoBean.getState().getNext_at() - TimeUtils.getInstance().getNowStamp()) * 1000, 1000);
                        timerCount.start();
                        isBullEnable = true;
                    } else {
                        tvTimer.setText("稍候");
                    }
                }
            } else {
                tvGameStatus.setText("即将开始,请稍候");
                tvGameStatus.setVisibility(View.VISIBLE);
                clearBill();
            }
            // The balance text is reset from curret_money, which onCreateView sets to 0 before
            // this first call.
            tvMoney.setText(curret_money + "");
            checkMoney();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks run in this order: betting is open, a chip is chosen, the balance is enough
     * (otherwise the recharge dialog opens), then the per-slot cap. Only after all four pass is a
     * GameBetReq sent. The balance and own stake are not changed here; the Msg_Game_Bet reply
     * updates them. Example: with 45000 already on slot 0 and a 10000 chip, 55000 exceeds the
     * default cap of 50000 and the bet is refused.
     */
    @OnClick({R.id.fl_bull_4, R.id.fl_bull_3, R.id.fl_bull_2, R.id.fl_bull_1})
    public void onBull(View view) {
        if (!isBullEnable) {
            ToastUtil.show("下一轮游戏即将开始，请等待");
            return;
        }
        if (bulls == 0) {
            ToastUtil.show("请选择下注星币数");
            return;
        }
        if (curret_money < bulls) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return;
        }
        // fl_bull_1..4 map to slot indexes 0..3, the same indexes that myInMoney and the slot
        // fields of the server messages use.
        if (view.getId() == R.id.fl_bull_1) {
            if ((myInMoney[0] + bulls) > billCapacity) {
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(0, bulls)));
        } else if (view.getId() == R.id.fl_bull_2) {
            if ((myInMoney[1] + bulls) > billCapacity) {
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(1, bulls)));
        } else if (view.getId() == R.id.fl_bull_3) {
            if ((myInMoney[2] + bulls) > billCapacity) {
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(2, bulls)));
        } else if (view.getId() == R.id.fl_bull_4) {
            if ((myInMoney[3] + bulls) > billCapacity) {
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(3, bulls)));
        }
    }

    /**
     * Opens the round history dialog for this game category.
     */
    @OnClick({R.id.btn_history})
    public void getHistory() {
        RouletteHistoryDialog dialog = new RouletteHistoryDialog(getContext(), category);
        dialog.show();
    }

    /**
     * Spins the view forward from the current position by rot positions over 4 s. rot may exceed
     * 37, so the wheel can make several turns, but startPostion is stored modulo 37 and is updated
     * as soon as the animation starts. Example: from 2 with rot 40 it turns from about 19.5 to
     * about 408.6 degrees, and startPostion becomes 5.
     */
    private void setAnim(View view, int rot) {
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(view, "rotation", startPostion * (360f / 37f), ((startPostion + rot)) * (360f / 37f));
        rotationAnim.setDuration(4000);
        rotationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationAnim.start();
        startPostion = (startPostion + rot) % 37;
    }

    /**
     * User's own stake per slot, index 0..3; clearBill zeroes it, and initView and bet results
     * overwrite it.
     */
    long[] myInMoney = new long[]{0, 0, 0, 0};

    /**
     * Removes each listener added in onCreateView, cancels the countdown and drops every pending
     * Handler callback before unbinding. After unbind, ButterKnife leaves the bound fields null,
     * which is what the null checks inside the runnables test for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        removeEventListener(TvEventCode.Msg_Game_Contex);
        removeEventListener(TvEventCode.Msg_Game_State);
        removeEventListener(TvEventCode.Msg_Game_Play);
        removeEventListener(TvEventCode.Msg_Game_Bet);
        removeEventListener(TvEventCode.Msg_Game_Slot);
        removeEventListener(TvEventCode.Msg_Game_Reward);
        removeEventListener(TvEventCode.Msg_Game_Refund);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Http_userExtensionCMD);
        removeEventListener(TvEventCode.Http_extensionConfig);

        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }

        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Resets every label to 0, zeroes myInMoney and hides the own labels; initView uses it at its
     * start, and so does the switch back to state 0.
     */
    private void clearBill() {
        tvBill1All.setText("0");
        tvBill2All.setText("0");
        tvBill3All.setText("0");
        tvBill4All.setText("0");

        tvBill1Own.setText("0");
        tvBill2Own.setText("0");
        tvBill3Own.setText("0");
        tvBill4Own.setText("0");

        myInMoney = new long[]{0, 0, 0, 0};

        tvBill1Own.setVisibility(View.INVISIBLE);
        tvBill2Own.setVisibility(View.INVISIBLE);
        tvBill3Own.setVisibility(View.INVISIBLE);
        tvBill4Own.setVisibility(View.INVISIBLE);
    }

    /**
     * Enables a chip only when the balance covers it. Example: a balance of 500 enables 10 and 100
     * and disables 1000 and 10000. bulls is left unchanged, so a chip that was already checked
     * keeps its value, and onBull's balance check then opens the recharge dialog.
     */
    private void checkMoney() {
        if (curret_money < 10) {
            rb10.setEnabled(false);
        } else {
            rb10.setEnabled(true);
        }

        if (curret_money < 100) {
            rb100.setEnabled(false);
        } else {
            rb100.setEnabled(true);
        }

        if (curret_money < 1000) {
            rb1000.setEnabled(false);
        } else {
            rb1000.setEnabled(true);
        }

        if (curret_money < 10000) {
            rb10000.setEnabled(false);
        } else {
            rb10000.setEnabled(true);
        }
    }

    /**
     * Single dispatcher for every subscribed event. Each branch parses its message JSON from
     * parameter 0 or reads the HTTP return value. Most branches wrap their work in a try/catch
     * that only prints the stack trace, so a message that fails partway leaves the panel as it
     * stood at that point.
     */
    @Override
    public void onEventRunEnd(final Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Msg_Game_State) {
            try {
                MsgGameSwitchState msg = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgGameSwitchState.class);
                // Parsing happens before this check; a detached fragment ignores state changes.
                if (!isAdded()) {
                    return;
                }
                switch (msg.getContent().getBody().getState().getCode()) {
                    // Rest phase: closes a visible win dialog and shows the waiting text only if
                    // the status was INVISIBLE, as the lose message leaves it. It then clears the
                    // markers and bills, and hides the bet areas one second later.
                    case 0: //休息片刻
                        if (winDialog != null && winDialog.isVisible()) {
                            winDialog.dismiss();
                        }
                        if (tvGameStatus.getVisibility() == View.INVISIBLE) {
                            tvGameStatus.setText("即将开始,请稍候");
                            tvGameStatus.setVisibility(View.VISIBLE);
                            SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1, 100, 7);
                        }
                        hideWintag();
                        clearBill();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tvMoney == null) {
                                    // A null tvMoney means the view has been unbound, so the
                                    // layout is not touched.
                                    return;
                                }
                                flTab01.setVisibility(View.INVISIBLE);
                                flTab02.setVisibility(View.INVISIBLE);
                                flTab03.setVisibility(View.INVISIBLE);
                                flTab04.setVisibility(View.INVISIBLE);
                            }
                        }, 1000);
                        break;
                    // Betting opens: the start text shows for 2 s, and the bet areas fade in over
                    // 1 s and are set visible again once the fade ends. A fresh countdown to
                    // next_at replaces the old one.
                    case 1: //开始下注
                        tvGameStatus.setText("开始支持");
                        tvGameStatus.setVisibility(View.VISIBLE);
                        SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1, 100, 7);
                        VoicePlayUtils.playVoice(getContext(), R.raw.bull_start);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tvGameStatus == null) {
                                    return;
                                }
                                tvGameStatus.setVisibility(View.GONE);
                            }
                        }, 2000);

                        isBullEnable = true;

                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimation.setDuration(1000);
                        flTab01.setVisibility(View.VISIBLE);
                        flTab02.setVisibility(View.VISIBLE);
                        flTab03.setVisibility(View.VISIBLE);
                        flTab04.setVisibility(View.VISIBLE);
                        flTab01.startAnimation(alphaAnimation);
                        flTab02.startAnimation(alphaAnimation);
                        flTab03.startAnimation(alphaAnimation);
                        flTab04.startAnimation(alphaAnimation);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tvMoney == null) {
                                    return;
                                }
                                flTab01.setVisibility(View.VISIBLE);
                                flTab02.setVisibility(View.VISIBLE);
                                flTab03.setVisibility(View.VISIBLE);
                                flTab04.setVisibility(View.VISIBLE);
                            }
                        }, 1000);

                        if (timerCount != null) {
                            timerCount.cancel();
                        }

                        timerCount = new TimerCount((msg.getContent().getBody().getState().getNext_at() - TimeUtils.getInstance().getNowStamp()) * 1000, 1000);
                        timerCount.start();
                        break;
                    // Betting closes and the winning slot is saved; its marker is shown 4.5 s
                    // later, which is longer than the 4 s spin in setAnim.
                    case 2: //运行中
                        isBullEnable = false;
                        tvTimer.setText("稍候");

                        final int winIndex = msg.getContent().getBody().getState().getWinning_slot();
                        roomInfoBean.getState().setWinning_slot(winIndex);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (flTab1 == null) {
                                    return;
                                }
                                showWintag(winIndex);
                            }
                        }, 4500);
                        break;
                }
                // The stored context follows every state message, including codes outside 0..2
                // that change nothing else.
                roomInfoBean.getState().setCode(msg.getContent().getBody().getState().getCode());
                roomInfoBean.getState().setNext_at(msg.getContent().getBody().getState().getNext_at());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Play) {
            try {
                MsgRoulettePlay msg = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgRoulettePlay.class);
                if (msg == null) {
                    return;
                }
                int rotStep = msg.getContent().getBody().getSteps();
                int endPosition = msg.getContent().getBody().getPosition();
                int startPosition = startPostion;
                int localStartPosition = (endPosition + 37 - (rotStep % 37)) % 37;
                if (localStartPosition != startPosition) {
                    Log.e("RouletteFragment", String.format("起始位置跟服务器不符！！>> local start position:%d, rotStep:%d, endPosition:%d",
                            startPosition, rotStep, endPosition));
                    startPostion = localStartPosition;
                }
                setAnim(ivTab, rotStep);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Bet) {
            try {
                MsgGameBetResult msg = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgGameBetResult.class);
                if (msg == null) {
                    return;
                }
                switch (msg.getContent().getBody().getSlot()) {
                    case 0:
                        myInMoney[0] = msg.getContent().getBody().getSelf();
                        tvBill1Own.setVisibility(View.VISIBLE);
                        tvBill1Own.setText(myInMoney[0] >= (10000 * 10) ? myInMoney[0] / 10000 + "万" : myInMoney[0] < 10000 ? myInMoney[0] + "" : new DecimalFormat("#.0").format(myInMoney[0] / 10000.0) + "万");
                        break;
                    case 1:
                        myInMoney[1] = msg.getContent().getBody().getSelf();
                        tvBill2Own.setVisibility(View.VISIBLE);
                        tvBill2Own.setText(myInMoney[1] >= (10000 * 10) ? myInMoney[1] / 10000 + "万" : myInMoney[1] < 10000 ? myInMoney[1] + "" : new DecimalFormat("#.0").format(myInMoney[1] / 10000.0) + "万");
                        break;
                    case 2:
                        myInMoney[2] = msg.getContent().getBody().getSelf();
                        tvBill3Own.setVisibility(View.VISIBLE);
                        tvBill3Own.setText(myInMoney[2] >= (10000 * 10) ? myInMoney[2] / 10000 + "万" : myInMoney[2] < 10000 ? myInMoney[2] + "" : new DecimalFormat("#.0").format(myInMoney[2] / 10000.0) + "万");
                        break;
                    case 3:
                        myInMoney[3] = msg.getContent().getBody().getSelf();
                        tvBill4Own.setVisibility(View.VISIBLE);
                        tvBill4Own.setText(myInMoney[3] >= (10000 * 10) ? myInMoney[3] / 10000 + "万" : myInMoney[3] < 10000 ? myInMoney[3] + "" : new DecimalFormat("#.0").format(myInMoney[3] / 10000.0) + "万");
                        break;
                }
                // setNum reads curret_money before it is overwritten, so the counter runs over 500
                // ms from the old balance to the new one.
                tvMoney.setNum(curret_money, msg.getContent().getBody().getBalance());
                tvMoney.setDuration(500);
                tvMoney.run();
                curret_money = msg.getContent().getBody().getBalance();
                checkMoney();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Slot) {
            try {
                MsgGameSyncSlot msg = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgGameSyncSlot.class);
                if (msg == null) {
                    return;
                }
                long slotBulls = msg.getContent().getBody().getTotal();
                switch (msg.getContent().getBody().getSlot()) {
                    case 0:
                        tvBill1All.setText(slotBulls >= (10000 * 10) ? slotBulls / 10000 + "万" : slotBulls < 10000 ? slotBulls + "" : new DecimalFormat("#.0").format(slotBulls / 10000.0) + "万");
                        break;
                    case 1:
                        tvBill2All.setText(slotBulls >= (10000 * 10) ? slotBulls / 10000 + "万" : slotBulls < 10000 ? slotBulls + "" : new DecimalFormat("#.0").format(slotBulls / 10000.0) + "万");
                        break;
                    case 2:
                        tvBill3All.setText(slotBulls >= (10000 * 10) ? slotBulls / 10000 + "万" : slotBulls < 10000 ? slotBulls + "" : new DecimalFormat("#.0").format(slotBulls / 10000.0) + "万");
                        break;
                    case 3:
                        tvBill4All.setText(slotBulls >= (10000 * 10) ? slotBulls / 10000 + "万" : slotBulls < 10000 ? slotBulls + "" : new DecimalFormat("#.0").format(slotBulls / 10000.0) + "万");
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Reward) {
            try {
                final MsgGameReward gameResult = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgGameReward.class);
                if (gameResult.getContent().getBody().getReward() > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VoicePlayUtils.playVoice(getContext(), R.raw.bull_succuse);
                            // The money icon's screen position is measured once, and measured
                            // again while its stored x is still 0.
                            if (rectMoney == null || rectMoney[0] == 0) {
                                rectMoney = new int[2];
                                ivMoney.getLocationOnScreen(rectMoney);
                            }
                            // A detached or finishing host skips the dialog;
                            // commitAllowingStateLoss lets it be added even after the state has
                            // been saved.
                            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            winDialog = WinDialog.newInstance(gameResult.getContent().getBody().getReward(), rectMoney[0], rectMoney[1]);
                            getChildFragmentManager().beginTransaction().add(winDialog, "win").commitAllowingStateLoss();
                        }
                    }, 5000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runEvent(TvEventCode.Msg_Update_Money, gameResult.getContent().getBody().getBalance());
                        }
                    }, 6500);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvGameStatus == null) {
                                return;
                            }
                            tvGameStatus.setText("竞猜失败，下局加油哦！");
                            tvGameStatus.setVisibility(View.VISIBLE);
                            VoicePlayUtils.playVoice(getContext(), R.raw.bull_lose);
                            SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1, 100, 7);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvGameStatus == null) {
                                        return;
                                    }
                                    tvGameStatus.setVisibility(View.INVISIBLE);
                                }
                            }, 2000);
                        }
                    }, 6500);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvMoney == null) {
                        return;
                    }
                    long money = (long) event.getParamAtIndex(0); //更新余额
                    tvMoney.setNum(curret_money, money);
                    tvMoney.run();
                    curret_money = money;
                    checkMoney();
                }
            }, 800);
            checkMoney(); //监测余额
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            if (event.isSuccess()) {
                UserWalletResultModel model = (UserWalletResultModel) event.getReturnParamAtIndex(0);
                tvMoney.setText(model.getWallet().getBalance() + "  ");
                curret_money = model.getWallet().getBalance();
            }
            checkMoney();
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Contex) {
            try {
                MsgRouletteContext msg = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgRouletteContext.class);
                if (msg != null && msg.getContent().getBody() != null) {//初始化（游戏进到中途）
                    initView(msg.getContent().getBody());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Refund) {
            try {
                MsgGameRefund msg = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgGameRefund.class);
                long balance = msg.getContent().getBody().getBalance();
                runEvent(TvEventCode.Msg_Update_Money, balance);
                ToastUtil.show(getString(R.string.game_refund, getString(R.string.game_name_roulette)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Http_userExtensionCMD) {
            if (event.isSuccess()) {
                NormalResultModel model = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (model.getResult() != 0) {
                    ToastUtil.show("操作失败：" + model.getResult());
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_extensionConfig) {
            List<ExtensionConfigBean> configs = (List<ExtensionConfigBean>) event.getReturnParamAtIndex(0);
            if (configs == null) {
                return;
            }
            for (ExtensionConfigBean config : configs) {
                if (config.getExtension().equals("Roulette")) {
                    billCapacity = config.getConfig().getBillcapacity();
                    break;
                }
            }
        }
    }

    /**
     * 显示中奖动画
     */
    private void showWintag(int winningIndex) {
        // Takes the last child of the slot's container as the win marker, makes it visible and
        // shrinks it from 1.5× to normal size over 600 ms; an index outside 0..3 does nothing.
        View view = null;
        switch (winningIndex) {
            case 0:
                view = flTab1.getChildAt(flTab1.getChildCount() - 1);
                break;
            case 1:
                view = flTab2.getChildAt(flTab2.getChildCount() - 1);
                break;
            case 2:
                view = flTab3.getChildAt(flTab3.getChildCount() - 1);
                break;
            case 3:
                view = flTab4.getChildAt(flTab4.getChildCount() - 1);
                break;
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f);
            animatorX.setInterpolator(new AccelerateInterpolator(1.2f));
            animatorY.setInterpolator(new AccelerateInterpolator(1.2f));
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorX, animatorY);
            set.setDuration(600);
            set.start();
        }
    }

    /**
     * Hides the last child of each of the four containers, the same views that showWintag reveals.
     */
    private void hideWintag() {
        flTab1.getChildAt(flTab1.getChildCount() - 1).setVisibility(View.INVISIBLE);
        flTab2.getChildAt(flTab2.getChildCount() - 1).setVisibility(View.INVISIBLE);
        flTab3.getChildAt(flTab3.getChildCount() - 1).setVisibility(View.INVISIBLE);
        flTab4.getChildAt(flTab4.getChildCount() - 1).setVisibility(View.INVISIBLE);
    }

    /**
     * Countdown shown in tvTimer. onTick prints one less than the whole seconds left, never below
     * 0. Example: 5400 ms left gives 5 − 1 = 4, shown as 4S; 800 ms left gives 0S.
     */
    private class TimerCount extends CountDownTimer {

        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvTimer == null) {
                return;
            }
            tvTimer.setText(millisUntilFinished / 1000 - 1 < 0 ? "0S" : ((millisUntilFinished / 1000 - 1) + "S"));
        }

        @Override
        public void onFinish() {

        }
    }
}
