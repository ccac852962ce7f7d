/*
 * Runs one side of a one-to-one video call. It asks the server for the call's stream list, plays
 * the peer's stream through a WebRTC controller and, once the user picks phone streaming, captures
 * the camera with beauty filters and pushes it over RTMP. Server and message results arrive as
 * events in onEventRunEnd, which passes them on to the pull player, the push view, hang-up
 * navigation and gift effects. Gift banners and frame animations go through blocking queues, each
 * drained by a worker thread started on first use that hands messages to the shared handler. The
 * choice dialog in onResume, the streams response and the permission result can each start
 * pushing, so all three read the shared pushUrl, streamsModel and isPhoneLive fields.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.live.sdk.configuration.CameraConfiguration;
import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.stream.packer.rtmp.RtmpPacker;
import com.live.sdk.stream.sender.rtmp.RtmpSender;
import com.live.sdk.utils.SopCastLog;
import com.opensource.svgaplayer.SVGAImageView;
import com.alberio.libwswebrtc.WsWebRTCSurfaceView;
import com.alberio.libwswebrtc.WsWebRTCView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.bean.msg.MsgHangUp;
import com.solrivex.snugglelive.bean.msg.MsgServiceFee;
import com.solrivex.snugglelive.bean.resp.GiftResp;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PrivateChatStreamsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.global.GiftAnmManager;
import com.solrivex.snugglelive.global.NetworkConnectChangedReceiver;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.lfgpupixel.LaifengGPUPixelLivingView;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.bean.CustomInterpolator;
import com.solrivex.snugglelive.ui.live.fragment.GiftParentFragmernt;
import com.solrivex.snugglelive.ui.live.fragment.GiftShowFragment;
import com.solrivex.snugglelive.ui.live.fragment.MessageListFragment;
import com.solrivex.snugglelive.ui.live.rtcobserver.WebRTCController;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.utils.keywordfilter.WordFilter;
import com.solrivex.snugglelive.widget.DrawableTextView;
import com.solrivex.snugglelive.widget.FrameAnimation;
import com.solrivex.snugglelive.widget.ResizableImageView;
import com.solrivex.snugglelive.widget.dialog.CustomDialog;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import yellow5a5.clearscreenhelper.ClearScreenHelper;
import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * 视频聊天
 */
public class OneOnOneVideoActivity extends AppActivity implements WebRTCController.PlayerNotification {

    /**
     * Hosts the local camera view, which initLiveView creates on first use and adds here; later
     * calls reuse that view.
     */
    @BindView(R.id.fl_livingView)
    FrameLayout flLivingView;
    /**
     * 视频聊天的对方
     */
    public static final String PEER_ID = "peer_id";
    /**
     * Intent extra keys, read once in onCreate; a missing string extra leaves its field null, and
     * a missing numeric extra falls back to 0.
     */
    public static final String PEER_NAME = "peer_name";
    public static final String PEER_AVATAR ="peer_avatar";
    public static final String PEER_VIP_EXPIRE_TIME = "peer_vip";
    public static final String PEER_CALL_PRICE = "peer_call_price";

    public static final String TAG = "OneOnOneVideoActivity";
    /**
     * Category sent with every text message and passed to the message list and gift panel
     * fragments.
     */
    public static final String CATEGORY = "chat";

    public static final String IS_BROADCASTER = "is_broadcaster";
    /**
     * Carries the session id that ties this call to gift messages, the message list and the review
     * screen; gifts whose session differs are treated as belonging to other conversations.
     */
    public static final String VIDEO_CHAT_ID = "session";

    @BindView(R.id.fl_main)
    FrameLayout flMain;

