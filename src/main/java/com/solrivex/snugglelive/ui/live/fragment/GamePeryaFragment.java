/*
 * Runs a live-room colour betting panel. It listens for game messages and HTTP results through the
 * base fragment's event listeners, redraws the board from them, and sends bets and state-sync
 * requests back as extension commands. A context message rebuilds the whole board through
 * initView. State messages move the round through waiting (0), betting (1), settling and results
 * (2, 3) and jackpot display (4). Bet, slot, reward and refund messages update single pieces.
 * roomInfoBean, curret_money, myInMoney and mJackpotProgress keep the last known server state for
 * later messages to compare against, and one Handler times most visual steps.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.solrivex.snugglelive.bean.msg.MsgGameSyncSlot;
import com.solrivex.snugglelive.bean.msg.MsgPeryaContext;
import com.solrivex.snugglelive.bean.msg.MsgPeryaJackpot;
import com.solrivex.snugglelive.bean.msg.MsgPeryaJackpotReward;
import com.solrivex.snugglelive.bean.msg.MsgPeryaSwitchState;
import com.solrivex.snugglelive.bean.req.GameBetReq;
import com.solrivex.snugglelive.bean.req.SyncGameStateReq;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.GiftAnmManager;
import com.solrivex.snugglelive.global.RechargeDialogUtils;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.bean.ExtensionConfigBean;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SpringAnimUtils;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.FrameAnimation;
import com.solrivex.snugglelive.widget.RiseNumberImageView;
import com.solrivex.snugglelive.widget.RiseNumberTextView;
import com.solrivex.snugglelive.widget.dialog.PeryaColorJackpotWinDialog;
import com.solrivex.snugglelive.widget.dialog.PeryaHistroyDialog;
import com.solrivex.snugglelive.widget.dialog.PeryaJackpotDistributionInfoDialog;
import com.solrivex.snugglelive.widget.dialog.PeryaWinDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Reacts to server pushes rather than polling: onResume asks for the wallet and a state sync, and
 * every screen change after that is driven by onEventRunEnd.
 */
public class GamePeryaFragment extends AppFragment {


