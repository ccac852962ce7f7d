/*
 * Runs the gift panel of a live room. It reads the room owner, anchor flag, category and an
 * optional preselected target from its arguments, and hosts a child gift list picked by the radio
 * group. It turns the chosen gift and count into Http_sendGift events. The balance is kept in
 * curret_money, updated from wallet, send-gift, service-fee and money-update events, and animated
 * on two counters. In the "party" category it also keeps a seat-ordered list of other seated
 * users, edited by take-seat and leave-seat events, from which the send targets are picked.
 * Holding the combo button repeats sendGift every 500 ms.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgLeaveSeat;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.MsgServiceFee;
import com.solrivex.snugglelive.bean.msg.MsgTakeSeat;
import com.solrivex.snugglelive.bean.resp.GiftResp;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.global.RechargeDialogUtils;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.live.adpapter.GiftSelectTargetsAdapter;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.FrameAnimation;
import com.solrivex.snugglelive.widget.RiseNumberTextView;
import com.solrivex.snugglelive.widget.dialog.LuckyGiftWinDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives the chosen gift from the child GiftFragmernt through onGiftSelect. That callback is
 * wired again each time the radio group swaps in a new child.
 */
public class GiftParentFragmernt extends AppFragment implements GiftFragmernt.GiftSelect {


