package com.solrivex.snugglelive.ui.live.activity;

import android.content.BroadcastReceiver;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.live.sdk.stream.sender.rtmp.RtmpSender;
import com.live.sdk.ui.CameraLivingView;
import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.MsgUserJoin;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.global.GiftAnmManager;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.adpapter.PartyLookOnMembersAdapter;
import com.solrivex.snugglelive.ui.live.fragment.BlindBoxFragment;
import com.solrivex.snugglelive.ui.live.fragment.GiftParentFragmernt;
import com.solrivex.snugglelive.ui.live.fragment.GiftShowFragment;
import com.solrivex.snugglelive.ui.live.fragment.MessageListFragment;
import com.solrivex.snugglelive.ui.live.fragment.PartyMembersManageFragment;
import com.solrivex.snugglelive.ui.live.holder.PartySeatHolder;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.widget.FrameAnimation;
import com.solrivex.snugglelive.widget.ResizableImageView;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;
import com.solrivex.snugglelive.widget.dialog.ProcessSeatInvitationDialog;
import com.solrivex.snugglelive.widget.dialog.SeatRequestQueueDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;

/**
 * Voice party room screen. It also receives audio amplitude callbacks through
 * OnAudioAmplitudeListener.
 */
public class VoicePartyActivity extends AppActivity implements LifecycleObserver, OnAudioAmplitudeListener{
    /**
     * The value is a public compile-time constant. Java inlines it into other classes that use it,
     * so changing it means recompiling those callers too.
     */
    public static final String CATEGORY = "party";
    private static final String UNLOCK_CONFIG_PROGRESS = "party_unlock_config_progress";
    private static final String UNLOCK_CONFIG_CLICK = "party_unlock_config_click";

    /**
     * Keys for passing party data between screens. Sender and receiver must use the same strings,
     * so rename only through these constants.
     */
    public static final String VOICE_PARTY_INFO = "voice_party_info";//语音派对信息
    public static final String VOICE_PARTY_MESSAGES = "voice_party_messages";//语音派对公屏聊天内容
    public static final String VOICE_PARTY_ID = "voice_party_id";//语音派对ID
    public static final String VOICE_PARTY_COVER = "voice_party_cover";//语音派对封面
    public static final String PARTY_CLOSE_UP = "party_close_up";
    /**
     * Device kernel switch file for wired headset state. The path may not exist on some devices,
     * so a read must tolerate its absence.
     */
    private static final String HEADSET_STATE_PATH = "/sys/class/switch/h2w/state";  //耳机插接状态文件
    int curFragmentIndex;
    private String pushUrl;
    String tipTarget;
    /**
     * Request codes must stay unique within this activity, or two results become
     * indistinguishable. 525 to 528 are taken by the identity and phone binding flows below.
     */
    public static final int REQUEST_CLOSE_UP_PARTY = 10;//请求关闭派对
    public static final int REQUEST_BIND_PHONE_INVITE_SEAT = 528;//请求绑定手机邀请麦位
    public static final int REQUEST_VERIFY_IDENTITY_INVITE_SEAT = 527;//请求验证身份邀请麦位
    public static final int REQUEST_BIND_PHONE_REQUEST_SPECIFIED_SEAT = 526;//请求绑定手机申请指定麦位
    public static final int REQUEST_VERIFY_IDENTITY_REQUEST_SPECIFIED_SEAT = 525;//请求验证身份申请指定麦位
    /**
     * These blank final fields have no initializer. Java requires each constructor to assign every
     * one exactly once, and their values must not collide with the public codes above.
     */
    private final int REQUEST_VERIFY_IDENTITY_SEND_MESSAGE;//验证身份发送公屏消息
    private final int REQUEST_BIND_PHONE_SEND_MESSAGE;//请求绑定手机发送公屏消息
    private final int REQUEST_VERIFY_IDENTITY_REQUEST_SEAT;//请求入座验证身份
    private final int REQUEST_BIND_PHONE_REQUEST_SEAT;//请求入座绑定手机
    /**
     * Each animation thread pairs with one of the blocking queues below. The queue lets a thread
     * wait for the next item while other threads add to it.
     */
    Thread dyj_anim_thread;
    Thread gift_anim_thread;
    Thread gift_tz_thread;
    Thread djgl_anim_thread;
    /**
     * Blank final message codes, assigned once in the constructor. Keep them distinct from each
     * other and from MSG_GIFT_TZ and MSG_DJGL so the codes stay distinguishable.
     */
    private final int MSG_GIFTANIM;
    private final int MSG_DYJ;//敬你酒
    private final int MSG_DIGMINE_DYJ;
    private final int MSG_DELIVER_ENVELOPE;//发红包
    private final int MSG_COINPUSHER_DYJ;//推币机
    private final int MSG_BLINDBOX_DYJ;//盲盒
    private final int MSG_BLINDBOX_SOLD_OUT;//盲盒售罄