    @BindView(R.id.btn_history)
    ImageButton btnHistory;
    @BindView(R.id.cl_game)
    ConstraintLayout clGame;
    @BindView(R.id.cl_result)
    ConstraintLayout clResult;
    @BindView(R.id.rg_bull)
    RadioGroup rgBull;
    @BindView(R.id.rb_10)
    RadioButton rb10;
    @BindView(R.id.rb_100)
    RadioButton rb100;
    @BindView(R.id.rb_1000)
    RadioButton rb1000;
    @BindView(R.id.rb_10000)
    RadioButton rb10000;
    @BindView(R.id.tv_game_status)
    TextView tvGameStatus;
    @BindView(R.id.ll_bulls)
    LinearLayout llBulls;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_money)
    RiseNumberTextView tvMoney;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.btn_recharge1)
    TextView btnRecharge1;
    /**
     * Arguments copied from the bundle in onCreateView; category is the target passed with every
     * extension command and to the history dialog.
     */
    String session;
    String category;
    String id;

    private Unbinder unbinder;

    @BindView(R.id.iv_title_neon_light)
    ImageView ivTitleNeonLight;

    @BindView(R.id.iv_truntable_neon_light)
    ImageView ivTurntableNeonLight;

    @BindView(R.id.cl_jackpot_turtable)
    ConstraintLayout clJackpotTurntable;

    @BindView(R.id.iv_jackpot_turntable)
    ImageView ivJackpotTurntable;

    @BindView(R.id.iv_jackpot_pointer)
    ImageView ivJackpotPointer;

    @BindView(R.id.iv_jackpot_effect)
    ImageView ivJackpotEffect;

    @BindView(R.id.iv_jackpot_progress_effect)
    ImageView ivJackpotProgressEffect;

    @BindView(R.id.ll_jackpot_colors)
    LinearLayout llJackpotColors;

    /**
     * Supplies the frame sequences that animate a colour block from its previous dice value to its
     * new one in playColorBlocksAnim.
     */
    private GiftAnmManager giftAnmManager;
    /**
     * The three dice blocks, in order; index i is drawn from dice[i].
     */
    ArrayList<ImageView> displayColorBlocks;
    /**
     * Six bet tables, ordered tab 1 to 6. The same index is the slot number sent in GameBetReq and
     * the colour code shown by showWintag.
     */
    ArrayList<FrameLayout> flBetTables;
    ArrayList<TextView> tvBetBillAllList;
    ArrayList<TextView> tvBetBillOwnList;
    ArrayList<ImageView> ivWinTags;
    ArrayList<ImageView> ivResultColors;
    ArrayList<ImageView> jackpotNumberBackgrounds;
    /**
     * Local copy of the wallet balance. It is the start value for the rolling money animation and
     * the figure checkMoney and onBull test stakes against.
     */
    long curret_money; //当前余额

    /**
     * True only while the server reports the betting state (code 1); onBull refuses every tap
     * otherwise.
     */
    private boolean isBullEnable = false;
    /**
     * Stake per tap, set by the stake radio group; it starts at 10 to match the first radio
     * button.
     */
    long bulls = 10;

    /**
     * Result images indexed by colour code 0 to 5, in the same colour order as
     * getClorBlockResource. showResult uses a dice value directly as the index.
     */
    public static final int[] colorImages = new int[]{
            R.mipmap.perya_color_purple,
            R.mipmap.perya_color_yellow,
            R.mipmap.perya_color_cyan,
            R.mipmap.perya_color_red,
            R.mipmap.perya_color_green,
            R.mipmap.perya_color_blue
    };
    /**
     * Nineteen frames played at 120 ms each when a jackpot payout message arrives, so the effect
     * lasts about 2.3 seconds before the view is hidden.
     */
    public static final int[] jackpotEffectImages = new int[]{
            R.mipmap.perya_jackpot_win_02,
            R.mipmap.perya_jackpot_win_04,
            R.mipmap.perya_jackpot_win_06,
            R.mipmap.perya_jackpot_win_08,
            R.mipmap.perya_jackpot_win_10,
            R.mipmap.perya_jackpot_win_12,
            R.mipmap.perya_jackpot_win_14,
            R.mipmap.perya_jackpot_win_16,
            R.mipmap.perya_jackpot_win_18,
            R.mipmap.perya_jackpot_win_20,
            R.mipmap.perya_jackpot_win_22,
            R.mipmap.perya_jackpot_win_24,
            R.mipmap.perya_jackpot_win_26,
            R.mipmap.perya_jackpot_win_28,
            R.mipmap.perya_jackpot_win_30,
            R.mipmap.perya_jackpot_win_32,
            R.mipmap.perya_jackpot_win_34,
            R.mipmap.perya_jackpot_win_36,
            R.mipmap.perya_jackpot_win_38
    };

    /**
     * Upper limit on the player's own total in one slot. It defaults to 50000 and is replaced by
     * the billcapacity from the "Perya Color" extension config.
     */
    private long billCapacity = 50000;


    /**
     * Number of lit jackpot progress segments, computed as (int)(progress * segment count). With 9
     * segments and progress 0.5, this gives (int)4.5 = 4.
     */
    private int mJackpotProgress = 0;


    /**
     * Stores the three identifiers in the arguments bundle so onCreateView can read them back,
     * including after the fragment is recreated.
     */
    public static GamePeryaFragment getInstanse(String session, String id, String category) {
        GamePeryaFragment fragment = new GamePeryaFragment();
        Bundle args = new Bundle();
        args.putString("session", session);
        args.putString("id", id);
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Listeners are registered before the config request is pushed, so the Http_extensionConfig
     * reply has a handler. bindArrayList must run before initView, because initView indexes the
     * view lists it fills. roomInfoBean is still null at this point, so initView takes its null
     * branch: it clears the bills and hides the bet tables until a context message arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perya, container, false);
        unbinder = ButterKnife.bind(this, view);
        addEventListener(TvEventCode.Msg_Game_Contex);
        addEventListener(TvEventCode.Msg_Game_State);
        addEventListener(TvEventCode.Msg_Game_Bet);
        addEventListener(TvEventCode.Msg_Game_Slot);
        addEventListener(TvEventCode.Msg_Game_Reward);
        addEventListener(TvEventCode.Msg_Game_Refund);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Http_userExtensionCMD);
        addEventListener(TvEventCode.Http_extensionConfig);
        addEventListener(TvEventCode.Msg_Game_Jackpot_Reward);
        addEventListener(TvEventCode.Msg_Game_Jackpot);

        pushEvent(TvEventCode.Http_extensionConfig);

        session = getArguments().getString("session");
        category = getArguments().getString("category");
        id = getArguments().getString("id");
        curret_money = 0;
        giftAnmManager = new GiftAnmManager(getContext());
        // Maps each stake radio button to its amount; other ids leave bulls unchanged.
        rgBull.setOnCheckedChangeListener((group, checkedId) -> {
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
        });
        // If a reflection lookup fails, the exception is only printed, and the lists keep whatever
        // views were added before the failure.
        try {
            bindArrayList();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        initView(roomInfoBean);

        // The title neon light loops for the life of the view; its drawable must be an
        // AnimationDrawable or the cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivTitleNeonLight.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();

        // The jackpot turntable stays hidden until a jackpot payout message shows it.
        clJackpotTurntable.setVisibility(View.GONE);
        return view;
    }

    /**
     * Looks up the numbered view ids by name through reflection, so the layout must define every
     * id the patterns produce. For example, i = 3 gives "iv_display_color_3" and
     * "iv_result_color_03". Result colours and jackpot backgrounds use two-digit numbers; the
     * others do not. The lists come out as 3 dice, 3 result, 9 jackpot and 6 per-table entries, in
     * ascending number order.
     */
    void bindArrayList() throws NoSuchFieldException, IllegalAccessException {
        displayColorBottomEffects = new ArrayList<>();
        displayColorBlocks = new ArrayList<>();
        jackpotNumberBackgrounds = new ArrayList<>();
        flBetTables = new ArrayList<>();
        tvBetBillAllList = new ArrayList<>();
        tvBetBillOwnList = new ArrayList<>();
        ivWinTags = new ArrayList<>();
        ivResultColors = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Each getField call reads the static int field with the built name, and that value is
            // the view id passed to findViewById.
            int effectResId = R.id.class.getField(String.format("iv_display_color_%d_bottom_effect", i)).getInt(R.id.iv_display_color_1_bottom_effect);
            ImageView ivEffectImageView = clGame.findViewById(effectResId);
            displayColorBottomEffects.add(ivEffectImageView);

            int displayColorBlockResId = R.id.class.getField(String.format("iv_display_color_%d", i)).getInt(R.id.iv_display_color_1);
            ImageView ivDisplayColorBlock = clGame.findViewById(displayColorBlockResId);
            displayColorBlocks.add(ivDisplayColorBlock);

            int ivResultColorResId = R.id.class.getField(String.format("iv_result_color_%02d", i)).getInt(R.id.iv_result_color_01);
            ivResultColors.add(clResult.findViewById(ivResultColorResId));
        }
        for (int i = 1; i <= 9; i++) {
            int jackpotNumberBGResId = R.id.class.getField(String.format("iv_jackpot_number_bg_%02d", i)).getInt(R.id.iv_jackpot_number_bg_01);
            ImageView ivJackpotNumberBG = clGame.findViewById(jackpotNumberBGResId);
            jackpotNumberBackgrounds.add(ivJackpotNumberBG);
        }
        for (int i = 1; i <= 6; i++) {
            int id = R.id.class.getField(String.format("fl_tab%d", i)).getInt(R.id.fl_tab1);
            flBetTables.add(clGame.findViewById(id));

            id = R.id.class.getField(String.format("tv_bill%d_all", i)).getInt(R.id.tv_bill1_all);
            tvBetBillAllList.add(clGame.findViewById(id));
            id = R.id.class.getField(String.format("tv_bill%d_own", i)).getInt(R.id.tv_bill1_own);
            tvBetBillOwnList.add(clGame.findViewById(id));
            id = R.id.class.getField(String.format("iv_win_tag_%d", i)).getInt(R.id.iv_win_tag_1);
            ivWinTags.add(clGame.findViewById(id));
        }
    }

    /**
     * Runs on every return to the screen, so the balance and round state are refreshed after the
     * user leaves, for example to recharge. Exactly one of the two recharge buttons is visible,
     * chosen by whether the account has recharged before.
     */
    @Override
    public void onResume() {
        super.onResume();
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(!Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        pushEvent(TvEventCode.Http_getWallet);
        //ws同步游戏状态
        pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new SyncGameStateReq()));
    }

    /**
     * Both recharge buttons open the wallet screen.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        startActivity(new Intent(getActivity(), MyWalletActivity.class));
    }

    /**
     * Last full room state from a context message. State messages patch its state, dice and
     * jackpot fields so the next message can be compared with it.
     */
    MsgPeryaContext.ContentBean.BodyBean roomInfoBean;
    /**
     * Posts every delayed UI step; onDestroyView clears it so no pending step touches unbound
     * views.
     */
    private Handler handler = new Handler();

    /**
     * Rebuilds the whole board from a room snapshot. Bills, win tags, the win counter and the
     * result panel are reset first, then refilled from the snapshot. A code of 1 or more means
     * bets exist, so each slot's own and total amounts are restored and myInMoney is rebuilt from
     * the server's self values. Only code 1 restarts the countdown. Any exception, for example
     * fewer than six slots, is printed and leaves the board partly drawn.
     */
    private void initView(MsgPeryaContext.ContentBean.BodyBean msgRoomInfoBean) {
        try {
            clearBill();
            hideWintag();
            winItemCount = 0;
            clResult.setVisibility(View.GONE);
            if (msgRoomInfoBean != null) {
                roomInfoBean = msgRoomInfoBean;
                isBullEnable = roomInfoBean.getState().getCode() == 1;
                MyLog.e("PeryaFragment", "roomInfoBean:" + JSON.toJSONString(roomInfoBean));
                if (msgRoomInfoBean.getState().getCode() >= 1) {
                    myInMoney = new long[6];
                    for (int i = 0; i < 6; i++) {
                        long selfMoney = roomInfoBean.getSlots().get(i).getSelf();
                        myInMoney[i] = selfMoney;
                        // A slot with no own stake keeps the hidden "0" label set by clearBill.
                        if (selfMoney > 0) {
                            tvBetBillOwnList.get(i).setText(moneyToShowString(selfMoney));
                            tvBetBillOwnList.get(i).setVisibility(View.VISIBLE);
                        }
                        tvBetBillAllList.get(i).setText(moneyToShowString(roomInfoBean.getSlots().get(i).getTotal()));
                        flBetTables.get(i).setVisibility(View.VISIBLE);
                    }
                    tvGameStatus.setVisibility(View.GONE);

                    if (msgRoomInfoBean.getState().getCode() == 1) {
                        if (timerCount != null) {
                            timerCount.cancel();
                            timerCount = null;
                        }
                        tvTimer.setVisibility(View.VISIBLE);
                        // next_at and the current stamp are in seconds, so their difference is
                        // scaled to milliseconds. With next_at 20 s ahead, this gives a 20000 ms
                        // timer ticking every 1000 ms.
                        timerCount = new TimerCount(1000 * (msgRoomInfoBean.getState().getNext_at() - TimeUtils.getInstance().getNowStamp()), 1000);
                        timerCount.start();
                    }
                } else {
                    for (FrameLayout fl : flBetTables) {
                        fl.setVisibility(View.INVISIBLE);
                    }
                }
                if (msgRoomInfoBean.getDice() != null && msgRoomInfoBean.getDice().length == 3) {
                    setColorBlocks(msgRoomInfoBean.getDice());
                }

                float jackpotProgress = msgRoomInfoBean.getJackpot_progress();
                // A progress of 1 or more means the jackpot colour row is open; below that, the
                // not-activated text is shown instead.
                boolean enableJackpotBet = jackpotProgress >= 1; //是否已开通百倍奖奖池下注
                if (enableJackpotBet) {
                    tvJackpotNotActivated.setVisibility(View.GONE);
                    llJackpotColors.setVisibility(View.VISIBLE);
                } else {
                    tvJackpotNotActivated.setVisibility(View.VISIBLE);
                    llJackpotColors.setVisibility(View.GONE);

                }

                mJackpotProgress = (int) (jackpotProgress * jackpotNumberBackgrounds.size());

                // Rolls the jackpot total up from 0 because this is a fresh snapshot with no
                // earlier amount to start from.
                tvJackpotTotal.setNum(0, roomInfoBean.getJackpot_amount());
                tvJackpotTotal.setDuration(500);
                tvJackpotTotal.run();

                updateJackpotNumberBG(mJackpotProgress);

            } else {
                for (FrameLayout fl : flBetTables) {
                    fl.setVisibility(View.INVISIBLE);
                }
            }
            // The balance is shown as a plain number here; the rolling animation is only used when
            // a later message changes it.
            tvMoney.setText("" + curret_money);
            checkMoney();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unregisters the same codes registered in onCreateView and stops the timer and every pending
     * Handler step before unbinding. After unbinding, the bound views are null, which is why
     * delayed callbacks check clGame, tvMoney or tvGameStatus before drawing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Msg_Game_Contex);
        removeEventListener(TvEventCode.Msg_Game_State);
        removeEventListener(TvEventCode.Msg_Game_Bet);
        removeEventListener(TvEventCode.Msg_Game_Slot);
        removeEventListener(TvEventCode.Msg_Game_Reward);
        removeEventListener(TvEventCode.Msg_Game_Refund);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Http_userExtensionCMD);
        removeEventListener(TvEventCode.Http_extensionConfig);
        removeEventListener(TvEventCode.Msg_Game_Jackpot);
        removeEventListener(TvEventCode.Msg_Game_Jackpot_Reward);
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 更新奖池进度条
     *
     * @param mJackpotProgress
     */
    private void updateJackpotNumberBG(int mJackpotProgress) {
        // Segments fill from the end of the list: segment i is lit when progress >= size - i. With
        // 9 segments and progress 3, only indices 6, 7 and 8 are lit; with progress 9 or more, all
        // are lit.
        int max = jackpotNumberBackgrounds.size();
        for (int i = 0; i < max; i++) {
            if (mJackpotProgress < max - i) {
                jackpotNumberBackgrounds.get(i).setImageResource(R.mipmap.jackpot_scroll_wheel_bg_not_activated);
            } else {
                jackpotNumberBackgrounds.get(i).setImageResource(R.mipmap.jackpot_scroll_wheel_bg_activated);
            }
        }
    }

    /**
     * Draws the first frame of each dice colour without animation and stops every bottom effect.
     * This is used for snapshots and when there is no earlier dice value to animate from.
     */
    private void setColorBlocks(int[] dice) {
        try {
            if (dice != null && dice.length == 3) {
                for (int i = 0; i < dice.length; i++) {
                    displayColorBlocks.get(i).setImageResource(getClorBlockResource(dice[i]));
                }
                stopColorBottonEffect(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three looping effects under the dice blocks, in the same order as displayColorBlocks; their
     * drawables must be AnimationDrawables.
     */
    ArrayList<ImageView> displayColorBottomEffects;


    /**
     * 停止中奖色块底边效果
     *
     * @param index
     */
    private void stopColorBottonEffect(int index) {
        // A negative index stops all three effects, while 0 to 2 stops only that block; a running
        // check avoids calling stop on an idle drawable.
        for (int i = 0; i < displayColorBottomEffects.size(); i++) {
            if (index < 0 || i == index) {
                AnimationDrawable ad = (AnimationDrawable) displayColorBottomEffects.get(i).getDrawable();
                if (ad.isRunning()) {
                    ad.stop();
                }
            }
        }
    }

    /**
     * 中奖色块底边效果显示
     *
     * @param index
     */
    private void startColorBottomEffect(int index) {
        // Uses the same index rule as stopColorBottonEffect, and sets the effect to loop until
        // stopColorBottonEffect is called.
        for (int i = 0; i < displayColorBottomEffects.size(); i++) {
            if (index < 0 || i == index) {
                AnimationDrawable ad = (AnimationDrawable) displayColorBottomEffects.get(i).getDrawable();
                ad.setOneShot(false);
                ad.start();
            }
        }
    }

    /**
     * Animates each block from the dice stored in roomInfoBean to the new colours, so the caller
     * must update roomInfoBean's dice only after calling this. Blocks start 0, 200 and 500 ms
     * apart, and each bottom effect stops 3330 ms after its block started. If there is no stored
     * dice value, the new colours are drawn at once instead.
     */
    private void playColorBlocksAnim(int[] colors) {
        try {
            if (roomInfoBean != null && roomInfoBean.getDice() != null && roomInfoBean.getDice().length == 3) {
                if (colors != null && colors.length == 3) {
                    int[] delays = new int[]{0, 200, 500};
                    for (int i = 0; i < 3; i++) {
                        final int finalI = i;
                        int[] mPexyaColorAnmImages = giftAnmManager.getPeryaPlayEffect(roomInfoBean.getDice()[i], colors[i]);
                        // A null frame list for a block skips both its animation and its effect;
                        // that block keeps its old image.
                        if (mPexyaColorAnmImages != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FrameAnimation animation = new FrameAnimation(displayColorBlocks.get(finalI), mPexyaColorAnmImages, 90, false);
                                    //播放色块底部中奖动效
                                    startColorBottomEffect(finalI);
                                }
                            }, delays[i]);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //停止中奖色块底边效果
                                    stopColorBottonEffect(finalI);
                                }
                            }, delays[i] + 3330);
                        }
                    }
                }
            } else if (colors != null && colors.length == 3) {
                setColorBlocks(colors);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the result panel with one image per dice colour; values beyond the three result views
     * are ignored, and a colour outside 0 to 5 makes the lookup throw, which is caught and
     * printed.
     */
    private void showResult(int[] colors) {
        if (colors != null) {
            try {
                clResult.setVisibility(View.VISIBLE);
                for (int i = 0; i < colors.length; i++) {
                    if (i >= ivResultColors.size()) {
                        break;
                    }
                    ivResultColors.get(i).setImageResource(colorImages[colors[i]]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The player's own stake per slot, indexed like flBetTables; clearBill and initView replace it
     * with a six-element array before bets are checked against it.
     */
    long[] myInMoney = new long[]{0, 0, 0, 0};


    /**
     * Called at the start of each round and from initView, so labels and stake totals from the
     * previous round never carry over.
     */
    private void clearBill() {
        try {
            myInMoney = new long[]{0, 0, 0, 0, 0, 0};
            for (int i = 0; i < 6; i++) {
                tvBetBillOwnList.get(i).setText("0");
                tvBetBillOwnList.get(i).setVisibility(View.INVISIBLE);
                tvBetBillAllList.get(i).setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables only the stake buttons the balance can cover. For example, a balance of 450 enables
     * 10 and 100 and disables 1000 and 10000. The checked value in bulls is not changed here, so
     * onBull checks the balance again.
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
     * Single entry point for every registered event, told apart by event code. Message payloads
     * arrive as JSON strings at parameter 0, and HTTP results as return parameters. Each branch
     * catches its own exceptions so one bad message does not stop later ones.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Msg_Game_State) {
            try {
                MsgPeryaSwitchState msgSwitchState = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgPeryaSwitchState.class);
                // Parsing happens before this check, but nothing touches views once the fragment
                // is detached.
                if (!isAdded()) {
                    return;
                }
                switch (msgSwitchState.getContent().getBody().getState().getCode()) {
                    // Jackpot display phase: the normal win dialog is closed so the jackpot
                    // sequence started by Msg_Game_Jackpot is not covered.
                    case 4://奖池派奖结果展示阶段
                        if (winDialog != null && winDialog.isVisible()) {
                            winDialog.dismiss();
                            winDialog = null;
                        }
                        MyLog.e("GamePeryaFragment", "奖池派奖结果展示阶段");
                        isBullEnable = false;
                        break;
                    case 3://结果展示阶段
                    case 2://切换到结算阶段
                        isBullEnable = false;
                        // This must run before setDice below, because the animation reads the old
                        // dice from roomInfoBean as its starting frames.
                        playColorBlocksAnim(msgSwitchState.getContent().getBody().getDice());
                        // After 4500 ms, once all three block animations have had time to play,
                        // the tag of each winning colour is shown and the result panel is filled;
                        // a colour rolled twice replays the same tag's animation.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (clGame == null) {
                                    return;
                                }
                                for (int i = 0; i < msgSwitchState.getContent().getBody().getDice().length; i++) {
                                    int color = msgSwitchState.getContent().getBody().getDice()[i];
                                    showWintag(color);
                                }
                                showResult(msgSwitchState.getContent().getBody().getDice());
                            }
                        }, 1500 * 3);
                        roomInfoBean.setDice(msgSwitchState.getContent().getBody().getDice());
                        break;
                    case 1://开始投注状态
                        // Opens the round: the status text pops in and is hidden again with GONE
                        // after 2000 ms, bets become allowed and the win counter restarts.
                        tvGameStatus.setText("开始支持");
                        tvGameStatus.setVisibility(View.VISIBLE);
                        winItemCount = 0;
                        SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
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

                        // One fade-in animation object is shared by all six tables so they appear
                        // together.
                        AlphaAnimation animation = new AlphaAnimation(0, 1);
                        animation.setDuration(1000);
                        for (FrameLayout fl : flBetTables) {
                            fl.setVisibility(View.VISIBLE);
                            fl.startAnimation(animation);
                        }
                        if (timerCount != null) {
                            timerCount.cancel();
                        }
                        tvTimer.setVisibility(View.VISIBLE);
                        // Uses the same seconds-to-milliseconds countdown as initView; the old
                        // timer is cancelled first so two timers never write the label.
                        timerCount = new TimerCount((msgSwitchState.getContent().getBody().getState().getNext_at() - TimeUtils.getInstance().getNowStamp()) * 1000, 1000l);
                        timerCount.start();
                        break;
                    case 0://等待游戏开始状态
                        // Waiting phase: every dialog from the previous round is closed and the
                        // turntable is hidden before the board is cleared.
                        if (winDialog != null && winDialog.isVisible()) {
                            winDialog.dismiss();
                            winDialog = null;
                        }
                        if (jackpotWinDialog != null && jackpotWinDialog.isVisible()) {
                            jackpotWinDialog.dismiss();
                            jackpotWinDialog = null;
                        }
                        if (jackpotDistributionInfoDialog != null && jackpotDistributionInfoDialog.isVisible()) {
                            jackpotDistributionInfoDialog.dismiss();
                            jackpotDistributionInfoDialog = null;
                        }
                        clJackpotTurntable.setVisibility(View.GONE);
                        // The waiting text is shown only when the status view was last hidden with
                        // INVISIBLE, as after the lose message. After the start message, which
                        // hides it with GONE, the text stays hidden.
                        if (tvGameStatus.getVisibility() == View.INVISIBLE) {
                            tvGameStatus.setText("即将开始,请稍候");
                            tvGameStatus.setVisibility(View.VISIBLE);
                            SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
                        }
                        hideWintag();
                        clearBill();
                        clResult.setVisibility(View.GONE);
                        isBullEnable = false;
                        winItemCount = 0;
                        // Bet tables are hidden 1000 ms later; the tvMoney null check stands in
                        // for whether the view is still bound.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tvMoney == null) {
                                    return;
                                }
                                for (FrameLayout fl : flBetTables) {
                                    fl.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, 1000);
                        break;
                }

                float jackpotProgress = msgSwitchState.getContent().getBody().getJackpot_progress();
                boolean enableJackpotBet = jackpotProgress >= 1; //是否已开通百倍奖奖池下注
                if (enableJackpotBet) {
                    tvJackpotNotActivated.setVisibility(View.GONE);
                    llJackpotColors.setVisibility(View.VISIBLE);
                } else {
                    tvJackpotNotActivated.setVisibility(View.VISIBLE);
                    llJackpotColors.setVisibility(View.GONE);
                }

                //更新奖池进度条
                int max = jackpotNumberBackgrounds.size();
                // Converts the fraction to lit segments. With 9 segments, moving from 0.8 to 1.0
                // takes (int)7.2 = 7 to 9, which crosses the full mark and takes the branch below.
                int curJackpotProgress = (int) (jackpotProgress * max);
                // When the bar first becomes full, the fill effect plays once. The bar and total
                // are redrawn 2400 ms later, after the effect. oldJackpot is captured now, but the
                // runnable reads roomInfoBean's amount after the assignments below have stored the
                // new one, so the total rolls from the old to the new amount. mJackpotProgress is
                // updated at once so a message arriving during the delay does not replay the
                // effect.
                if (mJackpotProgress < max && curJackpotProgress >= max) {
                    AnimationDrawable ad = (AnimationDrawable) ivJackpotProgressEffect.getDrawable();
                    ad.setOneShot(true);
                    ad.start();
                    ivJackpotProgressEffect.setVisibility(View.VISIBLE);
                    long oldJackpot = roomInfoBean.getJackpot_amount();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ivJackpotProgressEffect.setVisibility(View.GONE);
                                updateJackpotNumberBG(curJackpotProgress);

                                tvJackpotTotal.setNum(oldJackpot, roomInfoBean.getJackpot_amount());
                                tvJackpotTotal.setDuration(500);
                                tvJackpotTotal.run();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2400);
                    mJackpotProgress = curJackpotProgress;
                } else {

                    // Ordinary update: the total rolls from the stored amount to the message
                    // amount, and segments are redrawn only when their count changes.
                    tvJackpotTotal.setNum(roomInfoBean.getJackpot_amount(), msgSwitchState.getContent().getBody().getJackpot_amount());
                    tvJackpotTotal.setDuration(500);
                    tvJackpotTotal.run();
                    if (curJackpotProgress != mJackpotProgress) {
                        mJackpotProgress = curJackpotProgress;
                        updateJackpotNumberBG(curJackpotProgress);
                    }
                }

                // Copies the new state, countdown and jackpot fields into roomInfoBean so the next
                // state message and the delayed jackpot step compare against them.
                roomInfoBean.getState().setCode(msgSwitchState.getContent().getBody().getState().getCode());
                roomInfoBean.getState().setNext_at(msgSwitchState.getContent().getBody().getState().getNext_at());

                roomInfoBean.setJackpot_amount(msgSwitchState.getContent().getBody().getJackpot_amount());
                roomInfoBean.setJackpot_progress(msgSwitchState.getContent().getBody().getJackpot_progress());
                roomInfoBean.setJackpots(msgSwitchState.getContent().getBody().getJackpots());

                MyLog.e("PeryaFragment", "stateMsg:" + JSON.toJSONString(msgSwitchState));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Bet) {
            try {
                // A bet confirmation carries the slot, the player's new total in that slot and the
                // new balance.
                MsgGameBetResult msgGameBetResult = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgGameBetResult.class);
                if (msgGameBetResult == null) {
                    return;
                }
                int slot = msgGameBetResult.getContent().getBody().getSlot();
                myInMoney[slot] = msgGameBetResult.getContent().getBody().getSelf();

                tvBetBillOwnList.get(slot).setVisibility(View.VISIBLE);
                tvBetBillOwnList.get(slot).setText(moneyToShowString(msgGameBetResult.getContent().getBody().getSelf()));

                // The money label rolls from the old balance, so curret_money is overwritten only
                // after setNum has read it.
                tvMoney.setNum(curret_money, msgGameBetResult.getContent().getBody().getBalance());
                tvMoney.setDuration(500);
                tvMoney.run();
                curret_money = msgGameBetResult.getContent().getBody().getBalance();
                checkMoney();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Slot) {
            try {
                // Updates only the all-players total for one slot; the own amount comes from bet
                // messages.
                MsgGameSyncSlot msgGameSyncSlot = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgGameSyncSlot.class);
                if (msgGameSyncSlot != null) {
                    long total = msgGameSyncSlot.getContent().getBody().getTotal();
                    int slot = msgGameSyncSlot.getContent().getBody().getSlot();
                    tvBetBillAllList.get(slot).setVisibility(View.VISIBLE);
                    tvBetBillAllList.get(slot).setText(moneyToShowString(total));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (event.getEventCode() == TvEventCode.Msg_Game_Reward) {
            try {
                // One reward message per result is handled here. A positive reward counts as a
                // win, and its index orders it among the round's wins.
                MsgGameReward msgGameResult = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgGameReward.class);
                if (msgGameResult.getContent().getBody().getReward() > 0) {
                    // The first win (index 0) creates the dialog at 5000 ms, and later wins are
                    // added to it at 5000 + index * 200 ms. For example, the third win lands at
                    // 5400 ms. If the first dialog was never created, later wins are dropped.
                    final int winItemIndex = winItemCount;
                    winItemCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VoicePlayUtils.playVoice(getContext(), R.raw.bull_succuse);//播放胜利音效
                            // The money icon's screen position is cached as the dialog's target
                            // point, and measured again while it is missing or its x is 0.
                            if (rectMoney == null || rectMoney[0] == 0) {
                                rectMoney = new int[2];
                                ivMoney.getLocationOnScreen(rectMoney);
                            }
                            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (winItemIndex == 0) {
                                winDialog = PeryaWinDialog.newInstance(msgGameResult.getContent().getBody().getSlot(), msgGameResult.getContent().getBody().getReward(), rectMoney[0], rectMoney[1]);
                                getChildFragmentManager().beginTransaction().add(winDialog, "win").commitAllowingStateLoss();
                            } else if (winDialog != null) {
                                winDialog.addWinData(winItemIndex, msgGameResult.getContent().getBody().getSlot(), msgGameResult.getContent().getBody().getReward());
                            }
                        }
                    }, 5000 + winItemIndex * 200);

                    //最终中奖数额增加至余额
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runEvent(TvEventCode.Msg_Update_Money, msgGameResult.getContent().getBody().getBalance());
                        }
                    }, 1500 + 5000);
                } else {
                    // A non-positive reward shows the lose message at 6500 ms and hides it 2000 ms
                    // later with INVISIBLE, which lets the next waiting phase show its text.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvGameStatus == null) {
                                return;
                            }
                            tvGameStatus.setText("竞猜失败，下局加油哦！");
                            tvGameStatus.setVisibility(View.VISIBLE);
                            VoicePlayUtils.playVoice(getContext(), R.raw.bull_lose);//播放失败音效
                            SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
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
                    }, 1500 + 5000);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
            // The label rolls from the current balance to the new one 800 ms later, and the stake
            // buttons are checked again with the new value.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvMoney == null) {
                        return;
                    }
                    long money = (long) event.getParamAtIndex(0);
                    tvMoney.setNum(curret_money, money);
                    tvMoney.run();
                    curret_money = money;
                    checkMoney();
                }
            }, 800);

            // Runs at once, before the delayed update, so the buttons still reflect the old
            // balance during the delay.
            checkMoney();

        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            if (event.isSuccess()) {
                // The balance is shown without the rolling animation, with two trailing spaces; on
                // failure only the stake buttons are checked again.
                UserWalletResultModel walletResultModel = (UserWalletResultModel) event.getReturnParamAtIndex(0);
                tvMoney.setText(walletResultModel.getWallet().getBalance() + "  ");
                curret_money = walletResultModel.getWallet().getBalance();
            }
            checkMoney();
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Contex) {
            try {
                MsgPeryaContext msgPeryaContext = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgPeryaContext.class);
                if (msgPeryaContext != null && msgPeryaContext.getContent().getBody() != null) {
                    initView(msgPeryaContext.getContent().getBody());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Refund) {
            try {
                // A refund message sends its balance through the same Msg_Update_Money path as
                // rewards, then shows a refund notice.
                MsgGameRefund msgGameRefund = JsonUtil.parseObject((String) event.getParamAtIndex(0), MsgGameRefund.class);
                long money = msgGameRefund.getContent().getBody().getBalance();
                runEvent(TvEventCode.Msg_Update_Money, money);

                ToastUtil.show((getString(R.string.game_refund, getString(R.string.game_name_perya))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Http_userExtensionCMD) {
            if (event.isSuccess()) {
                // Only a non-zero result code is shown to the user; successful commands produce no
                // feedback here.
                NormalResultModel resultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (resultModel.getResult() != 0) {
                    ToastUtil.show("操作失败：" + resultModel.getResult());
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_extensionConfig) {
            // Takes the bill capacity from the first entry whose extension is "Perya Color"; if no
            // entry matches, the current capacity stays.
            List<ExtensionConfigBean> results = (List<ExtensionConfigBean>) event.getReturnParamAtIndex(0);
            if (results != null) {
                for (ExtensionConfigBean config : results) {
                    if (config.getExtension().equals("Perya Color")) {
                        this.billCapacity = config.getConfig().getBillcapacity();
                        MyLog.e("Perya", "config:" + JSON.toJSONString(config));
                        break;
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Jackpot) { //奖池派奖
        // Jackpot payout sequence on one timeline. The effect frames start now, the turntable
        // spins at 3000 ms, the distribution dialog opens at 7500 ms, and everything is closed at
        // 14500 ms. A Msg_Game_Jackpot_Reward message places its own dialog at 10500 ms inside
        // this window.
        if (winDialog != null && winDialog.isVisible()) {
            winDialog.dismiss();
            winDialog = null;
        }
        ivJackpotEffect.setVisibility(View.VISIBLE);
        VoicePlayUtils.playVoice(getContext(), R.raw.perya_jackpot_win);//派奖音效
        final FrameAnimation frameAnimation = new FrameAnimation(ivJackpotEffect, jackpotEffectImages, 120, false);
        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // The view can be unbound by the time the effect ends, so it is hidden only if
                // still present.
                if (ivJackpotEffect != null) {
                    ivJackpotEffect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        MsgPeryaJackpot peryaJackpotMsg = JsonUtil.parseObject((String) event.getParamAtIndex(0),
                MsgPeryaJackpot.class);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    clJackpotTurntable.setVisibility(View.VISIBLE);

                    // Maps the winning item to extra quarter turns: item 0 → 3, 1 → 1, 2 → 0, 3 →
                    // 2. Any other item adds none. For example, item 0 turns (12 + 3) * 90 = 1350
                    // degrees, which is three full turns plus 270.
                    int divice = 0;
                    switch (peryaJackpotMsg.getContent().getBody().getItem()) {
                        case 0:
                            divice = 3;
                            break;
                        case 1:
                            divice = 1;
                            break;
                        case 2:
                            divice = 0;
                            break;
                        case 3:
                            divice = 2;
                            break;
                    }
                    setAnim(ivJackpotTurntable, 12 + divice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jackpotDistributionInfoDialog = PeryaJackpotDistributionInfoDialog.newInstance(peryaJackpotMsg.getContent().getBody().getReward(),
                        peryaJackpotMsg.getContent().getBody().getItem(), peryaJackpotMsg.getContent().getBody().getWinners());
                getChildFragmentManager().beginTransaction().add(jackpotDistributionInfoDialog, "jackpot_distribution")
                        .commitAllowingStateLoss();
            }
        }, 3000 + 4500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Closes both jackpot dialogs and hides the turntable at the end of the sequence,
                // whether or not the reward dialog was shown.
                if (jackpotWinDialog != null && jackpotWinDialog.isVisible()) {
                    jackpotWinDialog.dismiss();
                    jackpotWinDialog = null;
                }
                if (jackpotDistributionInfoDialog != null && jackpotDistributionInfoDialog.isVisible()) {
                    jackpotDistributionInfoDialog.dismiss();
                    jackpotDistributionInfoDialog = null;
                }
                clJackpotTurntable.setVisibility(View.GONE);
            }
        }, 3000 + 4500 + 7000);

    } else if (event.getEventCode() == TvEventCode.Msg_Game_Jackpot_Reward) {
        // The player's own jackpot prize. Its dialog opens at 10500 ms, after the distribution
        // dialog, and the balance update follows at 11800 ms.
        MsgPeryaJackpotReward peryaJackpotRewardMsg = JsonUtil.parseObject((String) event.getParamAtIndex(0),
                MsgPeryaJackpotReward.class);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the same cached money-icon position as the normal win dialog, measured
                    // again while missing or at x = 0.
                    if (rectMoney == null || rectMoney[0] == 0) {
                        rectMoney = new int[2];
                        ivMoney.getLocationOnScreen(rectMoney);
                    }
                    jackpotWinDialog = PeryaColorJackpotWinDialog.newInstance(peryaJackpotRewardMsg.getContent().getBody().getReward(), rectMoney[0], rectMoney[1]);
                    getChildFragmentManager().beginTransaction().add(jackpotWinDialog, "jackpot_win").commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //派奖完成，更新余额
                runEvent(TvEventCode.Msg_Update_Money, peryaJackpotRewardMsg.getContent().getBody().getBalance());
            }
        }, 11800);
    }

    }


    /**
     * Current countdown for the betting phase; it is replaced on each new round and cancelled in
     * onDestroyView.
     */
    TimerCount timerCount;

    /**
     * Shows the remaining betting seconds one lower than the whole seconds left, never below zero.
     * For example, 9500 ms left gives 9500 / 1000 - 1 = 8, and anything under 1000 ms shows 0.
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
            tvTimer.setText(millisUntilFinished / 1000 - 1 < 0 ? "0" : (millisUntilFinished / 1000 - 1) + "");
        }

        /**
         * Hides the label with INVISIBLE so the layout keeps its space when the next round shows
         * it again.
         */
        @Override
        public void onFinish() {
            if (tvTimer != null) {
                tvTimer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Counts winning reward messages in the current round; index 0 creates the win dialog. It is
     * reset by initView and by the betting and waiting states.
     */
    private int winItemCount = 0;

    /**
     * Win dialog of the current round; later wins are added to it, and it is closed in the jackpot
     * and waiting phases.
     */
    PeryaWinDialog winDialog;

    /**
     * Always rotates from 0 to endDevicer quarter turns over 4000 ms, slowing at both ends, so
     * each spin starts from the same face.
     */
    private void setAnim(View view, int endDevicer) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, endDevicer * 90);
        animator.setDuration(4000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Sends a bet on the tapped table after four checks in order: betting open, a stake chosen,
     * the balance covering the stake, and the slot cap not exceeded. For example, with 49000
     * already in a slot and a cap of 50000, a 1000 stake passes (50000 is not over the cap), but
     * the next one would reach 51000 and be refused. fl_bull_1 to fl_bull_6 map to slots 0 to 5.
     */
    @OnClick({R.id.fl_bull_1, R.id.fl_bull_2, R.id.fl_bull_3, R.id.fl_bull_4, R.id.fl_bull_5, R.id.fl_bull_6})
    public void onBull(View v) {
        if (!isBullEnable) {
            ToastUtil.show("下一轮游戏即将开始，请等待");
            return;
        }
        if (bulls == 0) {
            ToastUtil.show("请选择下注星币数");
            return;
        }
        // A short balance opens the recharge dialog instead of a toast.
        if (curret_money < bulls) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return;
        }
        MyLog.e("Perya", "billCapacity:" + billCapacity);
        if (v.getId() == R.id.fl_bull_1) {
            if (myInMoney[0] + bulls > billCapacity) {
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            // myInMoney is not changed here; the confirmed amount arrives later in a Msg_Game_Bet
            // message.
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(0, bulls)));
        } else if (v.getId() == R.id.fl_bull_2) {
            if (myInMoney[1] + bulls > billCapacity) {
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(1, bulls)));
        } else if (v.getId() == R.id.fl_bull_3) {
            if (myInMoney[2] + bulls > billCapacity) {
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(2, bulls)));
        } else if (v.getId() == R.id.fl_bull_4) {
            if (myInMoney[3] + bulls > billCapacity) {
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(3, bulls)));
        } else if (v.getId() == R.id.fl_bull_5) {
            if (myInMoney[4] + bulls > billCapacity) {
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(4, bulls)));
        } else if (v.getId() == R.id.fl_bull_6) {
            if (myInMoney[5] + bulls > billCapacity) {
                ToastUtil.show(R.string.game_bet_reach_limit);
                return;
            }
            pushEvent(TvEventCode.Http_userExtensionCMD, category, JSON.toJSONString(new GameBetReq(5, bulls)));
        }
    }


    /**
     * Screen position of the money icon (x, y), used as the target point passed to the win
     * dialogs.
     */
    int[] rectMoney;

    /**
     * Opens the round history for this game's category.
     */
    @OnClick(R.id.btn_history)
    public void getHistory() {
        PeryaHistroyDialog histroyDialog = new PeryaHistroyDialog(getContext(), category);
        histroyDialog.show();
    }

    /**
     * Shortens amounts for the bet labels using the 万 (ten-thousand) suffix. 250000 becomes "25万"
     * by integer division, so 199999 becomes "19万". 12345 becomes "1.2万" with one decimal.
     * Anything under 10000, such as 9999, is shown as is.
     */
    private String moneyToShowString(long money) {
        if (money >= 100000) {
            return (money / 10000) + "万";
        } else if (money >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            double result = money / 10000d;
            return decimalFormat.format(result) + "万";
        }
        return money + "";
    }

    @BindView(R.id.iv_money)
    ImageView ivMoney;

    /**
     * The colour code is used directly as the table index, so colour n marks table n + 1. The tag
     * pops from 1.5 times its size down to normal over 600 ms.
     */
    private void showWintag(int color) {
        try {
            final ImageView ivWinTag = ivWinTags.get(color);
            if (ivWinTag != null) {
                ivWinTag.setVisibility(View.VISIBLE);
                View view = ivWinTag;
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f);
                animator1.setInterpolator(new AccelerateInterpolator(1.2f));
                animator2.setInterpolator(new AccelerateInterpolator(1.2f));
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.playTogether(animator1, animator2);
                animatorSet1.setDuration(600);
                animatorSet1.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides every tag with INVISIBLE so the bet tables keep their layout.
     */
    private void hideWintag() {
        for (ImageView ivWinTag : ivWinTags) {
            ivWinTag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the first frame for colour codes 0 to 5, in the same order as colorImages; any other
     * value returns 0.
     */
    private int getClorBlockResource(int color) {
        int resId = 0;
        switch (color) {
            case 0:
                resId = R.mipmap.perya_color_purple_start_01;
                break;
            case 1:
                resId = R.mipmap.perya_color_yellow_start_01;
                break;
            case 2:
                resId = R.mipmap.perya_color_cyan_start_01;
                break;
            case 3:
                resId = R.mipmap.perya_color_red_start_01;
                break;
            case 4:
                resId = R.mipmap.perya_color_green_start_01;
                break;
            case 5:
                resId = R.mipmap.perya_color_blue_start_01;
                break;
        }
        return resId;
    }

    /**
     * Dialogs of the jackpot sequence, kept so the waiting phase and the end of the sequence can
     * close them if they are still visible.
     */
    PeryaJackpotDistributionInfoDialog jackpotDistributionInfoDialog;
    PeryaColorJackpotWinDialog jackpotWinDialog;//彩色（百倍奖）中奖弹框

    /**
     * Shown in place of the jackpot colour row while jackpot progress is below 1.
     */
    @BindView(R.id.tv_jackpot_not_activated)
    TextView tvJackpotNotActivated;

    /**
     * Jackpot total that rolls between amounts through setNum, setDuration and run.
     */
    @BindView(R.id.tv_jackpot_total)
    RiseNumberImageView tvJackpotTotal;
    //变速动画
    private Spring springState;
    private SpringSystem springSystem;

}
