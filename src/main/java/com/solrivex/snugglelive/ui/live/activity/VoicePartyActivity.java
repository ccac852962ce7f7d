/*
 * Runs one voice party room screen: it binds the room layout, subscribes to several dozen app
 * event codes in onCreate, and routes every result or pushed message through onEventRunEnd. Room
 * state lives in partyInfoBean (name, flags, founder, game extension) and partyContext (seats,
 * members, seat requests), and normalSeats mirrors the seats by seat number so each entry lines up
 * with the PartySeatHolder at the same index. A "push" stream result starts publishing the local
 * microphone through CameraLivingView and RtmpSender, while "pull" results make seat holders play
 * other speakers. Gift, entry and winner effects go into blocking queues drained by lazily started
 * worker threads, which call the handler so that each display runs on the UI thread. A broadcast
 * receiver and AudioManager helpers reroute audio when headsets change and rebuild the publisher
 * for the user's own seat.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.live.sdk.camera.CameraListener;
import com.live.sdk.configuration.AudioConfiguration;
import com.live.sdk.configuration.CameraConfiguration;
import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.stream.packer.rtmp.RtmpPacker;
import com.live.sdk.stream.sender.rtmp.RtmpSender;
import com.live.sdk.ui.CameraLivingView;
import com.live.sdk.utils.SopCastLog;
import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.PrivateMsgBeanDao;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.OpenPartySettingsBean;
import com.solrivex.snugglelive.bean.UnlockLevelConfigBean;
import com.solrivex.snugglelive.bean.UserPartySettingsBean;
import com.solrivex.snugglelive.bean.msg.MsgBlindBoxSoldOut;
import com.solrivex.snugglelive.bean.msg.MsgBlindBoxTreasure;
import com.solrivex.snugglelive.bean.msg.MsgDailyTaskProgress;
import com.solrivex.snugglelive.bean.msg.MsgDisableSeat;
import com.solrivex.snugglelive.bean.msg.MsgEnableSeat;
import com.solrivex.snugglelive.bean.msg.MsgGameRefund;
import com.solrivex.snugglelive.bean.msg.MsgGameSuperWinners;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.bean.msg.MsgInviteSeat;
import com.solrivex.snugglelive.bean.msg.MsgKickedOut;
import com.solrivex.snugglelive.bean.msg.MsgLeaveSeat;
import com.solrivex.snugglelive.bean.msg.MsgMuteSeat;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.MsgPartyEnded;
import com.solrivex.snugglelive.bean.msg.MsgPartyJoined;
import com.solrivex.snugglelive.bean.msg.MsgPartyStarted;
import com.solrivex.snugglelive.bean.msg.MsgPartyUpdate;
import com.solrivex.snugglelive.bean.msg.MsgRequestSeat;
import com.solrivex.snugglelive.bean.msg.MsgStaffSet;
import com.solrivex.snugglelive.bean.msg.MsgStaffUnset;
import com.solrivex.snugglelive.bean.msg.MsgSwitchExtension;
import com.solrivex.snugglelive.bean.msg.MsgTakeSeat;
import com.solrivex.snugglelive.bean.msg.MsgUnmuteSeat;
import com.solrivex.snugglelive.bean.msg.MsgUserJoin;
import com.solrivex.snugglelive.bean.msg.MsgUserLeave;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.msg.PartyMsg;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.bean.resp.DailyTasksModel;
import com.solrivex.snugglelive.bean.resp.GiftResp;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PartyStreamsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.CommonUtils;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.global.GameTypeUtils;
import com.solrivex.snugglelive.global.GiftAnmManager;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.global.VerticalImageSpan;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.adpapter.PartyLookOnMembersAdapter;
import com.solrivex.snugglelive.ui.live.bean.CustomInterpolator;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.ui.live.fragment.BlindBoxFragment;
import com.solrivex.snugglelive.ui.live.fragment.GamePeryaFragment;
import com.solrivex.snugglelive.ui.live.fragment.GameRouletteFragment;
import com.solrivex.snugglelive.ui.live.fragment.GameTeenPattiFragment;
import com.solrivex.snugglelive.ui.live.fragment.GiftParentFragmernt;
import com.solrivex.snugglelive.ui.live.fragment.GiftShowFragment;
import com.solrivex.snugglelive.ui.live.fragment.MessageListFragment;
import com.solrivex.snugglelive.ui.live.fragment.PartyMembersManageFragment;
import com.solrivex.snugglelive.ui.live.fragment.PeryaColorDescriptionDialog;
import com.solrivex.snugglelive.ui.live.fragment.PrivateMsgDialogFragment;
import com.solrivex.snugglelive.ui.live.fragment.RouletteDescriptionDialog;
import com.solrivex.snugglelive.ui.live.fragment.TeenPattiDescriptionDialog;
import com.solrivex.snugglelive.ui.live.holder.PartySeatHolder;
import com.solrivex.snugglelive.ui.main.fragment.GiftReceivingRankingsDialog;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.utils.keywordfilter.WordFilter;
import com.solrivex.snugglelive.widget.DrawableTextView;
import com.solrivex.snugglelive.widget.FrameAnimation;
import com.solrivex.snugglelive.widget.ResizableImageView;
import com.solrivex.snugglelive.widget.dialog.CustomDialog;
import com.solrivex.snugglelive.widget.dialog.DailyTasksDialog;
import com.solrivex.snugglelive.widget.dialog.GameRankingsDialog;
import com.solrivex.snugglelive.widget.dialog.PartyAnnouncementDialog;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;
import com.solrivex.snugglelive.widget.dialog.ProcessSeatInvitationDialog;
import com.solrivex.snugglelive.widget.dialog.SeatRequestQueueDialog;
import com.solrivex.snugglelive.widget.dialog.SimpleProfilePartyDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import org.json.JSONObject;

/**
 * 语音派对
 * Voice party room screen. It also receives audio amplitude callbacks through
 * OnAudioAmplitudeListener.
 * Seat indexes 0..8 are used throughout; handlers ignore any seat number outside that range, and
 * seat 8 is refreshed whenever the party flags change.
 */
public class VoicePartyActivity extends AppActivity implements LifecycleObserver, OnAudioAmplitudeListener{
    /**
     * Category string for this screen; the message handlers compare msg categories and pass
     * request categories using the literal "party" with the same value.
     */
    public static final String CATEGORY = "party";
    /**
     * Key sent with Http_unlockLevelConfig when the request comes from task progress; the result
     * handler tells the two request kinds apart by the literal copies of these keys passed back as
     * parameter 0.
     */
    private static final String UNLOCK_CONFIG_PROGRESS = "party_unlock_config_progress";
    /**
     * Key sent when the daily task button is tapped; its result opens either the level-gate dialog
     * or the daily tasks dialog.
     */
    private static final String UNLOCK_CONFIG_CLICK = "party_unlock_config_click";

    /**
     * onCreate reads the party info extra through the same literal key, and its presence decides
     * between rendering at once and replaying cached messages.
     */
    public static final String VOICE_PARTY_INFO = "voice_party_info";//语音派对信息
    public static final String VOICE_PARTY_MESSAGES = "voice_party_messages";//语音派对公屏聊天内容
    public static final String VOICE_PARTY_ID = "voice_party_id";//语音派对ID
    /**
     * updatePartyViews copies this cover extra into the incoming info only when no party info had
     * been set before, so the first info object carries the cover from the launching screen.
     */
    public static final String VOICE_PARTY_COVER = "voice_party_cover";//语音派对封面
    /**
     * onActivityResult reads this extra with a default of true, so a result without it shrinks the
     * room to the floating window.
     */
    public static final String PARTY_CLOSE_UP = "party_close_up";
    /**
     * isHeadsetExists reads the same path as a literal; a missing file means the kernel offers no
     * wired headset switch and the check reports false.
     */
    private static final String HEADSET_STATE_PATH = "/sys/class/switch/h2w/state";  //耳机插接状态文件
    /**
     * Set by showFragment to the index of the last panel requested: 1 for the game, 2 for gifts, 3
     * for the blind box.
     */
    int curFragmentIndex;
    /**
     * Publishing address built from the latest "push" stream result; it is kept so that
     * onRequestPermissionsResult can start publishing once the microphone permission arrives.
     */
    private String pushUrl;
    /**
     * Gift target held while the gift panel has not yet been created; showFragment passes it into
     * GiftParentFragmernt.getInstanse on first creation.
     */
    String tipTarget;
    public static final int REQUEST_CLOSE_UP_PARTY = 10;//请求关闭派对
    /**
     * These public codes are started by other screens or dialogs; onActivityResult answers a
     * successful result by repeating the invitation acceptance or the seat click that was cut
     * short by the verification step.
     */
    public static final int REQUEST_BIND_PHONE_INVITE_SEAT = 528;//请求绑定手机邀请麦位
    public static final int REQUEST_VERIFY_IDENTITY_INVITE_SEAT = 527;//请求验证身份邀请麦位
    public static final int REQUEST_BIND_PHONE_REQUEST_SPECIFIED_SEAT = 526;//请求绑定手机申请指定麦位
    public static final int REQUEST_VERIFY_IDENTITY_REQUEST_SPECIFIED_SEAT = 525;//请求验证身份申请指定麦位

    /**
     * Request codes for screens that must finish before a message can be sent or a seat requested.
     * They lie outside the 256-264 range used by handler messages, and must not collide with the
     * public codes above.
     */
    private final int REQUEST_VERIFY_IDENTITY_SEND_MESSAGE = 520;//验证身份发送公屏消息
    private final int REQUEST_BIND_PHONE_SEND_MESSAGE = 521;//请求绑定手机发送公屏消息

    /**
     * A successful identity or phone result under these two codes re-runs onRequestSeatClicked,
     * which checks both conditions again before sending the seat request.
     */
    private final int REQUEST_VERIFY_IDENTITY_REQUEST_SEAT = 523;//请求入座验证身份
    private final int REQUEST_BIND_PHONE_REQUEST_SEAT = 524;//请求入座绑定手机
    /**
     * Each worker thread is created on the first offer to its queue and lives until onDestroy
     * interrupts it; a null field means no worker has started yet.
     */
    Thread dyj_anim_thread;//大赢家动画
    Thread gift_anim_thread;//礼物动画线程
    Thread gift_tz_thread;//礼物通知线程
    Thread djgl_anim_thread;//点击关联动画
    /**
     * Keep these codes distinct from each other and from MSG_GIFT_TZ and MSG_DJGL so the codes stay
     * distinguishable.
     */
    private final int MSG_GIFTANIM = 257;
    /**
     * MSG_DYJ, MSG_BLINDBOX_DYJ and MSG_BLINDBOX_SOLD_OUT are assigned by startBigWinThread from
     * the runtime type of each queued object.
     */
    private final int MSG_DYJ = 259;//敬你酒
    private final int MSG_DIGMINE_DYJ = 260;
    private final int MSG_DELIVER_ENVELOPE = 261;//发红包
    private final int MSG_COINPUSHER_DYJ = 262;//推币机
    private final int MSG_BLINDBOX_DYJ = 263;//盲盒
    private final int MSG_BLINDBOX_SOLD_OUT = 264;//盲盒售罄

    /**
     * Holds three message types at once (game winners, blind box treasures, blind box sold-out
     * notices), so one worker shows them strictly one after another with the same spacing.
     */
    BlockingQueue<Object> animSuperWinnersqueue = new LinkedBlockingDeque<>();

    /**
     * Unbounded queues, so offers never block or fail. Each one holds animations waiting for the
     * one on screen to finish.
     * These queues are emptied when effects are switched off, so nothing queued earlier plays
     * after the switch.
     */
    BlockingQueue<MsgGift> animGiftqueue = new LinkedBlockingDeque<>();
    BlockingQueue<MsgGift> animTZqueue = new LinkedBlockingDeque<>();
    BlockingQueue<MsgUserJoin> animDJGLqueue = new LinkedBlockingDeque<>();
    /**
     * Obtained in onCreate before updateAudioState runs; the headset receiver and the changeTo*
     * helpers all route audio through this instance.
     */
    AudioManager mAudioManager;
    /**
     * Inflated once on the first lucky gift win and reused after that; isShowLuckyWin records
     * whether it is currently attached to flTz so it is not added twice.
     */
    private View lucyGiftWinView;

    /**
     * Posted 2 s after each lucky win; a new win removes the pending copy first, so the win view
     * stays up until 2 s after the latest win.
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
     * Container for the CameraLivingView that createLiveView adds; releaseLiveView empties it
     * again when publishing stops.
     */
    @BindView(R.id.liveView)
    FrameLayout mLFLiveViewParent;
    /**
     * The multi-seat row; updatePartyViews hides it in favour of clVoiceRadioSeats when
     * FLAG_VOICE_RADIO is set.
     */
    @BindView(R.id.rv_party_seats)//麦位布局
    LinearLayout llPartySeats;
    /**
     * Hidden while the gift panel or the soft keyboard is up and shown again when they close.
     */
    @BindView(R.id.igift_tool)
    LinearLayout igiftTool;//键盘选择
    @BindView(R.id.igift_chatzone)
    LinearLayout igiftChatzone;//键盘+选择内容区
    @BindView(R.id.ll_keyboard_content)//底部输入框的父布局
    LinearLayout llKeyBoardContent;//键盘列表
    @BindView(R.id.et_msg)//底部输入框
    EditText etMsg;

    /**
     * Its background switches between an animated drawable and a plain icon according to the
     * unlock progress result; a null background is how the handler tells that the animation is
     * off.
     */
    @BindView(R.id.iv_daily_task)
    ImageView ivDailyTaskEffect;
    /**
     * Frame animation targets for a lucky gift big win; the Http_sendGift handler builds new
     * animations into them and clears the image when each ends.
     */
    @BindView(R.id.iv_lucky_bigwin_bg_effect)
    ImageView ivLuckyBigWinBgEffect;
    @BindView(R.id.iv_lucky_bigwin_multiple_effect)
    ImageView ivLuckyBigWinMultipleEffect;
    // 幸运礼物大奖背景特效
    private FrameAnimation luckyWinBackgroundAnim;
    private FrameAnimation luckyWinMultiAnim;