    @BindView(R.id.igift_money)
    RiseNumberTextView igiftMoney;
    @BindView(R.id.igift_money_combo)
    RiseNumberTextView igiftMoneyCombo;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.btn_recharge1)
    TextView btnRecharge1;
    @BindView(R.id.iv_switchto_game)
    ImageView ivSwithToGame;

    @BindView(R.id.btn_give)
    TextView btnGive;

    @BindView(R.id.fl_lj)
    FrameLayout flLj;
    @BindView(R.id.fl_gift)
    FrameLayout flGift;

    @BindView(R.id.tv_lj)
    TextView tvLj;

    @BindView(R.id.rb_lw)
    RadioButton rbLw;
    @BindView(R.id.rb_xylw)
    RadioButton rbXylw;
    @BindView(R.id.rg_lw)
    RadioGroup rgLw;

    @BindView(R.id.iv_bird)
    ImageView ivBird;
    @BindView(R.id.btn_send_redpacket)
    TextView btnSendRedpacket;

    /**
     * Combo countdown started by Msg_ShowLianJi. It is cancelled and replaced on each new event,
     * and cancelled in onDestroyView.
     */
    TimerCount timerCount;

    Thread longPressSendCmdThread;

    @BindView(R.id.rv_seated_seats)
    RecyclerView rvSeatedSeats;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    /**
     * The adapter is built over the same seatedUsers list object, so edits made to that list here
     * appear on screen after a notify call.
     */
    private GiftSelectTargetsAdapter adapter;
    /**
     * Created on the main thread in onCreateView and used to delay Msg_Update_Money. Its pending
     * posts are dropped in onDestroyView.
     */
    private Handler handler;
    private Unbinder unbinder;

    /**
     * Last known balance. It is the start value of every counter animation and part of the
     * affordability check in sendGift.
     */
    long curret_money;
    @BindView(R.id.iv_combo_click_effect)
    ImageView ivComboClickEffect;
    /**
     * Non-null only while a repeat is running. Each stopper (finger up, onPause, onDestroyView,
     * countdown finish) cancels it and sets it back to null.
     */
    private Timer comboSendGiftTimer; //连发礼物定时器
    @BindView(R.id.cl_gift_top)
    ConstraintLayout clGiftTop;

    /**
     * Other seated users in ascending seat order. The sort in updateSeatedUsers and the ordered
     * insert in the take-seat branch both keep that order.
     */
    private ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> seatedUsers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_gift, null);
        unbinder = ButterKnife.bind(this, layout);

        // Arguments must be present. getInstanse sets all four keys, and category must be non-null
        // because it is compared with equals below.
        ownner = getArguments().getString("ownner");
        isAnchor = getArguments().getBoolean("isAnchor");
        category = getArguments().getString("category");
        target = getArguments().getString("target");

        // The eight codes registered here are the same ones removed in onDestroyView, and the two
        // lists must stay in step.
        addEventListener(TvEventCode.Resp_Gift);
        addEventListener(TvEventCode.Msg_ShowLianJi);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Http_sendGift);
        addEventListener(TvEventCode.Msg_Party_Leave_Seat_EVENT);
        addEventListener(TvEventCode.Msg_Party_Take_Seat_EVENT);
        addEventListener(TvEventCode.Msg_Service_Fee_EVENT);

        // The reply arrives in onEventRunEnd under Http_getWallet, which sets the first balance
        // text and curret_money.
        pushEvent(TvEventCode.Http_getWallet);

        handler = new Handler();

        // The list and adapter must exist before updateSeatedUsers runs, because that method calls
        // setTarget and notifies the adapter.
        seatedUsers = new ArrayList<>();
        adapter = new GiftSelectTargetsAdapter(getActivity(), seatedUsers, cbSelectAll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeatedSeats.setLayoutManager(linearLayoutManager);
        rvSeatedSeats.setAdapter(adapter);

        //如果是PartyActivity，显示中麦列表
        if (category.equals("party")) {
            clGiftTop.setVisibility(View.VISIBLE);
            updateSeatedUsers();

            //仅在Party显示切换到游戏的按钮
            if (getActivity() instanceof VoicePartyActivity) {
                // A non-empty extension shows the game button. The host can change this later
                // through setGameButtonShown.
                String extension = ((VoicePartyActivity) getActivity()).getExtension();
                if (TextUtils.isEmpty(extension)) {
                    ivSwithToGame.setVisibility(View.GONE);
                } else {
                    ivSwithToGame.setVisibility(View.VISIBLE);
                }
            }
        } else {    //否则隐藏，且仅在Party显示切换到游戏的按钮
            clGiftTop.setVisibility(View.GONE);
            ivSwithToGame.setVisibility(View.GONE);
        }
        MyLog.e("GiftParentFragment", "onCreateView:" + category);

        redpacketAmount = 0;
        redpacketCount = 0;

        //单选框切换监听
        rgLw.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the three known ids swap the child. Any other id leaves the current child
                // and the button visibility as they are.
                boolean check = false;
                if (checkedId == R.id.rb_lw) {
                    giftFragment = GiftFragmernt.getInstanse(ownner, isAnchor, GiftFragmernt.GIFT_TYPE_NORMAL);
                    giftFragmentType = GiftFragmernt.GIFT_TYPE_NORMAL;
                    check = true;
                } else if (checkedId == R.id.rb_xylw) {
                    giftFragment = GiftFragmernt.getInstanse(ownner, isAnchor, GiftFragmernt.GIFT_TYPE_LUCKY);
                    giftFragmentType = GiftFragmernt.GIFT_TYPE_LUCKY;
                    check = true;
                } else if (checkedId == R.id.rb_repository){
                    giftFragment = GiftFragmernt.getInstanse(ownner, isAnchor, GiftFragmernt.GIFT_TYPE_REPOSITORY);
                    giftFragmentType = GiftFragmernt.GIFT_TYPE_REPOSITORY;
                    check = true;
                }
                if (check) {
                    // commitAllowingStateLoss does not throw if the state has already been saved,
                    // but the swap can then be lost on restore.
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.fl_gift, giftFragment)
                            .commitAllowingStateLoss();
                    // Each new child instance needs this callback, or its selections would never
                    // reach mCurrentGift.
                    giftFragment.setGiftSelect(GiftParentFragmernt.this);
                    btnSendRedpacket.setVisibility(View.GONE);
                    btnGive.setVisibility(View.VISIBLE);

                }
            }
        });
        rgLw.check(R.id.rb_lw);
        giftFragmentType = GiftFragmernt.GIFT_TYPE_NORMAL;

        // Returning true consumes ACTION_DOWN, which is needed for the view to receive the later
        // UP or CANCEL that stops the repeat.
        ivComboClickEffect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //抬起时停止连发，按下时开始连发
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Lifting the finger or a cancelled gesture only stops the repeat; a tick
                    // already posted to the UI thread still runs.
                    if (comboSendGiftTimer != null) {
                        comboSendGiftTimer.cancel();
                        comboSendGiftTimer = null;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The first send happens at once, because the timer delay is 0.
                    startComboSendGift();
                }
                return true;
            }
        });
        //连击礼物按钮动画效果
        FrameAnimation comboEffect = new FrameAnimation(ivComboClickEffect, comboClickEffect, 60, true);
        return layout;
    }

    /**
     * Bound views exist only after onCreateView, so calls before that would reach an unbound
     * field.
     */
    public void setGameButtonShown(boolean shown) {
        if (shown) {
            ivSwithToGame.setVisibility(View.VISIBLE);
        } else {
            ivSwithToGame.setVisibility(View.GONE);
        }
    }

    /**
     * java.util.Timer ticks on its own thread, so each tick posts onLJ to the UI thread, where
     * sendGift touches views and the adapter. For example, a 1.2 s hold gives ticks at 0, 500 and
     * 1000 ms, so three send attempts.
     */
    private void startComboSendGift() {
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLJ();
                    }
                });
            }
        };
        // The old timer is cancelled first so only one repeating timer ever runs.
        if (comboSendGiftTimer != null) {
            comboSendGiftTimer.cancel();
        }
        comboSendGiftTimer = new Timer();
        comboSendGiftTimer.schedule(timerTask, 0, 500);
    }

    /**
     * Does nothing before onCreateView has created the adapter.
     */
    public void addTarget(String userId) {
        if (adapter != null) {
            adapter.addTarget(userId);
        }
    }

    /**
     * Clears the adapter's selection list in place, then selects the first seated user whose
     * profile id matches. An unknown id leaves nothing selected, and a null selection list leaves
     * everything untouched.
     */
    public void setTarget(String userid) {
        if (adapter == null) {
            return;
        }
        ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> selectedTargets = adapter.getSelectedTargets();
        if (selectedTargets != null) {
            selectedTargets.clear();
            if (seatedUsers != null) {
                for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatedUser : seatedUsers) {
                    if (seatedUser.getProfile().getId().equals(userid)) {
                        selectedTargets.add(seatedUser);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //party中，更新中麦列表
    public void updateSeatedUsers() {
        try {
            if (getActivity() instanceof VoicePartyActivity) {
                seatedUsers.clear();
                final List<MsgPartyContext.ContentBean.BodyBean.SeatBean> seats = ((VoicePartyActivity) getActivity()).getPartyContext().getSeats();
                for (MsgPartyContext.ContentBean.BodyBean.SeatBean seat : seats) {
                    if (seat != null && seat.getProfile() != null) {
                        //剔除自己以及权限不为2的用户
                        if (Application.getApplication().getID().equals(seat.getProfile().getId()) || seat.getProfile().getPermission()!=2) {
                            continue;
                        }
                        seatedUsers.add(seat);
                    }
                }
                //有两个以上时需要排序一下
                if (seatedUsers.size() > 1) {
                    // For example, seats 5, 1, 3 become 1, 3, 5.
                    seatedUsers.sort(new Comparator<MsgPartyContext.ContentBean.BodyBean.SeatBean>() {
                        @Override
                        public int compare(MsgPartyContext.ContentBean.BodyBean.SeatBean o1, MsgPartyContext.ContentBean.BodyBean.SeatBean o2) {
                            return o1.getSeat() - o2.getSeat();  //升序
                        }
                    });
                }

                //初始中麦，如果有制定的接收对象，直接选中
                if (!TextUtils.isEmpty(target)) {
                    setTarget(target);
                    target = "";
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onCreateView reads these four arguments back.
     */
    public static GiftParentFragmernt getInstanse(String ownner, boolean isAnchor, String category, String target) {
        GiftParentFragmernt fragment = new GiftParentFragmernt();
        Bundle args = new Bundle();
        args.putString("ownner", ownner);
        args.putBoolean("isAnchor", isAnchor);
        args.putString("category", category);
        args.putString("target", target);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows exactly one of the two recharge buttons, depending on isRecharged. This is
        // refreshed on every resume, so coming back from the wallet screen updates it.
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(Application.getApplication().isRecharged() ? View.GONE : View.VISIBLE);
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the repeat when the fragment leaves the foreground. Otherwise the background timer
        // would keep posting sends.
        if (comboSendGiftTimer != null) {
            comboSendGiftTimer.cancel();
            comboSendGiftTimer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MyLog.e("GiftParentFragment", "onHiddenChanged:" + hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops delayed money updates so they do not run against views that unbind below.
        handler.removeCallbacksAndMessages(null);
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
        removeEventListener(TvEventCode.Resp_Gift);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Msg_ShowLianJi);
        removeEventListener(TvEventCode.Http_sendGift);
        removeEventListener(TvEventCode.Msg_Party_Leave_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Take_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Service_Fee_EVENT);
        // After unbinding, the bound fields are null. The delayed money runnable and
        // TimerCount.onTick check for that.
        unbinder.unbind();
        if (comboSendGiftTimer != null) {
            comboSendGiftTimer.cancel();
            comboSendGiftTimer = null;
        }
    }

    private String category;//直播类型
    boolean isAnchor; //用户是否是主播

    String ownner;  //直播间主人的id
    /**
     * Decides whether sendGift checks stock or balance.
     */
    private int giftFragmentType;
    @OnCheckedChanged(R.id.cb_select_all)
    public void onSeclectAllChanged(boolean isChecked) {
        adapter.onSelectAllChanged(isChecked);
    }

    //跳转充值activity按钮按下
    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        Intent toRecharge = new Intent(getActivity(), MyWalletActivity.class);
        startActivity(toRecharge);
    }

    @OnClick(R.id.iv_close)
    public void onCloseClicked() {
        // Closing the panel is left to whoever handles Local_Msg_CloseGift.
        runEvent(TvEventCode.Local_Msg_CloseGift);

    }
    @OnClick(R.id.iv_switchto_game)
    public void onSwitchtoGameClicked() { //切换到游戏
        runEvent(TvEventCode.Local_Msg_SwitchtoGame);
    }

    //发送礼物按钮按下
    @OnClick(R.id.btn_give)
    public void onSendGift() {
        sendGift();
    }
    /**
     * Time of the last send attempt that got past the debounce. It is used to drop attempts less
     * than 250 ms apart.
     */
    private long firstTime = 0;
    //通知服务器发送礼物
    private boolean sendGift() {
        if (Settings.IS_MINOR_MODE.getValue(getContext())) {
            ToastUtil.show(R.string.err_send_gift_minor_mode);
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // The timestamp is stored before the later checks, so even an attempt that fails them
        // blocks the next 250 ms. Taps at 1000 and 1200 ms: the second is dropped. A tap at 1300
        // ms passes. Combo ticks 500 ms apart always clear this check.
        if (firstTime > 0 && (currentTime - firstTime) < 250) {
            return false;
        }
        firstTime = currentTime;

        if (category != null && category.equals("party")) {  //party类型的需要检查目标人员是否为空
            List<MsgPartyContext.ContentBean.BodyBean.SeatBean> selectedTargets = adapter.getSelectedTargets();
            if (selectedTargets.size() == 0) {
                ToastUtil.show("请选择送礼目标");
                return false;
            }
        }
        if (category != null && mCurrentGift != null) {

            long amount;                                        //库存中礼物的数量
            int num = mCurrentGift.getNum();
            if (num == 2 || num == 0) {             //数量选项为2或0时按1个发送
                num = 1;
            }
            // Stock is read for every gift type. For gifts not in the repository it still adds to
            // the spendable total below.
            amount = Application.getApplication().getGiftRepositoryCount(mCurrentGift.getKey());  //库存中礼物的数量
            if (giftFragmentType == GiftFragmernt.GIFT_TYPE_REPOSITORY){         //背包礼物检查库存
                if (amount < num) {
                    ToastUtil.show(R.string.err_stock_shortage);
                    return false;
                }
            }else{  //检查余额
                // Example: stock 3, price 100, balance 50 gives 350. Sending 3 costs 300 and
                // passes. Sending 4 costs 400 and opens the recharge dialog instead.
                long all_money = amount * mCurrentGift.getPrice() + curret_money;
                //礼物价格
                long giftCost = mCurrentGift.getPrice() * num;
                if (all_money < giftCost) {
                    RechargeDialogUtils.showRechargeDialog(getActivity());
                    return false;
                }
            }


            // Checked after funds. The auth screen opens through mStartForResult, and a RESULT_OK
            // there runs sendGift again.
            if (!Application.getApplication().getRealName()) {
                ToastUtil.show(R.string.err_not_verified);
                mStartForResult.launch(new Intent(getContext(), RealNameAuthRGActivity.class));
                return false;
            }

            // Example: 3 selected targets with num 5 give three events, each for 5 gifts. Outside
            // a party the seat parameter is null.
            if (category.equals("party")) {  //party类型的每个目标都送这么多，多个目标就会有多个消息发出
                List<MsgPartyContext.ContentBean.BodyBean.SeatBean> selectedTargets = adapter.getSelectedTargets();
                for (MsgPartyContext.ContentBean.BodyBean.SeatBean target : selectedTargets) {
                    // Parameter order is category, gift key, seat, count. onEventRunEnd reads
                    // index 1 back as the gift key.
                    pushEvent(TvEventCode.Http_sendGift, category, mCurrentGift.getKey(), String.valueOf(target.getSeat()), String.valueOf(num));
                }
            } else {
                pushEvent(TvEventCode.Http_sendGift, category, mCurrentGift.getKey(), null, String.valueOf(num));
            }
            return true;
        } else {
            ToastUtil.show("请选择礼物");
            return false;
        }


    }


    //连发礼物定时任务
    public void onLJ() {
        if (sendGift()) {
            if (isPlayEffect()) {    //需要播放音效时播放连发音效
                VoicePlayUtils.playVoice(getContext(), R.raw.send_gift_combo);
            }
        }
    }

    //判断当前的party房间是否播放声音效果
    boolean isPlayEffect() {
        if (getContext() instanceof VoicePartyActivity) {
            return (((VoicePartyActivity) getContext()).isPlayEffect());
        } else {
            return true;
        }
    }

    LuckyGiftWinDialog dialog;

    long redpacketAmount;
    int redpacketCount;

    @OnClick(R.id.btn_redpacket)
    public void onRedpacketClick(){

    }

    @OnClick(R.id.btn_send_redpacket)
    public void onSendRedpacket(){

    }

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, which the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> mStartForResult =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                sendGift();
                            }
                        }
                    });

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_sendGift) {
            GiftResp resp = event.getReturnParamAtIndex(0);
            if (resp == null) {
                return;
            }
            // Result 0 means success. Each counter animates from the old curret_money to the new
            // balance, so the field is updated only after both setNum calls.
            if (resp.getResult() == 0) {
                igiftMoney.setNum(curret_money, resp.getBalance());
                igiftMoney.run();
                igiftMoneyCombo.setNum(curret_money, resp.getBalance());
                igiftMoneyCombo.run();
                curret_money = resp.getBalance();
                // Index 1 is the gift key that sendGift pushed.
                String itemKey = event.getParamAtIndex(1);
                // Stock is written back whenever it is not negative, so a gift that drops to zero
                // is stored as zero in the repository.
                if (resp.getStock() >= 0 && !TextUtils.isEmpty(itemKey)) {
                    Map<String, Long> giftRepository = Application.getApplication().getGiftRepository();
                    if (giftRepository != null) {
                        giftRepository.put(itemKey, resp.getStock());
                    }
                }
            } else {
                // Any non-zero result is turned into a message by ErrorCodeUtils.
                String val = ErrorCodeUtils.getErrorMsg(resp.getResult());
                ToastUtil.show(val);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Service_Fee_EVENT) {
            MsgServiceFee msgFee = event.getParamAtIndex(0);
            if (msgFee != null) {
                // The service-fee balance replaces curret_money with the same animate-then-store
                // order.
                igiftMoney.setNum(curret_money, msgFee.getContent().getBody().getBalance());
                igiftMoney.run();
                igiftMoneyCombo.setNum(curret_money, msgFee.getContent().getBody().getBalance());
                igiftMoneyCombo.run();
                curret_money = msgFee.getContent().getBody().getBalance();
            }
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {  //获取钱包余额
            if (event.isSuccess()) {
                UserWalletResultModel bean = event.getReturnParamAtIndex(0);
                // The first wallet load sets plain text without animation. Failed loads leave the
                // counters and curret_money unchanged.
                igiftMoney.setText(bean.getWallet().getBalance() + "  ");
                igiftMoneyCombo.setText(bean.getWallet().getBalance() + "  ");
                curret_money = bean.getWallet().getBalance();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_ShowLianJi) {
            // Only gifts that allow combos start the countdown: 5100 ms with ticks every 170 ms,
            // restarted if one is already running.
            if (GIftImageUtils.isCanLj(mCurrentGift.getKey())) {// 如果当前礼物允许连击
                if (timerCount != null) {
                    timerCount.cancel();
                }
                timerCount = new TimerCount(5100, 170);
                timerCount.start();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
            // The update waits 800 ms. The event is captured, and its parameter is read when the
            // runnable runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (igiftMoney == null) {
                        return;
                    }
                    long money = event.getParamAtIndex(0);
                    igiftMoney.setNum(curret_money, money);
                    igiftMoney.run();
                    igiftMoneyCombo.setNum(curret_money, money);
                    igiftMoneyCombo.run();
                    curret_money = money;
                }
            }, 800);
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Leave_Seat_EVENT) {
            try {
                MsgLeaveSeat msg = event.getParamAtIndex(0);
                if (seatedUsers != null) {

                    // Seats outside 0 to 8 are ignored.
                    int seat = msg.getContent().getBody().getSeat();
                    if (seat < 0 || seat > 8) {
                        return;
                    }

                    // Removing inside the for-each is followed at once by break, so iteration
                    // never continues over the changed list. The user is also dropped from the
                    // adapter's selection.
                    for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatedUser : seatedUsers) {
                        if (seatedUser.getSeat() == seat) {
                            seatedUsers.remove(seatedUser);
                            adapter.removeTarget(seatedUser.getProfile().getId());
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Take_Seat_EVENT) {
            MsgTakeSeat msg = event.getParamAtIndex(0);
            if (seatedUsers != null) {
                int seat = msg.getContent().getBody().getSeat();
                // The same filters as updateSeatedUsers: seat range, own id, permission 2.
                if (seat < 0 || seat > 8 || Application.getApplication().getID().equals(msg.getContent().getBody().getProfile().getId())
                        || msg.getContent().getBody().getProfile().getPermission()!=2) {
                    return;
                }
                //初始化bean
                MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = new MsgPartyContext.ContentBean.BodyBean.SeatBean();

                //遍历中麦列表，按座位顺序找到插入位置，找不到则添加到末尾
                int index = -1;
                // Example: seats 1, 4, 6 and a new seat 5. The loop passes 1 and 4 (position 2)
                // and stops at 6, inserting at 2 to give 1, 4, 5, 6. A new seat 7 finds no larger
                // seat and is appended. A new seat 4 returns as a duplicate.
                int position = 0;
                for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatedUser : seatedUsers) {
                    if (seat == seatedUser.getSeat()) {
                        MyLog.e("GiftFragment", "Already Seated!");
                        return;
                    } else if (seat < seatedUser.getSeat()) {
                        index = position;
                        break;
                    } else {
                        position++;
                    }
                }

                //初始化中麦列表
                seatBean.setSeat(seat);
                seatBean.setProfile(msg.getContent().getBody().getProfile());
                if (index == -1) {
                    seatedUsers.add(seatBean);
                } else {
                    seatedUsers.add(index, seatBean);
                }
                adapter.onSeatedActorAdded();

            }
        }

    }

    /**
     * Shows the combo label and counter and hides the give button while running. At the end it
     * restores the give button and stops any held repeat.
     */
    private class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        boolean flag;

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvLj == null) {
                return;
            }
            // Set once any tick has less than 2000 ms left. onFinish restores the give button only
            // in that case.
            if (millisUntilFinished < 2000) {
                flag = true;
            }

            // 5100 ms left gives 5100/200-1 = 24. 1000 ms gives 4. 150 ms gives -1, clamped to 0.
            long time = millisUntilFinished / 200 - 1;
            time = (time < 0) ? 0 : time;
            tvLj.setText("连击  " + time);
            flLj.setVisibility(View.VISIBLE);
            btnGive.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFinish() {
            if (flag) {
                flLj.setVisibility(View.GONE);
                btnGive.setVisibility(View.VISIBLE);
            }
            // The end of the countdown also stops a combo that is still being held.
            if (comboSendGiftTimer != null) {
                comboSendGiftTimer.cancel();
                comboSendGiftTimer = null;
            }
        }
    }

    /**
     * Until the child first calls this, mCurrentGift is null and sendGift stops at its
     * gift-missing toast.
     */
    @Override
    public void onGiftSelect(GiftModel.GiftsBean giftsBean) {   //用于记录当前选中的礼物
        mCurrentGift = giftsBean;
    }

    private GiftModel.GiftsBean mCurrentGift;
    /**
     * User id from the arguments. updateSeatedUsers selects it once and then clears it.
     */
    private String target; //指定赠送给某位中麦用户

    //连击按钮动画图片资源
    int[] comboClickEffect = new int[]{
            R.mipmap.gift_combo_effect_26, R.mipmap.gift_combo_effect_25,
            R.mipmap.gift_combo_effect_24, R.mipmap.gift_combo_effect_23,
            R.mipmap.gift_combo_effect_22, R.mipmap.gift_combo_effect_21,
            R.mipmap.gift_combo_effect_20, R.mipmap.gift_combo_effect_19,
            R.mipmap.gift_combo_effect_18, R.mipmap.gift_combo_effect_17,
            R.mipmap.gift_combo_effect_16, R.mipmap.gift_combo_effect_15,
            R.mipmap.gift_combo_effect_14, R.mipmap.gift_combo_effect_13,
            R.mipmap.gift_combo_effect_12, R.mipmap.gift_combo_effect_11,
            R.mipmap.gift_combo_effect_10, R.mipmap.gift_combo_effect_09,
            R.mipmap.gift_combo_effect_08, R.mipmap.gift_combo_effect_07,
            R.mipmap.gift_combo_effect_06, R.mipmap.gift_combo_effect_05,
            R.mipmap.gift_combo_effect_04, R.mipmap.gift_combo_effect_03,
            R.mipmap.gift_combo_effect_02, R.mipmap.gift_combo_effect_01
    };


    /**
     * Replaced by a new instance on each radio change. It is the child that reports selections
     * through onGiftSelect.
     */
    GiftFragmernt giftFragment; //礼物选择界面
}