    /**
     * Typed Object because items of different message kinds share this queue. A consumer must
     * check the type before casting.
     */
    BlockingQueue<Object> animSuperWinnersqueue;
    BlockingQueue<MsgGift> animGiftqueue;
    BlockingQueue<MsgGift> animTZqueue;
    BlockingQueue<MsgUserJoin> animDJGLqueue;
    AudioManager mAudioManager;
    private View lucyGiftWinView;
    private Runnable luckyGiftWinRunnable;

    @BindView(R.id.liveView)
    FrameLayout mLFLiveViewParent;
    @BindView(R.id.rv_party_seats)//麦位布局
    LinearLayout llPartySeats;
    @BindView(R.id.igift_tool)
    LinearLayout igiftTool;
    @BindView(R.id.igift_chatzone)
    LinearLayout igiftChatzone;
    @BindView(R.id.ll_keyboard_content)//底部输入框的父布局
    LinearLayout llKeyBoardContent;
    @BindView(R.id.et_msg)//底部输入框
    EditText etMsg;

    @BindView(R.id.iv_daily_task)
    ImageView ivDailyTaskEffect;
    @BindView(R.id.iv_lucky_bigwin_bg_effect)
    ImageView ivLuckyBigWinBgEffect;
    @BindView(R.id.iv_lucky_bigwin_multiple_effect)
    ImageView ivLuckyBigWinMultipleEffect;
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
    @BindView(R.id.iv_queueing)
    ImageView ivQueueing;
    @BindView(R.id.iv_view_queue)
    ImageView ivViewQueue;
    @BindView(R.id.iv_request_seat)
    ImageView ivRequestSeat;
    @BindView(R.id.iv_microphone_operate)
    ImageView ivMicrophoneOperate;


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
    ConstraintLayout clPartySeat1;
    @BindView(R.id.cl_party_seat_2)
    ConstraintLayout clPartySeat2;
    @BindView(R.id.cl_party_seat_3)
    ConstraintLayout clPartySeat3;
    @BindView(R.id.cl_party_seat_4)
    ConstraintLayout clPartySeat4;
    @BindView(R.id.cl_party_seat_5)
    ConstraintLayout clPartySeat5;
    @BindView(R.id.cl_party_seat_6)
    ConstraintLayout clPartySeat6;
    @BindView(R.id.cl_party_seat_7)
    ConstraintLayout clPartySeat7;
    @BindView(R.id.cl_party_seat_8)
    ConstraintLayout clPartySeat8;
    @BindView(R.id.cl_seat_host)
    ConstraintLayout clPartySeatHost;
    @BindView(R.id.cl_voice_radio_seat_8)//声优电台麦位
    ConstraintLayout clVoiceRadioSeat8;
    @BindView(R.id.cl_voice_radio_seat_host)//声优电台主持麦位
    ConstraintLayout clVoiceRadioSeatHost;
    @BindView(R.id.cl_voice_radio_seats)//声优电台麦位布局
    ConstraintLayout clVoiceRadioSeats;
    /**
     * This count of 8 matches clPartySeat1 to clPartySeat8. Changing it means changing the layouts
     * as well.
     */
    public static final int NORMAL_SEAT_COUNT = 8;//普通麦位数
    /**
     * Bit flags that can be combined. For example, FLAG_BOSS_SEAT | FLAG_VOICE_RADIO = 1 | 4 = 5,
     * and testing (flags & FLAG_FREE_SIT) != 0 reads one bit. New flags need an unused bit, with 1
     * << 3 = 8 being the next.
     */
    public static final int FLAG_BOSS_SEAT = 1;//BOSS位
    public static final int FLAG_FREE_SIT = 1 << 1;//自由坐
    public static final int FLAG_VOICE_RADIO = 1 << 2;//声优电台是否开启 (0000 0100)
    /**
     * Holds the normal seats only, with the host seat kept apart, so at most NORMAL_SEAT_COUNT
     * entries are expected to map onto the eight layouts.
     */
    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> normalSeats;