    /**
     * Container for the peer's stream; stopPlayer empties it before createPlayer adds the next
     * surface view.
     */
    @BindView(R.id.fl_opponent_player)
    FrameLayout flOpponentPlayer;//直播流
    @BindView(R.id.igift_tool)
    LinearLayout igiftTool;
    @BindView(R.id.igift_chatzone)
    LinearLayout igiftChatzone;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.fl_content)
    FrameLayout flChatContent;
    @BindView(R.id.cb_no_video)
    CheckBox cbNoVideo;
    @BindView(R.id.cb_no_voice)
    CheckBox cbNoVoice;
    /**
     * Overlay for sliding gift banners and the lucky-win popup; ButterKnife's unbind sets it to
     * null, which is why banner and popup code checks it first.
     */
    @BindView(R.id.fl_tz)
    FrameLayout flTz;
    @BindView(R.id.play_chat_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.sample_clear_root_layout)
    FrameRootView mClearRootLayout;
    @BindView(R.id.gift_amin)
    ResizableImageView giftAmin;
    @BindView(R.id.svga_gift)
    SVGAImageView svgaGift;
    /**
     * Beauty slider panel; it swaps places with the chat list when opened or closed.
     */
    @BindView(R.id.lsq_filter_group_bottom_view)
    RelativeLayout rlBeatySettings;
    @BindView(R.id.smooth_seekbar)
    SeekBar smooth_seekbar;
    @BindView(R.id.whiteness_seekbar)
    SeekBar whiteness_seekbar;
    @BindView(R.id.thinface_seekbar)
    SeekBar face_reshap_seekbar;
    @BindView(R.id.bigeye_seekbar)
    SeekBar big_eye_seekbar;
    @BindView(R.id.lipstick_seekbar)
    SeekBar lipstick_seekbar;
    /**
     * Gift panel, shown and hidden by onGiftClicked and hidden while the keyboard is open.
     */
    @BindView(R.id.ll_game_content)
    LinearLayout llGameContent;
    /**
     * Two layered image views for a big lottery win: a shared background effect and a
     * multiplier-specific effect on top.
     */
    @BindView(R.id.iv_lucky_bigwin_bg_effect)
    ImageView ivLuckyBigWinBgEffect;
    @BindView(R.id.iv_lucky_bigwin_multiple_effect)
    ImageView ivLuckyBigWinMultipleEffect;

    private String peerID;
    private String peerName;
    private String peerAvatar;
    private long   peerVipExpireTime;//vip过期时间,
    private int peerCallPrice;//对方的通话价格
    private String session;
    private Unbinder unbinder;
    boolean isMute = false;
    boolean isNoVideo = false;
    /**
     * Host side of the call: the user's own id for broadcasters, the peer's id for viewers. The
     * banner filter in the handler compares gift receivers with it.
     */
    String roomOwner;

    private NetworkConnectChangedReceiver receiver;//监听网络变化

    /**
     * Taken from the application state in onCreate, not from the intent.
     */
    private boolean isBroadcaster;//是否是主播

    //----------视频内容---------------
    int videoWidth = 720;
    /**
     * Capture size given to the video configuration in initLiveView; the sender receives the same
     * 720 by 1280 as literals.
     */
    int videoHeight = 1280;

    /**
     * Built by the delayed pull task and replayed by startSuccess after a push starts; it is null
     * until a pull entry's delayed task has run.
     */
    private String pullUrl;
    /**
     * Last push address built from a streams entry; the permission result reads it, so both
     * permission request sites set it before asking.
     */
    private String pushUrl;
    // 发送者
    private RtmpSender mRtmpSender;

    /**
     * Prefix of the address copied to the clipboard when the user declines phone streaming; the
     * user's own id and the latest push token are appended to it.
     */
    String baseUri = "rtmp://push-rtc.example/";
    /**
     * Token of the most recent push entry, recorded whenever a push entry is seen.
     */
    String token;

    LaifengGPUPixelLivingView mLFLiveView;


    private FrameAnimation frameAnimation;
    @BindView(R.id.iv_trumb_opponent)
    ImageView ivTrumbOpponent;//对方小窗
    /**
     * Current peer player. initViews creates a first instance so stopPlayer and onDestroy have one
     * to release; createPlayer replaces it on every play.
     */
    WebRTCController webRTCControllerOpponent;//直播流
    WsWebRTCView rtcViewOpponent;//直播流的View
    /**
     * Created in initViews, before any event listener is added, so gift lookups in onEventRunEnd
     * find it ready.
     */
    GiftAnmManager giftAnmManager;
    SvgaUtils svgaUtils;

    // 质量更改的视频比特
    private int mCurrentBps;

    // 视频的配置
    private VideoConfiguration mVideoConfiguration;

    // 请求拉/推流
    private static final String REQUEST_PULL_STREAM = "pull_stream";
    /**
     * Tags passed with a streams request so the response handler replays only the pull or only the
     * push entries; an untagged request replays both.
     */
    private static final String REQUEST_PUSH_STREAM = "push_stream";
    FragmentManager manager;

    /**
     * Explanatory dialog shown alongside the system permission prompt; dismissed on the permission
     * result, before a new one is made, and in onDestroy.
     */
    private PermissionReqTipDialog permissionReqTipDialog;
    /**
     * Set as soon as permission has been requested once, whatever the user answered; later missing
     * permissions then show a toast pointing to system settings instead of asking again.
     */
    private boolean hasRejectPermission = false;
    /**
     * Latest successful streams response; the confirm button of the choice dialog reads it when
     * the response arrived before the choice.
     */
    private PrivateChatStreamsModel streamsModel;

    /**
     * Sets up call audio and the screen, reads the peer from the intent, builds views, registers
     * event listeners and sends an untagged streams request. Views and the gift manager are built
     * before listeners are added, so an early event finds them ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneonone_video);
        unbinder = ButterKnife.bind(this);
        // Communication mode with the speaker on routes call audio to the loudspeaker; onDestroy
        // switches both back.
        AudioManager audioman = (AudioManager) OneOnOneVideoActivity.this.getSystemService(Context.AUDIO_SERVICE);
        audioman.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioman.setSpeakerphoneOn(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        peerID = getIntent().getStringExtra(PEER_ID);
        peerName = getIntent().getStringExtra(PEER_NAME);
        peerAvatar = getIntent().getStringExtra(PEER_AVATAR);
        peerVipExpireTime = getIntent().getLongExtra(PEER_VIP_EXPIRE_TIME,0);
        peerCallPrice = getIntent().getIntExtra(PEER_CALL_PRICE,0);
        session = getIntent().getStringExtra(VIDEO_CHAT_ID);

        isBroadcaster = application.isBroadcaster();
        if (isBroadcaster) {//如果是主播
            roomOwner = application.getID();
        } else {
            roomOwner = peerID;
        }

        initViews();
        initClearView();
        initKeyboardListener();
        addEventListener(TvEventCode.Http_privateChatHangUp);//挂断请求
        addEventListener(TvEventCode.Msg_Video_Hang_Up_EVENT);//对方挂断
        addEventListener(TvEventCode.Http_userProfile);
        addEventListener(TvEventCode.Http_privateChatStreams); //获得推拉流
        addEventListener(TvEventCode.Msg_GIFT);
        addEventListener(TvEventCode.Http_sendGift);
        addEventListener(TvEventCode.Local_Msg_CloseGift);
        addEventListener(TvEventCode.Msg_Service_Fee_EVENT);

        // Untagged request: the response handler treats an empty tag as a request for both the
        // pull and the push entries.
        pushEvent(TvEventCode.Http_privateChatStreams);

        //监听网络变化
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkConnectChangedReceiver();
        registerReceiver(receiver, filter);
        VoicePlayUtils.isPlayVoice(true);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Tears down what setup created: the listeners added in onCreate, the bound views, the push
     * and pull pipelines, the gift worker threads and the call audio mode. unbind sets the bound
     * views to null, and the delayed tasks and animation callbacks test for that before touching
     * them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        removeEventListener(TvEventCode.Http_userProfile);
        removeEventListener(TvEventCode.Http_privateChatHangUp);
        removeEventListener(TvEventCode.Msg_Video_Hang_Up_EVENT);
        removeEventListener(TvEventCode.Http_privateChatStreams); //获得推拉流
        removeEventListener(TvEventCode.Msg_GIFT);
        removeEventListener(TvEventCode.Http_sendGift);
        removeEventListener(TvEventCode.Local_Msg_CloseGift);
        removeEventListener(TvEventCode.Msg_Service_Fee_EVENT);

        unbinder.unbind();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        VoicePlayUtils.destoy();

        if (mLFLiveView != null) {
            mLFLiveView.release();
        }
        if (mRtmpSender != null) {
            mRtmpSender.stop();
        }

        // Not null-checked: initViews always creates a controller, and createPlayer replaces it
        // without clearing the field.
        webRTCControllerOpponent.release();
        // Interrupting wakes the worker from its sleep; its catch block sets the interrupt flag
        // again, so the while test ends the loop.
        if (gift_anim_thread != null) {
            gift_anim_thread.interrupt();
        }
        if (gift_tz_thread != null) {
            gift_tz_thread.interrupt();
        }
        AudioManager audioman = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioman.setSpeakerphoneOn(false);
        audioman.setMode(AudioManager.MODE_NORMAL);
        if (permissionReqTipDialog != null) {
            permissionReqTipDialog.dismiss();
            permissionReqTipDialog = null;
        }
    }

    /**
     * Handles completed events by code. For the streams response, parameter 0 holds the request
     * tag that limits which stream actions are replayed.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userProfile) {
        } else if (event.getEventCode() == TvEventCode.Http_privateChatHangUp) {//挂断
            NormalResultModel res = (NormalResultModel) event.getReturnParamAtIndex(0);
            // Results 0 and 5 both end the call here with the hang-up sound; any other result
            // leaves the call open.
            if (res.getResult() == 0 || res.getResult() == 5) {//直接挂断
                VoicePlayUtils.playVoice(mContext, R.raw.video_hang_up);
                finish();
            }

        } else if (event.getEventCode() == TvEventCode.Msg_Video_Hang_Up_EVENT) {//对方挂断
            VoicePlayUtils.playVoice(mContext, R.raw.video_hang_up);
            ToastUtil.show("对方已挂断");
            // Broadcasters get the end-of-call summary built from the hang-up message and peer id;
            // viewers get the review screen for this session.
            if (isBroadcaster) { //主播
                MyLog.e(TAG, "PeerId:" + peerID);
                PrivateChatEndActtivity.launch(mContext,
                        (MsgHangUp) event.getParamAtIndex(0), peerID);
            } else {
                PrivateChatReviewActivity.launch(mContext, session);
            }
            finish();
        } else if (event.getEventCode() == TvEventCode.Http_privateChatStreams) {
            if (event.isSuccess()) {
                streamsModel = (PrivateChatStreamsModel) event.getReturnParamAtIndex(0);
                String reqTag = (String) event.getParamAtIndex(0);
                // Each entry is either pull (the peer's stream) or push (this user's stream). For
                // app "live", stream "s1" and token "t", the pull address is the configured RTC
                // prefix followed by live/s1.sdp?token=t.
                for (PrivateChatStreamsModel.StreamBean streamBean : streamsModel.getStreams()) {
                    if (streamBean.getAction().equals("pull")) {//播流
                        if (TextUtils.isEmpty(reqTag) || REQUEST_PULL_STREAM.equals(reqTag)) {
                            // Playback starts 1000 ms later; the null check on the bound container
                            // skips it if the activity was destroyed in the meantime.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (flOpponentPlayer == null) {
                                        return;
                                    }
                                    pullUrl = Settings.RTC_PULL_URL.getValue(mContext) + streamBean.getApp() + "/" + streamBean.getStream() + ".sdp" + "?token=" + streamBean.getToken();
                                    MyLog.e(TAG, "pullUrl:" + pullUrl);
                                    playStream(pullUrl);
                                }
                            }, 1000);
                        }
                    } else if (streamBean.getAction().equals("push")) {//推流
                        // The push address and token are recorded even when the tag skips starting
                        // the push, so the clipboard copy and a later permission grant see the
                        // latest values.
                        pushUrl = "rtmp://push-rtc.example/" + streamBean.getApp() + "/" + streamBean.getStream() + "?token=" + streamBean.getToken();
                        token = streamBean.getToken();
                        MyLog.e(TAG, "LiveAddress:" + pushUrl);
                        if (TextUtils.isEmpty(reqTag) || REQUEST_PUSH_STREAM.equals(reqTag)) {
                            // isPhoneLive is set only by the choice dialog's confirm button;
                            // before that choice nothing is pushed here, and the dialog's own
                            // delayed task starts the push from streamsModel.
                            if (isPhoneLive) { //如果手机直播
                                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                        || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                    // On the first missing permission the tip dialog and the
                                    // system prompt appear under request code 4, and
                                    // onRequestPermissionsResult starts the push if both are
                                    // granted; after that only a toast is shown.
                                    if (hasRejectPermission) {
                                        ToastUtil.show("请去手机设置里面开起摄像机和录音权限，才能正常视频连线。");
                                    } else {
                                        if (permissionReqTipDialog != null) {
                                            permissionReqTipDialog.dismiss();
                                            permissionReqTipDialog = null;
                                        }
                                        permissionReqTipDialog = new PermissionReqTipDialog(getString(R.string.tip_camera_permission_title),
                                                getString(R.string.tip_camera_permission_content));
                                        permissionReqTipDialog.show(getSupportFragmentManager(), "cameraPermission");
                                        ActivityCompat.requestPermissions(this,
                                                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                                                4);
                                        hasRejectPermission = true;
                                    }
                                    // Skips starting the push for this entry; the remaining
                                    // entries are still processed.
                                    continue;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initLiveView(pushUrl);//推流
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_GIFT) {//礼物
            // Gift message: queue a banner when the rule below matches, then, if the gift belongs
            // to this session, play a frame animation or an SVGA fallback.
            if (flTz == null) {
                return;
            }
            final MsgGift gift = (MsgGift) event.getParamAtIndex(0);
            if (gift == null) return;
            MyLog.e(TAG, "Msg_GIFT:" + gift.getContent().getBody().getGift());
            MyLog.e(TAG, "roomOwner:" + roomOwner);
            // Banner rule: any win of 500x or more, or a broadcast gift with multiplier 0 from
            // another session. A 100x win in another session gets no banner; the handler's
            // MSG_GIFT_TZ branch filters the queued gifts once more.
            if (gift.getContent().getBody().getLottery().getMulti() >= 500 || (gift.getCategory().equals("broadcast") && !gift.getContent().getBody().getSession().equals(session) && (gift.getContent().getBody().getLottery().getMulti() == 0))) {
                addGiftTzToQueue(gift);
            }

            if (gift.getContent().getBody().getSession().equals(session)) { //当前聊天的对象
                // A frame resource from the gift manager sends the gift to the queued frame
                // animation; otherwise the SVGA address is played at once without queueing, and an
                // empty address plays nothing.
                if (giftAnmManager.getGiftAnimRes(gift.getContent().getBody().getGift()) != null) {
                    addGiftAnimMsgToQueue(gift);
                } else {//播svga动画
                    String url = GIftImageUtils.getGiftSVGAUrl(gift.getContent().getBody().getGift());
                    if (!url.isEmpty()) {
                        svgaUtils.startAnimator(url);
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_sendGift) {
            // Result of this user's own gift send. Effects appear only for result 0 with a lottery
            // and a positive reward; result 0 without a win does nothing, and a nonzero result
            // shows the mapped error text.
            GiftResp giftResp = (GiftResp) event.getReturnParamAtIndex(0);
            if (giftResp.getResult() == 0) {
                if (giftResp.getLottery() == null) {
                    return;
                }
                if (giftResp.getLottery().getReward() > 0) {
                    boolean playEffet = false;
                    // Multipliers 1000, 500 and 100 each release any earlier multiplier effect and
                    // build their own frames; other winning multipliers skip the big-win effects
                    // and go straight to the popup.
                    if (giftResp.getLottery().getMulti() == 1000) {
                        if (luckyWinMultiAnim != null) {
                            luckyWinMultiAnim.release();
                            luckyWinMultiAnim = null;
                        }
                        playEffet = true;
                        luckyWinMultiAnim = new FrameAnimation(ivLuckyBigWinMultipleEffect, giftAnmManager.getLuckyBigWin1000MultipleEffect(),100, false);
                        luckyWinMultiAnim.setAnimationListener(new FrameAnimation.AnimationListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                if (ivLuckyBigWinMultipleEffect != null) {
                                    ivLuckyBigWinMultipleEffect.setImageResource(0);
                                }
                            }

                            @Override
                            public void onAnimationRepeat() {

                            }
                        });
                    } else if (giftResp.getLottery().getMulti() == 500) {
                        if (luckyWinMultiAnim != null) {
                            luckyWinMultiAnim.release();
                            luckyWinMultiAnim = null;
                        }

                        playEffet = true;
                        luckyWinMultiAnim = new FrameAnimation(ivLuckyBigWinMultipleEffect, giftAnmManager.getLuckyBigWin500MultipleEffect(), 100,false);
                        luckyWinMultiAnim.setAnimationListener(new FrameAnimation.AnimationListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                if (ivLuckyBigWinMultipleEffect != null) {
                                    ivLuckyBigWinMultipleEffect.setImageResource(0);
                                }
                            }

                            @Override
                            public void onAnimationRepeat() {

                            }
                        });
                    } else if (giftResp.getLottery().getMulti() == 100) {
                        if (luckyWinMultiAnim != null) {
                            luckyWinMultiAnim.release();
                            luckyWinMultiAnim = null;
                        }
                        playEffet = true;
                        luckyWinMultiAnim = new FrameAnimation(ivLuckyBigWinMultipleEffect, giftAnmManager.getLuckyBigWin100MultipleEffect(), 100,false);
                        luckyWinMultiAnim.setAnimationListener(new FrameAnimation.AnimationListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                if (ivLuckyBigWinMultipleEffect != null) {
                                    ivLuckyBigWinMultipleEffect.setImageResource(0);
                                }
                            }

                            @Override
                            public void onAnimationRepeat() {

                            }
                        });
                    }

                    // The shared background effect and the big-win sound go with any of the three
                    // multiplier effects, again replacing an earlier background effect first.
                    if (playEffet) {
                        if (luckyWinBackgroundAnim != null) {
                            luckyWinBackgroundAnim.release();
                            luckyWinBackgroundAnim = null;
                        }
                        VoicePlayUtils.playVoice(OneOnOneVideoActivity.this, R.raw.lucky_gift_bigwin);
                        luckyWinBackgroundAnim = new FrameAnimation(ivLuckyBigWinBgEffect, giftAnmManager.getLuckyBigWinBgEffect(), 100, false);
                        luckyWinBackgroundAnim.setAnimationListener(new FrameAnimation.AnimationListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                if (ivLuckyBigWinBgEffect != null) {
                                    ivLuckyBigWinBgEffect.setImageResource(0);
                                }
                            }

                            @Override
                            public void onAnimationRepeat() {

                            }
                        });
                    }
                    // The popup view is inflated once and reused; isShowLuckyWin stops it from
                    // being added to flTz twice when wins arrive within 2 s.
                    if (lucyGiftWinView == null) {
                        lucyGiftWinView = LayoutInflater.from(OneOnOneVideoActivity.this).inflate(R.layout.dialog_luckygify_win, null);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp250), getResources().getDimensionPixelSize(R.dimen.dp200));
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        lucyGiftWinView.setLayoutParams(params);
                    }
                    if (!isShowLuckyWin) {
                        flTz.addView(lucyGiftWinView);
                        isShowLuckyWin = true;
                    }
                    ImageView ivGift = lucyGiftWinView.findViewById(R.id.iv_gift);
                    DrawableTextView tvReward = lucyGiftWinView.findViewById(R.id.tv_reward);//奖励

                    // Parameter 1 of the send event is the gift id that picks the icon; a reward
                    // of 200 shows as ×200.
                    GIftImageUtils.setGiftImg(ivGift, (String) event.getParamAtIndex(1));

                    tvReward.setText("×" + giftResp.getLottery().getReward());

                    // Rescheduling restarts the 2000 ms countdown, so rapid wins keep the popup up
                    // until 2 s after the last one.
                    if (handler.hasCallbacks(luckyGiftWinRunnable)) {
                        handler.removeCallbacks(luckyGiftWinRunnable);
                    }
                    handler.postDelayed(luckyGiftWinRunnable, 2000);
                } else {
                    ToastUtil.show(ErrorCodeUtils.getErrorMsg(giftResp.getResult()));
                }
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_CloseGift) {
            // Toggles the gift panel through the same path as the gift button.
            onGiftClicked();
        } else if (event.getEventCode() == TvEventCode.Msg_Service_Fee_EVENT) {
            MsgServiceFee msgServiceFee = (MsgServiceFee) event.getParamAtIndex(0);
        }
    }

    @OnClick(R.id.play_chat_avatar)
    public void onPlayChatAvatarClicked() {
        // Viewers open ProfileHomeActivity and broadcasters open UserProfileActivity, each given
        // the peer id under "id".
        Class targetClass = !application.isBroadcaster() ? ProfileHomeActivity.class : UserProfileActivity.class;

        Intent intent = new Intent(mContext, targetClass);
        intent.putExtra("id", peerID);
        startActivity(intent);
    }

    //私聊
    @OnClick(R.id.iv_private_chat)
    public void onPrivateChatClicked() {
        // Shows the input row and opens the keyboard; the keyboard listener then hides the toolbar
        // and gift panel.
        igiftChatzone.setVisibility(View.VISIBLE);
        etMsg.requestFocus();
        showKeyboard(etMsg);
    }

    @OnClick(R.id.iv_beauty)
    public void onBeautyClickde() {
        // The beauty panel opens only once the push view exists, since the sliders take effect
        // only then; it swaps places with the chat list.
        if (mLFLiveView != null) {
            if (rlBeatySettings.getVisibility() == View.VISIBLE) {
                rlBeatySettings.setVisibility(View.GONE);
                flChatContent.setVisibility(View.VISIBLE);
            } else {
                rlBeatySettings.setVisibility(View.VISIBLE);
                flChatContent.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.cl_beauty_settings)
    public void onCloseBeautySettingsClicked() {
        rlBeatySettings.setVisibility(View.GONE);
        flChatContent.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_switch_camera)
    public void onSwitchCameraClicked() {
        if (mLFLiveView != null) {
            try {
                // A camera switch failure is printed and ignored, so the call keeps running.
                mLFLiveView.switchCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //礼物
    @OnClick(R.id.iv_gift)
    public void onGiftClicked() {
        if (llGameContent.getVisibility() != View.VISIBLE) {
            llGameContent.setVisibility(View.VISIBLE);
        } else {
            llGameContent.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.iv_hang_up) //私聊挂断
    public void onHangUpClicked() {
        // The call ends only when the hang-up response is handled in onEventRunEnd.
        pushEvent(TvEventCode.Http_privateChatHangUp);
    }

    @OnCheckedChanged(R.id.cb_no_voice)
    public void onVoiceMuteChanged(boolean isChecked) {
        // Mute and video pause act on the local push view; toggles made before that view exists
        // have no effect on it.
        if (mLFLiveView != null) {
            mLFLiveView.mute(isChecked);
        }
    }

    @OnCheckedChanged(R.id.cb_no_video)
    public void onVideoPlayChanged(boolean isChecked) {
        if (mLFLiveView != null) {
            if (isChecked) {
                mLFLiveView.pauseVideo();
            } else {
                mLFLiveView.resumeVideo();
            }
        }
    }

    @OnClick(R.id.tv_send)
    public void sendMsg() {
        // Real-name check first, then phone binding; each launches its activity for a result, and
        // onActivityResult calls sendMsg again on success while the typed text is still in the
        // field.
        if (!application.getRealName()) { //未实名
            ToastUtil.show(R.string.err_not_verified);
            Intent intent = new Intent(mContext, RealNameAuthRGActivity.class);
            startActivityForResult(intent, REQUEST_VERIFY_IDENTITY);
            return;
        }

        if (!application.getBindPhone()) { //未绑定手机号
            ToastUtil.show(R.string.err_not_bindphone);
            Intent intent = new Intent(mContext, BindPhoneActivity.class);
            startActivityForResult(intent, REQUEST_BIND_PHONE);
            return;
        }

        // Empty text is rejected, and text containing sensitive words is rejected rather than
        // masked; doFilter runs only on text that passed that check.
        String msg = etMsg.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show("消息内容不能为空");
            return;
        }
        //检测是否有敏感词
        if (WordFilter.getInstance().isContains(msg)) {
            ToastUtil.show(R.string.tip_contains_sensitive_words);
            return;
        }
        //过滤敏感字符
        msg = WordFilter.getInstance().doFilter(msg);
        // Sent as a chat-category message; the field is cleared and the keyboard hidden only after
        // the event is pushed.
        pushEvent(TvEventCode.Http_send_messge, CATEGORY, msg);
        etMsg.setText("");
        InputMethodManager im = (InputMethodManager) OneOnOneVideoActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(etMsg.getWindowToken(), 0);
    }

    /**
     * Fills the peer header, mounts the message list, gift display and gift panel fragments, and
     * creates the gift manager, the first player controller and the SVGA helper.
     * commitAllowingStateLoss lets the transactions go through even after state has been saved.
     */
    private void initViews() {
        rlBeatySettings.setVisibility(View.GONE);
        tvUserName.setText(peerName);
        if(TextUtils.isEmpty(peerAvatar)){
            ivUserAvatar.setImageResource(R.drawable.icon_nodata);
        }else{
            GlideUtil.loadImage(ivUserAvatar,peerAvatar);
        }


        manager = getSupportFragmentManager();
        manager.beginTransaction().replace(R.id.fl_content, MessageListFragment.getInstanse(CATEGORY, session, true, new ArrayList<>())).commitAllowingStateLoss();
        manager.beginTransaction().replace(R.id.fl_gift_content, GiftShowFragment.getInstanse(session)).commitAllowingStateLoss();
        // The gift panel targets the host side of the call, the same id as roomOwner.
        manager.beginTransaction().replace(R.id.ll_game_content, GiftParentFragmernt.getInstanse(isBroadcaster ? application.getID(): peerID, isBroadcaster, CATEGORY, "")).commitAllowingStateLoss();

        giftAnmManager = new GiftAnmManager(this);
        etMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action reuses sendMsg; returning false leaves the action
                // open to default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMsg();
                }
                return false;
            }
        });

        webRTCControllerOpponent = new WebRTCController(ivTrumbOpponent, rtcViewOpponent);

        svgaUtils = new SvgaUtils(mContext, svgaGift);
        svgaUtils.initAnimator();
        initBeautySeekBars();
    }

    /**
     * Restores each slider from Settings before attaching its listener, so the restore does not
     * write back. Smooth, whiteness and blend use a factor of 10, thin face 200 and big eye 100: a
     * stored thin level of 0.25 sets progress 50, and moving to 50 stores 50 / 200 = 0.25. Changes
     * are applied and saved only while the push view exists.
     */
    private void initBeautySeekBars(){
        smooth_seekbar.setProgress((int) (Settings.SMOOTH_LEVEL.getValue(mContext) * 10));
        smooth_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLFLiveView != null) {
                    float value = progress / 10.0f;
                    mLFLiveView.setSmoothLevel(value);
                    Settings.SMOOTH_LEVEL.putValue(mContext, value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        whiteness_seekbar.setProgress((int) (Settings.WHITE_LEVEL.getValue(mContext) * 10));
        whiteness_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLFLiveView != null) {
                    float value = progress / 10.0f;
                    mLFLiveView.setWhiteLevel(value);
                    Settings.WHITE_LEVEL.putValue(mContext, value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        face_reshap_seekbar.setProgress((int) (Settings.THIN_LEVEL.getValue(mContext) * 200));
        face_reshap_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLFLiveView != null) {
                    float value = progress / 200.0f;
                    mLFLiveView.setThinLevel(value);
                    Settings.THIN_LEVEL.putValue(mContext, value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        big_eye_seekbar.setProgress((int) (Settings.BIG_EYE.getValue(mContext) * 100));
        big_eye_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLFLiveView != null) {
                    float value = progress / 100.0f;
                    mLFLiveView.setBigeyeLevel(value);
                    Settings.BIG_EYE.putValue(mContext, value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        lipstick_seekbar.setProgress((int) (Settings.BLEND_LEVEL.getValue(mContext) * 10));
        lipstick_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLFLiveView != null) {
                    float value = progress / 10.0f;
                    mLFLiveView.setBlendLevel(value);
                    Settings.BLEND_LEVEL.putValue(mContext, value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Creates the camera view once, sets the video size and bitrate range, wires an RTMP packer
     * and sender, and connects. The sender's onConnected starts capture, and the view's
     * startSuccess rebuilds the peer player, so the pull stream is replayed after each successful
     * push start.
     */
    private void initLiveView(String liveAddress) {
        MyLog.e(TAG, "initLiveView:" + liveAddress);
        SopCastLog.isOpen(true);
        if (mLFLiveView == null) {
            mLFLiveView = new LaifengGPUPixelLivingView(mContext);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mLFLiveView.setLayoutParams(layoutParams);
            flLivingView.addView(mLFLiveView);
        }
        CameraConfiguration.Builder cameraConfigBuilder = new CameraConfiguration.Builder();
        // 设置横屏竖屏
        cameraConfigBuilder.setOrientation(CameraConfiguration.Orientation.PORTRAIT)
                // 前置摄像头还是后置
                .setFacing(CameraConfiguration.Facing.FRONT);
        cameraConfigBuilder.build();
        VideoConfiguration.Builder videoConfigBuilder = new VideoConfiguration.Builder();
        videoConfigBuilder.setSize(videoWidth, videoHeight);
        // 设置码率
        videoConfigBuilder.setBps(400, 4096);
        // Kept in a field because the sender listener reads its minBps and maxBps when adapting
        // the bitrate.
        mVideoConfiguration = videoConfigBuilder.build();

        mLFLiveView.setVideoConfiguration(mVideoConfiguration);

        // 设置打包类
        RtmpPacker packer = new RtmpPacker();
        // The same audio settings go to both the packer and the sender, so the two agree.
        int frequence = 44100;
        int channelCount = 16;
        boolean enableEchoCancel = false;
        packer.initAudioParams(frequence, channelCount, enableEchoCancel);
        // 设置调用
        mLFLiveView.setPacker(packer);
        mRtmpSender = new RtmpSender();
        // Given the capture size as literals that match videoWidth and videoHeight.
        mRtmpSender.setVideoParams(720, 1280);
        mRtmpSender.setAddress(liveAddress);
        mRtmpSender.setAudioParams(frequence, channelCount, enableEchoCancel);
        mRtmpSender.setSenderListener(mSenderListener);
        // 设置发送器
        mLFLiveView.setSender(mRtmpSender);
        // On a start error the view is stopped and the error code is shown in a toast; on success
        // the peer player is rebuilt on the UI thread.
        mLFLiveView.setLivingStartListener(new LaifengGPUPixelLivingView.LivingStartListener() {
            @Override
            public void startError(int error) {
                Toast.makeText(OneOnOneVideoActivity.this, "直播失败：" + error, Toast.LENGTH_SHORT)
                        .show();
                mLFLiveView.stop();
            }

            @Override
            public void startSuccess() {
                Toast.makeText(OneOnOneVideoActivity.this, "直播成功", Toast.LENGTH_SHORT)
                        .show();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //立即开始播流
                        if (webRTCControllerOpponent != null) {
                            stopPlayer();
                        }
                        playStream(pullUrl);
                    }
                });

            }
        });
        // Starts the RTMP connection; mSenderListener.onConnected then starts the view.
        mRtmpSender.connect();
        isRecording = true;

    }

    /**
     * 是否开始录制
     */
    private boolean isRecording;

    /**
     * Reacts to the RTMP sender: starts capture on connect, retries after a disconnect by sending
     * a push-tagged streams request, and moves the bitrate up by 50 on a good network and down by
     * 100 on a bad one, within the configured range.
     */
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
            if (mLFLiveView == null) {
                return;
            }
            mLFLiveView.start();
            // Adaptation starts from the configured maximum bitrate.
            mCurrentBps = mVideoConfiguration.maxBps;
        }

        @Override
        public void onDisConnected() {
            if (mLFLiveView == null) {
                return;
            }
            mLFLiveView.stop();
            isRecording = false;
            ToastUtil.show("推流中断，请确保网络通畅");
            // Retries only while this activity is at the top of the running task. 2000 ms later
            // the push-tagged request replays only the push entry, which runs initLiveView again
            // in phone-streaming mode.
            if (isForeground(OneOnOneVideoActivity.this)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("正在尝试重连");
                        pushEvent(TvEventCode.Http_privateChatStreams, REQUEST_PUSH_STREAM);
                    }
                }, 2000);
            }
        }

        @Override
        public void onPublishFail() {
            Toast.makeText(OneOnOneVideoActivity.this, "推流失败", Toast.LENGTH_SHORT).show();
            isRecording = false;
        }

        @Override
        public void onNetGood() {
            // If maxBps is 4096, a good report moves 4000 to 4050, while from 4090 the step to
            // 4140 would pass the maximum, so the rate stays. mCurrentBps changes only when
            // setVideoBps reports success.
            if (mCurrentBps + 50 <= mVideoConfiguration.maxBps) {
                SopCastLog.d(TAG, "BPS_CHANGE good up 50");
                int newBps = mCurrentBps + 50;
                if (mLFLiveView != null) {
                    try {
                        boolean result = mLFLiveView.setVideoBps(newBps);
                        if (result) {
                            mCurrentBps = newBps;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                SopCastLog.d(TAG, "BPS_CHANGE good good good");

            }
            SopCastLog.d(TAG, "Current Bps: " + mCurrentBps);

        }

        @Override
        public void onNetBad() {
            // If minBps is 400, a bad report moves 4096 to 3996, while from 450 the step to 350
            // would fall below the minimum, so the rate stays.
            if (mCurrentBps - 100 >= mVideoConfiguration.minBps) {
                SopCastLog.d(TAG, "BPS_CHANGE bad down 100");
                int newBps = mCurrentBps - 100;

                if (mLFLiveView != null) {
                    try {
                        boolean result = mLFLiveView.setVideoBps(newBps);
                        if (result) {
                            mCurrentBps = newBps;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                SopCastLog.d(TAG, "BPS_CHANGE bad down 100");

            }
            SopCastLog.d(TAG, "Current Bps: " + mCurrentBps);

        }
    };

    /**
     * onStop and onStart pause and resume the camera view only in phone-streaming mode; onPause
     * and onResume take care of tearing down and rebuilding the streams.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(isPhoneLive){
            if (mLFLiveView != null) {
                mLFLiveView.pause();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isPhoneLive) {
            if (mLFLiveView != null) {
                mLFLiveView.resume();
            }
        }
    }

    /** 判断当前Activity是否在前台 */
    public static boolean isForeground(Activity context) {
        // Passes the activity's own class name, so the answer is whether this activity's class is
        // on top.
        return isForeground(context, context.getClass().getName());
    }


    /**
     * 判断某一个类是否在前台
     *
     * @param context
     * @param className 某一个类的包名+类名
     * @return true:正在前台运行   false:不是
     */
    public static boolean isForeground(Context context, String className) {
        // Reads the top activity of the most recent running task and compares its class name; a
        // null context, an empty name or an empty task list give false.
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }

        return false;
    }


    /**
     * Dialog that chooses between phone streaming and copying the push address; set back to null
     * once either button is pressed.
     */
    CustomDialog customDialog;
    boolean isdo = false;
    /**
     * True after the confirm button; it gates pushing, the permission prompts and the pausing and
     * resuming of the camera view.
     */
    boolean isPhoneLive = false;
    /**
     * isChoosedLiveType records that a choice was made; isFristResume stops the streams request on
     * the first resume, because onCreate has already sent one.
     */
    boolean isChoosedLiveType = false;
    boolean isFristResume = true;
    /**
     * Before a choice, shows the dialog; it stays non-null while open, so later resumes do not
     * stack another. After a choice, each resume except the first sends an untagged streams
     * request to rebuild what onPause stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isChoosedLiveType) {//如果已经点击过了
            if (!isFristResume) {
                pushEvent(TvEventCode.Http_privateChatStreams);
            }
        } else {//如果没有选择
            if (customDialog == null) {
                customDialog = new CustomDialog(this, R.layout.dialog_choose_video_type);
                customDialog.setOncancleListenner(new CustomDialog.OncancleListenner() {
                    @Override
                    public void onCancle(Dialog dialog) {
                        //复制链接
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied address is the prefix, the user's own id and the latest push
                        // token; after copying, the token button is shown and pushing stays off.
                        cmb.setPrimaryClip(ClipData.newPlainText(null, baseUri + application.getID() + "?token=" + token));
                        ToastUtil.show("复制直播地址成功。");
                        isChoosedLiveType = true;
                        dialog.dismiss();
                        isPhoneLive = false;
                        findViewById(R.id.iv_token).setVisibility(View.VISIBLE);
                        customDialog = null;
                    }
                });
                customDialog.setOnSureListenner(new CustomDialog.OnSureListenner() {
                    @Override
                    public void onSure(Dialog dialog) {
                        dialog.dismiss();
                        customDialog = null;
                        isChoosedLiveType = true;
                        isPhoneLive = true;
                        findViewById(R.id.iv_token).setVisibility(View.GONE);
                        // After 1000 ms, starts the push from the stored response if one has
                        // arrived; otherwise the next streams response starts it, since
                        // isPhoneLive is now true.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ivUserAvatar == null) {
                                    return;
                                }
                                if (streamsModel != null) { //已经获得了推流信息
                                    for (PrivateChatStreamsModel.StreamBean streamBean : streamsModel.getStreams()) {
                                        if (streamBean.getAction().equals("push")) {//推流
                                            pushUrl = "rtmp://push-rtc.example/" + streamBean.getApp() + "/" + streamBean.getStream() + "?token=" + streamBean.getToken();
                                            MyLog.e(TAG, "LiveAddress:" + pushUrl);
                                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                                    || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                                if (hasRejectPermission) {
                                                    ToastUtil.show("请去手机设置里面开起摄像机和录音权限，才能正常视频连线。");
                                                } else {
                                                    if (permissionReqTipDialog != null) {
                                                        permissionReqTipDialog.dismiss();
                                                        permissionReqTipDialog = null;
                                                    }
                                                    permissionReqTipDialog = new PermissionReqTipDialog(getString(R.string.tip_camera_permission_title),
                                                            getString(R.string.tip_camera_permission_content));
                                                    permissionReqTipDialog.show(getSupportFragmentManager(), "cameraPermission");
                                                    ActivityCompat.requestPermissions(OneOnOneVideoActivity.this,
                                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                                                            4);
                                                    hasRejectPermission = true;
                                                }
                                                continue;
                                            }
                                            initLiveView(pushUrl);//推流
                                        }
                                    }
                                }
                            }
                        }, 1000);
                    }
                });
                customDialog.show();
            }
        }
        isFristResume = false;
    }

    /**
     * Pauses the peer player, stops the camera view in phone mode and stops the sender; an
     * exception is logged rather than thrown. onResume sends a new streams request to restart
     * them.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (webRTCControllerOpponent != null) {
                webRTCControllerOpponent.pause();
            }
            if (mLFLiveView != null && isPhoneLive) {
                mLFLiveView.stop();
            }
            if (mRtmpSender != null) {
                mRtmpSender.stop();
            }
        } catch (Exception e) {
            Log.e("webrtcView", "Pause:" + e.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 is used by both request sites. Index 1 exists because exactly two permissions are
        // requested, camera then audio, and both must be granted before initLiveView uses pushUrl.
        if (requestCode == 4) {
            if (permissionReqTipDialog != null) {
                permissionReqTipDialog.dismiss();
                permissionReqTipDialog = null;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initLiveView(pushUrl);//推流
                    }
                });
            } else {
                ToastUtil.show("未获得相应权限");
            }
        }
    }

    @Override
    public void onEventAudioAmplitude(float amp) {
    }
    @Override
    //禁用返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down event instead of passing it to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_token)
    public void reqToken() {
    }

    private void initClearView() {
        // Links flMain to the clear-screen root layout through the library's helper.
        ClearScreenHelper clearScreenHelper = new ClearScreenHelper(this,mClearRootLayout);
        clearScreenHelper.bind(flMain);
    }

    private void initKeyboardListener() {
        addSoftKeyboardListener(getWindow().getDecorView().getRootView());
        // An open keyboard hides the gift panel and the toolbar; a closed keyboard hides the input
        // row and brings the toolbar back after 200 ms, skipping that if the views were unbound in
        // the meantime.
        setOnKeyboardChangedExtraListener((isOpen, height1) -> {
            if (isOpen) {
                llGameContent.setVisibility(View.GONE);
                igiftTool.setVisibility(View.GONE);
            } else {
                igiftChatzone.setVisibility(View.GONE);
                handler.postDelayed(() -> {
                    if (llGameContent == null) {
                        return;
                    }
                    igiftTool.setVisibility(View.VISIBLE);
                }, 200);
            }
        });
    }




    /**
     * Called by the controller that createPlayer registers; sends a pull-tagged streams request so
     * only the pull entry is replayed, and that rebuilds the player 1000 ms later.
     */
    @Override
    public void onPlayerDisconnected(WebRTCController controller) {
        try {
            pushEvent(TvEventCode.Http_privateChatStreams, REQUEST_PULL_STREAM);
            MyLog.e(TAG, "onPlayerDisconnected: get PartyStreams again");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 播流
     *
     * @param url
     */
    public void playStream(String url) {
        // Each call stops the previous controller, clears its surfaces, then adds a new surface
        // view and replaces the controller.
        createPlayer();
        webRTCControllerOpponent.playStream(url);
    }

    /**
     * Stops the old controller and clears the container, then adds a new surface view and a
     * controller with no thumbnail view that reports disconnects back to this activity.
     */
    private void createPlayer() {
        stopPlayer();
        WsWebRTCSurfaceView mSurfaceView = new WsWebRTCSurfaceView(mContext);
        flOpponentPlayer.addView(mSurfaceView);
        webRTCControllerOpponent = new WebRTCController(null, mSurfaceView);
        webRTCControllerOpponent.setNotification(this);
    }

    /**
     * Stops and releases the current controller and removes its views; the field keeps the
     * released controller until createPlayer replaces it.
     */
    public void stopPlayer() {
        if (webRTCControllerOpponent != null) {
            webRTCControllerOpponent.stop();
            webRTCControllerOpponent.release();
            if (flOpponentPlayer.getChildCount() > 0) {
                flOpponentPlayer.removeAllViews();
            }
        }
    }

    /**
     * Releases the controller without stopping it or removing its views.
     */
    public void releasePlayer() {
        if (webRTCControllerOpponent != null) {
            webRTCControllerOpponent.release();
        }
    }



    /**
     * Retries sending once verification or phone binding returns RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_VERIFY_IDENTITY:
                if (resultCode == RESULT_OK) {
                    sendMsg();
                }
                break;

            case REQUEST_BIND_PHONE:
                if (resultCode == RESULT_OK) {
                    sendMsg();
                }
                break;
        }
    }


    /**
     * Request codes for the two conditions that sendMsg checks before sending.
     */
    private final int REQUEST_VERIFY_IDENTITY = 320;
    private final int REQUEST_BIND_PHONE = 321;

    /**
     * Handler message codes; handleMessage acts on MSG_GIFT_TZ and MSG_GIFTANIM, and its other
     * cases do nothing.
     */
    private final int MSG_GIFT_TZ = 0x00000100;
    private final int MSG_GIFTANIM = 0x00000101;
    private final int MSG_DJGL = 0x00000102;
    private final int MSG_DYJ = 0x00000103;//大喇叭
    private final int MSG_DIGMINE_DYJ = 0x00000104;//挖掘活动大喇叭
    private final int MSG_DELIVER_ENVELOPE = 0x00000105;//派送红包活动大喇叭
    private final int MSG_COINPUSHER_DYJ = 0x00000106;//推币机活动大喇叭
    private final int MSG_GIFTSVGA = 0x00000107;

    boolean isShowDyj = false;

    /**
     * animGiftqueue is drained by gift_anim_thread and animTZqueue by gift_tz_thread; the blocking
     * deque lets the UI-side producer and the worker share a queue without extra locking.
     */
    BlockingQueue<MsgGift> animGiftqueue = new LinkedBlockingDeque<MsgGift>();
    BlockingQueue<MsgGift> svgaGiftqueue = new LinkedBlockingDeque<MsgGift>();
    BlockingQueue<MsgGift> animTZqueue = new LinkedBlockingDeque<MsgGift>();

    /**
     * True while the lucky-win popup is attached to flTz.
     */
    boolean isShowLuckyWin = false;
    /**
     * Created on the main thread, but the workers call handleMessage directly instead of posting,
     * so this body runs on the worker thread and moves view work to the UI with runOnUiThread.
     * postDelayed calls elsewhere still run their tasks on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COINPUSHER_DYJ://推币机大喇叭
                    break;
                case MSG_DELIVER_ENVELOPE://派送红包大喇叭
                    break;
                case MSG_DIGMINE_DYJ://挖掘活动大喇叭
                    break;
                case MSG_DYJ:  //大喇叭
                    break;

                case MSG_GIFT_TZ:
                    final MsgGift gift = (MsgGift) msg.obj;
                    if (gift == null) {
                        return;
                    }
                    // Lucky gifts at 500x or more get the big-horn banner; otherwise gifts with
                    // multiplier 0 whose receiver is not this call's host get the normal banner. A
                    // 500x win on a non-lucky gift matches neither branch and shows nothing.
                    if (GIftImageUtils.isLuckyGift(gift.getContent().getBody().getGift()) && gift.getContent().getBody().getLottery().getMulti() >= 500) { //中奖倍数不小于500
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLuckyGiftDYJ(gift);
                            }
                        });
                    } else if (!gift.getContent().getBody().getReceiver().getId().equals(roomOwner) && gift.getContent().getBody().getLottery().getMulti() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showGiftTz(gift);
                            }
                        });
                    }
                    break;

                case MSG_GIFTANIM: //礼物动画
                    final MsgGift anim = (MsgGift) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showGiftAnim(anim);
                        }
                    });
                    break;

                case MSG_GIFTSVGA: //播svga礼物
            }
        }
    };

    private View lucyGiftWinView;//幸运礼物弹窗
    private FrameAnimation luckyWinBackgroundAnim;//幸运中奖背景特效
    private FrameAnimation luckyWinMultiAnim;//中奖X100,X500,X1000倍特效

    /**
     * Removes the popup and clears isShowLuckyWin, so the next win attaches it again.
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
     * Queues a gift animation and starts the worker on first use. The worker waits in 200 ms steps
     * while an animation is showing or the queue is empty, then hands one message to the handler
     * and sleeps 4000 ms, so animations start at least 4 s apart.
     */
    private void addGiftAnimMsgToQueue(MsgGift gift) {
        MyLog.e(TAG, "addGiftAnimMsgToQueue:" + gift.getContent().getBody().getGift());
        animGiftqueue.offer(gift);
        if (gift_anim_thread == null) {
            gift_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!gift_anim_thread.isInterrupted()) {
                        if ((frameAnimation != null && frameAnimation.isShowing()) || animGiftqueue.isEmpty()) {
                            try {
                                Thread.currentThread().sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // sleep clears the interrupt flag when it throws, so the flag is
                                // set again for the loop test to end the thread.
                                if (gift_anim_thread != null) {
                                    gift_anim_thread.interrupt();
                                }
                            }
                            continue;
                        }

                        try {
                            MsgGift msgGift = animGiftqueue.poll();
                            if (msgGift == null) {
                                Thread.currentThread().sleep(200);
                                return;
                            }
                            Message msg = new Message();
                            msg.what = MSG_GIFTANIM;
                            msg.obj = msgGift;
                            // A direct call, not a posted message: the handler code runs on this
                            // worker thread.
                            handler.handleMessage(msg);
                            Thread.currentThread().sleep(4000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            if (gift_anim_thread != null) {
                                gift_anim_thread.interrupt();
                            }
                        }
                    }
                }
            });
            gift_anim_thread.start();

        }
    }


    Thread gift_anim_thread;
    Thread gift_tz_thread;
    Thread gift_svga_thread;
    //tz 入队
    private void addGiftTzToQueue(MsgGift gift) {
        animTZqueue.offer(gift);
        if (gift_tz_thread == null) {
            gift_tz_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!gift_tz_thread.isInterrupted()) {
                        if (animTZqueue.isEmpty()) {
                            try {
                                Thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_tz_thread != null) {
                                    gift_tz_thread.interrupt();
                                }
                            }
                            continue;
                        }

                        try {
                            MsgGift msgGift = animTZqueue.poll();
                            if (msgGift == null) {
                                Thread.currentThread().sleep(100);
                                return;
                            }
                            Message msg = new Message();
                            msg.what = MSG_GIFT_TZ;
                            msg.obj = msgGift;
                            handler.handleMessage(msg);
                            Thread.currentThread().sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            if (gift_tz_thread != null) {
                                gift_tz_thread.interrupt();
                            }
                        }
                    }
                }
            });
            gift_tz_thread.start();

        }
    }

    /**
     * Releases any running frame animation and starts a new one; frames last 90 each, or 70 for
     * rocket, car and yacht. The image is cleared when the animation ends, and a sound id of 0
     * means no sound.
     */
    private void showGiftAnim(MsgGift msgGift) {
        MyLog.e(TAG, "showGiftAnim:" + msgGift.getContent().getBody().getGift());
        String id = msgGift.getContent().getBody().getGift();

        //播放大动画
        if (frameAnimation != null) {
            frameAnimation.release();
            frameAnimation = null;

        }
        int picFrameDuration = 90;
        if (id.equals("rocket") || id.equals("car") || id.equals("yacht")) {
            picFrameDuration = 70;
        }
        frameAnimation = new FrameAnimation(giftAmin, giftAnmManager.getGiftAnimRes(id), picFrameDuration, false);
        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                if (giftAmin != null) {
                    giftAmin.setImageResource(0);
                }
            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        if (giftAnmManager.getGiftVoice(id) == 0)
            return;

        VoicePlayUtils.playVoice(this, giftAnmManager.getGiftVoice(id));
    }

    /**
     * @param msg 礼物通知
     */
    private void showGiftTz(MsgGift msg) {
        if (flTz == null) {
            return;
        }
        // The banner is 280 by 60 dp, 80 dp from the top, and starts with its left edge at the
        // screen width. It moves left by the screen width plus 240 dp over 6000 ms, so its left
        // edge ends 240 dp left of the screen before it is removed.
        final View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_tz_gift, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280), getResources().getDimensionPixelSize(R.dimen.dp60));
        params.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp80), 0, 0);
        viewAnim.setLayoutParams(params);

        SuperImageView sivAvatar = (SuperImageView) viewAnim.findViewById(R.id.siv_avatar);//头像
        ImageView ivGift = (ImageView) viewAnim.findViewById(R.id.iv_gift);//礼物icon
        TextView tvSourse = (TextView) viewAnim.findViewById(R.id.tv_sourse);//赠送者
        TextView tvTarget = (TextView) viewAnim.findViewById(R.id.tv_target);//赠送对象
        TextView tvGiftName = (TextView) viewAnim.findViewById(R.id.tv_gift_name);//礼物名称

        GlideUtil.loadNormalAvatar(sivAvatar, msg.getContent().getBody().getSender().getAvatar());
        GIftImageUtils.setGiftImg(ivGift, msg.getContent().getBody().getGift());


        tvSourse.setText(msg.getContent().getBody().getSender().getNickname());
        tvTarget.setText(msg.getContent().getBody().getReceiver().getNickname());
        tvGiftName.setText("一个" + GIftImageUtils.getGiftName(msg.getContent().getBody().getGift()));

        flTz.addView(viewAnim);
        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        animation.setInterpolator(new CustomInterpolator());
        animation.setDuration(6000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end callback can fire after unbind, so the container is checked before
                // removal.
                if (flTz == null) {
                    return;
                }
                flTz.removeView(viewAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewAnim.startAnimation(animation);


    }

    private void showLuckyGiftDYJ(MsgGift msg) {
        if (flTz == null) {
            return;
        }
        // The big-horn banner is 240 by 80 dp and travels the screen width plus 300 dp, so its
        // left edge ends 300 dp past the left edge and the whole view is off screen.
        final View viewAnim = LayoutInflater.from(this).inflate(R.layout.tz_luckygift_dyj, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp240), getResources().getDimensionPixelSize(R.dimen.dp80));
        params.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp80), 0, 0);
        viewAnim.setLayoutParams(params);

        SuperImageView sivAvatar = (SuperImageView) viewAnim.findViewById(R.id.siv_avatar);//头像
        ImageView ivGift = (ImageView) viewAnim.findViewById(R.id.iv_gift);//礼物icon
        TextView tvName = (TextView) viewAnim.findViewById(R.id.tv_name);//赠送者
        TextView tvReward = (TextView) viewAnim.findViewById(R.id.tv_reward);//中奖倍数
        TextView tvMoney = (TextView) viewAnim.findViewById(R.id.tv_money);//奖励星币

        GIftImageUtils.setGiftImg(ivGift, msg.getContent().getBody().getGift());
        GlideUtil.loadNormalAvatar(sivAvatar, msg.getContent().getBody().getSender().getAvatar());
        tvName.setText(msg.getContent().getBody().getSender().getNickname());
        // Shows the multiplier and reward amount with their text suffixes; a 500x win paying 1000
        // shows 500 and 1000.
        tvReward.setText(msg.getContent().getBody().getLottery().getMulti() + "倍奖励");
        tvMoney.setText(msg.getContent().getBody().getLottery().getReward() + "星币");

        flTz.addView(viewAnim);
        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp300)), 0, 0);
        animation.setInterpolator(new CustomInterpolator());
        animation.setDuration(6000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (flTz == null) {
                    return;
                }
                flTz.removeView(viewAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewAnim.startAnimation(animation);


    }
}
