package com.solrivex.snugglelive.ui.live.activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.live.sdk.stream.sender.rtmp.RtmpSender;
import com.live.sdk.ui.CameraLivingView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgBlindBoxSoldOut;
import com.solrivex.snugglelive.bean.msg.MsgBlindBoxTreasure;
import com.solrivex.snugglelive.bean.msg.MsgGameSuperWinners;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.MsgUserJoin;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class VoicePartyActivity extends AppActivity implements LifecycleObserver, OnAudioAmplitudeListener {

    @BindView(R.id.fl_manage_members)
    FrameLayout flManageMembers;
    @BindView(R.id.fl_tz)
    FrameLayout flTz;
    private View lucyGiftWinView;

    private CameraLivingView mLFLiveView;
    private RtmpSender mRtmpSender;
    private Unbinder unbinder;
    /**
     * Built with no Looper argument while the activity field is initialised, so messages run on
     * the main thread; the runOnUiThread calls inside therefore run at once rather than being
     * re-queued.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes with no case here, such as MSG_DIGMINE_DYJ or MSG_COINPUSHER_DYJ, are dropped
            // silently.
            switch (msg.what) {
                case MSG_DJGL:
                    final MsgUserJoin userJoin = (MsgUserJoin) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDjglAnim(userJoin);
                        }
                    });

                    break;
                case MSG_GIFT_TZ:
                    final MsgGift gift = (MsgGift) msg.obj;
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    if (gift == null) {
                        return;
                    }
                    MyLog.e("VoicePartyActivity", "HandleMessage MSG_GIFT_TZ:" + JSON.toJSONString(gift));
                    // Only a lucky gift whose lottery multiplier is at least 500 gets the big-win
                    // banner, and a multiplier of exactly -1 gets the plain notice. Every other
                    // gift shows nothing here. The getContent().getBody().getLottery() chain
                    // assumes each level is non-null.
                    if (GIftImageUtils.isLuckyGift(gift.getContent().getBody().getGift()) && gift.getContent().getBody().getLottery().getMulti() >= 500) {//礼物推送
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLuckyGiftDYJ(gift);
                            }
                        });

                    } else if (gift.getContent().getBody().getLottery().getMulti() == -1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showGiftTz(gift);
                            }
                        });
                    }
                    break;
                case MSG_GIFTANIM:
                    // This case calls the UI directly, which relies on the handler running on the
                    // main thread.
                    MsgGift animGift = (MsgGift) msg.obj;
                    showGiftAnim(animGift);
                    break;
                case MSG_DYJ:
                    final MsgGameSuperWinners superWinnersMsg = (MsgGameSuperWinners) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showGameSuperWinnersAnim(superWinnersMsg);
                        }
                    });
                    break;

                case MSG_BLINDBOX_DYJ:
                    final MsgBlindBoxTreasure blindBoxTreasureMsg = (MsgBlindBoxTreasure) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showBlindBoxTreasureAnim(blindBoxTreasureMsg);
                        }
                    });
                    break;

                case MSG_BLINDBOX_SOLD_OUT:
                    final MsgBlindBoxSoldOut blindBoxSoldOutMsg = (MsgBlindBoxSoldOut) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showBlindBoxSoldOutAnim(blindBoxSoldOutMsg);
                        }
                    });
                    break;
            }

        }
    };
    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> normalSeats;
    AudioManager mAudioManager;

    public void hideMemberManagementFragment() {
        flManageMembers.setVisibility(View.GONE);
    }

    public void showMemberManagementFrament(String user_id) {
        MyLog.e("VoicePartyActivity", "showMemberManagementFrament:" + user_id);
        flManageMembers.setVisibility(View.VISIBLE);
        flManageMembers.bringToFront();
        runEvent(TvEventCode.Local_Msg_UpdateMembers, user_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_party_voice_room);
        unbinder = ButterKnife.bind(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Runs before any view setup so the audio routing matches the current output before
        // streaming can start.
        updateAudioState();
        MyLog.e("VoicePartyActivity", "audioMode:" + mAudioManager.getMode());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();
        initKeyboardListener();
        updateRequestCountDown();

        addEventListener(TvEventCode.Http_userProfile);
        addEventListener(TvEventCode.Msg_GIFT);
        addEventListener(TvEventCode.Http_sendGift);
        addEventListener(TvEventCode.Msg_Party_Enable_Seat_EVENT);
        addEventListener(TvEventCode.Msg_Switch_Extension_EVENT);
        addEventListener(TvEventCode.Msg_Party_Invite_Seat_EVENT);
        addEventListener(TvEventCode.Msg_Party_Disable_Seat_EVENT);
        addEventListener(TvEventCode.Msg_Party_Sync_EVENT);
        addEventListener(TvEventCode.Msg_Party_Leave_Seat_EVENT);
        addEventListener(TvEventCode.Msg_Party_Request_Seat_EVENT);
        addEventListener(TvEventCode.Msg_Party_Take_Seat_EVENT);
        addEventListener(TvEventCode.Msg_Party_Property_Update_EVENT);
        addEventListener(TvEventCode.Msg_Party_Started_EVENT);
        addEventListener(TvEventCode.Msg_Party_Ended_EVENT);
        addEventListener(TvEventCode.Msg_User_Leave_EVENT);
        addEventListener(TvEventCode.Msg_User_Join_EVENT);
        addEventListener(TvEventCode.Msg_Party_Joined_EVENT);
        addEventListener(TvEventCode.Http_userPartyStreams);
        addEventListener(TvEventCode.Http_actorPartyClose);
        addEventListener(TvEventCode.Local_Msg_CloseGift);
        addEventListener(TvEventCode.Local_Msg_SwitchtoGame);
        addEventListener(TvEventCode.Local_Msg_Show_Effect_Changed);
        addEventListener(TvEventCode.Local_Msg_Show_Chat_Changed);
        addEventListener(TvEventCode.Local_Msg_Ear_Return_Changed);
        addEventListener(TvEventCode.Http_partyLeaveSeat);
        addEventListener(TvEventCode.Msg_Game_Refund);
        addEventListener(TvEventCode.Msg_Private_Message_EVENT);
        addEventListener(TvEventCode.Msg_WSConnected);
        addEventListener(TvEventCode.Http_actorPartyResume);
        addEventListener(TvEventCode.Http_userPartyJoin);
        addEventListener(TvEventCode.Msg_Party_StartCacheMsg_EVENT);
        addEventListener(TvEventCode.Http_actorMuteSeat);
        addEventListener(TvEventCode.Http_actorUnmuteSeat);
        addEventListener(TvEventCode.Msg_Mute_Seat_EVENT);
        addEventListener(TvEventCode.Msg_Unmute_Seat_EVENT);
        addEventListener(TvEventCode.Local_Msg_Chat_her);
        addEventListener(TvEventCode.Msg_Game_Super_Winners);
        addEventListener(TvEventCode.Msg_Kicked_Out_EVENT);
        addEventListener(TvEventCode.Msg_Blind_Box_Treasure);
        addEventListener(TvEventCode.Msg_Blind_Box_SoldOut);
        addEventListener(TvEventCode.Http_firstPaymentPackage);
        addEventListener(TvEventCode.Msg_Daily_Task_Progress_EVENT);
        addEventListener(TvEventCode.Http_dailyTasks);
        addEventListener(TvEventCode.Msg_Staff_Set_EVENT);
        addEventListener(TvEventCode.Msg_Staff_Unset_EVENT);
        addEventListener(TvEventCode.Http_actorKickOut);
        addEventListener(TvEventCode.Http_actorKickSeat);
        addEventListener(TvEventCode.Http_unlockLevelConfig);
        VoicePlayUtils.isPlayVoice(true);
        // The party info is optional. When it is absent, the cached socket messages are replayed
        // instead.
        partyInfoBean = getIntent().getParcelableExtra("voice_party_info");

        if (partyInfoBean != null) {
            // Posted rather than called directly so the views are filled after onCreate returns
            // and the layout is in place.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updatePartyViews(partyInfoBean);
                    pushEvent(TvEventCode.Http_userPartySync);
                    addSalutatoryToChat(partyInfoBean.getSalutatory());
                }
            });
        } else {
            application.processCachedMessages();
        }
        // Observes the whole process's lifecycle, not this activity's, so ON_START fires when the
        // app returns to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        MyLog.e("VoicePartyActivity", "isHeadsetExists:" + isHeadsetExists());
        MyLog.e("VoicePartyActivity", "isHeadsetOn:" + isOutputHeadsetOn(mContext));

        // One receiver covers wired plug/unplug, Bluetooth headset connection, adapter on/off and
        // ACL link changes. Only the first two actions change anything in onReceive.
        IntentFilter intentFilter = new IntentFilter(
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(mReceiver, intentFilter);

        pushEvent(TvEventCode.Http_dailyTaskAssets);
        pushEvent(TvEventCode.Http_dailyTasks);

        pushEvent(TvEventCode.Http_avatarFrameAssets);
    }

    /**
     * Request codes for screens that must finish before a message can be sent or a seat requested.
     * They lie outside the 256-264 range used by handler messages.
     */
    private final int REQUEST_VERIFY_IDENTITY_SEND_MESSAGE = 520;
    private final int REQUEST_BIND_PHONE_SEND_MESSAGE = 521;

    private final int REQUEST_VERIFY_IDENTITY_REQUEST_SEAT = 523;
    private final int REQUEST_BIND_PHONE_REQUEST_SEAT = 524;

    PartyInformationBean partyInfoBean;

    boolean isMultiPerson = true;
    boolean isMute = false;
    boolean isPlayEffect = true;
    boolean isEarReturn = false;
    boolean isShowChat = true;
    boolean isPlayedStream = false;

    /**
     * Takes the lucky-win banner off the notice layer and clears isShowLuckyWin so the next banner
     * may be shown. If either view is null, the flag stays set.
     */
    private Runnable luckyGiftWinRunnable = new Runnable() {
        @Override
        public void run() {
            if (flTz != null && lucyGiftWinView != null) {
                flTz.removeView(lucyGiftWinView);
                isShowLuckyWin = false;
            }
        }
    };

    /**
     * Handler message codes. Each must stay unique, because handleMessage dispatches on msg.what
     * alone.
     */
    private final int MSG_GIFT_TZ = 256;
    private final int MSG_GIFTANIM = 257;
    private final int MSG_DJGL = 258;
    private final int MSG_DYJ = 259;
    private final int MSG_DIGMINE_DYJ = 260;
    private final int MSG_DELIVER_ENVELOPE = 261;
    private final int MSG_COINPUSHER_DYJ = 262;
    private final int MSG_BLINDBOX_DYJ = 263;
    private final int MSG_BLINDBOX_SOLD_OUT = 264;

    boolean isShowDyj = false;

    boolean isShowLuckyWin = false;

    /**
     * Unbounded queues, so offers never block or fail. Each one holds animations waiting for the
     * one on screen to finish.
     */
    BlockingQueue<MsgGift> animGiftqueue = new LinkedBlockingDeque<>();
    BlockingQueue<MsgGift> animTZqueue = new LinkedBlockingDeque<>();
    BlockingQueue<MsgUserJoin> animDJGLqueue = new LinkedBlockingDeque<>();

    BlockingQueue<Object> animSuperWinnersqueue = new LinkedBlockingDeque<>();

    private boolean isInitHeadset = false;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            MyLog.e("VoicePartyActivity", "onReceive action:" + action);
            // ACTION_HEADSET_PLUG is a sticky broadcast, so one copy arrives as soon as the
            // receiver is registered, describing the current state.
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    // A missing or zero state counts as unplugged. Output falls back to the
                    // speaker even on the first, sticky delivery.
                    if (intent.getIntExtra("state", 0) == 0) {
                        MyLog.e("VoicePartyActivity", "耳机已拔出");
                        // Any pending restart is cancelled before a new one is posted, so several
                        // plug events within one second cause only a single stream restart.
                        if (handler.hasCallbacks(mRequestCameraLivingView)) {
                            handler.removeCallbacks(mRequestCameraLivingView);
                        }
                        // The stream is recreated only when this user is seated and the sticky
                        // first broadcast has already passed, because a plug change alters the
                        // audio route being recorded.
                        if (isSitDown(Application.getApplication().getID()) && isInitHeadset) {
                            handler.postDelayed(mRequestCameraLivingView, 1000);
                        }
                        mAudioManager.setSpeakerphoneOn(true);
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        // On the first, sticky delivery with a headset already in, routing is left
                        // as updateAudioState set it.
                        if (isInitHeadset) {
                            MyLog.e("VoicePartyActivity", "耳机已插入");
                            if (handler.hasCallbacks(mRequestCameraLivingView)) {
                                handler.removeCallbacks(mRequestCameraLivingView);
                            }
                            mAudioManager.setSpeakerphoneOn(false);
                            if (isSitDown(Application.getApplication().getID()) && isInitHeadset) {
                                handler.postDelayed(mRequestCameraLivingView, 1000);
                            }
                        }
                    }
                }
                // Set after the first plug broadcast of any kind, which marks every later one as a
                // real change.
                isInitHeadset = true;

            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                // Reads the adapter's current headset profile state instead of the intent extra.
                // Every state other than fully disconnected, including connecting, is handled as
                // connected. The default adapter is assumed to exist.
                int disState = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET);
                if (disState == BluetoothProfile.STATE_DISCONNECTED) {
                    MyLog.e("VoicePartyActivity", "蓝牙耳机已断开连接");
                    changeToSpeaker();
                    if (handler.hasCallbacks(mRequestCameraLivingView)) {
                        handler.removeCallbacks(mRequestCameraLivingView);
                    }
                    // The Bluetooth path restarts the stream whether or not the user is seated. If
                    // the user has no seat, the runnable finds none and does nothing.
                    handler.postDelayed(mRequestCameraLivingView, 1000);
                } else {
                    MyLog.e("VoicePartyActivity", "蓝牙耳机已连接");
                    changeToBluetooth();
                    if (handler.hasCallbacks(mRequestCameraLivingView)) {
                        handler.removeCallbacks(mRequestCameraLivingView);
                    }
                    handler.postDelayed(mRequestCameraLivingView, 1000);
                }
            }
        }
    };

    /**
     * Finds this user's own seat in normalSeats and requests a fresh stream for that seat number.
     * It stops at the first match. It does nothing when normalSeats is null or the user holds no
     * seat.
     */
    private final Runnable mRequestCameraLivingView = new Runnable() {

        @Override
        public void run() {
            if (normalSeats != null) {
                for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean : normalSeats) {
                    if (seatBean != null) {
                        if (seatBean.getProfile() != null) {
                            if (application.getID().equals(seatBean.getProfile().getId())) {
                                // The toast appears only when a seat matched, just before the
                                // request goes out.
                                ToastUtil.show("正在重新创建录音");
                                pushEvent(TvEventCode.Http_userPartyStreams, String.valueOf(seatBean.getSeat()));
                                return;
                            }
                        }
                    }
                }
            }
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        Log.e("ProcessLifeCycler", "onAppForeground called");
    }

    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
            // Callbacks that arrive after the live view has been released are ignored.
            if (mLFLiveView == null)
                return;
            mLFLiveView.start();
            MyLog.e("VoicePartyActivity", "RtmpSender onConnected:" + mRtmpSender);
        }

        @Override
        public void onDisConnected() {
            if (mLFLiveView == null)
                return;
            // The live view is released before any retry, so the new stream request starts from a
            // fresh view.
            releaseLiveView();
            ToastUtil.show("推流中断，请确保网络通畅");
            MyLog.e("VoicePartyActivity", "RtmpSender onDisConnected:" + mRtmpSender);
            // A reconnect is tried only while the app is in the foreground. It waits two seconds,
            // then looks up the seat again, because the user may have left it meanwhile.
            if (OneOnOneVideoActivity.isForeground(VoicePartyActivity.this)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("正在尝试重连");
                        if (normalSeats != null) {
                            for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean : normalSeats) {
                                if (seatBean != null) {
                                    if (seatBean.getProfile() != null) {
                                        if (application.getID().equals(seatBean.getProfile().getId())) {
                                            pushEvent(TvEventCode.Http_userPartyStreams, String.valueOf(seatBean.getSeat()));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, 2000);

            }
        }

        @Override
        public void onPublishFail() {
            // Reports the failure only and does not retry, unlike onDisConnected.
            Toast.makeText(VoicePartyActivity.this, "推流失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetGood() {

        }

        @Override
        public void onNetBad() {

        }
    };

}