    @BindView(R.id.fl_content)
    FrameLayout flChatContent;
    @BindView(R.id.fl_tz)//礼物透传界面
    FrameLayout flTz;
    @BindView(R.id.fl_manage_members)//成员管理界面
    FrameLayout flManageMembers;
    @BindView(R.id.fl_game)//游戏界面
    FrameLayout flGame;
    @BindView(R.id.redPoint)
    View redPoint;
    @BindView(R.id.ll_game_content)//游戏界面
    LinearLayout llGameContent;
    @BindView(R.id.iv_game_rankings)
    ImageView ivGameRankings;
    @BindView(R.id.iv_game)
    CheckBox cbGame;
    @BindView(R.id.iv_newbie_pack)//新人礼包
    ImageView ivNewbiePack;
    @BindView(R.id.tv_room_hot)//房间热度
    TextView tvRoomHot;
    @BindView(R.id.ib_help)
    ImageButton ibGameHelp;
    @BindView(R.id.gift_amin)//礼物透传动画
    ResizableImageView giftAmin;
    @BindView(R.id.svga_gift)//SVGA动画
    SVGAImageView svgaGift;

    @BindView(R.id.rv_members_anchor)
    RecyclerView rvMembersAnchor;
    PartyLookOnMembersAdapter lookOnMembersAdapter;

    ArrayList<SimpleProfileBean> lookonMembers;
    ArrayList<SimpleProfileBean> staffList;
    PartyInformationBean partyInfoBean;
    MsgPartyContext.ContentBean.BodyBean partyContext;
    @BindView(R.id.cl_member_list_anchor)
    ConstraintLayout clMemberListAnchor;

    private MessageListFragment messageListFragment;
    private GiftParentFragmernt giftParentFragmernt;
    private BlindBoxFragment blindBoxFragment;
    private Fragment gameFragmernt;
    PartyMembersManageFragment partyMembersManageFragment;
    ProcessSeatInvitationDialog invitationDialog;
    SeatRequestQueueDialog requestQueueDialog;

    private RtmpSender mRtmpSender;
    FragmentManager manager;
    private CameraLivingView mLFLiveView;
    private PermissionReqTipDialog permissionReqTipDialog;
    private Handler handler;
    private Timer timer;
    /**
     * Final fields with no initializer, so every constructor must assign them.
     */
    private final BroadcastReceiver mReceiver;
    private final Runnable mRequestCameraLivingView;
    private RtmpSender.OnSenderListener mSenderListener;
    private GiftShowFragment giftShowFragment;
    public static final String TAG = "VoicePartyActivity";
    String session;
    /**
     * 是否是多人连麦
     */
    boolean isMultiPerson;
    /**
     * 是否静音
     */
    boolean isMute;
    boolean isPlayEffect;
    /**
     * 是否开启耳返
     */
    boolean isEarReturn;
    boolean isShowChat;
    /**
     * 是否开始过推流
     */
    boolean isPlayedStream;
    /**
     * Seat holders for the seat layouts. curClickedSeatHolder refers to one of them, or is null
     * when no seat is selected.
     */
    ArrayList<PartySeatHolder> seatViewHolders;
    PartySeatHolder curClickedSeatHolder;
    private Unbinder unbinder;
    // 是否正在显示敬你酒动画
    boolean isShowDyj;
    private final int MSG_GIFT_TZ;//礼物透传动画
    private final int MSG_DJGL;//进场欢迎
    private FrameAnimation frameAnimation;

    GiftAnmManager giftAnmManager;
    SvgaUtils svgaUtils;

    /**
     * Guards the lucky gift win effect so overlapping wins do not start it twice.
     */
    boolean isShowLuckyWin;//幸运礼物中奖的动效展示状态是否显示
    private boolean isInitHeadset;
}