    @BindView(R.id.tv_party_name)
    TextView tvPartyName;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_party_session)
    TextView tvPartySession;
    @BindView(R.id.iv_party_Background)
    ImageView ivPartyBackground;
    /**
     * ivQueueing, ivViewQueue, ivRequestSeat and ivMicrophoneOperate are shown or hidden together
     * by updateSeatRequestStatus from the host role, the seat state and the pending request list.
     */
    @BindView(R.id.iv_queueing)
    ImageView ivQueueing;
    @BindView(R.id.iv_view_queue)
    ImageView ivViewQueue;
    @BindView(R.id.iv_request_seat)
    ImageView ivRequestSeat;
    @BindView(R.id.iv_microphone_operate)
    ImageView ivMicrophoneOperate;//麦克风开关


    //圆形头像
    @BindView(R.id.siv_anchor_avatar)
    SuperImageView sivAnchorAvatar;
    @BindView(R.id.siv_member_avatar1)
    SuperImageView sivMemberAvatar1;
    @BindView(R.id.siv_member_avatar2)
    SuperImageView sivMemberAvatar2;
    @BindView(R.id.siv_member_avatar3)
    SuperImageView sivMemberAvatar3;
    @BindView(R.id.siv_member_avatar4)
    SuperImageView sivMemberAvatar4;
    @BindView(R.id.siv_member_avatar5)
    SuperImageView sivMemberAvatar5;
    //头像框
    @BindView(R.id.v_avatar_frame1)//有头像框的View
    View vAvatarFrame1;
    @BindView(R.id.v_avatar_frame2)
    View vAvatarFrame2;
    @BindView(R.id.v_avatar_frame3)
    View vAvatarFrame3;
    @BindView(R.id.v_avatar_frame4)
    View vAvatarFrame4;
    @BindView(R.id.v_avatar_frame5)
    View vAvatarFrame5;
    //等级标志
    @BindView(R.id.tv_member_level1)
    TextView tvMemberLevel1;
    @BindView(R.id.tv_member_level2)
    TextView tvMemberLevel2;
    @BindView(R.id.tv_member_level3)
    TextView tvMemberLevel3;
    @BindView(R.id.tv_member_level4)
    TextView tvMemberLevel4;
    @BindView(R.id.tv_member_level5)
    TextView tvMemberLevel5;

    //8个普通麦位和房主麦位
    @BindView(R.id.cl_party_seat_1)
    ConstraintLayout clPartySeat1;//麦序1
    @BindView(R.id.cl_party_seat_2)
    ConstraintLayout clPartySeat2;//麦序2
    @BindView(R.id.cl_party_seat_3)
    ConstraintLayout clPartySeat3;//麦序3
    @BindView(R.id.cl_party_seat_4)
    ConstraintLayout clPartySeat4;//麦序4
    @BindView(R.id.cl_party_seat_5)
    ConstraintLayout clPartySeat5;//麦序5
    @BindView(R.id.cl_party_seat_6)
    ConstraintLayout clPartySeat6;//麦序6
    @BindView(R.id.cl_party_seat_7)
    ConstraintLayout clPartySeat7;//麦序7
    @BindView(R.id.cl_party_seat_8)
    ConstraintLayout clPartySeat8;//麦序8
    /**
     * Host seat layout for the multi-seat mode; it becomes holder 0 unless the radio layout is
     * chosen.
     */
    @BindView(R.id.cl_seat_host)
    ConstraintLayout clPartySeatHost;//房主
    /**
     * The radio-mode layouts replace holders 0 and 8 when FLAG_VOICE_RADIO is set, so seats 1 to 7
     * keep the multi-seat holders.
     */
    @BindView(R.id.cl_voice_radio_seat_8)//声优电台麦位
    ConstraintLayout clVoiceRadioSeat8;//语音电台的麦序
    @BindView(R.id.cl_voice_radio_seat_host)//声优电台主持麦位
    ConstraintLayout clVoiceRadioSeatHost;
    @BindView(R.id.cl_voice_radio_seats)//声优电台麦位布局
    ConstraintLayout clVoiceRadioSeats;
    public static final int NORMAL_SEAT_COUNT = 8;//普通麦位数
    /**
     * Bit masks tested against the party flags with (flags & mask) == mask; for example flags 5
     * (binary 101) enable the boss seat and the radio layout but not free seating.
     */
    public static final int FLAG_BOSS_SEAT = 1;//BOSS位
    public static final int FLAG_FREE_SIT = 1 << 1;//自由坐
    public static final int FLAG_VOICE_RADIO = 1 << 2;//声优电台是否开启 (0000 0100)
    /**
     * Holds the normal seats only, with the host seat kept apart, so at most NORMAL_SEAT_COUNT
     * entries are expected to map onto the eight layouts.
     * 普通座位（非麦位大哥位）
     * Indexed by seat number 0..8. A null entry is an open seat. An entry without a profile marks
     * a disabled seat. An entry with a profile is an occupied seat.
     * 除了房主外的8个麦位
     */
    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> normalSeats;//普通麦位

    /**
     * Toggled by the chat visibility setting and by the staff removal handler, which shows it
     * again.
     */
    @BindView(R.id.fl_content)
    FrameLayout flChatContent;//聊天区，包括messagelist和发送消息的输入框
    /**
     * Holds sliding banners and the lucky win view; the display methods return early when this
     * binding is null.
     */
    @BindView(R.id.fl_tz)//礼物透传界面
    FrameLayout flTz;
    /**
     * Panel for member management; showMemberManagementFrament brings it to the front and
     * updateLookOnMembers refreshes it while it is visible.
     */
    @BindView(R.id.fl_manage_members)//成员管理界面
    FrameLayout flManageMembers;
    /**
     * Game fragment container; showDjglAnim also inserts full-screen entry animations at child
     * index 0 here.
     */
    @BindView(R.id.fl_game)//游戏界面
    FrameLayout flGame;
    /**
     * Shown when a private message event arrives or the local store holds unread messages; cleared
     * when the private message dialog opens.
     */
    @BindView(R.id.redPoint)
    View redPoint;
    @BindView(R.id.ll_game_content)//游戏界面
    LinearLayout llGameContent;//游戏容器
    @BindView(R.id.iv_game_rankings)
    ImageView ivGameRankings;
    /**
     * Visible only when the party has a non-empty game extension, as decided by updateGameButton.
     */
    @BindView(R.id.iv_game)
    CheckBox cbGame;
    @BindView(R.id.iv_newbie_pack)//新人礼包
    ImageView ivNewbiePack;
    @BindView(R.id.tv_room_hot)//房间热度
    TextView tvRoomHot;
    @BindView(R.id.ib_help)
    ImageButton ibGameHelp;
    /**
     * Target view of the gift frame animation; its image is cleared when the animation ends.
     */
    @BindView(R.id.gift_amin)//礼物透传动画
    ResizableImageView giftAmin;
    @BindView(R.id.svga_gift)//SVGA动画
    SVGAImageView svgaGift;//礼物播放的svga

    @BindView(R.id.rv_members_anchor)
    RecyclerView rvMembersAnchor;// 底部观众区列表
    /**
     * Wraps lookonMembers by reference, so updateLookOnMembers refills that same list and then
     * notifies the adapter.
     */
    PartyLookOnMembersAdapter lookOnMembersAdapter;

    /**
     * 底部观众列表的观众
     */
    ArrayList<SimpleProfileBean> lookonMembers;
    ArrayList<SimpleProfileBean> staffList;
    /**
     * Set from the launching intent or from join, start and sync messages; most getters return
     * defaults while it is null, but several event handlers read it directly.
     */
    PartyInformationBean partyInfoBean;
    //用来更新本地信息的
    MsgPartyContext.ContentBean.BodyBean partyContext;// seats\members
    @BindView(R.id.cl_member_list_anchor)
    ConstraintLayout clMemberListAnchor;

    private MessageListFragment messageListFragment;
    /**
     * Created lazily by showFragment and then hidden or shown rather than removed, except the game
     * fragment, which is removed when the game extension changes.
     */
    private GiftParentFragmernt giftParentFragmernt;//礼物页
    private BlindBoxFragment blindBoxFragment;//盲盒
    private Fragment gameFragmernt;//游戏
    PartyMembersManageFragment partyMembersManageFragment;
    /**
     * 排麦处理对话框
     */
    ProcessSeatInvitationDialog invitationDialog;
    /**
     * Reused while it exists; closing it through closetQueueingDialog or a take-seat event sets
     * the field back to null.
     */
    SeatRequestQueueDialog requestQueueDialog;

    /**
     * Non-null only between initLiveView and releaseLiveView; the sender listener reports
     * connection changes for it.
     */
    private RtmpSender mRtmpSender;
    FragmentManager manager;
    /**
     * The local publisher view; a null value means this user is not publishing, which the sender
     * callbacks check before acting.
     */
    private CameraLivingView mLFLiveView;
    /**
     * Shown while the microphone permission request is pending and dismissed when the result
     * arrives or the activity is destroyed.
     */
    private PermissionReqTipDialog permissionReqTipDialog;
    /**
     * Built with no Looper argument while the activity field is initialised, so messages sent to
     * it run on the main thread. The gift workers call handleMessage directly on their own
     * threads, so each case hands its view work to runOnUiThread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case copies msg.obj into a final local before posting, because the runnable
            // runs later on the UI thread while the worker goes on.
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
                    if (gift == null) {
                        return;
                    }
                    MyLog.e("VoicePartyActivity", "HandleMessage MSG_GIFT_TZ:" + JSON.toJSONString(gift));
                    // A lucky gift with a multiplier of at least 500 gets the winner banner, and a
                    // multiplier of exactly -1 gets the plain gift banner; for example a lucky
                    // gift at 300 matches neither case and shows nothing here.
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
                    final MsgGift animGift = (MsgGift) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showGiftAnim(animGift);
                        }
                    });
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
    private Timer timer;

    /**
     * Reroutes audio and restarts the user's publisher when wired or Bluetooth headsets change; it
     * is registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            MyLog.e("VoicePartyActivity", "onReceive action:" + action);
            // For wired headsets the "state" extra is 0 when unplugged and 1 when plugged; other
            // values fall through and only mark initialisation done.
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        MyLog.e("VoicePartyActivity", "耳机已拔出");
                        // A pending restart is removed before a new one is posted, so several
                        // headset events within 1 s cause one publisher rebuild.
                        if (handler.hasCallbacks(mRequestCameraLivingView)) {
                            handler.removeCallbacks(mRequestCameraLivingView);
                        }
                        // isInitHeadset is false for the first headset intent the registration
                        // delivers, so that first delivery does not rebuild the publisher; the
                        // unplugged branch still turns the speaker on.
                        if (isSitDown(Application.getApplication().getID()) && isInitHeadset) {
                            handler.postDelayed(mRequestCameraLivingView, 1000);
                        }
                        mAudioManager.setSpeakerphoneOn(true);
                    } else if (intent.getIntExtra("state", 0) == 1) {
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
                // Set after the first headset intent, so later plug events count as real changes.
                isInitHeadset = true;

            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                // The state is read from the default adapter's headset profile instead of the
                // intent extras; any state other than disconnected, including connecting, is
                // handled as connected.
                int disState = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET);
                if (disState == BluetoothProfile.STATE_DISCONNECTED) {
                    MyLog.e("VoicePartyActivity", "蓝牙耳机已断开连接");
                    changeToSpeaker();
                    if (handler.hasCallbacks(mRequestCameraLivingView)) {
                        handler.removeCallbacks(mRequestCameraLivingView);
                    }
                    // The restart is posted even when the user is not seated;
                    // mRequestCameraLivingView itself does nothing in that case.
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
     * Looks up the seat holding this user and asks for that seat's streams; the "push" result then
     * rebuilds the publisher through initLiveView, which releases the old one first.
     */
    private final Runnable mRequestCameraLivingView = new Runnable() {

        @Override
        public void run() {
            if (normalSeats != null) {
                for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean : normalSeats) {
                    if (seatBean != null) {
                        if (seatBean.getProfile() != null) {
                            if (application.getID().equals(seatBean.getProfile().getId())) {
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

    /**
     * Callbacks from RtmpSender: a connect starts the live view publishing, and a disconnect tears
     * it down and may schedule a reconnect.
     */
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
            // The view may already have been released by the time the sender reports, so a null
            // view means there is nothing to start.
            if (mLFLiveView == null)
                return;
            mLFLiveView.start();
            MyLog.e("VoicePartyActivity", "RtmpSender onConnected:" + mRtmpSender);
        }

        @Override
        public void onDisConnected() {
            if (mLFLiveView == null)
                return;
            releaseLiveView();
            ToastUtil.show("推流中断，请确保网络通畅");
            MyLog.e("VoicePartyActivity", "RtmpSender onDisConnected:" + mRtmpSender);
            // A reconnect is scheduled 2 s later only when OneOnOneVideoActivity.isForeground
            // reports true for this activity; it asks again for the streams of the seat this user
            // still holds.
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
            Toast.makeText(VoicePartyActivity.this, "推流失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetGood() {

        }

        @Override
        public void onNetBad() {

        }
    };
    private GiftShowFragment giftShowFragment;
    public static final String TAG = "VoicePartyActivity";
    /**
     * Party session id from updatePartyViews; handlers compare incoming message sessions to it to
     * ignore other rooms.
     */
    String session;

    /**
     * 是否是多人连麦
     */
    boolean isMultiPerson = true;
    /**
     * 是否静音
     */
    boolean isMute = false;
    /**
     * Loaded from the saved party settings and changed by Local_Msg_Show_Effect_Changed; when
     * false, the gift, banner and entry queue methods drop new items.
     */
    boolean isPlayEffect = true;
    //耳返开关
    /**
     * 是否开启耳返
     */
    boolean isEarReturn = false;
    // 是否显示聊天区域
    boolean isShowChat = true;
    /**
     * 是否开始过推流
     */
    boolean isPlayedStream = false;
    /**
     * Seat holders for the seat layouts. curClickedSeatHolder refers to one of them, or is null
     * when no seat is selected.
     * Holders are read by seat index with the same 0..8 range as normalSeats.
     */
    ArrayList<PartySeatHolder> seatViewHolders;
    /**
     * Set by setCurClickedSeatHolder so that a seat click interrupted by identity or phone checks
     * can be replayed from onActivityResult.
     */
    PartySeatHolder curClickedSeatHolder;
    private Unbinder unbinder;

    // 是否正在显示敬你酒动画
    boolean isShowDyj = false;

    /**
     * MSG_GIFT_TZ and MSG_DJGL take 256 and 258, filling the gaps in the 257 to 264 block so all
     * handler codes stay distinct.
     */
    private final int MSG_GIFT_TZ = 256;//礼物透传动画
    private final int MSG_DJGL = 258;//进场欢迎
    /**
     * The gift frame animation on screen; the gift worker waits while it reports isShowing, so
     * gift animations never overlap.
     */
    private FrameAnimation frameAnimation;

    /**
     * Source of gift frame resources, gift sounds, lucky win frames and entry animation content;
     * created in initViews.
     */
    GiftAnmManager giftAnmManager;
    SvgaUtils svgaUtils;

    /**
     * True while lucyGiftWinView is attached to flTz; the remove runnable sets it back to false.
     */
    boolean isShowLuckyWin = false;//幸运礼物中奖的动效展示状态是否显示

    /**
     * False until the first headset plug intent has been handled; see the receiver.
     */
    private boolean isInitHeadset = false;

    /**
     * Hides the member panel; the fragment inside stays attached and keeps its state.
     */
    public void hideMemberManagementFragment() {
        flManageMembers.setVisibility(View.GONE);
    }

    /**
     * Shows the member panel above other content and raises Local_Msg_UpdateMembers with the user
     * id, which is null when opened from the member list button.
     */
    public void showMemberManagementFrament(String user_id) {
        MyLog.e("VoicePartyActivity", "showMemberManagementFrament:" + user_id);
        flManageMembers.setVisibility(View.VISIBLE);
        flManageMembers.bringToFront();
        runEvent(TvEventCode.Local_Msg_UpdateMembers, user_id);
    }

    /**
     * The layout must be bound before initViews, and initViews must build the seat holders and
     * lists before any event can index them, so listeners are registered only after both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_party_voice_room);
        unbinder = ButterKnife.bind(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Routes audio to Bluetooth, wired headset or speaker according to what is connected when
        // the room opens.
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
        // Turns room sound effects on; onDestroy calls VoicePlayUtils.destoy to undo it.
        VoicePlayUtils.isPlayVoice(true);
        partyInfoBean = getIntent().getParcelableExtra("voice_party_info");

        // The info is posted to the handler rather than applied inline, so it renders after
        // onCreate returns; the sync request then fills seats and members.
        if (partyInfoBean != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updatePartyViews(partyInfoBean);
                    pushEvent(TvEventCode.Http_userPartySync);
                    addSalutatoryToChat(partyInfoBean.getSalutatory());
                }
            });
        } else {
            // Without the info extra the application is asked to process cached messages, so
            // whatever events they raise reach the listeners registered above.
            application.processCachedMessages();
        }
        // Observes the whole process lifecycle, not this activity; the two hooks only log
        // foreground and background changes.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        MyLog.e("VoicePartyActivity", "isHeadsetExists:" + isHeadsetExists());
        MyLog.e("VoicePartyActivity", "isHeadsetOn:" + isOutputHeadsetOn(mContext));

        // Headset plug and Bluetooth headset actions are handled by mReceiver; the adapter state
        // and ACL actions are also registered but match no branch in onReceive.
        IntentFilter intentFilter = new IntentFilter(
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(mReceiver, intentFilter);

        // Task and avatar frame data are requested once per creation; the daily tasks result
        // decides whether the task icon animates.
        pushEvent(TvEventCode.Http_dailyTaskAssets);
        pushEvent(TvEventCode.Http_dailyTasks);

        pushEvent(TvEventCode.Http_avatarFrameAssets);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        Log.e("ProcessLifeCycler", "onAppForeground called");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        Log.e("ProcessLifeCycler", "onAppBackground called");
    }

    /**
     * Every return to the screen refreshes the unread dot and asks again whether the first payment
     * package is available.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateHaveNewPrivateMessage();
        pushEvent(TvEventCode.Http_firstPaymentPackage);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLog.e("VoicePartyActivity", "onDestroy");

        // Interrupting wakes each worker from its sleep; the catch re-interrupts so the worker's
        // loop condition ends it.
        if (gift_anim_thread != null)
            gift_anim_thread.interrupt();

        if (gift_tz_thread != null)
            gift_tz_thread.interrupt();

        if (djgl_anim_thread != null)
            djgl_anim_thread.interrupt();

        if (dyj_anim_thread != null)
            dyj_anim_thread.interrupt();

        // Drops every pending runnable on the handler, including seat stream playback, reconnect
        // retries, delayed banners and the lucky win removal, so none runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);

        removeEventListener(TvEventCode.Msg_Party_Enable_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Switch_Extension_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Invite_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Disable_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Sync_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Leave_Seat_EVENT);

        removeEventListener(TvEventCode.Msg_Party_Request_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Take_Seat_EVENT);

        removeEventListener(TvEventCode.Msg_Party_Property_Update_EVENT);

        removeEventListener(TvEventCode.Msg_Party_Started_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Ended_EVENT);

        removeEventListener(TvEventCode.Msg_User_Leave_EVENT);
        removeEventListener(TvEventCode.Msg_User_Join_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Joined_EVENT);

        removeEventListener(TvEventCode.Http_userPartyStreams);
        removeEventListener(TvEventCode.Http_actorPartyClose);
        removeEventListener(TvEventCode.Http_userProfile);
        removeEventListener(TvEventCode.Msg_GIFT);
        removeEventListener(TvEventCode.Http_sendGift);
        removeEventListener(TvEventCode.Local_Msg_CloseGift);
        removeEventListener(TvEventCode.Local_Msg_SwitchtoGame);
        removeEventListener(TvEventCode.Http_partyLeaveSeat);
        removeEventListener(TvEventCode.Local_Msg_Ear_Return_Changed);
        removeEventListener(TvEventCode.Local_Msg_Show_Effect_Changed);
        removeEventListener(TvEventCode.Local_Msg_Show_Chat_Changed);
        removeEventListener(TvEventCode.Msg_Game_Refund);
        removeEventListener(TvEventCode.Msg_Private_Message_EVENT);
        removeEventListener(TvEventCode.Msg_WSConnected);
        removeEventListener(TvEventCode.Http_actorPartyResume);
        removeEventListener(TvEventCode.Http_userPartyJoin);
        removeEventListener(TvEventCode.Msg_Party_StartCacheMsg_EVENT);
        removeEventListener(TvEventCode.Http_actorMuteSeat);
        removeEventListener(TvEventCode.Http_actorUnmuteSeat);
        removeEventListener(TvEventCode.Msg_Mute_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Unmute_Seat_EVENT);
        removeEventListener(TvEventCode.Local_Msg_Chat_her);
        removeEventListener(TvEventCode.Msg_Game_Super_Winners);
        removeEventListener(TvEventCode.Msg_Kicked_Out_EVENT);
        removeEventListener(TvEventCode.Msg_Blind_Box_Treasure);
        removeEventListener(TvEventCode.Msg_Blind_Box_SoldOut);
        removeEventListener(TvEventCode.Http_firstPaymentPackage);
        removeEventListener(TvEventCode.Msg_Daily_Task_Progress_EVENT);
        removeEventListener(TvEventCode.Http_dailyTasks);
        removeEventListener(TvEventCode.Msg_Staff_Unset_EVENT);
        removeEventListener(TvEventCode.Msg_Staff_Set_EVENT);
        removeEventListener(TvEventCode.Http_actorKickSeat);
        removeEventListener(TvEventCode.Http_actorKickOut);
        removeEventListener(TvEventCode.Http_unlockLevelConfig);
        // Must match the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(mReceiver);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

        // Unbinding nulls the ButterKnife fields, so later callbacks that check views for null
        // skip their work.
        unbinder.unbind();

        removeSoftKeyboardListener();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        VoicePlayUtils.destoy();

        // Stops the once-a-second seat request sweep.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Stops publishing and removes the live view if this user was on a seat.
        releaseLiveView();

        // Each seat holder releases its own player; this assumes initViews has filled the list.
        for (int i = 0; i < seatViewHolders.size(); i++) {
            seatViewHolders.get(i).release();
        }

        if (permissionReqTipDialog != null) {
            permissionReqTipDialog.dismiss();
            permissionReqTipDialog = null;
        }

        MyLog.e("VoicePartyActivity", "onDestroy ended");
    }

    @Override
    public void onEventAudioAmplitude(double amplitude) {
        PartySeatHolder seatHolder = getSeatHolder(application.getID());
        if (seatHolder != null) {
            seatHolder.onSelfAudioAmplitude(amplitude);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 先收起游戏/礼物/盲盒面板，否则打开菜单
            if (llGameContent.getVisibility() == View.VISIBLE) {
                llGameContent.setVisibility(View.GONE);
                if (gameFragmernt != null && gameFragmernt.isVisible()) {
                    manager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();
                    return true;
                } else if (giftParentFragmernt != null && giftParentFragmernt.isVisible()) {
                    igiftTool.setVisibility(View.VISIBLE);
                    manager.beginTransaction().hide(giftParentFragmernt).commitAllowingStateLoss();
                    return true;
                } else if (blindBoxFragment != null && blindBoxFragment.isVisible()) {
                    manager.beginTransaction().hide(blindBoxFragment).commitAllowingStateLoss();
                    return true;
                }
            }
            onMenuClicked();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the request code used when the "push" stream result finds the microphone
        // permission missing; a grant starts publishing with the saved pushUrl.
        if (requestCode == 2) {
            if (permissionReqTipDialog != null) {
                permissionReqTipDialog.dismiss();
                permissionReqTipDialog = null;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLiveView(pushUrl);
            } else {
                ToastUtil.show("未获得相应权限");
            }
        }
    }

    public void setCurClickedSeatHolder(PartySeatHolder curClickedSeatHolder) {
        this.curClickedSeatHolder = curClickedSeatHolder;
    }

    /**
     * Example: flags 6 (binary 110) give 6 & 4 = 4, so the radio layout is on; with no party info
     * the answer is false.
     */
    public boolean isVoiceRadio() {
        //Bit0: 大哥位，Bit2: 电台
        if (partyInfoBean != null) {
            return (partyInfoBean.getFlags() & FLAG_VOICE_RADIO) == FLAG_VOICE_RADIO;
        }
        return false;
    }

    /**
     * Returns an empty string rather than null when no party info exists yet.
     */
    public String getExtension() {
        if (partyInfoBean != null) {
            return partyInfoBean.getExtension();
        }
        return "";
    }

    public String getPartyPassword() {
        if (partyInfoBean != null) {
            return partyInfoBean.getPassword();
        }
        return "";
    }

    /**
     * Tests bit 0 of the flags; with no party info the result stays false.
     */
    public boolean isBossSeatEnabled() {
        boolean result = false;
        if (partyInfoBean != null) {
            //Bit0: 大哥位，Bit2: 电台
            result = (partyInfoBean.getFlags() & FLAG_BOSS_SEAT) == FLAG_BOSS_SEAT;
            MyLog.e("VoicePartyActivity", "BossFlag>> Flag:" + partyInfoBean.getFlags());
        }
        return result;
    }

    public MsgPartyContext.ContentBean.BodyBean getPartyContext() {
        return this.partyContext;
    }

    /**
     * Called from the timer thread with requests found expired; they are removed from the shared
     * request list here, and only the view refresh is posted to the UI thread.
     */
    public void removeExpiredRequest(List<MsgPartyContext.ContentBean.BodyBean.SeatRequestBean> expiredRequests) {

        if (expiredRequests != null && expiredRequests.size() != 0) {

            for (MsgPartyContext.ContentBean.BodyBean.SeatRequestBean item : expiredRequests) {
                partyContext.getSeat_requests().remove(item);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSeatRequestStatus();
                }
            });
        }
    }

    public boolean isPlayEffect() {
        return isPlayEffect;
    }

    /**
     * The host always sees game rankings; any other user sees them only when a game extension is
     * set and that user sits on a seat whose profile has permission 2.
     */
    public boolean isShowGameRankings(String uid) {
        boolean result = false;
        if (isHost()) {
            result = true;
        } else {
            if (partyInfoBean != null && !TextUtils.isEmpty(partyInfoBean.getExtension())) {
                MsgPartyContext.ContentBean.BodyBean.SeatBean curUserSeat = null;
                if (normalSeats != null && uid != null) {
                    for (MsgPartyContext.ContentBean.BodyBean.SeatBean item : normalSeats) {
                        if (item != null && item.getProfile() != null && uid.equals(item.getProfile().getId())) {
                            curUserSeat = item;
                            break;
                        }
                    }
                }
                if (curUserSeat != null && curUserSeat.getProfile() != null && curUserSeat.getProfile().getPermission() == 2) {
                    result = true;
                }
            }
        }
        return result;
    }

    public boolean isStaff() {
        if (partyInfoBean != null) {
            return partyInfoBean.isStaff();
        } else {
            return false;
        }
    }

    /**
     * Compares the founder id with the logged-in user's id; any exception, such as a null founder
     * id, is caught and gives false.
     */
    public boolean isHost() {
        boolean isHost = false;
        try {
            if (partyInfoBean != null) {
                if (partyInfoBean.getFounder() != null) {
                    if (partyInfoBean.getFounder().getId().equals(Application.getApplication().getID())) {
                        isHost = true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isHost;
    }

    /**
     * Same test for an arbitrary user; an empty or null id gives false without reading the party
     * info.
     */
    public boolean isHost(String userId) {
        boolean isHost = false;
        try {
            if (!TextUtils.isEmpty(userId)) {
                if (partyInfoBean != null) {
                    if (partyInfoBean.getFounder() != null) {
                        if (partyInfoBean.getFounder().getId().equals(userId)) {
                            isHost = true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isHost;
    }

    /**
     * Relies on normalSeats and seatViewHolders sharing seat-number indexes, so the seat at
     * position i is drawn by holder i; a user not seated gives null.
     */
    public PartySeatHolder getSeatHolder(String userId) {
        if (normalSeats != null && userId != null) {
            for (int i = 0; i < normalSeats.size(); i++) {
                MsgPartyContext.ContentBean.BodyBean.SeatBean item = normalSeats.get(i);
                if (item != null && item.getProfile() != null && userId.equals(item.getProfile().getId())) {
                    return seatViewHolders.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Linear scan of the nine seats; disabled seats have no profile and never match.
     */
    public boolean isSitDown(String userId) {
        boolean result = false;
        if (normalSeats != null && userId != null) {
            for (MsgPartyContext.ContentBean.BodyBean.SeatBean item : normalSeats) {
                if (item != null && item.getProfile() != null && userId.equals(item.getProfile().getId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Starts a Timer thread that sweeps seat requests every second after a first 1 s delay and
     * drops those that have expired.
     */
    private void updateRequestCountDown() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The ivRequestSeat check stops the sweep once the views have been unbound.
                if (ivRequestSeat != null && getPartyContext() != null && getPartyContext().getSeat_requests().size() > 0) {
                    // Expired items are gathered into a separate list and removed afterwards. The
                    // request list is copy-on-write, so the UI thread may change it during this
                    // walk. A request counts as expired once expire_at is strictly earlier than
                    // the current stamp.
                    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatRequestBean> mock = new ArrayList<>();
                    for (MsgPartyContext.ContentBean.BodyBean.SeatRequestBean item : getPartyContext().getSeat_requests()) {
                        // Example: with expire_at 1000 and a current stamp of 1001 the difference
                        // is -1, so the request is removed; at a stamp of 1000 it is kept for one
                        // more tick.
                        if ((item.getExpire_at() - TimeUtils.getInstance().getNowStamp()) < 0) {
                            mock.add(item);
                        }
                    }

                    if (mock.size() > 0) {
                        removeExpiredRequest(mock);
                    }

                    // Visibility is checked again on the UI thread, because the dialog may close
                    // between this check and the posted refresh.
                    if (requestQueueDialog != null && requestQueueDialog.isVisible()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (requestQueueDialog != null && requestQueueDialog.isVisible()) {
                                    requestQueueDialog.notifyDataSetChange();
                                }
                            }
                        });
                    }
                }
            }
        };

        // Cancelling the old timer before replacing it keeps one sweep running when this method is
        // called again.
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Hides all three panels in the caller's transaction so that showFragment can then show
     * exactly one.
     */
    public void hideFragments(FragmentTransaction ft) {
        if (gameFragmernt != null) {
            ft.hide(gameFragmernt);
        }
        if (giftParentFragmernt != null) {
            ft.hide(giftParentFragmernt);
        }
        if (blindBoxFragment != null) {
            ft.hide(blindBoxFragment);
        }
    }

    /**
     * 游戏/礼物/盲盒
     *
     * @param index 1:游戏 2:礼物 3:盲盒
     */

    public void showFragment(int index) {
        MyLog.e("VoicePartyActivity", "showFragment:" + index);
        pushEvent(TvEventCode.Http_getWallet);
        FragmentTransaction ft = manager.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 1:
                if (gameFragmernt != null) {
                    ft.show(gameFragmernt);
                } else {
                    if (partyInfoBean != null && partyInfoBean.getExtension() != null) {
                        MyLog.e("VoicePartyActivity", "extension:" + partyInfoBean.getExtension());
                        String starAccount = "";
                        if (partyInfoBean.getFounder() != null) {
                            starAccount = partyInfoBean.getFounder().getId();
                        }

                        // The three known extension keys each create their game fragment and
                        // decide whether the rankings button shows; an unknown key creates nothing
                        // but still shows the empty container.
                        switch (partyInfoBean.getExtension()) {
                            case "Perya Color":
                                ft.add(R.id.fl_game, this.gameFragmernt = GamePeryaFragment.getInstanse(session, starAccount, "party"));
                                if (isShowGameRankings(application.getID())) {
                                    ivGameRankings.setVisibility(View.VISIBLE);
                                } else {
                                    ivGameRankings.setVisibility(View.GONE);
                                }
                                break;

                            case "Roulette":
                                ft.add(R.id.fl_game, this.gameFragmernt = GameRouletteFragment.getInstanse(application.isBroadcaster(), session, starAccount, "party"));
                                if (isShowGameRankings(application.getID())) {
                                    ivGameRankings.setVisibility(View.VISIBLE);
                                } else {
                                    ivGameRankings.setVisibility(View.GONE);
                                }
                                break;
                            case "Golden Flower":
                                ft.add(R.id.fl_game, this.gameFragmernt = GameTeenPattiFragment.getInstanse(application.isBroadcaster(), session, starAccount, "party"));
                                if (isShowGameRankings(application.getID())) {
                                    ivGameRankings.setVisibility(View.VISIBLE);
                                } else {
                                    ivGameRankings.setVisibility(View.GONE);
                                }
                                break;

                            default:
                                ivGameRankings.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        return;
                    }
                }
                break;
            case 2:
                if (giftParentFragmernt != null && giftParentFragmernt.isAdded()) {
                    ft.show(giftParentFragmernt);
                } else {
                    // The gift panel is added into the content container itself, unlike the game
                    // and blind box panels, which go into their own frames.
                    ft.add(R.id.ll_game_content, this.giftParentFragmernt = GiftParentFragmernt.getInstanse(application.getID(), isHost(), "party", tipTarget));
                }
                break;
            case 3:
                if (blindBoxFragment != null) {
                    ft.show(blindBoxFragment);
                } else {
                    ft.add(R.id.fl_blind_box, this.blindBoxFragment = new BlindBoxFragment());
                }
                break;
        }

        if (llGameContent.getVisibility() != View.VISIBLE) {
            llGameContent.setVisibility(View.VISIBLE);
        }

        // Allowing state loss lets panels change even after the activity has saved its state,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss();
        // Recorded even for an index outside 1 to 3, which only hides the panels.
        curFragmentIndex = index;
    }

    /**
     * Stops the sender before the view, detaches the sender, releases the view and removes it from
     * its parent; exceptions are swallowed, and with both fields null the method does nothing.
     */
    private void releaseLiveView() {
        try {
            if (mRtmpSender != null) {
                mRtmpSender.stop();
                mRtmpSender = null;
            }
            if (mLFLiveView != null) {
                mLFLiveView.stop();
                mLFLiveView.setSender(null);
                mLFLiveView.release();
                if (mLFLiveViewParent != null) {
                    if (mLFLiveViewParent.getChildCount() > 0) {
                        mLFLiveViewParent.removeAllViews();
                    }
                }
                mLFLiveView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The publisher starts muted if either the local microphone setting is muted or the host has
     * muted this user's seat; for example a seat muted by the host with the local switch on still
     * gives a muted publisher.
     */
    private void createLiveView() {
        //本人在麦位上时沿用麦位的静音状态
        boolean mute = false;
        if (normalSeats != null) {
            for (MsgPartyContext.ContentBean.BodyBean.SeatBean seat : normalSeats) {
                if (seat != null && seat.getProfile() != null) {
                    if (application.getID().equals(seat.getProfile().getId())) {
                        mute = seat.isMuted();
                        break;
                    }
                }
            }
        }

        mLFLiveView = new CameraLivingView(this);
        mLFLiveView.setRecordVideo(false);
        mLFLiveView.openEarReturn(isEarReturn);
        mLFLiveView.setAudioAmplitudeListener(this);
        mLFLiveView.mute(Settings.IS_LOCAL_MICROPHONE_MUTE.getValue(mContext) || mute);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        mLFLiveViewParent.addView(mLFLiveView, layoutParams);
    }

    /**
     * Rebuilds the publisher from scratch for the given address: the old view is released, a new
     * one configured, and the sender connected; streaming starts only in the sender's onConnected
     * callback.
     */
    private void initLiveView(String urlString) {

        MyLog.e("VoicePartyActivity", "initLiveView:" + urlString);
        if (mLFLiveView != null) {
            releaseLiveView();
        }
        createLiveView();
        //调试模式打开
        SopCastLog.isOpen(true);
        //预览
        mLFLiveView.init();
        CameraConfiguration.Builder builder = new CameraConfiguration.Builder();
        // A portrait front-camera configuration is still supplied, though the view was told not to
        // record video.
        builder.setOrientation(CameraConfiguration.Orientation.PORTRAIT).setFacing(CameraConfiguration.Facing.FRONT);
        CameraConfiguration cameraConfiguration = builder.build();
        mLFLiveView.setCameraConfiguration(cameraConfiguration);

        //配置音频参数
        AudioConfiguration.Builder audioConfigBuilder = new AudioConfiguration.Builder();
        //耳机连接时关闭回声消除
        boolean enableAec = !isOutputHeadsetOn(mContext) && !isInputHeadsetOn(mContext);
        audioConfigBuilder.setAec(enableAec);
        mLFLiveView.setAudioConfiguration(audioConfigBuilder.build());

        VideoConfiguration.Builder videoConfigBuilder = new VideoConfiguration.Builder();
        // Video size is set to 720 by 1280 and matches the sender's video parameters set below.
        videoConfigBuilder.setSize(720, 1280);
        videoConfigBuilder.setBps(400, 4 * 1024);
        mLFLiveView.setVideoConfiguration(videoConfigBuilder.build());
        mLFLiveView.setCameraOpenListener(new CameraListener() {
            @Override
            public void onOpenSuccess() {

            }

            @Override
            public void onOpenFail(int error) {
                Toast.makeText(VoicePartyActivity.this, "相机开启失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCameraChange() {
                Toast.makeText(VoicePartyActivity.this, "相机切换成功", Toast.LENGTH_SHORT).show();

            }
        });
        RtmpPacker packer = new RtmpPacker();
        //需要与创建的直播时的参数一致
        packer.initAudioParams(44100, 16, false);
        mLFLiveView.setPacker(packer);

        mRtmpSender = new RtmpSender();
        mRtmpSender.setVideoParams(720, 1280);
        mRtmpSender.setAddress(urlString);
        // These audio values must equal the packer's, which uses the same 44100 and 16 and false.
        mRtmpSender.setAudioParams(44100, 16, false);
        mRtmpSender.setSenderListener(mSenderListener);
        mLFLiveView.setSender(mRtmpSender);
        mLFLiveView.setLivingStartListener(new CameraLivingView.LivingStartListener() {
            @Override
            public void startSuccess() {
                Toast.makeText(VoicePartyActivity.this, "直播成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void startError(int error) {
                Toast.makeText(VoicePartyActivity.this, "直播失败：" + error, Toast.LENGTH_SHORT).show();
                // A failed start releases the view and sender so that a later push result can
                // build them again.
                releaseLiveView();
            }
        });
        mRtmpSender.connect();
    }

    /**
     * If normalSeats holds fewer entries than there are holders, as it does before updateSeatDatas
     * first fills it, get throws and the catch ends the loop at that seat.
     */
    void updateSeatUI() {
        try {
            for (int i = 0; i < seatViewHolders.size(); i++) {
                seatViewHolders.get(i).onBind(normalSeats.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seats outside 0 to 8 are ignored; an index in range still requires normalSeats to have been
     * filled.
     */
    void updateSeatUI(int index) {

        if (index >= 0 && index <= 8) {
            seatViewHolders.get(index).onBind(normalSeats.get(index));
        }
    }

    /**
     * 聊天列表为空时把欢迎语加入聊天
     *
     * @param salutatory
     */
    private void addSalutatoryToChat(String salutatory) {

        // The floating window's message list is what the chat fragment started with; when it
        // already holds messages, as after returning from the floating window, the welcome text is
        // not added again.
        ArrayList divertingList = VoicePartyFloatingWindow.getInstance().getMessageList();
        if (messageListFragment != null && !TextUtils.isEmpty(salutatory) && (divertingList == null || divertingList.size() == 0)) {
            // 本地显示欢迎语
            PartyMsg myMsg = new PartyMsg(salutatory);
            messageListFragment.addData(myMsg);
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userProfile) {
            // profile results need no handling on this screen
        } else if (event.getEventCode() == TvEventCode.Http_firstPaymentPackage) {
            if (event.isSuccess()) {
                JSONObject result = (JSONObject) event.getReturnParamAtIndex(0);
                MyLog.e("VoicePartyActivity", "firstPaymentPackage:" + result);
                // A "package" key in the reply shows the newbie pack icon with its frame animation
                // looping; its background must be an AnimationDrawable.
                if (result.has("package")) {
                    ivNewbiePack.setVisibility(View.VISIBLE);
                    AnimationDrawable frameAnimation = (AnimationDrawable) ivNewbiePack.getBackground();
                    frameAnimation.setOneShot(false);
                    frameAnimation.start();
                } else {
                    ivNewbiePack.setVisibility(View.GONE);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPartyClose) {
            if (event.isSuccess()) {
                NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                // Results 0 and 5 pass silently; any other code is shown through ErrorCodeUtils.
                if (normalResultModel.getResult() != 0 && normalResultModel.getResult() != 5) {
                    ToastUtil.show("关闭派对失败：" + ErrorCodeUtils.getErrorMsg(normalResultModel.getResult()));
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_userPartyStreams) {
            if (event.isSuccess()) {
                PartyStreamsModel partyStreamsModel = (PartyStreamsModel) event.getReturnParamAtIndex(0);
                // Each stream names a seat and an action: "pull" plays another speaker in that
                // seat's holder, and "push" starts publishing this user's microphone.
                isPlayedStream = true;
                for (PartyStreamsModel.StreamBean streamBean : partyStreamsModel.getStreams()) {
                    int pos = streamBean.getSeat();
                    if (pos < 0 || pos > 8) {
                        continue;
                    }

                    if (streamBean.getAction().equals("pull")) {
                        PartySeatHolder partySeatHolder = seatViewHolders.get(pos);
                        if (partySeatHolder != null) {
                            // Playback starts after a 1 s delay; the address is the configured
                            // pull base plus app, stream name, ".sdp" and the token.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String streamUrl = Settings.PARTY_RTC_PULL_URL.getValue(mContext) + streamBean.getApp()
                                            + "/" + streamBean.getStream() + ".sdp?token=" + streamBean.getToken();
                                    MyLog.e("VoicePartyActivity", "Pos:" + pos + ">>streamUrl:"
                                            + streamBean.getApp() + "/" + streamBean.getStream());
                                    partySeatHolder.playStream(streamUrl);
                                }
                            }, 1000);

                        }
                    } else if (streamBean.getAction().equals("push")) {
                        // The publishing address is assembled from the stream's app, stream name
                        // and token, then kept in pushUrl for the permission callback.
                        pushUrl = "rtmp://push-rtc.partyvoice.example/" + streamBean.getApp()
                                + "/" + streamBean.getStream() + "?token=" + streamBean.getToken();
                        MyLog.e("VoicePartyActivity", "LiveAddress:" + streamBean.getApp() + "/" + streamBean.getStream());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Without RECORD_AUDIO a tip dialog is shown and the permission
                                // requested under code 2; publishing starts later from
                                // onRequestPermissionsResult.
                                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                    if (permissionReqTipDialog != null) {
                                        permissionReqTipDialog.dismiss();
                                        permissionReqTipDialog = null;
                                    }

                                    permissionReqTipDialog = new PermissionReqTipDialog(getString(R.string.tip_microphone_permission_title),
                                            getString(R.string.tip_microphone_permission_content));
                                    permissionReqTipDialog.show(getSupportFragmentManager(), "microphonePermission");
                                    requestPermissions(VoicePartyActivity.this, getString(R.string.request_permission_voice), 2, Manifest.permission.RECORD_AUDIO);
                                } else {
                                    initLiveView(pushUrl);
                                }
                            }
                        });
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Enable_Seat_EVENT) {
            MsgEnableSeat msgEnableSeat = (MsgEnableSeat) event.getParamAtIndex(0);
            if (normalSeats != null) {
                int pos = msgEnableSeat.getContent().getBody().getSeat();
                if (pos >= 0 && pos <= 8) {
                    // A null entry marks an open seat; the seat list in partyContext is left
                    // unchanged.
                    normalSeats.set(pos, null);
                    updateSeatUI(pos);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Disable_Seat_EVENT) {
            MsgDisableSeat msgDisabledSeat = (MsgDisableSeat) event.getParamAtIndex(0);
            if (normalSeats != null) {
                int pos = msgDisabledSeat.getContent().getBody().getSeat();
                if (pos >= 0 && pos <= 8) {
                    // A bean with only its seat number and no profile marks the seat as disabled.
                    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = new MsgPartyContext.ContentBean.BodyBean.SeatBean();
                    seatBean.setSeat(pos);
                    normalSeats.set(pos, seatBean);
                    updateSeatUI(pos);
                }
            }

        } else if (event.getEventCode() == TvEventCode.Msg_Party_Invite_Seat_EVENT) {
            MsgInviteSeat msgInviteSeat = (MsgInviteSeat) event.getParamAtIndex(0);
            // Invitations for other sessions are ignored; the dialog is kept in the field for the
            // verification retry path.
            if (msgInviteSeat.getContent().getBody().getSession().equals(session)) {
                invitationDialog = new ProcessSeatInvitationDialog(this, msgInviteSeat, partyInfoBean.getFounder());
                invitationDialog.show();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Leave_Seat_EVENT) {
            try {
                MsgLeaveSeat msgLeaveSeat = (MsgLeaveSeat) event.getParamAtIndex(0);
                if (normalSeats != null && partyContext != null && partyContext.getSeats() != null) {
                    int pos = msgLeaveSeat.getContent().getBody().getSeat();
                    if (pos >= 0 && pos <= 8) {
                        // The seat's occupant is read before clearing it: if it is this user the
                        // publisher is released, otherwise that seat's player is stopped.
                        MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = normalSeats.get(pos);
                        boolean isMine = false;
                        if (seatBean != null && seatBean.getProfile() != null) {
                            MyLog.e("VoicePartyActivity", "Pos:" + pos + ">>stop");
                            if (application.getID().equals(seatBean.getProfile().getId())) {
                                releaseLiveView();
                                isMine = true;
                            } else {
                                PartySeatHolder partySeatHolder = seatViewHolders.get(pos);
                                if (partySeatHolder != null) {
                                    partySeatHolder.stopPlayer();
                                }
                            }
                        } else {
                            MyLog.e("VoicePartyActivity", String.format("出Bug了，座位号：%d下座找不到之前的信息了！！！", pos));
                        }
                        // Removes the first bean with this seat number from the context list and
                        // breaks at once, so the loop does not continue over the list it just
                        // changed.
                        for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatItem : partyContext.getSeats()) {
                            if (seatItem.getSeat() == pos) {
                                partyContext.getSeats().remove(seatItem);
                                break;
                            }
                        }

                        normalSeats.set(pos, null);
                        updateSeatUI(pos);
                        updateLookOnMembers();
                        // Leaving one's own seat brings back the request button and hides the
                        // microphone button.
                        if (isMine) {
                            updateSeatRequestStatus();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Take_Seat_EVENT) {
            MsgTakeSeat msgTakeSeat = (MsgTakeSeat) event.getParamAtIndex(0);
            if (normalSeats != null && partyContext != null && partyContext.getSeats() != null) {
                int pos = msgTakeSeat.getContent().getBody().getSeat();
                if (pos >= 0 && pos <= 8) {
                    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = null;
                    // An existing bean in the context for this seat is reused, so mute state and
                    // other fields carry over; its gift stats reset to 0 for the new occupant.
                    for (MsgPartyContext.ContentBean.BodyBean.SeatBean s : partyContext.getSeats()) {
                        if (s.getSeat() == pos) {
                            seatBean = s;
                            break;
                        }
                    }

                    if (seatBean == null) {
                        seatBean = new MsgPartyContext.ContentBean.BodyBean.SeatBean();
                        seatBean.setSeat(pos);
                    }
                    seatBean.setGift_stats(0);
                    seatBean.setProfile(msgTakeSeat.getContent().getBody().getProfile());
                    normalSeats.set(pos, seatBean);

                    // insertion index in the seat list kept sorted by seat number; -1 appends, -2 skips
                    int index = 0;
                    boolean reachedEnd = true;
                    for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatItem : partyContext.getSeats()) {
                        if (pos == seatItem.getSeat()) {
                            index = -2;
                            reachedEnd = false;
                            MyLog.e("VoicePartyActivity", "Already Seated!");
                            break;
                        } else if (pos < seatItem.getSeat()) {
                            reachedEnd = false;
                            break;
                        } else {
                            index += 1;
                        }
                    }
                    if (reachedEnd) {
                        index = -1;
                    }

                    if (index == -1) {
                        partyContext.getSeats().add(seatBean);
                    } else if (index >= 0 && index < partyContext.getSeats().size()) {
                        partyContext.getSeats().add(index, seatBean);
                    }


                    updateSeatUI(pos);
                    updateLookOnMembers();
                    // Asking for this seat's streams makes other users pull the newcomer, or makes
                    // the newcomer publish when the seat is this user's.
                    pushEvent(TvEventCode.Http_userPartyStreams, String.valueOf(pos));
                    // The taker's pending request is removed; if the taker is this user the queue
                    // dialog closes, otherwise it refreshes. The loop breaks right after removing.
                    for (MsgPartyContext.ContentBean.BodyBean.SeatRequestBean _seatRequest : partyContext.getSeat_requests()) {
                        if (_seatRequest.getProfile().getId().equals(msgTakeSeat.getContent().getBody().getProfile().getId())) {
                            partyContext.getSeat_requests().remove(_seatRequest);
                            if (requestQueueDialog != null && requestQueueDialog.isVisible()) {
                                if (msgTakeSeat.getContent().getBody().getProfile().getId().equals(application.getID())) {
                                    requestQueueDialog.dismiss();
                                    requestQueueDialog = null;
                                } else {
                                    requestQueueDialog.notifyDataSetChange();
                                }
                            }
                            updateSeatRequestStatus();
                            break;
                        }
                    }
                    // Refreshed again when this user took the seat without a pending request, so
                    // the request and microphone buttons still update.
                    if (msgTakeSeat.getContent().getBody().getProfile().getId().equals(application.getID())) {
                        updateSeatRequestStatus();
                    }

                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Request_Seat_EVENT) {

            MsgRequestSeat msgRequestSeat = (MsgRequestSeat) event.getParamAtIndex(0);

            if (partyContext != null) {
                MsgPartyContext.ContentBean.BodyBean.SeatRequestBean seatRequestBean = new MsgPartyContext.ContentBean.BodyBean.SeatRequestBean();
                seatRequestBean.setSeat(msgRequestSeat.getContent().getBody().getSeat());
                seatRequestBean.setExpire_at(msgRequestSeat.getContent().getBody().getExpire_at());
                seatRequestBean.setProfile(msgRequestSeat.getContent().getBody().getProfile());
                // Appended without checking for an existing request by the same user; the timer
                // sweep removes it once it expires.
                partyContext.getSeat_requests().add(seatRequestBean);
                if (requestQueueDialog != null && requestQueueDialog.isVisible()) {
                    requestQueueDialog.notifyDataSetChange();
                }
                updateSeatRequestStatus();

                // When the request is this user's own, the queue dialog opens to show its place.
                if (seatRequestBean.getProfile().getId().equals(application.getID())) {
                    onSeatRequestQueueClicked();
                }
            }


        } else if (event.getEventCode() == TvEventCode.Msg_Party_Property_Update_EVENT) {
            MsgPartyUpdate.ContentBean.BodyBean body = ((MsgPartyUpdate) event.getParamAtIndex(0)).getContent().getBody();
            // Empty strings and negative flags mean a field was not sent, so those values stay as
            // they were.
            if (!TextUtils.isEmpty(body.getBackground())) {
                partyInfoBean.setBackground(body.getBackground());
            }

            if (body.getFlags() >= 0) {
                partyInfoBean.setFlags(body.getFlags());
                // Seat 8 is rebound because its holder draws differently under the flags.
                updateSeatUI(8);
            }

            // A sent FLAG_FREE_SIT clears every pending seat request and closes the queue dialog.
            if (body.getFlags() >= 0 && (body.getFlags() & FLAG_FREE_SIT) == FLAG_FREE_SIT) {
                partyContext.getSeat_requests().clear();
                updateSeatRequestStatus();
                closetQueueingDialog();
            }
            if (!TextUtils.isEmpty(body.getName())) {
                partyInfoBean.setName(body.getName());
            }
            if (!TextUtils.isEmpty(body.getNotice())) {
                partyInfoBean.setNotice(body.getNotice());
            }
            if (!TextUtils.isEmpty(body.getSalutatory())) {
                partyInfoBean.setSalutatory(body.getSalutatory());
            }
            updatePartyBaseInfo();
        } else if (event.getEventCode() == TvEventCode.Msg_User_Join_EVENT) {
            MsgUserJoin msgUserJoin = (MsgUserJoin) event.getParamAtIndex(0);
            if (msgUserJoin.getCategory().equals("party")) {
                // The local member list grows to at most 150 entries; at that size joins still
                // raise the visible count and may still play entry animations.
                if (partyContext != null && partyContext.getMembers().size() < 150) {
                    boolean found = false;

                    for (SimpleProfileBean sfb : partyContext.getMembers()) {
                        if (sfb.getId().equals(msgUserJoin.getContent().getBody().getId())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // New members go to the front, so the five avatars show the most recent
                        // joiners first.
                        partyContext.getMembers().add(0, msgUserJoin.getContent().getBody());
                        updateLookOnMembers();
                        updatePartyMemberList();
                    }
                    // This user's own join, including the synthetic one posted after joining, does
                    // not raise the room count.
                    if (!application.getID().equals(msgUserJoin.getContent().getBody().getId())) {
                        partyInfoBean.setUsers(partyInfoBean.getUsers() + 1);
                        tvMemberCount.setText(String.format("%d人", partyInfoBean.getUsers()));
                    }
                    if (msgUserJoin.getContent().getBody().getLevel() >= 5) {
                        addDjglMsgToQueue(msgUserJoin);
                    }
                } else {
                    if (!application.getID().equals(msgUserJoin.getContent().getBody().getId())) {
                        partyInfoBean.setUsers(partyInfoBean.getUsers() + 1);
                        tvMemberCount.setText(String.format("%d人", partyInfoBean.getUsers()));
                    }
                    if (msgUserJoin.getContent().getBody().getLevel() >= 5) {
                        addDjglMsgToQueue(msgUserJoin);
                    }
                }
            }

        } else if (event.getEventCode() == TvEventCode.Msg_User_Leave_EVENT) {
            MsgUserLeave msgUserLeave = (MsgUserLeave) event.getParamAtIndex(0);
            if (msgUserLeave.getCategory().equals("party")) {
                SimpleProfileBean userInfo = null;
                for (SimpleProfileBean sfb : partyContext.getMembers()) {
                    if (sfb.getId().equals(msgUserLeave.getContent().getBody().getId())) {
                        userInfo = sfb;
                        break;
                    }
                }

                if (userInfo != null) {
                    if (partyInfoBean.getUsers() > 0) {
                        partyInfoBean.setUsers(partyInfoBean.getUsers() - 1);
                    }
                    tvMemberCount.setText(String.format("%d人", partyInfoBean.getUsers()));
                    partyContext.getMembers().remove(userInfo);
                    updateLookOnMembers();
                    updatePartyMemberList();
                }
            }

        } else if (event.getEventCode() == TvEventCode.Msg_Switch_Extension_EVENT) {
            // The old game fragment is removed and the field cleared, so showFragment(1) builds
            // the fragment for the new extension key.
            MsgSwitchExtension msgSwitchExtension = (MsgSwitchExtension) event.getParamAtIndex(0);
            ToastUtil.show("切换游戏:" + GameTypeUtils.getGameNameByKey(mContext, msgSwitchExtension.getContent().getBody().getExtension()));
            String oldExtention = partyInfoBean.getExtension();
            partyInfoBean.setExtension(msgSwitchExtension.getContent().getBody().getExtension());
            if (gameFragmernt != null) {
                if (gameFragmernt.isAdded()) {
                    manager.beginTransaction().remove(gameFragmernt).commitAllowingStateLoss();
                    MyLog.e("VoicePartyActivity", "Removed:" + oldExtention);
                }
            }
            gameFragmernt = null;
            igiftTool.setVisibility(View.VISIBLE);
            showFragment(1);
            updateGameButton();
            // For the host the saved party settings are updated with the new extension, so they
            // match what the room now runs.
            String value = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(this);
            if (!TextUtils.isEmpty(value)) {
                if (isHost()) {
                    OpenPartySettingsBean mPartySetting = JsonUtil.parseObject(value, OpenPartySettingsBean.class);
                    if (mPartySetting != null) {
                        mPartySetting.setPartyExtensionModule(msgSwitchExtension.getContent().getBody().getExtension());
                        Settings.OPEN_VOICE_PARTY_SETTINGS.putValue(mContext, JSON.toJSONString(mPartySetting));
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Ended_EVENT) {
            MsgPartyEnded msgPartyEnded = (MsgPartyEnded) event.getParamAtIndex(0);
            // Only the end of this session leads to the end screen; the founder and staff state
            // are passed along before the room closes.
            if (msgPartyEnded.getContent().getBody().getSession().equals(session)) {
                VoicePartyEndActivity.launch(this, msgPartyEnded, partyInfoBean.getFounder(), partyInfoBean.isStaff());
                finish();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Started_EVENT) {
            MsgPartyStarted msgPartyStarted = (MsgPartyStarted) event.getParamAtIndex(0);
            // After rendering, a user_join for this user is built from the app profile and run 1 s
            // later, so the user shows up in the member list and gets an entry effect.
            updatePartyViews(msgPartyStarted.getContent().getBody());
            pushEvent(TvEventCode.Http_userPartySync);
            addSalutatoryToChat(msgPartyStarted.getContent().getBody().getSalutatory());
            final MsgUserJoin msg = new MsgUserJoin();
            msg.setCategory("party");
            msg.setChannel(msgPartyStarted.getContent().getBody().getSession());
            msg.getContent().setOp("user_join");
            msg.getContent().getBody().setAvatar(application.getAvatar());
            msg.getContent().getBody().setId(application.getID());
            msg.getContent().getBody().setNickname(application.getNickname());
            msg.getContent().getBody().setGender(application.getGender());
            msg.getContent().getBody().setLevel(application.getLevel());
            msg.getContent().getBody().setPermission(application.getRole());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runEvent(TvEventCode.Msg_User_Join_EVENT, msg);
                }
            }, 1000);
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Joined_EVENT) {
            MyLog.e("VoicePartyActivity", "Msg_Party_Joined_EVENT");
            MsgPartyJoined msgPartyJoined = (MsgPartyJoined) event.getParamAtIndex(0);
            // Handled the same way as a started party, including the delayed synthetic user_join.
            updatePartyViews(msgPartyJoined.getContent().getBody());
            pushEvent(TvEventCode.Http_userPartySync);
            addSalutatoryToChat(msgPartyJoined.getContent().getBody().getSalutatory());
            final MsgUserJoin msg = new MsgUserJoin();
            msg.setCategory("party");
            msg.setChannel(msgPartyJoined.getContent().getBody().getSession());
            msg.getContent().setOp("user_join");
            msg.getContent().getBody().setAvatar(application.getAvatar());
            msg.getContent().getBody().setId(application.getID());
            msg.getContent().getBody().setNickname(application.getNickname());
            msg.getContent().getBody().setGender(application.getGender());
            msg.getContent().getBody().setLevel(application.getLevel());
            msg.getContent().getBody().setPermission(application.getRole());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runEvent(TvEventCode.Msg_User_Join_EVENT, msg);
                }
            }, 1000);
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Sync_EVENT) {
            MyLog.e("VoicePartyActivity", "Msg_Party_Sync_EVENT");
            MsgPartyContext msgPartyContext = (MsgPartyContext) event.getParamAtIndex(0);
            updatePartyViews(msgPartyContext.getContent().getBody());
            // After the context is replaced, streams are requested without a seat argument, which
            // covers every seat.
            pushEvent(TvEventCode.Http_userPartyStreams);
        } else if (event.getEventCode() == TvEventCode.Msg_GIFT) {
            if (flTz == null) return;
            MsgGift msgGift = (MsgGift) event.getParamAtIndex(0);
            if (msgGift == null) {
                return;
            }
            MyLog.e("VoicePartyActivity", "Msg_GIFT:" + msgGift.getContent().getBody().getGift());
            // A banner is queued for a win of at least 500 times sent by someone else, or for a
            // broadcast gift from another session carrying multiplier -1.
            if ((msgGift.getContent().getBody().getLottery().getMulti() >= 500 && !msgGift.getContent().getBody().getSender().getId().equals(application.getID()))
                    || ((msgGift.getCategory().equals("broadcast") && !msgGift.getContent().getBody().getSession().equals(session))
                    && msgGift.getContent().getBody().getLottery().getMulti() == -1)) {
                addGiftTzToQueue(msgGift);
            }

            // Gifts in this session raise the receiver's seat gift stats by price times settlement
            // ratio, for example price 10 with ratio 2 adds 20; seats with negative stats are left
            // alone.
            if (msgGift.getContent().getBody().getSession().equals(session)) {
                if (msgGift.getContent().getBody().getReceiver() != null) {
                    PartySeatHolder partySeatHolder = getSeatHolder(msgGift.getContent().getBody().getReceiver().getId());
                    if (partySeatHolder != null && partySeatHolder.getSeatBean() != null && partySeatHolder.getSeatBean().getGift_stats() >= 0) {
                        GiftModel.GiftsBean giftsBean = GIftImageUtils.getGiftBeanBykey(msgGift.getContent().getBody().getGift());
                        if (giftsBean != null) {
                            partySeatHolder.setGiftStats(partySeatHolder.getSeatBean().getGift_stats() + giftsBean.getPrice() * giftsBean.getSettlement_ratio());
                        }
                    }

                }
                if (isPlayEffect) {
                    // Gifts with local frame resources go through the queued frame animation;
                    // others play their SVGA address directly if one exists.
                    if (giftAnmManager.getGiftAnimRes(msgGift.getContent().getBody().getGift()) != null) {
                        addGiftAnimMsgToQueue(msgGift);
                    } else {
                        String url = GIftImageUtils.getGiftSVGAUrl(msgGift.getContent().getBody().getGift());
                        if (!url.isEmpty()) {
                            svgaUtils.startAnimator(url);
                        }
                    }

                }
            }

        } else if (event.getEventCode() == TvEventCode.Http_sendGift) {
            GiftResp giftResp = (GiftResp) event.getReturnParamAtIndex(0);
            // Only a successful send with a lottery result is handled; a reward above 0 shows the
            // win effects, and otherwise a message for the result code is toasted.
            if (giftResp != null && giftResp.getResult() == 0) {
                if (giftResp.getLottery() != null) {
                    if (giftResp.getLottery().getReward() > 0) {
                        if (isPlayEffect) {
                            // Win frames exist only for some multipliers; with effects off or no
                            // frames for this multiplier, the sound and frame effects are skipped
                            // but the win view still shows.
                            int[] int_array = giftAnmManager.getLuckyBigWinMultipleEffect(giftResp.getLottery().getMulti());
                            if (int_array != null) {
                                if (luckyWinMultiAnim != null) {
                                    luckyWinMultiAnim.release();
                                    luckyWinMultiAnim = null;
                                }
                                luckyWinMultiAnim = new FrameAnimation(ivLuckyBigWinMultipleEffect,
                                        int_array, 50, false);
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

                                if (luckyWinBackgroundAnim != null) {
                                    luckyWinBackgroundAnim.release();
                                    luckyWinBackgroundAnim = null;
                                }
                                VoicePlayUtils.playVoice(this, R.raw.lucky_gift_bigwin);
                                luckyWinBackgroundAnim = new FrameAnimation(ivLuckyBigWinBgEffect,
                                        giftAnmManager.getLuckyBigWinBgEffect(), 50, false);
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
                        }


                        if (lucyGiftWinView == null) {
                            lucyGiftWinView = LayoutInflater.from(this).inflate(R.layout.dialog_luckygify_win, null);
                            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                                    getResources().getDimensionPixelSize(R.dimen.dp250), getResources().getDimensionPixelSize(R.dimen.dp200));
                            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                            lucyGiftWinView.setLayoutParams(params);

                        }
                        if (!isShowLuckyWin) {
                            flTz.addView(lucyGiftWinView);
                            isShowLuckyWin = true;
                        }

                        ImageView ivGift = lucyGiftWinView.findViewById(R.id.iv_gift);
                        DrawableTextView tvReward = lucyGiftWinView.findViewById(R.id.tv_reward);
                        // Parameter 1 of the send request is the gift key, used to draw the gift
                        // image in the win view.
                        GIftImageUtils.setGiftImg(ivGift, (String) event.getParamAtIndex(1));
                        tvReward.setText("×" + giftResp.getLottery().getReward());
                        if (handler.hasCallbacks(luckyGiftWinRunnable)) {
                            handler.removeCallbacks(luckyGiftWinRunnable);
                        }
                        handler.postDelayed(luckyGiftWinRunnable, 2000);
                    } else {
                        ToastUtil.show(ErrorCodeUtils.getErrorMsg(giftResp.getResult()));
                    }
                }

            }

        } else if (event.getEventCode() == TvEventCode.Local_Msg_CloseGift) {
            String target = (String) event.getParamAtIndex(0);
            // With a target, the gift panel opens aimed at that user unless another panel is
            // already showing; with no target the gift button toggle runs.
            if (!(target == null)) {
                MyLog.e("VoiceParty", "target:" + target);
                if (giftParentFragmernt != null) {
                    giftParentFragmernt.setTarget(target);
                } else {
                    tipTarget = target;
                }
                if (llGameContent.getVisibility() == View.VISIBLE) {
                    if (gameFragmernt == null || !gameFragmernt.isVisible()) {
                        return;
                    }
                }
                showFragment(2);
                igiftTool.setVisibility(View.GONE);
            } else {
                onGiftClicked();
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_SwitchtoGame) {
            onGameClicked();
        } else if (event.getEventCode() == TvEventCode.Http_partyLeaveSeat) {
            if (event.isSuccess()) {
                NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (normalResultModel.getResult() == 0) {
                    MyLog.e("VoicePartyActivity", "离座成功");
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Refund) {
            String msg = (String) event.getParamAtIndex(0);
            MsgGameRefund msgGameRefund = JsonUtil.parseObject(msg, MsgGameRefund.class);
        } else if (event.getEventCode() == TvEventCode.Local_Msg_Show_Effect_Changed) {
            isPlayEffect = (boolean) event.getParamAtIndex(0);
            // Turning effects off drops pending gift, entry and banner items and stops the SVGA
            // player; items already on screen finish normally.
            if (!isPlayEffect) {
                animGiftqueue.clear();
                animDJGLqueue.clear();
                animTZqueue.clear();
                svgaUtils.stopAnmimator();
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_Ear_Return_Changed) {
            isEarReturn = (boolean) event.getParamAtIndex(0);
            if (mLFLiveView != null) {
                mLFLiveView.openEarReturn(isEarReturn);
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_Show_Chat_Changed) {
            isShowChat = (boolean) event.getParamAtIndex(0);
            if (isShowChat) {
                flChatContent.setVisibility(View.VISIBLE);
            } else {
                flChatContent.setVisibility(View.GONE);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Private_Message_EVENT) {
            redPoint.setVisibility(View.VISIBLE);
        } else if (event.getEventCode() == TvEventCode.Msg_WSConnected) {
            boolean connect = (boolean) event.getParamAtIndex(0);
            // When the flag is true every stream stops and the room is entered again: the host
            // resumes the party and others rejoin with the saved password, with a loading dialog
            // until the reply.
            if (connect) {
                ToastUtil.show("网络已断开，正在重连");
                releaseLiveView();
                for (int i = 0; i < seatViewHolders.size(); i++) {
                    seatViewHolders.get(i).stopPlayer();
                }
                if (isHost()) {
                    pushEvent(TvEventCode.Http_actorPartyResume, "VoicePartyActivity");
                } else {
                    pushEvent(TvEventCode.Http_userPartyJoin, session, null, partyInfoBean.getPassword());
                }
                showLoadingDialog();
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPartyResume) {
            NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            // A failed resume shows the server's message when one came back and closes the room;
            // the loading dialog is dismissed either way.
            if (event.isSuccess()) {
                normalResultModel.getResult();
            } else {
                if (normalResultModel != null) {
                    ToastUtil.show(ErrorCodeUtils.getErrorMsg(normalResultModel.getResult()));
                }
                finish();
            }
            dismissLoadingDialog();
        } else if (event.getEventCode() == TvEventCode.Http_userPartyJoin) {
            if (event.isSuccess()) {
                NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                normalResultModel.getResult();
            } else {
                // A failed rejoin closes the room.
                finish();
            }
            dismissLoadingDialog();
        } else if (event.getEventCode() == TvEventCode.Msg_Party_StartCacheMsg_EVENT) {
            MyLog.e("VoicePartyActivity", "Msg_Party_StartCacheMsg_EVENT");
            application.processCachedMessages();

        } else if (event.getEventCode() == TvEventCode.Http_actorMuteSeat) {

        } else if (event.getEventCode() == TvEventCode.Http_actorUnmuteSeat) {

        } else if (event.getEventCode() == TvEventCode.Msg_Mute_Seat_EVENT) {
            MsgMuteSeat msgMuteSeat = (MsgMuteSeat) event.getParamAtIndex(0);
            MyLog.e("VoicePartyActivity", "Msg_Mute_Seat_EVENT");
            if (msgMuteSeat != null) {
                int pos = msgMuteSeat.getContent().getBody().getSeat();
                MyLog.e("VoicePartyActivity", "1Pos:" + pos + ">>mute");
                if (pos >= 0 && pos <= 8) {
                    // Muting this user's own seat releases the whole publisher rather than
                    // silencing it; other seats stop their player. The mute flag is kept on the
                    // bean.
                    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = normalSeats.get(pos);
                    boolean isMine = false;
                    if (seatBean != null && seatBean.getProfile() != null) {
                        MyLog.e("VoicePartyActivity", "Pos:" + pos + ">>mute");
                        if (application.getID().equals(seatBean.getProfile().getId())) {
                            releaseLiveView();
                            isMine = true;
                        } else {
                            PartySeatHolder partySeatHolder = seatViewHolders.get(pos);
                            if (partySeatHolder != null) {
                                partySeatHolder.stopPlayer();
                            }
                        }
                        seatBean.setMuted(true);
                    }
                    updateSeatUI(pos);
                    if (isMine) {
                        updateSeatRequestStatus();
                    }
                }
            }


        } else if (event.getEventCode() == TvEventCode.Msg_Unmute_Seat_EVENT) {
            MsgUnmuteSeat msgUnmuteSeat = (MsgUnmuteSeat) event.getParamAtIndex(0);
            MyLog.e("VoicePartyActivity", "Msg_Unmute_Seat_EVENT");
            if (msgUnmuteSeat != null) {
                int pos = msgUnmuteSeat.getContent().getBody().getSeat();
                MyLog.e("VoicePartyActivity", "1Pos:" + pos + ">>unmute");
                if (pos >= 0 && pos <= 8) {
                    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean = normalSeats.get(pos);
                    boolean isMine = false;
                    if (seatBean != null && seatBean.getProfile() != null) {
                        MyLog.e("VoicePartyActivity", "Pos:" + pos + ">>unmute");
                        // Unmuting asks for the seat's streams again, which rebuilds the publisher
                        // for one's own seat or restarts playback for others.
                        pushEvent(TvEventCode.Http_userPartyStreams, String.valueOf(pos));
                        if (application.getID().equals(seatBean.getProfile().getId())) {
                            isMine = true;
                        }
                        seatBean.setMuted(false);
                    }
                    updateSeatUI(pos);
                    if (isMine) {
                        updateSeatRequestStatus();
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_Chat_her) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The tapped user's name is appended as "@name " after 300 ms, the cursor
                    // moves to the end and the keyboard opens.
                    etMsg.setText(etMsg.getText().toString() + "@" + event.getParamAtIndex(0) + " ");
                    etMsg.setSelection(etMsg.getText().length());
                    igiftChatzone.setVisibility(View.VISIBLE);
                    etMsg.requestFocus();
                    showKeyboard(etMsg);
                }
            }, 300);

        } else if (event.getEventCode() == TvEventCode.Msg_Blind_Box_Treasure) {
            try {
                String msg = (String) event.getParamAtIndex(0);
                // Treasure and sold-out notices arrive as raw JSON and are queued 4 s later; a
                // parse failure is caught and dropped.
                final MsgBlindBoxTreasure msgBlindBoxTreasure = JsonUtil.parseObject(msg, MsgBlindBoxTreasure.class);
                if (msgBlindBoxTreasure != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addBlindBoxTreasureMsgToQueue(msgBlindBoxTreasure);
                        }
                    }, 4000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Blind_Box_SoldOut) {
            try {
                String msg = (String) event.getParamAtIndex(0);
                final MsgBlindBoxSoldOut msgBlindBoxSoldOut = JsonUtil.parseObject(msg, MsgBlindBoxSoldOut.class);
                if (msgBlindBoxSoldOut != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addBlindBoxSoldOutMsgToQueue(msgBlindBoxSoldOut);
                        }
                    }, 4000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Super_Winners) {
            try {
                final String msg = (String) event.getParamAtIndex(0);
                final MsgGameSuperWinners msgGameSuperWinners = JsonUtil.parseObject(msg, MsgGameSuperWinners.class);
                if (msgGameSuperWinners != null) {
                    long delay = 0;
                    // The delay depends on the game key: 8000 ms, 5000 ms or 20000 ms for the
                    // three known games and 0 for any other.
                    switch (msgGameSuperWinners.getContent().getBody().getExtension()) {
                        case "Golden Flower":
                            delay = 8000;
                            break;
                        case "Roulette":
                            delay = 5000;
                            break;
                        case "Perya Color":
                            delay = 20000;
                            break;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The raw JSON is parsed again once per winner with curShowIndex set,
                            // so each queued object shows one winner; for example three winners
                            // become three banners 3.5 s apart.
                            for (int i = 0; i < msgGameSuperWinners.getContent().getBody().getSuper_winners().size(); i++) {
                                MsgGameSuperWinners msgGameSuperWinners1 = JsonUtil.parseObject(msg, MsgGameSuperWinners.class);
                                msgGameSuperWinners1.getContent().getBody().setCurShowIndex(i);
                                addSuperWinnersMsgToQueue(msgGameSuperWinners1);
                            }
                        }
                    }, delay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Kicked_Out_EVENT) {
            MsgKickedOut msgKickedOut = (MsgKickedOut) event.getParamAtIndex(0);
            if (msgKickedOut == null) return;
            // Handled only when the message's channel is this user's id and its session matches
            // the current party.
            if (application.getID().equals(msgKickedOut.getChannel()) && partyContext != null && partyContext.getSession().equals(msgKickedOut.getContent().getBody().getSession())) {
                ToastUtil.show("您已被房管踢出语音厅。");
                finish();
            }

        } else if (event.getEventCode() == TvEventCode.Msg_Daily_Task_Progress_EVENT) {
            MsgDailyTaskProgress msg = (MsgDailyTaskProgress) event.getParamAtIndex(0);
            if (msg != null) {
                // Progress reaching the target asks for the unlock config with the progress key
                // and true, so the task icon can start animating.
                if (msg.getContent().getBody().getProgress() >= msg.getContent().getBody().getTarget()) {
                    pushEvent(TvEventCode.Http_unlockLevelConfig, "party_unlock_config_progress", true);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_dailyTasks) {
            if (event.isSuccess()) {
                DailyTasksModel tasks = (DailyTasksModel) event.getReturnParamAtIndex(0);
                boolean finished = false;
                for (DailyTasksModel.TaskBean taskBean : tasks.getTasks()) {
                    // A task counts as finished when its progress has reached the target but it is
                    // not yet marked completed; one such task is enough.
                    if (!taskBean.isCompleted() && taskBean.getProgress() >= taskBean.getTarget()) {
                        finished = true;
                        break;
                    }
                }
                pushEvent(TvEventCode.Http_unlockLevelConfig, "party_unlock_config_progress", finished);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Staff_Set_EVENT) {
            MsgStaffSet msgStaffSet = (MsgStaffSet) event.getParamAtIndex(0);
            // Only changes for this user matter here: becoming staff shows the member list entry,
            // losing it hides the entry and shows the chat again.
            if (msgStaffSet != null && msgStaffSet.getContent().getBody().getId().equals(application.getID())) {
                partyInfoBean.setStaff(true);
                clMemberListAnchor.setVisibility(View.VISIBLE);
                ToastUtil.show(R.string.label_become_staff);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Staff_Unset_EVENT) {
            MsgStaffUnset msgStaffUnset = (MsgStaffUnset) event.getParamAtIndex(0);
            if (msgStaffUnset != null && msgStaffUnset.getContent().getBody().getId().equals(application.getID())) {
                partyInfoBean.setStaff(false);
                clMemberListAnchor.setVisibility(View.INVISIBLE);
                ToastUtil.show(R.string.label_remove_staff_content);
                flChatContent.setVisibility(View.VISIBLE);

            }
        } else if (event.getEventCode() == TvEventCode.Http_actorKickOut) {
            // Kick requests that fail are reported as missing permission.
            if (!event.isSuccess()) {
                ToastUtil.show(R.string.err_permission_denied);
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorKickSeat) {
            if (!event.isSuccess()) {
                ToastUtil.show(R.string.err_permission_denied);
            }
        } else if (event.getEventCode() == TvEventCode.Http_unlockLevelConfig) {
            String configKey = (String) event.getParamAtIndex(0);
            UnlockLevelConfigBean configBean = (UnlockLevelConfigBean) event.getReturnParamAtIndex(0);
            if (configBean != null) {
                if ("party_unlock_config_click".equals(configKey)) {
                    // Example: at level 3 with an unlock level of 5 the level-gate dialog appears;
                    // at level 5 or above the daily tasks dialog opens.
                    if (application.getLevel() < configBean.getDailytask()) {
                        CustomDialog mCustomDialog = new CustomDialog(this, R.layout.dialog_unlock_level_dailytask,
                                getString(R.string.label_unlock_level_dailytask_content, configBean.getDailytask()));
                        mCustomDialog.setOnSureListenner(new CustomDialog.OnSureListenner() {
                            @Override
                            public void onSure(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        mCustomDialog.show();
                    } else {
                        new DailyTasksDialog(mContext).show();
                    }
                } else if ("party_unlock_config_progress".equals(configKey)) {
                    boolean finished = (boolean) event.getParamAtIndex(1);
                    // A null background means the animation is not running: it starts only when a
                    // task is finished and the level meets the unlock level; a running animation
                    // stops when nothing is finished.
                    AnimationDrawable frameAnimation = (AnimationDrawable) ivDailyTaskEffect.getBackground();
                    if (frameAnimation == null) {
                        if (finished && application.getLevel() >= configBean.getDailytask()) {
                            ivDailyTaskEffect.setImageResource(0);
                            ivDailyTaskEffect.setBackgroundResource(R.drawable.anim_daily_task_effect);
                            frameAnimation = (AnimationDrawable) ivDailyTaskEffect.getBackground();
                            if (frameAnimation != null) {
                                frameAnimation.start();
                            }
                        }
                    } else {
                        if (!finished) {
                            frameAnimation.stop();
                            ivDailyTaskEffect.setBackgroundResource(0);
                            ivDailyTaskEffect.setImageResource(R.mipmap.icon_daily_task);
                        }
                    }
                }
            }
        }
    }

    private void updatePartyViews(PartyInformationBean bean) {
        try {
            this.session = bean.getSession();
            // The launch intent's cover is applied only to the first info object, because later
            // info objects replace an existing one.
            if (this.partyInfoBean == null) {
                bean.setCover(getIntent().getStringExtra("voice_party_cover"));
            }
            this.partyInfoBean = bean;
            // Only for the host, the member panel fragment gains its staff management part.
            if(isHost()){
                if(partyMembersManageFragment != null){
                    partyMembersManageFragment.addStaffmanageFragment();
                }

            }
            readLocalSettings();
            updatePartyBaseInfo();

            // FLAG_VOICE_RADIO selects the single-host radio layout; any other value
            // uses the multi-seat row layout. Only seats 0 and 8 are rebound here, so holders 1 to
            // 7 keep whatever the seat row built, and seatViewHolders must already hold at least
            // nine entries or set() throws and the catch below swallows it.
            if ((bean.getFlags() & FLAG_VOICE_RADIO) == FLAG_VOICE_RADIO) {
                llPartySeats.setVisibility(View.INVISIBLE);
                clVoiceRadioSeats.setVisibility(View.VISIBLE);

                seatViewHolders.set(0, new PartySeatHolder(mContext, clVoiceRadioSeatHost, 0));
                seatViewHolders.set(8, new PartySeatHolder(mContext, clVoiceRadioSeat8, 8));
                isMultiPerson = false;
            } else {
                llPartySeats.setVisibility(View.VISIBLE);
                clVoiceRadioSeats.setVisibility(View.INVISIBLE);

                seatViewHolders.set(0, new PartySeatHolder(mContext, clPartySeatHost, 0));
                seatViewHolders.set(8, new PartySeatHolder(mContext, clPartySeat8, 8));
                isMultiPerson = true;
            }

            // Child fragments get the new session id so that their chat and gift data follow the
            // current party.
            if (messageListFragment != null) {
                messageListFragment.setId(session);
            }
            if (giftShowFragment != null) {
                giftShowFragment.setSessionId(session);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host's saved settings supply effects, ear return and chat visibility, while other users'
     * settings supply only effects and ear return; missing or unparsable JSON falls back to
     * default beans.
     */
    private void readLocalSettings() {
        if (isHost()) {
            String partySettingsJson = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(VoicePartyActivity.this);
            OpenPartySettingsBean openPartySettingsBean;
            if (TextUtils.isEmpty(partySettingsJson)) {
                openPartySettingsBean = new OpenPartySettingsBean();
            } else {
                openPartySettingsBean = JsonUtil.parseObject(partySettingsJson, OpenPartySettingsBean.class);
                if (openPartySettingsBean == null) {
                    openPartySettingsBean = new OpenPartySettingsBean();
                }
            }
            if (openPartySettingsBean != null) {
                isPlayEffect = openPartySettingsBean.isShowEffect();
                isEarReturn = openPartySettingsBean.isOpenEarReturn();
                isShowChat = openPartySettingsBean.isShowChat();
                if (isShowChat) {
                    flChatContent.setVisibility(View.VISIBLE);
                } else {
                    flChatContent.setVisibility(View.GONE);
                }
            }
        } else {
            String partySettingsJson = Settings.USER_VOICE_PARTY_SETTINGS.getValue(VoicePartyActivity.this);
            UserPartySettingsBean userPartySettingsBean;
            if (TextUtils.isEmpty(partySettingsJson)) {
                userPartySettingsBean = new UserPartySettingsBean();
            } else {
                userPartySettingsBean = JsonUtil.parseObject(partySettingsJson, UserPartySettingsBean.class);
                if (userPartySettingsBean == null) {
                    userPartySettingsBean = new UserPartySettingsBean();
                }
            }
            if (userPartySettingsBean != null) {
                isEarReturn = userPartySettingsBean.isOpenEarReturn();
                isPlayEffect = userPartySettingsBean.isShowEffect();
            }
        }
    }


    /**
     * Fills the room header and member count, and for the host writes the current room info into
     * the saved party settings; an exception, such as a null founder, is caught and skips every
     * later step.
     */
    private void updatePartyBaseInfo() {
        try {
            tvPartyName.setText(partyInfoBean.getName());
            tvPartySession.setText("ID:" + session);
            if (TextUtils.isEmpty(partyInfoBean.getFounder().getAvatar())) {
                sivAnchorAvatar.setImageResource(R.drawable.icon_nodata);
            } else {
                GlideUtil.loadNormalAvatar(sivAnchorAvatar, partyInfoBean.getFounder().getAvatar());
            }

            tvMemberCount.setText(String.format("%d人", partyInfoBean.getUsers()));

            OpenPartySettingsBean openPartySettingsBean;
            UserPartySettingsBean userPartySettingsBean;
            if (application.getID().equals(partyInfoBean.getFounder().getId())) {
                // 如果是主持人本地缓存
                String partySettingsJson = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(VoicePartyActivity.this);
                if (TextUtils.isEmpty(partySettingsJson)) {
                    openPartySettingsBean = new OpenPartySettingsBean();
                } else {
                    openPartySettingsBean = JsonUtil.parseObject(partySettingsJson, OpenPartySettingsBean.class);
                    if (openPartySettingsBean == null) {
                        openPartySettingsBean = new OpenPartySettingsBean();
                    }
                }
                if (openPartySettingsBean != null) {
                    // 当前房间公告
                    openPartySettingsBean.setPartyAnnouncement(partyInfoBean.getNotice());
                    // 当前自己房间欢迎词
                    openPartySettingsBean.setPartyWelcom(partyInfoBean.getSalutatory());
                    // 房间标志位
                    openPartySettingsBean.setPartyFlags(partyInfoBean.getFlags());
                    // 房间名称
                    openPartySettingsBean.setPartyName(partyInfoBean.getName());
                    // 房间背景
                    openPartySettingsBean.setPartyBackground(partyInfoBean.getBackground());
                    // 房间游戏
                    openPartySettingsBean.setPartyExtensionModule(partyInfoBean.getExtension());
                    // 房间密码
                    openPartySettingsBean.setPartyPassword(partyInfoBean.getPassword());
                    // 本地缓存
                    Settings.OPEN_VOICE_PARTY_SETTINGS.putValue(VoicePartyActivity.this, JSON.toJSONString(openPartySettingsBean));

                }

                // These values overwrite what readLocalSettings loaded, using the same saved
                // settings.
                if (openPartySettingsBean != null) {
                    isPlayEffect = openPartySettingsBean.isShowEffect();
                    isEarReturn = openPartySettingsBean.isOpenEarReturn();
                }

            } else {
                String partySettingsJson = Settings.USER_VOICE_PARTY_SETTINGS.getValue(VoicePartyActivity.this);

                if (TextUtils.isEmpty(partySettingsJson)) {
                    userPartySettingsBean = new UserPartySettingsBean();
                } else {
                    userPartySettingsBean = JsonUtil.parseObject(partySettingsJson, UserPartySettingsBean.class);
                    if (userPartySettingsBean == null) {
                        userPartySettingsBean = new UserPartySettingsBean();
                    }
                }

                if (userPartySettingsBean != null) {
                    isEarReturn = userPartySettingsBean.isOpenEarReturn();
                    isPlayEffect = userPartySettingsBean.isShowEffect();
                }
            }
            if (!TextUtils.isEmpty(partyInfoBean.getBackground())) {
                String backgroundUrl = partyInfoBean.getBackground();
                MyLog.e("VoicePartyActivity", "getBackground:" + partyInfoBean.getBackground());
                // The background key is joined onto the asset base address under the party
                // background path, with a default cover while loading or on failure.
                backgroundUrl = Settings.ASSET_IMAGE_URL.getValue(mContext) + "app-builtin/assets/partybackground/" + backgroundUrl;
                GlideUtil.loadImage(ivPartyBackground, backgroundUrl, R.mipmap.default_voice_party_cover);
            }

            if (isHost() || isStaff()) {
                clMemberListAnchor.setVisibility(View.VISIBLE);
            } else {
                clMemberListAnchor.setVisibility(View.INVISIBLE);
            }

            updateGameButton();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateGameButton() {
        MyLog.e("VoicePartyActivity", "extension:" + partyInfoBean.getExtension());
        // An empty extension hides the game button, help button and game container and tells the
        // gift panel there is no game.
        if (TextUtils.isEmpty(partyInfoBean.getExtension())) {
            cbGame.setVisibility(View.GONE);
            if (llGameContent.getVisibility() == View.VISIBLE) {
                llGameContent.setVisibility(View.GONE);
            }

            ibGameHelp.setVisibility(View.GONE);
            if (giftParentFragmernt != null) {
                giftParentFragmernt.setGameButtonShown(false);
            }
        } else {
            cbGame.setVisibility(View.VISIBLE);
            ibGameHelp.setVisibility(View.VISIBLE);
            if (giftParentFragmernt != null) {
                giftParentFragmernt.setGameButtonShown(true);
            }
        }
    }


    /**
     * Each of the five slots shows member i when the list has more than i entries and hides
     * otherwise; the level badge background must be a GradientDrawable, tinted by level.
     */
    private void updatePartyMemberList() {

        // 显示的前 5 个成员头像
        SimpleProfileBean profile;

        if (partyContext.getMembers().size() > 0) {
            profile = partyContext.getMembers().get(0);
            sivMemberAvatar1.setVisibility(View.VISIBLE);
            vAvatarFrame1.setVisibility(View.VISIBLE);
            tvMemberLevel1.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivMemberAvatar1, profile.getAvatar());
            // 等级
            tvMemberLevel1.setText(String.valueOf(profile.getLevel()));
            MyLog.e("VoicePartyActivity", "updatePartyMemberList0:" + profile.getLevel());
            GradientDrawable background = (GradientDrawable) tvMemberLevel1.getBackground();
            background.setColor(getColor(LvColorUtils.getLvColor(profile.getLevel())));
            MyLog.e("VoicePartyActivity", "updatePartyMemberList0:" + background);
        } else {
            sivMemberAvatar1.setVisibility(View.INVISIBLE);
            tvMemberLevel1.setVisibility(View.INVISIBLE);
            vAvatarFrame1.setVisibility(View.INVISIBLE);
        }

        if (partyContext.getMembers().size() > 1) {
            profile = partyContext.getMembers().get(1);
            sivMemberAvatar2.setVisibility(View.VISIBLE);
            vAvatarFrame2.setVisibility(View.VISIBLE);
            tvMemberLevel2.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivMemberAvatar2, profile.getAvatar());
            // 等级
            tvMemberLevel2.setText(String.valueOf(profile.getLevel()));
            GradientDrawable background = (GradientDrawable) tvMemberLevel2.getBackground();
            background.setColor(getColor(LvColorUtils.getLvColor(profile.getLevel())));
        } else {
            sivMemberAvatar2.setVisibility(View.INVISIBLE);
            tvMemberLevel2.setVisibility(View.INVISIBLE);
            vAvatarFrame2.setVisibility(View.INVISIBLE);
        }

        if (partyContext.getMembers().size() > 2) {
            profile = partyContext.getMembers().get(2);
            sivMemberAvatar3.setVisibility(View.VISIBLE);
            vAvatarFrame3.setVisibility(View.VISIBLE);
            tvMemberLevel3.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivMemberAvatar3, profile.getAvatar());
            // 等级
            tvMemberLevel3.setText(String.valueOf(profile.getLevel()));
            GradientDrawable background = (GradientDrawable) tvMemberLevel3.getBackground();
            background.setColor(getColor(LvColorUtils.getLvColor(profile.getLevel())));
        } else {
            sivMemberAvatar3.setVisibility(View.INVISIBLE);
            tvMemberLevel3.setVisibility(View.INVISIBLE);
            vAvatarFrame3.setVisibility(View.INVISIBLE);
        }

        if (partyContext.getMembers().size() > 3) {
            profile = partyContext.getMembers().get(3);
            sivMemberAvatar4.setVisibility(View.VISIBLE);
            vAvatarFrame4.setVisibility(View.VISIBLE);
            tvMemberLevel4.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivMemberAvatar4, profile.getAvatar());
            // 等级
            tvMemberLevel4.setText(String.valueOf(profile.getLevel()));
            GradientDrawable background = (GradientDrawable) tvMemberLevel4.getBackground();
            background.setColor(getColor(LvColorUtils.getLvColor(profile.getLevel())));
        } else {
            sivMemberAvatar4.setVisibility(View.INVISIBLE);
            tvMemberLevel4.setVisibility(View.INVISIBLE);
            vAvatarFrame4.setVisibility(View.INVISIBLE);
        }

        if (partyContext.getMembers().size() > 4) {
            profile = partyContext.getMembers().get(4);
            sivMemberAvatar5.setVisibility(View.VISIBLE);
            vAvatarFrame5.setVisibility(View.VISIBLE);
            tvMemberLevel5.setVisibility(View.VISIBLE);
            GlideUtil.loadNormalAvatar(sivMemberAvatar5, profile.getAvatar());
            // 等级
            tvMemberLevel5.setText(String.valueOf(profile.getLevel()));
            GradientDrawable background = (GradientDrawable) tvMemberLevel5.getBackground();
            background.setColor(getColor(LvColorUtils.getLvColor(profile.getLevel())));
        } else {
            sivMemberAvatar5.setVisibility(View.INVISIBLE);
            tvMemberLevel5.setVisibility(View.INVISIBLE);
            vAvatarFrame5.setVisibility(View.INVISIBLE);
        }
    }


    private void updatePartyViews(MsgPartyContext.ContentBean.BodyBean bean) {
        try {
            // Order matters: seats are filled before the request status and the onlooker list,
            // because both ask isSitDown, which reads normalSeats.
            this.partyContext = bean;
            updatePartyMemberList();
            // 更新座位数据信息
            updateSeatDatas();
            // 更新上麦申请及麦克风按钮状态
            updateSeatRequestStatus();

            updateLookOnMembers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * normalSeats is reset to nine nulls and then each context seat placed at its number; seats
     * outside 0 to 8 are skipped, and of two beans with one number the later wins.
     */
    private void updateSeatDatas() {
        normalSeats.clear();
        for (int i = 0; i <= 8; i++) {
            normalSeats.add(null);
        }
        for (MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean : partyContext.getSeats()) {
            int seatIndex = seatBean.getSeat();
            // 座位索引从0-8
            if (seatIndex >= 0 && seatIndex <= 8) {
                normalSeats.set(seatIndex, seatBean);
            }
        }
        updateSeatUI();
        if (giftParentFragmernt != null) {
            giftParentFragmernt.updateSeatedUsers();
        }
        MyLog.e("VoicePartyActivity", "normalSeats:" + normalSeats.size());

    }

    /**
     * True when any pending request belongs to this user; any exception gives false.
     */
    public boolean isQueueing() {
        try {
            if (partyInfoBean != null && partyContext != null) {
                for (MsgPartyContext.ContentBean.BodyBean.SeatRequestBean bean : partyContext.getSeat_requests()) {
                    if (bean.getProfile().getId().equals(Application.getApplication().getID())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing when the dialog is absent or not visible, leaving the field as it is.
     */
    public void closetQueueingDialog() {
        if (requestQueueDialog != null && requestQueueDialog.isVisible()) {
            requestQueueDialog.dismiss();
            requestQueueDialog = null;
        }
    }

    public ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> getNormalSeats() {
        return normalSeats;
    }

    /**
     * The host sees the queue button when requests are pending and never the request buttons;
     * others see nothing while seated, the queueing icon while waiting, and the request button
     * otherwise.
     */
    private void updateSeatRequestStatus() {
        if (isHost()) {
            if (partyContext.getSeat_requests().size() > 0) {
                ivViewQueue.setVisibility(View.VISIBLE);
            } else {
                ivViewQueue.setVisibility(View.GONE);
            }
            ivRequestSeat.setVisibility(View.GONE);
            ivQueueing.setVisibility(View.GONE);
        } else {
            ivViewQueue.setVisibility(View.GONE);
            if (isSitDown(Application.getApplication().getID())) {
                ivRequestSeat.setVisibility(View.GONE);
                ivQueueing.setVisibility(View.GONE);
            } else if (isQueueing()) {
                ivRequestSeat.setVisibility(View.GONE);
                ivQueueing.setVisibility(View.VISIBLE);
            } else {
                ivRequestSeat.setVisibility(View.VISIBLE);
                ivQueueing.setVisibility(View.GONE);
            }
        }

        if (isSitDown(Application.getApplication().getID())) {
            ivMicrophoneOperate.setVisibility(View.VISIBLE);
            boolean isMuted = Settings.IS_LOCAL_MICROPHONE_MUTE.getValue(mContext);
            if (isMuted) {
                ivMicrophoneOperate.setImageResource(R.mipmap.btn_microphone_off);
            } else {
                ivMicrophoneOperate.setImageResource(R.mipmap.btn_microphone_on);
            }
            // The publisher follows the local microphone setting here, even if the host muted the
            // seat.
            if (mLFLiveView != null) {
                mLFLiveView.mute(isMuted);
            }

        } else {
            ivMicrophoneOperate.setVisibility(View.GONE);
        }

        if(isShowGameRankings(application.getID())){
            ivGameRankings.setVisibility(View.VISIBLE);
        }else{
            ivGameRankings.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CLOSE_UP_PARTY is the result of the settings screen opened from onMenuClicked; a
        // missing extra counts as closeUp = true, so the party is shrunk to the floating window
        // rather than left or closed.
        if (requestCode == REQUEST_CLOSE_UP_PARTY && resultCode == RESULT_OK && data != null) {
            // 从设置页返回：关闭房间/离开，或者缩小为悬浮窗
            boolean closeUp = data.getBooleanExtra("party_close_up", true);
            // Ordinary users either leave the party or shrink it to the floating window; the host
            // and staff either close the party or shrink it. The room screen finishes in all four
            // cases.
            if (!isHost() && !isStaff()) {
                if (!closeUp) {
                    pushEvent(TvEventCode.Http_userPartyLeave);
                } else {
                    VoicePartyFloatingWindow.getInstance()
                            .showFloatingWindow(partyInfoBean, messageListFragment.getMessageList());
                }
            } else if (!closeUp) {
                pushEvent(TvEventCode.Http_actorPartyClose);
            } else {
                VoicePartyFloatingWindow.getInstance()
                        .showFloatingWindow(partyInfoBean, messageListFragment.getMessageList());
            }
            finish();
        } else if (requestCode == REQUEST_BIND_PHONE_SEND_MESSAGE) {
            // 实名认证或绑定手机完成后，继续之前的操作
            if (resultCode == RESULT_OK) {
                // After verification or phone binding succeeds the same text is sent again;
                // sendMsg checks both conditions once more.
                sendMsg();
            }
        } else if (requestCode == REQUEST_VERIFY_IDENTITY_SEND_MESSAGE) {
            if (resultCode == RESULT_OK) {
                sendMsg();
            }
        } else if (requestCode == REQUEST_BIND_PHONE_REQUEST_SEAT) {
            if (resultCode == RESULT_OK) {
                onRequestSeatClicked();
            }
        } else if (requestCode == REQUEST_VERIFY_IDENTITY_REQUEST_SEAT) {
            if (resultCode == RESULT_OK) {
                onRequestSeatClicked();
            }
        } else if (requestCode == REQUEST_VERIFY_IDENTITY_REQUEST_SPECIFIED_SEAT) {
            if (resultCode == RESULT_OK) {
                // Replays the seat click that was interrupted, using the holder saved when the
                // seat was tapped.
                PartySeatHolder curClickedSeatHolder = this.curClickedSeatHolder;
                if (curClickedSeatHolder != null) {
                    curClickedSeatHolder.onSeatClicked();
                }
            }
        } else if (requestCode == REQUEST_BIND_PHONE_REQUEST_SPECIFIED_SEAT) {
            if (resultCode == RESULT_OK) {
                PartySeatHolder curClickedSeatHolder = this.curClickedSeatHolder;
                if (curClickedSeatHolder != null) {
                    curClickedSeatHolder.onSeatClicked();
                }
            }
        } else if (requestCode == REQUEST_VERIFY_IDENTITY_INVITE_SEAT) {
            if (resultCode == RESULT_OK) {
                ProcessSeatInvitationDialog invitationDialog = this.invitationDialog;
                if (invitationDialog != null) {
                    invitationDialog.onAgreeTakeSeatClicked();
                }
            }
        } else if (requestCode == REQUEST_BIND_PHONE_INVITE_SEAT && resultCode == RESULT_OK) {
            ProcessSeatInvitationDialog invitationDialog = this.invitationDialog;
            if (invitationDialog != null) {
                invitationDialog.onAgreeTakeSeatClicked();
            }
        }
    }

    private void initViews() {
        boolean broadcaster = application.isBroadcaster();
        manager = getSupportFragmentManager();
        // The chat fragment starts with any messages kept by the floating window, which carries
        // the chat across when the room is shrunk and reopened.
        messageListFragment = MessageListFragment.getInstanse("party", session, broadcaster, VoicePartyFloatingWindow.getInstance().getMessageList());
        manager.beginTransaction().replace(R.id.fl_content, messageListFragment).commitAllowingStateLoss();

        partyMembersManageFragment = new PartyMembersManageFragment();
        manager.beginTransaction().replace(R.id.fl_manage_members, partyMembersManageFragment).commitAllowingStateLoss();

        giftShowFragment = GiftShowFragment.getInstanse(session);
        manager.beginTransaction().replace(R.id.fl_gift_content, giftShowFragment).commitAllowingStateLoss();
        giftAnmManager = new GiftAnmManager(this);
        etMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    sendMsg();
                }
                return false;
            }
        });

        // Both lists are sized for nine seats; seatViewHolders is filled here, while normalSeats
        // stays empty until updateSeatDatas.
        normalSeats = new ArrayList<>(9);
        seatViewHolders = new ArrayList<>(9);
        // The host seat is holder 0 and seats 1 to 8 follow in order, matching seat numbers in
        // normalSeats.
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeatHost, 0));

        // 将控件放到数组中，便于通过循环设置它们的监听器和改变值
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat1, 1));
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat2, 2));

        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat3, 3));
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat4, 4));

        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat5, 5));
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat6, 6));

        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat7, 7));
        seatViewHolders.add(new PartySeatHolder(mContext, clPartySeat8, 8));
        // The radio layout's seat 8 hides its seat number label.
        TextView tvBroadcasterIndex = clVoiceRadioSeat8.findViewById(R.id.tv_index);
        tvBroadcasterIndex.setVisibility(View.GONE);

        lookonMembers = new ArrayList<>();
        lookOnMembersAdapter = new PartyLookOnMembersAdapter(this, lookonMembers);
        rvMembersAnchor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMembersAnchor.setAdapter(lookOnMembersAdapter);
        if (isShowChat) {
            flChatContent.setVisibility(View.VISIBLE);
        } else {
            flChatContent.setVisibility(View.GONE);
        }
        updateHaveNewPrivateMessage();
        svgaUtils = new SvgaUtils(mContext, svgaGift);
        svgaUtils.initAnimator();
        staffList = new ArrayList<>();
    }

    private void updateHaveNewPrivateMessage() {
        if (Application.getApplication().getDaoSession() != null && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
            // The dot shows when any stored private conversation has an unread count above 0;
            // nothing changes if the store is not ready.
            if (Application.getApplication().getDaoSession().getPrivateMsgBeanDao().queryBuilder().where(PrivateMsgBeanDao.Properties.NotReadCount.gt(0)).list().size() > 0) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新底部观众列表
     */
    private void updateLookOnMembers() {
        // Rebuilds the onlooker list from members, leaving out this user and anyone seated.
        if (partyContext == null || lookonMembers == null || lookOnMembersAdapter == null) {
            return;
        }
        lookonMembers.clear();
        for (SimpleProfileBean member : partyContext.getMembers()) {
            if (member.getId().equals(Application.getApplication().getID())) {
                // 不显示自己
                continue;
            }
            if (isSitDown(member.getId())) {
                // 排除麦上用户
                continue;
            }
            lookonMembers.add(member);
        }
        lookOnMembersAdapter.notifyDataSetChanged();
        // While the member panel is open it is asked to refresh, so it matches the new member
        // list.
        if (flManageMembers.getVisibility() == View.VISIBLE) {
            runEvent(TvEventCode.Local_Msg_UpdateMembers);
        }
    }

    /**
     * 每日福利
     */
    @OnClick(R.id.tv_daily_task)
    public void onDailyTaskClicked() {
        // The result arrives in the Http_unlockLevelConfig branch with the click key, which
        // chooses between the level-gate dialog and the tasks dialog.
        pushEvent(TvEventCode.Http_unlockLevelConfig, "party_unlock_config_click");
    }

    /**
     * 新手大礼包
     */
    @OnClick(R.id.iv_newbie_pack)
    public void onNewbiePackClicked() {
        startActivity(new Intent(mContext, MyWalletActivity.class));
    }

    /**
     * 收礼榜
     */
    @OnClick(R.id.iv_gift_receiving_rankings)
    public void onGiftReceivingRankingsClicked() {
        new GiftReceivingRankingsDialog().show(getSupportFragmentManager(), "giftReceivingRankings");
    }

    /**
     * 游戏榜查看
     */
    @OnClick(R.id.iv_game_rankings)
    public void onGameRankingsClicked() {
        new GameRankingsDialog(mContext, "party").show();
    }

    /**
     * 帮助按钮
     */
    @OnClick(R.id.iv_help)
    public void onHelpClicked() {
        try {
            if (!TextUtils.isEmpty(partyInfoBean.getExtension())) {
                String extension = partyInfoBean.getExtension();
                switch (extension) {
                    case "Golden Flower":
                        TeenPattiDescriptionDialog teenPattiDescriptionDialog = new TeenPattiDescriptionDialog(mContext);
                        teenPattiDescriptionDialog.show();
                        break;
                    case "Perya Color":
                        PeryaColorDescriptionDialog peryaColorDescriptionDialog = new PeryaColorDescriptionDialog(mContext);
                        peryaColorDescriptionDialog.show();
                        break;
                    case "Roulette":
                        RouletteDescriptionDialog rouletteDescriptionDialog = new RouletteDescriptionDialog(mContext);
                        rouletteDescriptionDialog.show();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 排麦队列
     */
    @OnClick({R.id.iv_seat_request_queue, R.id.tv_seat_request_queue})
    public void onSeatRequestQueueClicked() {
        // The dialog object is reused and shown only when not already visible, so repeated taps do
        // not stack copies.
        if (requestQueueDialog == null) {
            requestQueueDialog = new SeatRequestQueueDialog(this);
        }
        if (!requestQueueDialog.isVisible()) {
            requestQueueDialog.show(getSupportFragmentManager(), "requestQueue");
        }
    }

    /**
     * 本地用户开麦，闭麦按钮
     */
    @OnClick(R.id.igift_text)
    public void onMicrophoneOprateClicked() {
        // Flips and saves the local microphone switch; for example switching from on to off saves
        // true. A seat muted by the host keeps the publisher muted, and a user who is not seated
        // changes only the saved setting and the icon.
        boolean isMuting = !Settings.IS_LOCAL_MICROPHONE_MUTE.getValue(mContext);
        Settings.IS_LOCAL_MICROPHONE_MUTE.putValue(mContext, isMuting);
        if (isMuting) {
            ivMicrophoneOperate.setImageResource(R.mipmap.btn_microphone_off);
        } else {
            ivMicrophoneOperate.setImageResource(R.mipmap.btn_microphone_on);
        }

        if (normalSeats != null) {
            for (MsgPartyContext.ContentBean.BodyBean.SeatBean seat : normalSeats) {
                if (seat != null && seat.getProfile() != null && application.getID().equals(seat.getProfile().getId())) {
                    if (seat.isMuted()) {
                        // 该麦位已被闭麦
                        ToastUtil.show(R.string.tip_local_microphone);
                        if (mLFLiveView != null) {
                            mLFLiveView.mute(true);
                        }
                        return;
                    }
                    if (mLFLiveView != null) {
                        mLFLiveView.mute(isMuting);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 房主头像，点击查看资料弹窗
     */
    @OnClick(R.id.civ_avatar_founder)
    public void onFounderAvatarClicked() {
        // Tapping one's own founder avatar does nothing.
        if (partyInfoBean.getFounder() != null && !Application.getApplication().getID().equals(partyInfoBean.getFounder().getId())) {
            new SimpleProfilePartyDialog(mContext, partyInfoBean.getFounder().getId()).show(getSupportFragmentManager(), "simpleProfileDialog");
        }
    }

    /**
     * 请求上麦
     */
    @OnClick(R.id.iv_request_seat)
    public void onRequestSeatClicked() {
        // Real-name verification is checked before phone binding; each missing step opens its
        // screen and the result under its request code calls this method again.
        if (!application.getRealName()) {
            ToastUtil.show(R.string.err_not_verified);
            Intent realNameAuthRGActivity = new Intent(mContext, RealNameAuthRGActivity.class);
            startActivityForResult(realNameAuthRGActivity, REQUEST_VERIFY_IDENTITY_REQUEST_SEAT);
            return;
        }
        if (!application.getBindPhone()) {
            ToastUtil.show(R.string.err_not_bindphone);
            Intent bindPhoneActivity = new Intent(mContext, BindPhoneActivity.class);
            startActivityForResult(bindPhoneActivity, REQUEST_BIND_PHONE_REQUEST_SEAT);
            return;
        }
        // With FLAG_FREE_SIT the client picks the seat itself: the first null entry in
        // normalSeats is sent as the seat index, for example index 3 when entries 0 to 2 are
        // occupied.
        if (partyInfoBean != null && (partyInfoBean.getFlags() & FLAG_FREE_SIT) == FLAG_FREE_SIT) {
            // 分配一个空的麦位,客户端自己分配麦位的位置
            int targetSeatIndex = -1;
            for (int i = 0; i < normalSeats.size(); i++) {
                if (normalSeats.get(i) == null) {
                    // 空的麦位
                    targetSeatIndex = i;
                    break;
                }
            }
            // No null entry leaves the index at -1, so the request is refused with a toast.
            if (targetSeatIndex < 0 || targetSeatIndex > 8) {
                ToastUtil.show("暂时没有空位置！");
                return;
            }
            pushEvent(TvEventCode.Http_partyTakeSeat, "party", String.valueOf(targetSeatIndex));
            MyLog.e("VoicePartyActivity", "targetSeatIndex:" + targetSeatIndex);
        } else {
            // Without free seating no seat index is sent.
            pushEvent(TvEventCode.Http_partyTakeSeat, "party", null);
        }
    }

    /**
     * 房间设置和房间信息
     */
    @OnClick(R.id.iv_menu)
    public void onMenuClicked() {
        // The host and staff open the room rule and information screen; others open the user
        // settings screen. Both return under REQUEST_CLOSE_UP_PARTY.
        if (isHost() || isStaff()) {
            // 是房主，或者管理员，进入直播间信息查看界面
            Intent intent = new Intent(VoicePartyActivity.this, PartyRoomRuleActivity.class);
            intent.putExtra("party_info", partyInfoBean);
            startActivityForResult(intent, REQUEST_CLOSE_UP_PARTY);
        } else {
            // 用户，进入关闭和举报页面
            Intent intent = new Intent(VoicePartyActivity.this, UserPartySettingsActivity.class);
            intent.putExtra("voice_party_founder", partyInfoBean != null && partyInfoBean.getFounder() != null ? partyInfoBean.getFounder().getId() : "");
            startActivityForResult(intent, REQUEST_CLOSE_UP_PARTY);
        }
    }

    /**
     * 输入消息按钮
     */
    @OnClick(R.id.igift_chat)
    public void onInpputMessageClicked() {
        MyLog.e("VoicePartyActivity", "onInpputMessageClicked");
        igiftChatzone.setVisibility(View.VISIBLE);
        etMsg.requestFocus();
        showKeyboard(etMsg);
    }

    /**
     * 发送消息
     */
    @OnClick(R.id.igift_send)
    public void sendMsg() {
        // Real-name verification is checked before phone binding; the results of both requests
        // bring the user back here to send the same text.
        if (!application.getRealName()) {
            ToastUtil.show(R.string.err_not_verified);
            Intent realNameAuthRGActivity = new Intent(mContext, RealNameAuthRGActivity.class);
            startActivityForResult(realNameAuthRGActivity, REQUEST_VERIFY_IDENTITY_SEND_MESSAGE);
            return;
        }
        if (!application.getBindPhone()) {
            ToastUtil.show(R.string.err_not_bindphone);
            Intent bindPhoneActivity = new Intent(mContext, BindPhoneActivity.class);
            startActivityForResult(bindPhoneActivity, REQUEST_BIND_PHONE_SEND_MESSAGE);
            return;
        }
        // An empty text is refused before the sensitive word check.
        String body = etMsg.getText().toString();
        if (TextUtils.isEmpty(body)) {
            ToastUtil.show("消息内容不能为空");
            return;
        }
        // Text containing a sensitive word is refused outright; text that passes is still run
        // through doFilter before sending.
        if (WordFilter.getInstance().isContains(body)) {
            ToastUtil.show(R.string.tip_contains_sensitive_words);
            return;
        }
        String finalString = WordFilter.getInstance().doFilter(body);
        pushEvent(TvEventCode.Http_send_messge, "party", finalString);
        // The input is cleared and the keyboard hidden only after the send request has been
        // pushed.
        etMsg.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etMsg.getWindowToken(), 0);
    }

    /**
     * 私信按钮
     */
    @OnClick(R.id.iv_private_message)
    public void onPrivateMessageClicked() {
        // The unread dot clears as soon as the dialog opens.
        redPoint.setVisibility(View.GONE);
        new PrivateMsgDialogFragment().show(getSupportFragmentManager(), "privateMsg");
    }

    /**
     * 房间公告
     */
    @OnClick(R.id.iv_announcement)
    public void onAnnouncementClicked() {
        if (partyInfoBean != null) {
            // Nothing opens until party info exists.
            new PartyAnnouncementDialog(this, partyInfoBean.getNotice()).show(getSupportFragmentManager(), "announcement");
        }
    }

    /**
     * 成员列表
     */
    @OnClick(R.id.iv_member_list)
    public void onMemberListClicked() {
        // Member management is for the host and staff; other users' taps do nothing.
        if (isHost() || isStaff()) {
            showMemberManagementFrament(null);
        }
    }

    /**
     * Opens the blind box panel with the gift toolbar shown, or closes the panel when the blind
     * box is what is currently showing.
     */
    @OnClick(2131362493)
    public void onBlindBoxClicked() {
        // 游戏区已展开且礼物面板、游戏面板都不可见时，收起盲盒
        if (llGameContent.getVisibility() == View.VISIBLE
                && (giftParentFragmernt == null || !giftParentFragmernt.isVisible())
                && (gameFragmernt == null || !gameFragmernt.isVisible())) {
            llGameContent.setVisibility(View.GONE);
            if (blindBoxFragment != null) {
                manager.beginTransaction().hide(blindBoxFragment).commitAllowingStateLoss();
            }
            return;
        }
        igiftTool.setVisibility(View.VISIBLE);
        showFragment(3);
    }

    /**
     * 游戏按钮点击
     */
    @OnClick(R.id.iv_game)
    public void onGameClicked() {
        // Closes the game panel when it is what is showing, otherwise opens it; a null extension
        // leaves the panel closed because showFragment returns early.
        if (llGameContent.getVisibility() == View.VISIBLE && (giftParentFragmernt == null || !giftParentFragmernt.isVisible()) && (blindBoxFragment == null || !blindBoxFragment.isVisible())) {
            llGameContent.setVisibility(View.GONE);
            if (gameFragmernt != null) manager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();

        } else {
            igiftTool.setVisibility(View.VISIBLE);
            showFragment(1);
        }

    }

    /**
     * 礼物按钮
     */
    @OnClick(R.id.igift_gift)
    public void onGiftClicked() {
        MyLog.e("VoicePartyActivity", "onGiftClicked");
        // Same toggle for gifts; while the gift panel is open the gift toolbar is hidden, and it
        // shows again when the panel closes.
        if (llGameContent.getVisibility() == View.VISIBLE && (gameFragmernt == null || !gameFragmernt.isVisible()) && (blindBoxFragment == null || !blindBoxFragment.isVisible())) {
            llGameContent.setVisibility(View.GONE);
            igiftTool.setVisibility(View.VISIBLE);
            if (giftParentFragmernt != null) {
                manager.beginTransaction().hide(giftParentFragmernt).commitAllowingStateLoss();

            }

        } else {

            showFragment(2);
            igiftTool.setVisibility(View.GONE);
        }


    }

    private void initKeyboardListener() {
        addSoftKeyboardListener(getWindow().getDecorView().getRootView());
        // When the keyboard opens, the game panel and toolbar hide and the input zone is lifted by
        // the keyboard height; for example 800 px gives a bottom margin of 800 and a content area
        // 900 px tall.
        setOnKeyboardChangedExtraListener((isShow, keyboardHeight) -> {
                if (isShow) {
                    llGameContent.setVisibility(View.GONE);
                    if (gameFragmernt != null && gameFragmernt.isAdded()) {
                        manager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();
                    }
                    igiftTool.setVisibility(View.GONE);

                    // 动态改变输入区域的高度(bottomMargin)
                    ConstraintLayout.LayoutParams lpChatInputZone = (ConstraintLayout.LayoutParams) igiftChatzone.getLayoutParams();

                    lpChatInputZone.bottomMargin = keyboardHeight;
                    MyLog.e("VoiceParty", "keyboardHeight:" + keyboardHeight +
                            "??lpChatInputZone.bottomMargin:" + lpChatInputZone.bottomMargin);


                    FrameLayout.LayoutParams kp = (FrameLayout.LayoutParams) llKeyBoardContent.getLayoutParams();
                    kp.height = keyboardHeight+100;
                    llKeyBoardContent.setLayoutParams(kp);
                    llKeyBoardContent.setVisibility(View.VISIBLE);
                } else {

                    igiftChatzone.setVisibility(View.INVISIBLE);

                    llKeyBoardContent.setVisibility(View.GONE);
                    // The game panel and toolbar return 200 ms after the keyboard closes; the null
                    // check covers views unbound in the meantime.
                    handler.postDelayed(() -> {
                        if (llGameContent == null) return;
                        if (gameFragmernt != null && gameFragmernt.isAdded()) {
                            manager.beginTransaction().show(gameFragmernt).commitAllowingStateLoss();
                            if (llGameContent.getVisibility() != View.VISIBLE)
                                llGameContent.setVisibility(View.VISIBLE);
                        }
                        igiftTool.setVisibility(View.VISIBLE);
                    },200);
                }

        });
    }
    /**
     * 加入礼物动画消息队列
     */
    private void addGiftAnimMsgToQueue(MsgGift msgGift) {
        if(!isPlayEffect) return;
        MyLog.e("VoicePartyActivity", "addGiftAnimMsgToQueue:" + msgGift.getContent().getBody().getGift());
        animGiftqueue.offer(msgGift);
        // One worker per activity: it waits while a frame animation is showing, takes the next
        // gift, hands it to the handler on this thread and sleeps 4 s before the next.
        if (gift_anim_thread == null) {
            gift_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!gift_anim_thread.isInterrupted()) {
                        if ((frameAnimation == null || !frameAnimation.isShowing()) && !animGiftqueue.isEmpty()) {
                            try {
                                MsgGift message = animGiftqueue.poll();
                                if (message == null) {
                                    Thread.currentThread().sleep(200);
                                    return;
                                }
                                Message msg = new Message();
                                // The handler is invoked directly on this worker thread with the
                                // gift as obj.
                                msg.what = MSG_GIFTANIM;
                                msg.obj = message;
                                handler.handleMessage(msg);
                                Thread.currentThread().sleep(1000 * 4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Catching InterruptedException clears the interrupt flag, so it
                                // is set again here for the loop condition to end the worker.
                                if (gift_anim_thread != null)
                                    gift_anim_thread.interrupt();
                            }
                        } else {
                            try {
                                Thread.currentThread().sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_anim_thread != null)
                                    gift_anim_thread.interrupt();
                            }
                        }
                    }
                }
            });
            gift_anim_thread.start();
        }
    }

    /**
     * 加入礼物提醒消息队列
     */
    private void addGiftTzToQueue(MsgGift msgGift) {
        if(!isPlayEffect) return;
        animTZqueue.offer(msgGift);
        // The banner worker polls every 100 ms and spaces banners 5 s apart; each banner slides
        // for 6 s, so consecutive banners overlap near the end.
        if (gift_tz_thread == null) {
            gift_tz_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!gift_tz_thread.isInterrupted()) {
                        if (!animTZqueue.isEmpty()) {
                            try {
                                MsgGift message = animTZqueue.poll();
                                if (message == null) {
                                    Thread.currentThread().sleep(100);
                                    return;
                                }
                                Message msg = new Message();
                                // This code routes the gift to the banner display.
                                msg.what = MSG_GIFT_TZ;
                                msg.obj = message;
                                handler.handleMessage(msg);
                                Thread.currentThread().sleep(1000 * 5);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_tz_thread != null) gift_tz_thread.interrupt();
                            }
                        } else {
                            try {
                                Thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_tz_thread != null) gift_tz_thread.interrupt();
                            }
                        }
                    }
                }
            });
            gift_tz_thread.start();
        }

    }




    /**
     * 添加盲盒售卖空通知
     */
    private void addBlindBoxSoldOutMsgToQueue(MsgBlindBoxSoldOut msgBlindBoxSoldOut) {
        if (msgBlindBoxSoldOut == null) return;
        // Sold-out notices share the winner queue, so they wait behind queued winner and treasure
        // banners.
        animSuperWinnersqueue.offer(msgBlindBoxSoldOut);

        startBigWinThread();
    }


    /**
     * 添加盲盒中奖
     */
    private void addBlindBoxTreasureMsgToQueue(MsgBlindBoxTreasure msgBlindBoxTreasure) {
        if (msgBlindBoxTreasure == null) return;
        animSuperWinnersqueue.offer(msgBlindBoxTreasure);

        startBigWinThread();
    }

    /**
     * 添加游戏大赢家消息到队列
     */
    private void addSuperWinnersMsgToQueue(MsgGameSuperWinners msgGameSuperWinners) {
        if (msgGameSuperWinners == null) return;
        animSuperWinnersqueue.offer(msgGameSuperWinners);

        startBigWinThread();
    }

    /**
     * 开启大赢家工作线程
     */
    private void startBigWinThread() {
        // One worker serves all three kinds in arrival order, spaced 3.5 s apart; for example a
        // treasure queued just after two winners shows about 7 s later.
        if (dyj_anim_thread == null) {
            dyj_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!dyj_anim_thread.isInterrupted()) {
                        if (!animSuperWinnersqueue.isEmpty()) {
                            try {
                                Object object = animSuperWinnersqueue.poll();
                                if (object == null) {
                                    dyj_anim_thread.currentThread().sleep(100);
                                    return;
                                }
                                Message msg = new Message();
                                // The message code is picked by the runtime type. Any other object
                                // keeps code 0.
                                if (object instanceof MsgGameSuperWinners) {
                                    msg.what = MSG_DYJ;
                                } else if (object instanceof MsgBlindBoxTreasure) {
                                    msg.what = MSG_BLINDBOX_DYJ;
                                } else if (object instanceof MsgBlindBoxSoldOut) {
                                    msg.what = MSG_BLINDBOX_SOLD_OUT;
                                }
                                msg.obj = object;
                                handler.handleMessage(msg);
                                dyj_anim_thread.currentThread().sleep(1000 * 3 + 500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                dyj_anim_thread.interrupt();
                            }
                        } else {
                            try {
                                dyj_anim_thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                dyj_anim_thread.interrupt();
                            }
                        }
                    }
                }
            });
            dyj_anim_thread.start();
        }
    }

    /**
     * 加入点击关联消息队列
     */
    private void addDjglMsgToQueue(MsgUserJoin msgUserJoin) {
        // Join messages also obey the effects switch. Each one is spaced 4 s apart under MSG_DJGL.
        if(!isPlayEffect) return;
        animDJGLqueue.offer(msgUserJoin);
        // Entry effects use their own worker with 4 s spacing, separate from the gift workers, so
        // they can overlap gift banners.
        if (djgl_anim_thread == null) {
            djgl_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!djgl_anim_thread.isInterrupted()) {
                        if (!animDJGLqueue.isEmpty()) {
                            try {
                                MsgUserJoin message = animDJGLqueue.poll();
                                if (message == null) {
                                    djgl_anim_thread.currentThread().sleep(100);
                                    return;
                                }
                                Message msg = new Message();
                                msg.what = MSG_DJGL;
                                msg.obj = message;
                                handler.handleMessage(msg);
                                djgl_anim_thread.currentThread().sleep((1000 * 4));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                djgl_anim_thread.interrupt();
                            }
                        } else {
                            try {
                                djgl_anim_thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                djgl_anim_thread.interrupt();
                            }
                        }
                    }
                }
            });
            djgl_anim_thread.start();
        }
    }


    /**
     * 显示礼物动画
     */
    private void showGiftAnim(MsgGift msgGift) {
        // The previous gift animation is released before a new one replaces it; frames run every
        // 90 ms, or every 70 ms for the rocket, car and yacht keys.
        MyLog.e("VoicePartyActivity", "showGiftAnim:" + msgGift.getContent().getBody().getGift());


        String key = msgGift.getContent().getBody().getGift();

        if(frameAnimation !=null) {
            frameAnimation.release();
            frameAnimation = null;
        }
        int interval = 90;
        if(key.equals("rocket") ||key.equals("car") ||key.equals("yacht")){
            interval = 70;
        }

        frameAnimation = new FrameAnimation(giftAmin,giftAnmManager.getGiftAnimRes(key), interval, false);
        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                    if(giftAmin!=null) giftAmin.setImageResource(0);
            }

            @Override
            public void onAnimationRepeat() {
            }

        });
        // A sound resource of 0 means the gift has no sound, so none is played.
        if(giftAnmManager.getGiftVoice(key) == 0) return;
           {
               VoicePlayUtils.playVoice(this,giftAnmManager.getGiftVoice(key));
            }
    }

    /**
     * 显示礼物提醒动画
     */
    private void showGiftTz(MsgGift msgGift) {
        // The banner starts just off the right edge through a left margin equal to the screen
        // width, slides left by that width plus 240 dp over 6 s, and is removed at the end.
        if (flTz == null) return;

        View tzView = LayoutInflater.from(this).inflate(R.layout.item_anim_tz_gift, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280),
                getResources().getDimensionPixelSize(R.dimen.dp96));
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp0), 0, 0);
        tzView.setLayoutParams(layoutParams);
        SuperImageView iv_avatar = tzView.findViewById(R.id.siv_avatar);
        ImageView iv_gift = tzView.findViewById(R.id.iv_gift);
        TextView tv_sourse = tzView.findViewById(R.id.tv_sourse);
        TextView tv_target = tzView.findViewById(R.id.tv_target);
        GlideUtil.loadNormalAvatar(iv_avatar, msgGift.getContent().getBody().getSender().getAvatar());
        GIftImageUtils.setGiftImg(iv_gift , msgGift.getContent().getBody().getGift());
        tv_sourse.setText(msgGift.getContent().getBody().getSender().getNickname());
        tv_target.setText(msgGift.getContent().getBody().getReceiver().getNickname());
        TextView tv_gift_name=tzView.findViewById(R.id.tv_gift_name);
        tv_gift_name.setText("一个"+GIftImageUtils.getGiftName(msgGift.getContent().getBody().getGift()));
        flTz.addView(tzView);

        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        animation.setInterpolator(new CustomInterpolator());
        animation.setDuration(6000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(flTz==null) return;
                flTz.removeView(tzView);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tzView.startAnimation(animation);

    }

    /**
     * 显示幸运礼物打赏记录
     */
    private void showLuckyGiftDYJ(MsgGift msgGift){
        // Same slide for a lucky winner, placed 80 dp from the top and showing the multiplier and
        // reward.
        if(flTz==null) return;
        View tzView = LayoutInflater.from(this).inflate(R.layout.tz_luckygift_dyj, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp240),
                getResources().getDimensionPixelSize(R.dimen.dp80));
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp80), 0, 0);
        tzView.setLayoutParams(layoutParams);
        SuperImageView siv_avatar = tzView.findViewById(R.id.siv_avatar);
        ImageView iv_gift = tzView.findViewById(R.id.iv_gift);
        TextView tv_name = tzView.findViewById(R.id.tv_name);
        TextView tv_reward = tzView.findViewById(R.id.tv_reward);
        TextView tv_money = tzView.findViewById(R.id.tv_money);
        GIftImageUtils.setGiftImg(iv_gift , msgGift.getContent().getBody().getGift());
        GlideUtil.loadNormalAvatar(siv_avatar,msgGift.getContent().getBody().getSender().getAvatar());
        tv_name.setText(msgGift.getContent().getBody().getSender().getNickname());
        tv_reward.setText(msgGift.getContent().getBody().getLottery().getMulti()+"倍奖励");
        tv_money.setText(msgGift.getContent().getBody().getLottery().getReward()+"星币");
        flTz.addView(tzView);

        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp270)), 0, 0);
        animation.setInterpolator(new CustomInterpolator());
        animation.setDuration(6000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(flTz==null) return;
                flTz.removeView(tzView);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tzView.startAnimation(animation);

    }


    private void showBlindBoxSoldOutAnim(final MsgBlindBoxSoldOut msg){
        if(flTz == null || msg == null) return;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280), getResources().getDimensionPixelSize(R.dimen.dp86));
        final View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_blind_box_sold_out, null);
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp0), 0, 0);
        viewAnim.setLayoutParams(layoutParams);
        SuperImageView sivAvatar = viewAnim.findViewById(R.id.siv_avatar);
        TextView tvContent = viewAnim.findViewById(R.id.tv_content);
        GlideUtil.loadNormalAvatar(sivAvatar,msg.getContent().getBody().getGrand_winner().getAvatar());
        String category = "";
        // Only the "junior" and "senior" categories have labels; any other gives an empty
        // category, whose indexOf is 0 and whose span has zero length.
        switch (msg.getContent().getBody().getCategory()){
            case "junior":
                category = getString(R.string.label_bb_type_junior);
                break;
            case "senior":
                category = getString(R.string.label_bb_type_senior);
                break;
        }
        String content = getString(R.string.blind_box_sold_out_content, category, msg.getContent().getBody().getGrand_winner().getNickname());
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        // Gold spans cover the first occurrence of each value in the text, which may be inside
        // other text if a nickname repeats a word from the template.
        int winnerNameIndex = content.indexOf(msg.getContent().getBody().getGrand_winner().getNickname());
        if(winnerNameIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.gold)), winnerNameIndex, winnerNameIndex + msg.getContent().getBody().getGrand_winner().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int categoryIndex = content.indexOf(category);
        if(categoryIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.gold)), categoryIndex, categoryIndex + category.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvContent.setText(ss);
        flTz.addView(viewAnim);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        translateAnimation.setInterpolator(new CustomInterpolator());
        translateAnimation.setDuration(6000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        viewAnim.startAnimation(translateAnimation);

    }

    private void showBlindBoxTreasureAnim(final MsgBlindBoxTreasure msg){
        if(flTz == null || msg == null) return;
        // A gift key missing from the local gift list is logged and no banner is shown.
        GiftModel.GiftsBean giftBeanBykey = GIftImageUtils.getGiftBeanBykey(msg.getContent().getBody().getGift());
        if(giftBeanBykey == null ) {
            MyLog.e("VoicePartyActivity","giftKey:"+msg.getContent().getBody().getGift());
            return ;
        }

        String category = "";
        String price = giftBeanBykey.getPrice() + "";
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280), getResources().getDimensionPixelSize(R.dimen.dp86));
        final View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_blind_box_treasure, null);
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp0), 0, 0);
        viewAnim.setLayoutParams(layoutParams);
        SuperImageView sivAvatar = viewAnim.findViewById(R.id.siv_avatar);
        TextView tvContent = viewAnim.findViewById(R.id.tv_content);
        GlideUtil.loadNormalAvatar(sivAvatar,msg.getContent().getBody().getUser().getAvatar());
        switch (msg.getContent().getBody().getCategory()){
            case "junior":
                category = getString(R.string.label_bb_type_junior);
                break;
            case "senior":
                category = getString(R.string.label_bb_type_senior);
                break;
        }
        String content = getString(R.string.blind_box_treasure_content, msg.getContent().getBody().getUser().getNickname(), category, price);
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        int winnerNameIndex = content.indexOf(msg.getContent().getBody().getUser().getNickname());
        if(winnerNameIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.gold)), winnerNameIndex, winnerNameIndex + msg.getContent().getBody().getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int categoryIndex = content.indexOf(category);
        if(categoryIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.gold)), categoryIndex, categoryIndex + category.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int priceIndex = content.indexOf(price);
        if(priceIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.gold)), priceIndex, priceIndex + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final String assetUrl = Settings.CDN_URL.getValue(mContext) + "app-builtin/assets/gift/" + giftBeanBykey.getAsset_icon();
        // The template can hold a literal placeholder for the gift icon; when present, the icon is
        // loaded and drawn over it, while the banner first appears with the plain text.
        final int giftIconIndex = content.indexOf("(礼物图标)");
        if(giftIconIndex >= 0){
            // Download the gift icon off the UI thread and replace the placeholder text with it
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Glide's submit().get() blocks until the image loads and may not run on the
                    // main thread, so it runs on a new thread and the span is applied back on the
                    // UI thread.
                    FutureTarget<Drawable> future = Glide.with(mContext).load(assetUrl).submit();
                    if (future != null) {
                        try {
                            final BitmapDrawable bitmapDrawable = (BitmapDrawable) future.get();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ss.setSpan(new VerticalImageSpan(mContext, CommonUtils.resizeBitmap(bitmapDrawable.getBitmap(), 40, 40)), giftIconIndex , giftIconIndex + "(礼物图标)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvContent.setText(ss);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }

        tvContent.setText(ss);
        flTz.addView(viewAnim);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        translateAnimation.setInterpolator(new CustomInterpolator());
        translateAnimation.setDuration(6000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        viewAnim.startAnimation(translateAnimation);
    }

    private void showGameSuperWinnersAnim(final MsgGameSuperWinners msg){
        if(flTz == null || msg == null) return;
        // An index past the end of the winner list shows nothing.
        if(msg.getContent().getBody().getCurShowIndex() >= msg.getContent().getBody().getSuper_winners().size()){
            return;
        }
        MsgGameSuperWinners.ContentBean.BodyBean.GameSuperWinnerBean item = msg.getContent().getBody().getSuper_winners().get(msg.getContent().getBody().getCurShowIndex());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280), getResources().getDimensionPixelSize(R.dimen.dp96));
        int resId = R.layout.item_anim_game_super_winner;
        // Perya Color winners use their own layout at 62 dp high instead of 96 dp.
        if("Perya Color".equals(msg.getContent().getBody().getExtension())){
            resId = R.layout.item_anim_perya_color_super_winner;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp62);
        }
        final View viewAnim = LayoutInflater.from(this).inflate(resId, null);
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp0), 0, 0);
        viewAnim.setLayoutParams(layoutParams);
        SuperImageView sivAvatar = viewAnim.findViewById(R.id.siv_avatar);
        TextView tvContent = viewAnim.findViewById(R.id.tv_content);
        GlideUtil.loadNormalAvatar(sivAvatar,item.getProfile().getAvatar());
        String game = GameTypeUtils.getGameNameByKey(mContext, msg.getContent().getBody().getExtension());
        String reward = item.getReward() + "";
        String content = getString(R.string.super_winner_content, item.getProfile().getNickname(), game, reward);
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        int winnerNameIndex = content.indexOf(item.getProfile().getNickname());
        if(winnerNameIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gold)), winnerNameIndex, winnerNameIndex + item.getProfile().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int rewardIndex = content.indexOf(reward);
        if(rewardIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gold)), rewardIndex, rewardIndex + reward.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(ss);
        flTz.addView(viewAnim);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        translateAnimation.setInterpolator(new CustomInterpolator());
        translateAnimation.setDuration(6000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        viewAnim.startAnimation(translateAnimation);

    }

    private void showDjglAnim(MsgUserJoin msg) {
        // Inserted at child index 0 of the game frame, beneath its other children; the user row
        // starts off the right edge at half the screen height plus 100 dp.
        if (flTz == null || flGame == null || giftAnmManager == null) return;
        try {
            int level = msg.getContent().getBody().getLevel();
            View viewAnim = LayoutInflater.from(this).inflate(R.layout.anim_djgl, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            viewAnim.setLayoutParams(params);
            flGame.addView(viewAnim, 0);
            SuperImageView sivAvatar = viewAnim.findViewById(R.id.siv_avatar);
            SVGAImageView svgaImageView = viewAnim.findViewById(R.id.svga_mount);
            TextView tvContent = viewAnim.findViewById(R.id.tv_content);
            TextView tvUserName = viewAnim.findViewById(R.id.user_name);

            tvUserName.setText(msg.getContent().getBody().getNickname());
            GlideUtil.loadNormalAvatar(sivAvatar, msg.getContent().getBody().getAvatar());
            tvContent.setText(giftAnmManager.getDjglConent(level));
            RelativeLayout  rlUser=  viewAnim.findViewById(R.id.rl_user);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlUser.getLayoutParams();
            int dp100 = getResources().getDimensionPixelSize(R.dimen.dp100);
            int marginTop = getWindowManager().getDefaultDisplay().getHeight() / 2 + dp100;
            layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), marginTop, 0, 0);
            // Users at level 5 or above also get a mount animation in the view's own SVGA player.
            if( level >= 5){
                SvgaUtils svgaUtils = new SvgaUtils(mContext,svgaImageView);
                svgaUtils.initAnimator();
                svgaUtils.startAnimator(giftAnmManager.getDjglSvgaUrl(level));
            }
            AnimatorSet animatorSet = giftAnmManager.getAnimByLevel(level,VoicePartyActivity.this,rlUser);
            animatorSet.start();
            // The listener is added after start; the end callback fires later and removes the
            // entry view.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(flGame!=null){
                        flGame.removeView(viewAnim);
                        MyLog.e("showDjglAnim","onAnimationEnd");
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_face)
    public void onFaceClicked() {

    }

    @OnClick(R.id.fl_face_chat_zone)
    public void onFaceChatZoneClicked() {

    }

    @OnClick(R.id.ll_invite)
    public void onInviteClicked() {

    }

    /**
     * Stops Bluetooth SCO and turns on the speaker; the mode is communication when a headset
     * output is present and normal otherwise.
     */
    public void changeToSpeaker() {
        boolean isHeadsetOn = isOutputHeadsetOn(mContext);
        mAudioManager.setMode(isHeadsetOn ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(true);

    }

    /**
     * Starts Bluetooth SCO in communication mode with the speaker off.
     */
    public void changeToBluetooth() {
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.startBluetoothSco();
        mAudioManager.setBluetoothScoOn(true);
        mAudioManager.setSpeakerphoneOn(false);
    }

    /**
     * Communication mode with SCO and the speaker off, leaving the wired headset as the route.
     */
    public void changeToHeadset() {
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(false);
    }

    /**
     * Speaker off in communication mode, or in-call mode on versions before Honeycomb.
     */
    public void changeToReceiver() {
        mAudioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    // Reads the kernel's wired headset switch state
    private boolean isHeadsetExists() {
        // Reads up to 1024 characters from the switch file and parses the trimmed text; any
        // non-zero number means a wired headset, and a missing or unreadable file gives false.
        int flag = 0;
        try {
            FileReader fileReader = new FileReader("/sys/class/switch/h2w/state");
            char[] buffer = new char[1024];
            int len = fileReader.read(buffer, 0, 1024);
            flag = Integer.valueOf((new String(buffer, 0, len).trim()));
        } catch (FileNotFoundException e) {
            Log.e("FMTest", "This kernel does not have wired headset support");
        } catch (Exception e) {
            Log.e("FMTest", "", e);
        }
        return (flag != 0);
    }

    /**
     * Before Android M the legacy AudioManager checks decide the route; from M on, output devices
     * are scanned, Bluetooth wins over wired, and the speaker is used when neither is found.
     */
    private void updateAudioState() {
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        if (mAudioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mAudioManager.isWiredHeadsetOn()) {
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.setBluetoothA2dpOn(false);
                mAudioManager.setSpeakerphoneOn(false);
            } else if (mAudioManager.isBluetoothScoOn()) {
                mAudioManager.setBluetoothScoOn(true);
                mAudioManager.setBluetoothA2dpOn(false);
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.startBluetoothSco();
            } else if (mAudioManager.isBluetoothA2dpOn()) {
                mAudioManager.setBluetoothScoOn(true);
                mAudioManager.setBluetoothA2dpOn(true);
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.startBluetoothSco();
            } else {
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.setBluetoothA2dpOn(false);
                mAudioManager.setSpeakerphoneOn(true);
            }
        } else {
            AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            boolean result = false, isBluetoothSco = false;
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                MyLog.e("VoicePartyActivity", "AudioDeviceInfo.type:" + audioDeviceInfo.getType());
                switch (audioDeviceInfo.getType()) {
                    case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                        MyLog.e("VoicePartyActivity", "updateAudioState:TYPE_BLUETOOTH_SCO");
                        isBluetoothSco = true;
                        result = true;
                        break;

                    case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                        result = true;
                        break;

                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                        result = true;
                        break;


                }
            }
            if (isBluetoothSco) {
                mAudioManager.setBluetoothScoOn(true);
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.startBluetoothSco();

            } else if (result) {
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.setSpeakerphoneOn(false);
            }

            if (!result) {
                MyLog.e("VoicePartyActivity", "updateAudioState:setSpeakerphoneOn");
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.setSpeakerphoneOn(true);
            }


        }
    }

    /**
     * Before Android M any wired or Bluetooth headset counts; from M on only USB device, USB
     * accessory or dock inputs count. The result helps decide whether echo cancellation is
     * disabled.
     */
    public static boolean isInputHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        } else {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
            MyLog.e("VoicePartyActivity", "input devices:" + devices);
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                MyLog.e("VoicePartyActivity", "AudioDeviceInfo.type:" + audioDeviceInfo.getType());
            }
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                MyLog.e("VoicePartyActivity", "input AudioDeviceInfo.type:" + audioDeviceInfo.getType());
                if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_USB_DEVICE || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_USB_ACCESSORY || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_DOCK) {
                    return true;
                }
            }
            return false;

        }
    }

    /**
     * True when any wired, Bluetooth SCO or A2DP, or USB headset output is present; pre-M devices
     * use the legacy wired and Bluetooth flags instead.
     */
    public static boolean isOutputHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        } else {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                MyLog.e("VoicePartyActivity", "output AudioDeviceInfo.type:" + audioDeviceInfo.getType());
                if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    return true;
                }
            }
            return false;
        }
    }
}
