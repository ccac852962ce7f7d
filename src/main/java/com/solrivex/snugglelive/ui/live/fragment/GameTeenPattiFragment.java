/*
 * Runs a three-slot card betting game inside a live room: it sends bets and a state-sync request
 * through pushEvent, and it redraws the table from events that carry the room context, state
 * switches, dealt hands, bet confirmations, pool totals, rewards, refunds and wallet data. Shared
 * fields carry the state between handlers: the balance in curret_money, the player's stake per
 * slot in myInMoney, the chosen chip in bulls, the per-slot cap in billCapacity and the last room
 * context in roomInfoBean. State code 1 opens betting with a countdown, code 2 reveals the result,
 * and code 0 resets the table for the next round. The reveal is a fixed timeline on one Handler:
 * slot cards and hand results appear one per second from 2 s to 7 s, the winner is highlighted at
 * 8 s, and the win or loss feedback appears at 9 s. onDestroyView cancels that whole timeline.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgGameBetResult;
import com.solrivex.snugglelive.bean.msg.MsgGameRefund;
import com.solrivex.snugglelive.bean.msg.MsgGameReward;
import com.solrivex.snugglelive.bean.msg.MsgGameSwitchState;
import com.solrivex.snugglelive.bean.msg.MsgGameSyncSlot;
import com.solrivex.snugglelive.bean.msg.MsgTeenPattiContext;
import com.solrivex.snugglelive.bean.msg.MsgTeenPattiPlay;
import com.solrivex.snugglelive.bean.msg.PokerCardBean;
import com.solrivex.snugglelive.bean.req.GameBetReq;
import com.solrivex.snugglelive.bean.req.SyncGameStateReq;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.CardUtils;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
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
import com.solrivex.snugglelive.widget.dialog.TeenPattiHistoryDialog;
import com.solrivex.snugglelive.widget.dialog.WinDialog;

import java.text.DecimalFormat;
import java.util.List;

public class GameTeenPattiFragment extends AppFragment {


    @BindView(R.id.rb_10)
    RadioButton rb10;
    @BindView(R.id.rb_100)
    RadioButton rb100;
    @BindView(R.id.rb_1000)
    RadioButton rb1000;
    @BindView(R.id.rb_10000)
    RadioButton rb10000;
    @BindView(R.id.rg_bull)
    RadioGroup rgBull;
    @BindView(R.id.rl_bull)
    LinearLayout rlBull;

    @BindView(R.id.tv_bill1_all)
    DrawableTextView tvBill1All;
    @BindView(R.id.tv_bill2_all)
    DrawableTextView tvBill2All;
    @BindView(R.id.tv_bill3_all)
    DrawableTextView tvBill3All;
    @BindView(R.id.tv_bill1_own)
    DrawableTextView tvBill1Own;
    @BindView(R.id.tv_bill2_own)
    DrawableTextView tvBill2Own;
    @BindView(R.id.tv_bill3_own)
    DrawableTextView tvBill3Own;


    @BindView(R.id.tv_timer)
    TextView tvTimer;

    @BindView(R.id.card_1)
    ImageView card1;
    @BindView(R.id.card_2)
    ImageView card2;
    @BindView(R.id.card_3)
    ImageView card3;
    @BindView(R.id.card_4)
    ImageView card4;
    @BindView(R.id.card_5)
    ImageView card5;
    @BindView(R.id.card_6)
    ImageView card6;
    @BindView(R.id.card_7)
    ImageView card7;
    @BindView(R.id.card_8)
    ImageView card8;
    @BindView(R.id.card_9)
    ImageView card9;

    @BindView(R.id.tv_game_status)
    TextView tvGameStatus;

    @BindView(R.id.tv_money)
    RiseNumberTextView tvMoney;
    @BindView(R.id.iv_money)
    ImageView ivMoney;

    @BindView(R.id.result_1)
    ImageView result1;
    @BindView(R.id.result_2)
    ImageView result2;
    @BindView(R.id.result_3)
    ImageView result3;
    @BindView(R.id.fl_bull_1)
    FrameLayout flBull1;
    @BindView(R.id.fl_bull_2)
    FrameLayout flBull2;
    @BindView(R.id.fl_bull_3)
    FrameLayout flBull3;

    @BindView(R.id.misk)
    View misk;
    @BindView(R.id.misk_bull_1)
    View misk_bull_1;
    @BindView(R.id.misk_bull_2)
    View misk_bull_2;
    @BindView(R.id.misk_bull_3)
    View misk_bull_3;

    @BindView(R.id.fl_card)
    FrameLayout flCard;
    @BindView(R.id.fl_card1)
    FrameLayout flCard1;
    @BindView(R.id.fl_card2)
    FrameLayout flCard2;
    @BindView(R.id.fl_card3)
    FrameLayout flCard3;

    @BindView(R.id.btn_recharge)
    TextView btnRecharge;

    @BindView(R.id.btn_recharge1)
    TextView btnRecharge1;

    @BindView(R.id.rl_game)
    RelativeLayout rlGame;

    /**
     * Holds the ButterKnife binding so that onDestroyView can release it. After unbind the bound
     * view fields are null, and the delayed runnables test for null before touching any view.
     */
    private Unbinder unbinder;
    boolean isAnchor;
    String session;
    String category;
    String id;
    /**
     * The player's wallet balance in coins. It is set from the wallet reply, from bet
     * confirmations and from Msg_Update_Money. It gates the chip buttons in checkMoney and each
     * bet in onBull.
     */
    long curret_money;
    private SpringSystem springSystem;
    private Spring springState;
    /**
     * The only active countdown. Every new round cancels the previous one before starting its own,
     * so two timers never write to tvTimer at once.
     */
    TimerCount timerCount;

    ScaleAnimation scaleAnimation;

    /**
     * The last full room context. State messages then update its code, next_at and winning slot in
     * place. onCreateView passes it back to initView, so a recreated view can redraw the current
     * round.
     */
    MsgTeenPattiContext.ContentBean.BodyBean roomInfoBean;
    /**
     * Cached screen position of the coin icon, used as the start point of the win dialog's
     * animation. It is measured again if it was never set or if the last x came out as 0, which
     * happens before layout.
     */
    int[] rectMoney;
    WinDialog winDialog;

    /**
     * Becomes true once a betting-state context has been applied. After that, the rest-state
     * message may play the bounce animation on the status text.
     */
    private boolean flag=false;

    /**
     * Upper limit on the player's own total stake in a single slot. It defaults to 50000 and is
     * replaced by the extension config reply.
     */
    private long billCapacity = 50000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params are not resolved against the
        // container.
        View root = inflater.inflate(R.layout.fragment_teenpatti, null);
        unbinder = ButterKnife.bind(this, root);
        // Registers every event code that onEventRunEnd handles. Each one must be matched by a
        // removeEventListener in onDestroyView.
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
        // Requests the extension config. The reply arrives as Http_extensionConfig and sets
        // billCapacity, so bets made before it arrives are checked against the default of 50000.
        pushEvent(TvEventCode.Http_extensionConfig);


        // These keys are written by getInstanse. A fragment created any other way has no arguments
        // and fails here.
        isAnchor = getArguments().getBoolean("isAnchor", false);
        session = getArguments().getString("session");
        category = getArguments().getString("category");
        id = getArguments().getString("id");
        curret_money = 0;

        springSystem = SpringSystem.create();
        addSpring();

        // Maps the checked chip button to the bet amount stored in bulls. An id outside the four
        // chips leaves bulls unchanged.
        rgBull.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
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

        // On first creation roomInfoBean is still null, so initView takes its else branch: blank
        // cards, zeroed bills and a hidden game area. If the same instance rebuilds its view, the
        // stored context is redrawn.
        initView(roomInfoBean);

        return root;
    }

    /**
     * Factory that packs the role flag, session, room id and game category into the arguments
     * bundle that onCreateView reads.
     */
    public static GameTeenPattiFragment getInstanse(boolean isAnchor, String session, String id, String category) {
        GameTeenPattiFragment fragment = new GameTeenPattiFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putString("session", session);
        bundle.putString("id", id);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exactly one of the two recharge buttons is visible, chosen by whether the user has
        // already recharged.
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(Application.getApplication().isRecharged() ? View.GONE : View.VISIBLE);
        // setFlags replaces the paint flags rather than adding to them, so after this call
        // underline is the only flag set.
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Refreshes the balance on every resume. A state-sync request for this category follows,
        // and only a failing result code of that request is handled, in the Http_userExtensionCMD
        // branch.
        pushEvent(TvEventCode.Http_getWallet);
        pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new SyncGameStateReq()));

    }

    /**
     * Redraws the whole table from a room context. It always clears cards, masks and bills first,
     * then fills in the rest only for state code 1 (betting) or state code 2 (result). Any other
     * code leaves the cleared table as it is.
     */
    private void initView(MsgTeenPattiContext.ContentBean.BodyBean body) {

        try {
            // Clearing everything first means no leftovers from an earlier round survive,
            // whichever branch below runs.
            initCards(null,null,null);
            clearMisk();
            clearBill();
            if (body != null) {
                roomInfoBean = body;
                // Betting state: shows pool totals and own stakes, then starts the countdown to
                // next_at.
                if (body.getState().getCode() == 1) {
                    //赋值
                    rlGame.setVisibility(View.VISIBLE);
                    tvGameStatus.setVisibility(View.GONE);
                    // Pool totals use a short form with the 万 (ten-thousand) suffix. Example: 8000
                    // shows as "8000", 25000 as "2.5万", and 123456 as "12万", because integer
                    // division drops the fraction at 100000 and above.
                    tvBill1All.setText("" + (body.getSlots().get(0).getTotal() >= 100000 ? (body.getSlots().get(0).getTotal() / 10000) + "万" :
                            (body.getSlots().get(0).getTotal() < 10000 ? body.getSlots().get(0).getTotal() + "" :
                                    new DecimalFormat("#.0").format(body.getSlots().get(0).getTotal() / 10000.0d) + "万")));

                    tvBill2All.setText("" + (body.getSlots().get(1).getTotal() >= 100000 ? (body.getSlots().get(1).getTotal() / 10000) + "万" :
                            (body.getSlots().get(1).getTotal() < 10000 ? body.getSlots().get(1).getTotal() + "" :
                                    new DecimalFormat("#.0").format(body.getSlots().get(1).getTotal() / 10000.0d) + "万")));

                    tvBill3All.setText("" + (body.getSlots().get(2).getTotal() >= 100000 ? (body.getSlots().get(2).getTotal() / 10000) + "万" :
                            (body.getSlots().get(2).getTotal() < 10000 ? body.getSlots().get(2).getTotal() + "" :
                                    new DecimalFormat("#.0").format(body.getSlots().get(2).getTotal() / 10000.0d) + "万")));

                    // Own-stake labels are only switched on here. clearBill has just made all
                    // three invisible, so a slot with no stake stays hidden.
                    if (body.getSlots().get(0).getSelf() > 0) {
                        tvBill1Own.setVisibility(View.VISIBLE);
                    }
                    if (body.getSlots().get(1).getSelf() > 0) {
                        tvBill2Own.setVisibility(View.VISIBLE);
                    }
                    if (body.getSlots().get(2).getSelf() > 0) {
                        tvBill3Own.setVisibility(View.VISIBLE);
                    }
                    tvBill1Own.setText("" + (body.getSlots().get(0).getSelf() >= 100000 ? (body.getSlots().get(0).getSelf() / 10000) + "万" :
                            (body.getSlots().get(0).getSelf() < 10000 ? body.getSlots().get(0).getSelf() + "" :
                                    new DecimalFormat("#.0").format(body.getSlots().get(0).getSelf() / 10000.0d) + "万")));
                    tvBill2Own.setText("" + (body.getSlots().get(1).getSelf() >= 100000 ? (body.getSlots().get(1).getSelf() / 10000) + "万" :
                            (body.getSlots().get(1).getSelf() < 10000 ? body.getSlots().get(1).getSelf() + "" :
                                    new DecimalFormat("#.0").format(body.getSlots().get(1).getSelf() / 10000.0d) + "万")));
                    tvBill3Own.setText("" + (body.getSlots().get(2).getSelf() >= 100000 ? (body.getSlots().get(2).getSelf() / 10000) + "万" :
                            (body.getSlots().get(2).getSelf() < 10000 ? body.getSlots().get(2).getSelf() + "" :
                                    new DecimalFormat("#.0").format(body.getSlots().get(2).getSelf() / 10000.0d) + "万")));

                    // Seeds the per-slot stakes that onBull adds to when it checks the cap.
                    myInMoney = new long[]{body.getSlots().get(0).getSelf(), body.getSlots().get(1).getSelf(), body.getSlots().get(2).getSelf()};

                    if (timerCount != null) {
                        timerCount.cancel();
                        timerCount = null;
                    }
                    tvTimer.setVisibility(View.VISIBLE);
                    // next_at and the clock are in seconds, so the difference is scaled to
                    // milliseconds. Example: next_at 15 s ahead gives a 15000 ms countdown that
                    // ticks every second. A time already in the past makes CountDownTimer finish
                    // at once, which hides the timer.
                    timerCount = new TimerCount((body.getState().getNext_at() - TimeUtils.getInstance().getNowStamp()) * 1000, 1000);
                    timerCount.start();

                    flag=true;

                } else if (body.getState().getCode() == 2) {
                    // The result state is only redrawn when all three slots are present and the
                    // winning slot is not -1. Otherwise the table stays cleared.
                    if(body.getSlots().size()==3&&body.getState().getWinning_slot()!=-1){

                        rlGame.setVisibility(View.VISIBLE);
                        tvGameStatus.setVisibility(View.GONE);
                        tvTimer.setVisibility(View.INVISIBLE);

                        tvBill1All.setText("" + (body.getSlots().get(0).getTotal() >= 100000 ? (body.getSlots().get(0).getTotal() / 10000) + "万" :
                                (body.getSlots().get(0).getTotal() < 10000 ? body.getSlots().get(0).getTotal() + "" :
                                        new DecimalFormat("#.0").format(body.getSlots().get(0).getTotal() / 10000.0d) + "万")));

                        tvBill2All.setText("" + (body.getSlots().get(1).getTotal() >= 100000 ? (body.getSlots().get(1).getTotal() / 10000) + "万" :
                                (body.getSlots().get(1).getTotal() < 10000 ? body.getSlots().get(1).getTotal() + "" :
                                        new DecimalFormat("#.0").format(body.getSlots().get(1).getTotal() / 10000.0d) + "万")));

                        tvBill3All.setText("" + (body.getSlots().get(2).getTotal() >= 100000 ? (body.getSlots().get(2).getTotal() / 10000) + "万" :
                                (body.getSlots().get(2).getTotal() < 10000 ? body.getSlots().get(2).getTotal() + "" :
                                        new DecimalFormat("#.0").format(body.getSlots().get(2).getTotal() / 10000.0d) + "万")));

                        if (body.getSlots().get(0).getSelf() > 0) {
                            tvBill1Own.setVisibility(View.VISIBLE);
                        }
                        if (body.getSlots().get(1).getSelf() > 0) {
                            tvBill2Own.setVisibility(View.VISIBLE);
                        }
                        if (body.getSlots().get(2).getSelf() > 0) {
                            tvBill3Own.setVisibility(View.VISIBLE);
                        }
                        tvBill1Own.setText("" + (body.getSlots().get(0).getSelf() >= 100000 ? (body.getSlots().get(0).getSelf() / 10000) + "万" :
                                (body.getSlots().get(0).getSelf() < 10000 ? body.getSlots().get(0).getSelf() + "" :
                                        new DecimalFormat("#.0").format(body.getSlots().get(0).getSelf() / 10000.0d) + "万")));
                        tvBill2Own.setText("" + (body.getSlots().get(1).getSelf() >= 100000 ? (body.getSlots().get(1).getSelf() / 10000) + "万" :
                                (body.getSlots().get(1).getSelf() < 10000 ? body.getSlots().get(1).getSelf() + "" :
                                        new DecimalFormat("#.0").format(body.getSlots().get(1).getSelf() / 10000.0d) + "万")));
                        tvBill3Own.setText("" + (body.getSlots().get(2).getSelf() >= 100000 ? (body.getSlots().get(2).getSelf() / 10000) + "万" :
                                (body.getSlots().get(2).getSelf() < 10000 ? body.getSlots().get(2).getSelf() + "" :
                                        new DecimalFormat("#.0").format(body.getSlots().get(2).getSelf() / 10000.0d) + "万")));

                        myInMoney = new long[]{body.getSlots().get(0).getSelf(), body.getSlots().get(1).getSelf(), body.getSlots().get(2).getSelf()};

                        // Turns the stored hands face up in one step, unlike the timed reveal in
                        // the Msg_Game_Play handler.
                        initCards(body.getSlots().get(0).getCards(),body.getSlots().get(1).getCards(),body.getSlots().get(2).getCards());

                        result1.setImageResource(CardUtils.getCardValueRes(body.getSlots().get(0).getHand()));
                        result2.setImageResource(CardUtils.getCardValueRes(body.getSlots().get(1).getHand()));
                        result3.setImageResource(CardUtils.getCardValueRes(body.getSlots().get(2).getHand()));
                        setWinHightLight(body.getState().getWinning_slot());
                    }
                }
            } else {
                // No context at all: the game area is hidden.
                initCards(null,null,null);
                clearBill();
                rlGame.setVisibility(View.GONE);
            }
            // Shows the cached balance without animation and updates which chips are enabled.
            tvMoney.setText(curret_money + "");
            checkMoney();

        } catch (Exception e) {
            // Any exception from the parsed body is printed and swallowed. The table then keeps
            // whatever was set before the failure.
            e.printStackTrace();
        }

    }

    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        // Both recharge buttons open the wallet screen.
        startActivity(new Intent(getActivity(), MyWalletActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes exactly the listeners added in onCreateView.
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
        // Drops every pending reveal, reward and reset runnable so none of them runs against
        // unbound views.
        handler.removeCallbacksAndMessages(null);
        // After unbind the bound views are null. This is what the null checks inside the handler
        // runnables and TimerCount rely on.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Validates a bet on one of the three slots, then sends it. The checks run in this order: a
     * chip is chosen, the balance covers it, and the slot's cap is not exceeded. Nothing local
     * changes until the Msg_Game_Bet confirmation arrives.
     */
    @OnClick({R.id.fl_bull_1, R.id.fl_bull_2, R.id.fl_bull_3})
    public void onBull(View view) {
        if (bulls == 0) {
            ToastUtil.show("请选择下注星币数");
            return;
        }
        // A balance below the chip opens the recharge dialog instead of sending the bet.
        if (curret_money < bulls) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return;
        }
        if (view.getId() == R.id.fl_bull_1) {
            // Example: a chip of 1000 on a slot already holding 49500, with a cap of 50000, gives
            // 50500. The bet is rejected with a toast.
            if(bulls+myInMoney[0]>billCapacity){
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            // Slot indices 0 to 2 match the flBull1 to flBull3 frames and the slot field of the
            // bet confirmation.
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(0, bulls)));
        } else if (view.getId() == R.id.fl_bull_2) {
            if(bulls+myInMoney[1]>billCapacity){
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(1, bulls)));
        } else if (view.getId() == R.id.fl_bull_3) {
            if(bulls+myInMoney[2]>billCapacity){
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(2, bulls)));
        }
    }

    /**
     * Bet amount in coins for the next tap. It starts at 10 and is overwritten by the radio group
     * listener.
     */
    long bulls = 10;

    @OnClick(R.id.btn_history)
    public void getHistory(){
        // Shows past results for this game category.
        TeenPattiHistoryDialog dialog=new TeenPattiHistoryDialog(getContext(),category);
        dialog.show();
    }

    /**
     * Created with the looper of the thread that builds the fragment. All delayed UI steps go
     * through this one handler so they can be cancelled with a single call.
     */
    private Handler handler = new Handler();

    /**
     * Dispatches incoming events by code. Socket messages carry a JSON string as parameter 0,
     * while HTTP replies carry their model as return parameter 0.
     */
    @Override
    public void onEventRunEnd(Event eventBus) {
        super.onEventRunEnd(eventBus);


        if (eventBus.getEventCode() == TvEventCode.Msg_Game_State) {
            //游戏状态更新
            try {
                final MsgGameSwitchState stateMsg = JsonUtil.parseObject((String) eventBus.getParamAtIndex(0), MsgGameSwitchState.class);
                // Ignores state changes once the fragment is detached from its activity.
                if(!isAdded())return;
                switch (stateMsg.getContent().getBody().getState().getCode()) {
                    case 0:
                        // A leftover win dialog from the last round is closed before the rest
                        // state begins.
                        if(winDialog!=null&&winDialog.isVisible()){
                            winDialog.dismiss();
                        }
                        //休息
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rlGame.setVisibility(View.GONE);
                                clearMisk();
                                clearBill();
                                initCards(null,null,null);
                                tvGameStatus.setText("即将开始,请稍后");
                                tvGameStatus.setVisibility(View.VISIBLE);
                                if(flag)
                                    SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100f, 7f);
                            }
                        }, 1000);
                        break;
                    case 1:
                        //开始下注
                        tvGameStatus.setText("开始支持");
                        // Betting start: the banner shows for 2 s, then the countdown takes over.
                        rlGame.setVisibility(View.VISIBLE);
                        SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100f, 7f);
                        VoicePlayUtils.playVoice(getContext(), R.raw.bull_start);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(tvGameStatus==null)return;
                                tvGameStatus.setVisibility(View.GONE);
                            }
                        }, 2000);

                        // With the view already unbound, this return leaves the whole method. The
                        // roomInfoBean updates below are then skipped as well.
                        if(tvTimer==null)return;
                        tvTimer.setVisibility(View.VISIBLE);
                        if (timerCount != null) {
                            timerCount.cancel();
                        }
                        // Same seconds-to-milliseconds countdown as in initView, now driven by the
                        // state message's next_at.
                        timerCount = new TimerCount((stateMsg.getContent().getBody().getState().getNext_at() - TimeUtils.getInstance().getNowStamp()) * 1000, 1000);
                        timerCount.start();
                        break;
                    case 2:
                        //开奖中
                        roomInfoBean.getState().setWinning_slot(stateMsg.getContent().getBody().getState().getWinning_slot());

                        rlGame.setVisibility(View.VISIBLE);

                        //8秒后显示获胜者
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(tvTimer==null)return;
                                setWinHightLight(stateMsg.getContent().getBody().getState().getWinning_slot());
                            }
                        }, 8000);
                        break;
                }

                // Mirrors the new state code and deadline into the stored context after every
                // state message.
                roomInfoBean.getState().setCode(stateMsg.getContent().getBody().getState().getCode());
                roomInfoBean.getState().setNext_at(stateMsg.getContent().getBody().getState().getNext_at());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventBus.getEventCode() == TvEventCode.Msg_Game_Play) {
            //开奖
            try {
                // Builds the reveal timeline for a dealt round. Slot 0 cards appear at 2 s and its
                // hand at 3 s, slot 1 at 4 s and 5 s, and slot 2 at 6 s and 7 s, all measured from
                // when this message arrives.
                final   MsgTeenPattiPlay resultMsg = JsonUtil.parseObject((String) eventBus.getParamAtIndex(0), MsgTeenPattiPlay.class);

                if(resultMsg==null||resultMsg.getContent().getBody().getSlots()==null)return;

                tvGameStatus.setText("揭晓结果");
                tvGameStatus.setVisibility(View.VISIBLE);

                // The spring listener sets scale to 1 minus the spring value. Moving from 0.8 to 0
                // grows the banner from 0.2 scale to full size, with the spring's overshoot.
                springState.setCurrentValue(0.8).setEndValue(0);

                //2秒后隐藏秒表，显示card1结果
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tvTimer==null)return;
                        // The countdown is stopped at the first reveal step, even if time is left
                        // on it.
                        if (timerCount != null) {
                            timerCount.cancel();
                        }
                        tvTimer.setVisibility(View.INVISIBLE);
                        tvGameStatus.setVisibility(View.INVISIBLE);

                        List<PokerCardBean> cards = resultMsg.getContent().getBody().getSlots().get(0).getCards();
                        // Cards fill the frame's children in reverse: child 0 gets card 2, and
                        // child 2 gets card 0. get(2-i) expects a hand of exactly three cards.
                        for (int i = 0; i < cards.size(); i++) {
                            ((ImageView) flCard1.getChildAt(i)).setImageResource(CardUtils.getCardRes(cards.get(2-i)));
                        }
                    }
                }, 2000);

                //3秒，显示result1结果
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tvTimer==null)return;
                        result1.setImageResource(CardUtils.getCardValueRes(resultMsg.getContent().getBody().getSlots().get(0).getHand()));
                        result1.setVisibility(View.VISIBLE);
                    }
                }, 3000);

                //4秒，显示card2结果
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tvTimer==null)return;
                        List<PokerCardBean> cards = resultMsg.getContent().getBody().getSlots().get(1).getCards();
                        for (int i = 0; i < cards.size(); i++) {
                            ((ImageView) flCard2.getChildAt(i)).setImageResource(CardUtils.getCardRes(cards.get(2-i)));
                        }
                    }
                }, 4000);

                //5秒，显示result2结果
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tvTimer==null)return;
                        result2.setImageResource(CardUtils.getCardValueRes(resultMsg.getContent().getBody().getSlots().get(1).getHand()));
                        result2.setVisibility(View.VISIBLE);
                    }
                }, 5000);

                //6秒，显示card3结果
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tvTimer==null)return;
                        List<PokerCardBean> cards = resultMsg.getContent().getBody().getSlots().get(2).getCards();
                        for (int i = 0; i < cards.size(); i++) {
                            ((ImageView) flCard3.getChildAt(i)).setImageResource(CardUtils.getCardRes(cards.get(2-i)));
                        }
                    }
                }, 6000);

                //7秒，显示result3结果
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tvTimer==null)return;
                        result3.setImageResource(CardUtils.getCardValueRes(resultMsg.getContent().getBody().getSlots().get(2).getHand()));
                        result3.setVisibility(View.VISIBLE);
                    }
                }, 7000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tvTimer==null)return;
                    }
                }, 8000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventBus.getEventCode() == TvEventCode.Msg_Game_Bet) {
            try {
                // Applies the server's confirmed result of one bet: the player's new total in that
                // slot and the new balance.
                MsgGameBetResult result = JsonUtil.parseObject((String) eventBus.getParamAtIndex(0), MsgGameBetResult.class);
                if (result == null) return;
                switch (result.getContent().getBody().getSlot()) {
                    case 0:
                        // The confirmed total replaces the local value instead of being added to
                        // it, so repeated or out-of-order confirmations cannot double-count a
                        // stake.
                        myInMoney[0] = result.getContent().getBody().getSelf();
                        tvBill1Own.setVisibility(View.VISIBLE);
                        tvBill1Own.setText("" + (myInMoney[0] >= 100000 ? (myInMoney[0] / 10000) + "万" :
                                (myInMoney[0] < 10000 ? myInMoney[0] + "" :
                                        new DecimalFormat("#.0").format(myInMoney[0] / 10000.0d) + "万")));
                        break;
                    case 1:
                        myInMoney[1] = result.getContent().getBody().getSelf();
                        tvBill2Own.setVisibility(View.VISIBLE);
                        tvBill2Own.setText("" + (myInMoney[1] >= 100000 ? (myInMoney[1] / 10000) + "万" :
                                (myInMoney[1] < 10000 ? myInMoney[1] + "" :
                                        new DecimalFormat("#.0").format(myInMoney[1] / 10000.0d) + "万")));
                        break;
                    case 2:
                        myInMoney[2] = result.getContent().getBody().getSelf();
                        tvBill3Own.setVisibility(View.VISIBLE);
                        tvBill3Own.setText("" + (myInMoney[2] >= 100000 ? (myInMoney[2] / 10000) + "万" :
                                (myInMoney[2] < 10000 ? myInMoney[2] + "" :
                                        new DecimalFormat("#.0").format(myInMoney[2] / 10000.0d) + "万")));
                        break;
                }
                // Arguments are evaluated left to right, so the first one is still the old balance
                // when the assignment in the second one runs. Example: from 5000 to 4000, the
                // label counts down over 500 ms.
                tvMoney.setNum(curret_money, curret_money = result.getContent().getBody().getBalance());
                tvMoney.setDuration(500);
                tvMoney.run();
                checkMoney();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventBus.getEventCode() == TvEventCode.Msg_Game_Slot) {
            //奖池数据更新
            try {
                // Updates one slot's pool total from a broadcast, using the same 万 short form. The
                // player's own stake labels are not touched.
                MsgGameSyncSlot msg = JsonUtil.parseObject((String) eventBus.getParamAtIndex(0), MsgGameSyncSlot.class);
                if (msg == null) return;
                long total = msg.getContent().getBody().getTotal();
                switch (msg.getContent().getBody().getSlot()) {
                    case 0:
                        tvBill1All.setText("" + (total >= 100000 ? (total / 10000) + "万" :
                                (total < 10000 ? total + "" :
                                        new DecimalFormat("#.0").format(total / 10000.0d) + "万")));
                        break;
                    case 1:
                        tvBill2All.setText("" + (total >= 100000 ? (total / 10000) + "万" :
                                (total < 10000 ? total + "" :
                                        new DecimalFormat("#.0").format(total / 10000.0d) + "万")));
                        break;
                    case 2:
                        tvBill3All.setText("" + (total >= 100000 ? (total / 10000) + "万" :
                                (total < 10000 ? total + "" :
                                        new DecimalFormat("#.0").format(total / 10000.0d) + "万")));
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (eventBus.getEventCode() == TvEventCode.Msg_Game_Reward) {
            //获胜者数据
            try {
                final MsgGameReward gameResult = JsonUtil.parseObject((String) eventBus.getParamAtIndex(0), MsgGameReward.class);

                // A positive reward schedules the win dialog at 9 s, one second after the winner
                // highlight. The balance update is scheduled at 10.5 s.
                if (gameResult.getContent().getBody().getReward() > 0) {
                    //显示赢了多少币动画
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(tvGameStatus==null)return;
                            VoicePlayUtils.playVoice(getContext(), R.raw.bull_succuse);
                            // The coin icon is measured lazily here, inside the runnable, because
                            // its screen position is only valid after layout.
                            if (rectMoney == null||rectMoney[0]==0) {
                                rectMoney = new int[2];
                                ivMoney.getLocationOnScreen(rectMoney);

                            }
                            // Adding a fragment to a finishing or detached host would throw, so
                            // the dialog is only shown while attached.
                            if(isAdded()&&getActivity()!=null&&!getActivity().isFinishing()){
                                winDialog = WinDialog.newInstance(gameResult.getContent().getBody().getReward(), rectMoney[0], rectMoney[1]);
                                // commitAllowingStateLoss lets the dialog be added even after the
                                // host has saved its state.
                                getChildFragmentManager().beginTransaction().add(winDialog, "win").commitAllowingStateLoss();
                            }
                        }
                    }, 9 * 1000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(tvGameStatus==null)return;
                            // Goes through Msg_Update_Money, which adds its own 800 ms delay. The
                            // balance therefore animates about 11.3 s after the reward message.
                            runEvent(TvEventCode.Msg_Update_Money, gameResult.getContent().getBody().getBalance());

                        }
                    },10*1000+500);


                } else {
                    //显示竞猜失败动画
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(tvGameStatus==null)return;
                            tvGameStatus.setText("竞猜失败，下局加油哦！");
                            tvGameStatus.setVisibility(View.VISIBLE);
                            VoicePlayUtils.playVoice(getContext(), R.raw.bull_lose);
                            SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100f, 7f);
                        }
                    }, 9 * 1000);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventBus.getEventCode() == TvEventCode.Msg_Update_Money) {
            // Applies a new balance after 800 ms. The balance arrives as a boxed Long in parameter
            // 0 and is animated from the current balance.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(tvMoney==null)return;
                    long balance = (Long) eventBus.getParamAtIndex(0);
                    tvMoney.setNum(curret_money, balance);
                    tvMoney.run();
                    curret_money = balance;
                    checkMoney();
                }
            }, 800);
            checkMoney();
        } else if (eventBus.getEventCode() == TvEventCode.Http_getWallet) {
            // Only a successful wallet reply changes the balance. The chips are re-checked either
            // way.
            if(eventBus.isSuccess()){
                UserWalletResultModel result = (UserWalletResultModel) eventBus.getReturnParamAtIndex(0);
                tvMoney.setText(result.getWallet().getBalance() + "  ");
                curret_money = result.getWallet().getBalance();
            }
            checkMoney();
        } else if (eventBus.getEventCode() == TvEventCode.Msg_Game_Contex) {
            //初始化房间数据
            try {
                // A full room context redraws the table from scratch through initView.
                MsgTeenPattiContext context = JsonUtil.parseObject((String) eventBus.getParamAtIndex(0), MsgTeenPattiContext.class);
                if(context==null||context.getContent().getBody()==null)return;
                initView(context.getContent().getBody());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventBus.getEventCode() == TvEventCode.Msg_Game_Refund) {
            //退款
            try {
                MsgGameRefund msg = JsonUtil.parseObject((String) eventBus.getParamAtIndex(0), MsgGameRefund.class);
                long balance=msg.getContent().getBody().getBalance();

                // The refunded balance goes through the same delayed balance update as a reward.
                runEvent(TvEventCode.Msg_Update_Money, balance);
                ToastUtil.show(getString(R.string.game_refund,getString(R.string.game_name_teen_patti)));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (eventBus.getEventCode() == TvEventCode.Http_userExtensionCMD) {
            // This reply is shared by bets and the state-sync request. Only a non-zero result code
            // is reported, as a toast with the mapped error text.
            if (eventBus.isSuccess()) {
                NormalResultModel normalResultModel = (NormalResultModel) eventBus.getReturnParamAtIndex(0);
                if (normalResultModel.getResult() != 0) {
                    ToastUtil.show("操作失败：" + ErrorCodeUtils.getErrorMsg(normalResultModel.getResult()));
                }
            }
        }else if (eventBus.getEventCode() == TvEventCode.Http_extensionConfig) {
            // Takes the slot cap from the first config entry whose extension name matches. Entries
            // after that match are ignored.
            List<ExtensionConfigBean> list = (List<ExtensionConfigBean>) eventBus.getReturnParamAtIndex(0);
            if(list==null)return;
            for(ExtensionConfigBean bean:list){
                if(bean.getExtension().equals("Golden Flower")){
                    billCapacity=bean.getConfig().getBillcapacity();
                    return;
                }
            }
        }
    }

    /**
     * Enables each chip only when the balance covers it, without changing the checked chip or
     * bulls. Example: a balance of 550 enables 10 and 100 and disables 1000 and 10000.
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
     * The player's confirmed stake per slot, indexed 0 to 2. It is replaced by clearBill and
     * initView, updated per slot by bet confirmations, and read by onBull for the cap check.
     */
    long[] myInMoney = new long[]{0, 0, 0};


    /**
     * Countdown that shows the seconds left until next_at and hides the timer when it ends.
     */
    private class TimerCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(tvTimer==null)return;
            // Shows one second less than the whole seconds remaining, never below 0. Example:
            // 14600 ms left gives 14 - 1 = 13.
            tvTimer.setText(millisUntilFinished / 1000 - 1 < 0 ? "0" : (millisUntilFinished / 1000 - 1) + "");
        }

        @Override
        public void onFinish() {
            // The null check guards ticks that arrive after the views are unbound.
            if (tvTimer == null) return;
            tvTimer.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * Turns all nine cards face down and clears the three hand results. Cards are turned face up
     * only when all three lists hold exactly three cards, placed in the same reversed order as the
     * timed reveal.
     */
    private void initCards(List<PokerCardBean> list1,List<PokerCardBean> list2,List<PokerCardBean> list3) {
        // Resource id 0 clears the image.
        result1.setImageResource(0);
        result2.setImageResource(0);
        result3.setImageResource(0);
        for (int i = 0; i < 3; i++) {
            ((ImageView) flCard1.getChildAt(i)).setImageResource(R.mipmap.teenpatti_card_bg);
            ((ImageView) flCard2.getChildAt(i)).setImageResource(R.mipmap.teenpatti_card_bg);
            ((ImageView) flCard3.getChildAt(i)).setImageResource(R.mipmap.teenpatti_card_bg);

        }

        if(list1!=null&&list2!=null&&list3!=null&&list1.size()==3&&list2.size()==3&&list3.size()==3) {

            for (int i = 0; i < 3; i++) {
                ((ImageView) flCard1.getChildAt(i)).setImageResource(CardUtils.getCardRes(list1.get(2-i)));
                ((ImageView) flCard2.getChildAt(i)).setImageResource(CardUtils.getCardRes(list2.get(2-i)));
                ((ImageView) flCard3.getChildAt(i)).setImageResource(CardUtils.getCardRes(list3.get(2-i)));

            }
        }
    }


    /**
     * Creates the spring behind the banner's bounce. Tension 100 with friction 3 lets it overshoot
     * and oscillate before settling. Starting it at 0 keeps the banner at full scale until a
     * reveal moves it.
     */
    private void addSpring() {
        // Spring that drives the scale of the status text
        springState = springSystem.createSpring();
        springState.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 3));
        springState.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                float cardScale = 1f - value;
                if (tvGameStatus == null) return;
                tvGameStatus.setScaleX(cardScale);
                tvGameStatus.setScaleY(cardScale);
            }
        });
        springState.setCurrentValue(0);
    }

    /**
     * Darkens the table with the shared mask and the three slot masks, then raises only the
     * winning slot's frame, cards and result above them. A slot outside 0 to 2, such as -1, leaves
     * every slot covered.
     */
    private void setWinHightLight(int slot) {
        misk.bringToFront();
        misk.setVisibility(View.VISIBLE);
        misk_bull_1.bringToFront();
        misk_bull_1.setVisibility(View.VISIBLE);
        misk_bull_2.bringToFront();
        misk_bull_2.setVisibility(View.VISIBLE);
        misk_bull_3.bringToFront();
        misk_bull_3.setVisibility(View.VISIBLE);
        if (slot == 0) {
            flBull1.bringToFront();
            flCard1.bringToFront();
            result1.bringToFront();
        } else if (slot == 1) {
            flBull2.bringToFront();
            flCard2.bringToFront();
            result2.bringToFront();
        } else if (slot == 2) {
            flBull3.bringToFront();
            flCard3.bringToFront();
            result3.bringToFront();
        }
    }

    /**
     * Hides all four masks that setWinHightLight shows, so every slot is visible again.
     */
    private void clearMisk() {
        misk.setVisibility(View.GONE);
        misk_bull_1.setVisibility(View.GONE);
        misk_bull_2.setVisibility(View.GONE);
        misk_bull_3.setVisibility(View.GONE);

    }

    /**
     * Zeroes both sets of labels and replaces the stake array. onBull then checks the cap against
     * fresh zeros, and own labels stay hidden until a stake exists.
     */
    private void clearBill() {
        tvBill1All.setText("0");
        tvBill2All.setText("0");
        tvBill3All.setText("0");

        tvBill1Own.setText("0");
        tvBill2Own.setText("0");
        tvBill3Own.setText("0");

        myInMoney = new long[]{0, 0, 0};

        tvBill1Own.setVisibility(View.INVISIBLE);
        tvBill2Own.setVisibility(View.INVISIBLE);
        tvBill3Own.setVisibility(View.INVISIBLE);
    }


    /**
     * Pivot values of 1f relative to the view put the pivot at its bottom-right corner. The
     * stretch therefore grows upward from the bottom edge, and REVERSE with INFINITE makes it
     * pulse every second.
     */
    private void startRepeatScaleAnim(View view) {
        // Repeatedly stretches the view's height by 5% and back
        scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        view.setAnimation(scaleAnimation);
        scaleAnimation.startNow();
    }
}
