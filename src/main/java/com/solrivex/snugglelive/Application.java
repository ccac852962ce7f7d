/*
 * Sets up the process-wide services when the process starts: an HTTP client that routes each
 * request to a host read from settings, the Retrofit API, a runner for each HTTP event code, the
 * local database, and the outside SDKs once privacy consent exists. It keeps one websocket,
 * turning each text message into an event through the static opcode table. Party messages are held
 * back from the moment a party is started or joined until processCachedMessages() releases them.
 * Private messages are saved to the database before delivery. The user's token and profile live in
 * Settings; gifts and assets are held only in memory.
 */
package com.solrivex.snugglelive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.solrivex.snugglelive.bean.UnlockLevelConfigBean;
import com.solrivex.snugglelive.bean.msg.MsgCall;
import com.solrivex.snugglelive.bean.msg.MsgDailyTaskProgress;
import com.solrivex.snugglelive.bean.msg.MsgDisableSeat;
import com.solrivex.snugglelive.bean.msg.MsgEnableSeat;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.bean.msg.MsgHangUp;
import com.solrivex.snugglelive.bean.msg.MsgInviteSeat;
import com.solrivex.snugglelive.bean.msg.MsgKickedOut;
import com.solrivex.snugglelive.bean.msg.MsgLeaveSeat;
import com.solrivex.snugglelive.bean.msg.MsgLiveJoined;
import com.solrivex.snugglelive.bean.msg.MsgLiveStarted;
import com.solrivex.snugglelive.bean.msg.MsgMessage;
import com.solrivex.snugglelive.bean.msg.MsgMuteSeat;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.MsgPartyEnded;
import com.solrivex.snugglelive.bean.msg.MsgPartyJoined;
import com.solrivex.snugglelive.bean.msg.MsgPartyStarted;
import com.solrivex.snugglelive.bean.msg.MsgPartyUpdate;
import com.solrivex.snugglelive.bean.msg.MsgPrivateMessage;
import com.solrivex.snugglelive.bean.msg.MsgRequestSeat;
import com.solrivex.snugglelive.bean.msg.MsgServiceFee;
import com.solrivex.snugglelive.bean.msg.MsgStaffSet;
import com.solrivex.snugglelive.bean.msg.MsgStaffUnset;
import com.solrivex.snugglelive.bean.msg.MsgSwitchExtension;
import com.solrivex.snugglelive.bean.msg.MsgTakeSeat;
import com.solrivex.snugglelive.bean.msg.MsgUnmuteSeat;
import com.solrivex.snugglelive.bean.msg.MsgUserJoin;
import com.solrivex.snugglelive.bean.msg.MsgUserLeave;
import com.solrivex.snugglelive.bean.msg.MsgVideoConnected;
import com.solrivex.snugglelive.bean.msg.MsgVideoPosted;
import com.solrivex.snugglelive.bean.resp.AvatarFrameAssetBean;
import com.solrivex.snugglelive.bean.resp.DailyTaskAssetBean;
import com.solrivex.snugglelive.bean.resp.UserProfileBean;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.engine.Engine;
import com.solrivex.snugglelive.global.ApiUrl;
import com.solrivex.snugglelive.global.OpcodeUtils;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.live.runner.ActorAcceptSeatRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorDisableSeatRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorEnableSeatRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorExtensionModulesRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorInviteSeatRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorKickOutRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorKickSeatRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorLiveHangUpRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorLiveRecordsRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorLiveStartRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorMuteSeatRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorPartyCloseRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorPartyOpenRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorPartyResumeRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorPartyUpdateRunner;
import com.solrivex.snugglelive.ui.live.runner.ActorUnmuteSeatRunner;
import com.solrivex.snugglelive.ui.live.runner.GetExtensionConfigRunner;
import com.solrivex.snugglelive.ui.live.runner.PartyLeaveSeatRunner;
import com.solrivex.snugglelive.ui.live.runner.PartyStreamsRunner;
import com.solrivex.snugglelive.ui.live.runner.PartySyncRunner;
import com.solrivex.snugglelive.ui.live.runner.PartyTakeSeatRunner;
import com.solrivex.snugglelive.ui.live.runner.PrivateChatReviewRunner;
import com.solrivex.snugglelive.ui.live.runner.PrivateChatStreamsRunner;
import com.solrivex.snugglelive.ui.live.runner.SendGiftRunner;
import com.solrivex.snugglelive.ui.live.runner.SendMessgeRunner;
import com.solrivex.snugglelive.ui.live.runner.SendPrivateMessageRunner;
import com.solrivex.snugglelive.ui.live.runner.UserExtensionCMDRunner;
import com.solrivex.snugglelive.ui.login.runner.MobileOneLoginRunner;
import com.solrivex.snugglelive.ui.login.runner.NameLoginRunner;
import com.solrivex.snugglelive.ui.login.runner.WechatLoginRunner;
import com.solrivex.snugglelive.ui.login.runner.WechatTokenRunner;
import com.solrivex.snugglelive.ui.main.runner.ActivateAppRunner;
import com.solrivex.snugglelive.ui.main.runner.ActiveUsersRunner;
import com.solrivex.snugglelive.ui.main.runner.ActorAddStaffRunner;
import com.solrivex.snugglelive.ui.main.runner.ActorFollowersRunner;
import com.solrivex.snugglelive.ui.main.runner.ActorJoinMcnRunner;
import com.solrivex.snugglelive.ui.main.runner.ActorLeaveMcnRunner;
import com.solrivex.snugglelive.ui.main.runner.ActorRemoveStaffRunner;
import com.solrivex.snugglelive.ui.main.runner.ActorSendGiftCardRunner;
import com.solrivex.snugglelive.ui.main.runner.ActorStaffsRunner;
import com.solrivex.snugglelive.ui.main.runner.AllBlogsRunner;
import com.solrivex.snugglelive.ui.main.runner.AnchorTagsRunner;
import com.solrivex.snugglelive.ui.main.runner.AvailableBlindBoxexRunner;
import com.solrivex.snugglelive.ui.main.runner.BillboardListRunner;
import com.solrivex.snugglelive.ui.main.runner.BlindBoxPurchaseRunner;
import com.solrivex.snugglelive.ui.main.runner.BlindBoxRewardsRunner;
import com.solrivex.snugglelive.ui.main.runner.BlogCommentsRunner;
import com.solrivex.snugglelive.ui.main.runner.CancelBlogUpvoteRunner;
import com.solrivex.snugglelive.ui.main.runner.CheckInStatusRunner;
import com.solrivex.snugglelive.ui.main.runner.CheckVersionRunner;
import com.solrivex.snugglelive.ui.main.runner.CommentBlogRunner;
import com.solrivex.snugglelive.ui.main.runner.CompleteDailyTaskRunner;
import com.solrivex.snugglelive.ui.main.runner.DailyTaskAssetsRunner;
import com.solrivex.snugglelive.ui.main.runner.DailyTasksRunner;
import com.solrivex.snugglelive.ui.main.runner.FindUsersRunner;
import com.solrivex.snugglelive.ui.main.runner.FirstPaymentPackageRunner;
import com.solrivex.snugglelive.ui.main.runner.FollowingActorsRunner;
import com.solrivex.snugglelive.ui.main.runner.GetGiftsRunner;
import com.solrivex.snugglelive.ui.main.runner.GetUnlockLevelConfigRunner;
import com.solrivex.snugglelive.ui.main.runner.GetWalletRunner;
import com.solrivex.snugglelive.ui.main.runner.GiftAssetsListRunner;
import com.solrivex.snugglelive.ui.main.runner.GiftReceivingDailyRankingsRunner;
import com.solrivex.snugglelive.ui.main.runner.GiftReceivingOverallRankingsRunner;
import com.solrivex.snugglelive.ui.main.runner.GiftReceivingWeeklyRankingsRunner;
import com.solrivex.snugglelive.ui.main.runner.GiftSendingDailyRankingsRunner;
import com.solrivex.snugglelive.ui.main.runner.GiftSendingOverallRankingsRunner;
import com.solrivex.snugglelive.ui.main.runner.GiftSendingWeeklyRankingsRunner;
import com.solrivex.snugglelive.ui.main.runner.NearbyUsersRunner;
import com.solrivex.snugglelive.ui.main.runner.NewUsersRunner;
import com.solrivex.snugglelive.ui.main.runner.PartyBackgroundListRunner;
import com.solrivex.snugglelive.ui.main.runner.PartyJoinRunner;
import com.solrivex.snugglelive.ui.main.runner.PartyLeaveRunner;
import com.solrivex.snugglelive.ui.main.runner.PartySessionsRunner;
import com.solrivex.snugglelive.ui.main.runner.PrivateChatAnswerRunner;
import com.solrivex.snugglelive.ui.main.runner.PrivateChatCallRunner;
import com.solrivex.snugglelive.ui.main.runner.PrivateChatHangUpRunner;
import com.solrivex.snugglelive.ui.main.runner.RecommendedUsersRunner;
import com.solrivex.snugglelive.ui.main.runner.RemoveBlogCommentRunner;
import com.solrivex.snugglelive.ui.main.runner.RenewTokenRunner;
import com.solrivex.snugglelive.ui.main.runner.SensitiveWordsRunner;
import com.solrivex.snugglelive.ui.main.runner.ShareAppRunner;
import com.solrivex.snugglelive.ui.main.runner.StopWordsRunner;
import com.solrivex.snugglelive.ui.main.runner.UpvoteBlogRunner;
import com.solrivex.snugglelive.ui.main.runner.UserBlogsRunner;
import com.solrivex.snugglelive.ui.main.runner.UserCheckInRunner;
import com.solrivex.snugglelive.ui.main.runner.UserFollowRunner;
import com.solrivex.snugglelive.ui.main.runner.UserMediaTokenRunner;
import com.solrivex.snugglelive.ui.main.runner.UserPhotoAlbumRunner;
import com.solrivex.snugglelive.ui.main.runner.UserPositiveRatingRunner;
import com.solrivex.snugglelive.ui.main.runner.UserPrivateMessagesRunner;
import com.solrivex.snugglelive.ui.main.runner.UserProfileRunner;
import com.solrivex.snugglelive.ui.main.runner.UserRelationshipRunner;
import com.solrivex.snugglelive.ui.main.runner.UserUnfollowRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorFollowerListRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorLiveStatisticsRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorPartyRecordsRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorPartyStatisticsRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorPrivateChatRecordsRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorPublishBlogRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorPublishPhotoRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorPublishVideoRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorSetServicePriceRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorSwitchExtensionRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorUploadPhotoRunner;
import com.solrivex.snugglelive.ui.mine.runner.ActorUploadVideoRunner;
import com.solrivex.snugglelive.ui.mine.runner.AlbumRemoveRunner;
import com.solrivex.snugglelive.ui.mine.runner.AlbumSetTopRunner;
import com.solrivex.snugglelive.ui.mine.runner.AlbumUnsetTopRunner;
import com.solrivex.snugglelive.ui.mine.runner.AvatarFrameAssetsRunner;
import com.solrivex.snugglelive.ui.mine.runner.BlogRemoveRunner;
import com.solrivex.snugglelive.ui.mine.runner.BlogSetTopRunner;
import com.solrivex.snugglelive.ui.mine.runner.BlogUnsetTopRunner;
import com.solrivex.snugglelive.ui.mine.runner.GetPaymentMethodSupportedRunner;
import com.solrivex.snugglelive.ui.mine.runner.MakeInvisibleRunner;
import com.solrivex.snugglelive.ui.mine.runner.MakeVisibleRunner;
import com.solrivex.snugglelive.ui.mine.runner.MobileOneBindRunner;
import com.solrivex.snugglelive.ui.mine.runner.PaymentItemAssetsRunner;
import com.solrivex.snugglelive.ui.mine.runner.PaymentMethodListRunner;
import com.solrivex.snugglelive.ui.mine.runner.PrivateChatRecordsRunner;
import com.solrivex.snugglelive.ui.mine.runner.PrivateChatStatisticsRunner;
import com.solrivex.snugglelive.ui.mine.runner.ReceiveLevelRewardRunner;
import com.solrivex.snugglelive.ui.mine.runner.ResetPasswordRunner;
import com.solrivex.snugglelive.ui.mine.runner.SetAvatarFrameRunner;
import com.solrivex.snugglelive.ui.mine.runner.SetAvatarRunner;
import com.solrivex.snugglelive.ui.mine.runner.SetGenderRunner;
import com.solrivex.snugglelive.ui.mine.runner.SetNicknameRunner;
import com.solrivex.snugglelive.ui.mine.runner.SetSexualOrientationRunner;
import com.solrivex.snugglelive.ui.mine.runner.StartPaymentRunner;
import com.solrivex.snugglelive.ui.mine.runner.UploadAudioRunner;
import com.solrivex.snugglelive.ui.mine.runner.UploadAvatarRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserBindInvitationCodeRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserDeleteAccountRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserGenerateInvitationCodeRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserGetAvailableAvatarFramesRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserGetInvitedUsersRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserGetMcnInforRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserLevelsRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserPaymentItemsRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserPaymentOrdersRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserPayoutOrdersRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserVerifyIdentityRunner;
import com.solrivex.snugglelive.ui.mine.runner.UserWithdrawBonusRunner;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.ui.main.bean.PrivateMsgBean;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import retrofit2.Retrofit;

/**
 * The app process: builds the backend client, registers the runner of each event code, and holds
 * the logged-in user's token, profile and the cached assets.
 */
public class Application extends android.app.Application {
    /**
     * Used both to create the API object and to register the app with it in initSDKs().
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Set in onCreate; the static getters return null before that runs.
     */
    private static Application application;
    /**
     * Created once in onCreate and shared by callers through this static field.
     */
    public static Engine mEngine;
    /**
     * Null until initSDKs() runs, which only happens after privacy consent.
     */
    public static IWXAPI iwxapi;

    /**
     * Used for Retrofit calls and run(); the websocket uses a separate client without the
     * host-rewriting interceptor.
     */
    private OkHttpClient httpClient;
    private DaoSession daoSession;
    private GiftModel giftList;
    /**
     * Gift key to stock count, replaced wholesale by saveGiftRepository.
     */
    private final Map<String, Long> giftRepository = new HashMap<>();
    private List<AvatarFrameAssetBean> avatarFrameAssets;
    private List<DailyTaskAssetBean> dailyTaskAssets;
    private UnlockLevelConfigBean unlockLevelConfigBean;
    /**
     * Cleared by setReRequestingGiftDataDone().
     */
    private boolean reRequestingGiftData;
    /** Websocket opcode (channel) -> event code and the bean its text is parsed into (null: the text). */
    private static final Map<String, Object[]> messages = new HashMap<>();
    /**
     * The current socket. Callbacks compare their own socket with this field and drop themselves
     * when it has been replaced or cleared.
     */
    private WebSocket webSocket;
    /**
     * True from the first held-back party event until processCachedMessages runs on the main loop.
     */
    private boolean cachingPartyMessages;
    /**
     * Events in arrival order, each in the same {code, param} form that is later passed to
     * runEvent.
     */
    private final List<Object[]> cachedPartyMessages = new ArrayList<>();

    static {
        // One entry per opcode; a second call with the same opcode would replace the first, since
        // this is a HashMap put.
        message(OpcodeUtils.NOTIFY_CALL, TvEventCode.Msg_Video_Call_EVENT, MsgCall.class);
        message(OpcodeUtils.NOTIFY_VIDEO_CONNECTED, TvEventCode.Msg_Video_Connected_EVENT, MsgVideoConnected.class);
        message(OpcodeUtils.NOTIFY_HANG_UP, TvEventCode.Msg_Video_Hang_Up_EVENT, MsgHangUp.class);
        message(OpcodeUtils.NOTIFY_SERVICE_FEE, TvEventCode.Msg_Service_Fee_EVENT, MsgServiceFee.class);
        message(OpcodeUtils.NOTIFY_GIFT, TvEventCode.Msg_GIFT, MsgGift.class);
        message(OpcodeUtils.NOTIFY_MESSAGE, TvEventCode.Msg_Chat_Messge_EVENT, MsgMessage.class);
        message(OpcodeUtils.NOTIFY_PRIVATE_MESSAGE, TvEventCode.Msg_Private_Message_EVENT, MsgPrivateMessage.class);
        message(OpcodeUtils.NOTIFY_VIDEO_POSTED, TvEventCode.Msg_Video_Posted_EVENT, MsgVideoPosted.class);
        // A null bean means the listener receives the raw message text instead of a parsed object.
        message(OpcodeUtils.NOTIFY_LEVEL_UP, TvEventCode.Msg_Level_Up_EVENT, null);
        message(OpcodeUtils.NOTIFY_USER_JOIN, TvEventCode.Msg_User_Join_EVENT, MsgUserJoin.class);
        message(OpcodeUtils.NOTIFY_USER_LEAVE, TvEventCode.Msg_User_Leave_EVENT, MsgUserLeave.class);
        message(OpcodeUtils.NOTIFY_PARTY_STARTED, TvEventCode.Msg_Party_Started_EVENT, MsgPartyStarted.class);
        message(OpcodeUtils.NOTIFY_PARTY_JOINED, TvEventCode.Msg_Party_Joined_EVENT, MsgPartyJoined.class);
        message(OpcodeUtils.NOTIFY_PARTY_ENDED, TvEventCode.Msg_Party_Ended_EVENT, MsgPartyEnded.class);
        message(OpcodeUtils.NOTIFY_PARTY_UPDATE, TvEventCode.Msg_Party_Property_Update_EVENT, MsgPartyUpdate.class);
        message(OpcodeUtils.NOTIFY_PARTY_CONTEXT, TvEventCode.Msg_Party_Sync_EVENT, MsgPartyContext.class);
        message(OpcodeUtils.NOTIFY_TAKE_SEAT, TvEventCode.Msg_Party_Take_Seat_EVENT, MsgTakeSeat.class);
        message(OpcodeUtils.NOTIFY_LEAVE_SEAT, TvEventCode.Msg_Party_Leave_Seat_EVENT, MsgLeaveSeat.class);
        message(OpcodeUtils.NOTIFY_REQUEST_SEAT, TvEventCode.Msg_Party_Request_Seat_EVENT, MsgRequestSeat.class);
        message(OpcodeUtils.NOTIFY_INVITE_SEAT, TvEventCode.Msg_Party_Invite_Seat_EVENT, MsgInviteSeat.class);
        message(OpcodeUtils.NOTIFY_ENABLE_SEAT, TvEventCode.Msg_Party_Enable_Seat_EVENT, MsgEnableSeat.class);
        message(OpcodeUtils.NOTIFY_DISABLE_SEAT, TvEventCode.Msg_Party_Disable_Seat_EVENT, MsgDisableSeat.class);
        message(OpcodeUtils.NOTIFY_MUTE_SEAT, TvEventCode.Msg_Mute_Seat_EVENT, MsgMuteSeat.class);
        message(OpcodeUtils.NOTIFY_UNMUTE_SEAT, TvEventCode.Msg_Unmute_Seat_EVENT, MsgUnmuteSeat.class);
        message(OpcodeUtils.NOTIFY_SWITCH_EXTENSION, TvEventCode.Msg_Switch_Extension_EVENT, MsgSwitchExtension.class);
        message(OpcodeUtils.NOTIFY_KICKED_OUT, TvEventCode.Msg_Kicked_Out_EVENT, MsgKickedOut.class);
        message(OpcodeUtils.NOTIFY_STAFF_SET, TvEventCode.Msg_Staff_Set_EVENT, MsgStaffSet.class);
        message(OpcodeUtils.NOTIFY_STAFF_UNSET, TvEventCode.Msg_Staff_Unset_EVENT, MsgStaffUnset.class);
        message(OpcodeUtils.NOTIFY_DAILY_TASK_PROGRESS, TvEventCode.Msg_Daily_Task_Progress_EVENT, MsgDailyTaskProgress.class);
        message(OpcodeUtils.NOTIFY_LIVE_STARTED, TvEventCode.Msg_Live_Started_EVENT, MsgLiveStarted.class);
        // The ended notice is parsed into the same bean type as the started notice; only the event
        // code tells them apart.
        message(OpcodeUtils.NOTIFY_LIVE_ENDED, TvEventCode.Msg_Live_Ended_EVENT, MsgLiveStarted.class);
        message(OpcodeUtils.NOTIFY_LIVE_JOINED, TvEventCode.Msg_Live_User_Joined_EVENT, MsgLiveJoined.class);
        // These opcodes, and the game opcodes below, are all delivered as raw text.
        message(OpcodeUtils.NOTIFY_BLIND_BOX_TREASURE, TvEventCode.Msg_Blind_Box_Treasure, null);
        message(OpcodeUtils.NOTIFY_BLIND_BOX_SOLDOUT, TvEventCode.Msg_Blind_Box_SoldOut, null);
        message(OpcodeUtils.NOTIFY_GAME_CONTEX, TvEventCode.Msg_Game_Contex, null);
        message(OpcodeUtils.NOTIFY_GAME_SWITCH_STATE, TvEventCode.Msg_Game_State, null);
        message(OpcodeUtils.NOTIFY_GAME_PLAY, TvEventCode.Msg_Game_Play, null);
        message(OpcodeUtils.NOTIFY_GAME_BET, TvEventCode.Msg_Game_Bet, null);
        message(OpcodeUtils.NOTIFY_GAME_SLOT, TvEventCode.Msg_Game_Slot, null);
        message(OpcodeUtils.NOTIFY_GAME_REWARD, TvEventCode.Msg_Game_Reward, null);
        message(OpcodeUtils.NOTIFY_GAME_REFUND, TvEventCode.Msg_Game_Refund, null);
        message(OpcodeUtils.NOTIFY_GAME_HISTORY, TvEventCode.Msg_Game_History, null);
        message(OpcodeUtils.NOTIFY_GAME_RANKINGS, TvEventCode.Msg_Game_Rankings, null);
        message(OpcodeUtils.NOTIFY_GAME_STATISTICS, TvEventCode.Msg_Game_Statistics, null);
        message(OpcodeUtils.NOTIFY_GAME_SUPER_WINNERS, TvEventCode.Msg_Game_Super_Winners, null);
        message(OpcodeUtils.NOTIFY_GAME_JACKPOT, TvEventCode.Msg_Game_Jackpot, null);
        message(OpcodeUtils.NOTIFY_GAME_JACKPOT_REWARD, TvEventCode.Msg_Game_Jackpot_Reward, null);
    }

    /**
     * The event code is autoboxed to Integer when the array is built.
     */
    private static void message(String opcode, int eventCode, Class<?> bean) {
        messages.put(opcode, new Object[]{eventCode, bean});
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static getters rely on this assignment, so nothing that calls them may run earlier
        // in onCreate.
        application = this;
        // Every request goes to the host its setting names: asset requests (header
        // url_name:assetserver) to the asset host, the rest to the API host.
        httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The setting is read on every request, so a changed host takes effect on the next
            // call without rebuilding the client.
            Request request = chain.request();
            boolean asset = "assetserver".equals(request.header("url_name"));
            // Only the scheme, host and port of the setting are used; any path it carries is
            // ignored.
            HttpUrl host = HttpUrl.get((asset ? Settings.ASSET_URL : Settings.API_URL).getValue(this));
            // The request keeps its own path and query. For example, a call with header url_name
            // set to assetserver keeps its path and query but takes its scheme, host and port from
            // ASSET_URL.
            HttpUrl url = request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
            // The routing header is removed so it is never sent to the server.
            return chain.proceed(request.newBuilder().url(url).removeHeader("url_name").build());
        }).build();
        // fastjson is set to fill non-public fields, so response beans may keep their fields
        // private.
        mEngine = new Retrofit.Builder().baseUrl(ApiUrl.baseUrl).client(httpClient)
                .addConverterFactory(new Retrofit2ConverterFactory().setParserFeatures(new Feature[]{Feature.SupportNonPublicField}))
                .build().create(Engine.class);
        // Runners are registered before any screen can send an HTTP event.
        registerRunners(AndroidEventManager.getInstance());
        VoicePartyFloatingWindow.getInstance().configure(this);
        // A writable database is opened here, on the main thread, when the process starts.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "snugglelive.db").getWritableDb()).newSession();
        // Without consent the SDKs stay uninitialised, and iwxapi stays null until initSDKs() is
        // called later.
        if (Settings.IS_AGREE_PRIVACY.getValue(this)) {
            initSDKs();
        }
    }

    /**
     * Binds each HTTP event code to the runner that makes its call.
     */
    private static void registerRunners(EventManager manager) {
        // Each event code gets one new runner instance, and registering all of them happens once
        // per process in onCreate.
        manager.registerEventRunner(TvEventCode.Http_actorAcceptSeat, new ActorAcceptSeatRunner());
        manager.registerEventRunner(TvEventCode.Http_actorDisableSeat, new ActorDisableSeatRunner());
        manager.registerEventRunner(TvEventCode.Http_actorEnableSeat, new ActorEnableSeatRunner());
        manager.registerEventRunner(TvEventCode.Http_actorExtensionModules, new ActorExtensionModulesRunner());
        manager.registerEventRunner(TvEventCode.Http_actorInviteSeat, new ActorInviteSeatRunner());
        manager.registerEventRunner(TvEventCode.Http_actorKickOut, new ActorKickOutRunner());
        manager.registerEventRunner(TvEventCode.Http_actorKickSeat, new ActorKickSeatRunner());
        manager.registerEventRunner(TvEventCode.Http_actorLiveHangUp, new ActorLiveHangUpRunner());
        manager.registerEventRunner(TvEventCode.Http_actorLiveRecords, new ActorLiveRecordsRunner());
        manager.registerEventRunner(TvEventCode.Http_actorLiveStart, new ActorLiveStartRunner());
        manager.registerEventRunner(TvEventCode.Http_actorMuteSeat, new ActorMuteSeatRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPartyClose, new ActorPartyCloseRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPartyOpen, new ActorPartyOpenRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPartyResume, new ActorPartyResumeRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPartyUpdate, new ActorPartyUpdateRunner());
        manager.registerEventRunner(TvEventCode.Http_actorUnmuteSeat, new ActorUnmuteSeatRunner());
        manager.registerEventRunner(TvEventCode.Http_extensionConfig, new GetExtensionConfigRunner());
        manager.registerEventRunner(TvEventCode.Http_partyLeaveSeat, new PartyLeaveSeatRunner());
        manager.registerEventRunner(TvEventCode.Http_userPartyStreams, new PartyStreamsRunner());
        manager.registerEventRunner(TvEventCode.Http_userPartySync, new PartySyncRunner());
        manager.registerEventRunner(TvEventCode.Http_partyTakeSeat, new PartyTakeSeatRunner());
        manager.registerEventRunner(TvEventCode.Http_privateChatReview, new PrivateChatReviewRunner());
        manager.registerEventRunner(TvEventCode.Http_privateChatStreams, new PrivateChatStreamsRunner());
        manager.registerEventRunner(TvEventCode.Http_sendGift, new SendGiftRunner());
        manager.registerEventRunner(TvEventCode.Http_send_messge, new SendMessgeRunner());
        manager.registerEventRunner(TvEventCode.Http_send_private_message, new SendPrivateMessageRunner());
        manager.registerEventRunner(TvEventCode.Http_userExtensionCMD, new UserExtensionCMDRunner());
        manager.registerEventRunner(TvEventCode.Http_renewToken, new RenewTokenRunner());
        manager.registerEventRunner(TvEventCode.Http_MobileOneLogin, new MobileOneLoginRunner());
        manager.registerEventRunner(TvEventCode.Http_WechatLogin, new WechatLoginRunner());
        manager.registerEventRunner(TvEventCode.Http_WechatToken, new WechatTokenRunner());
        manager.registerEventRunner(TvEventCode.Http_login, new NameLoginRunner());
        manager.registerEventRunner(TvEventCode.Http_shareApp, new ShareAppRunner());
        manager.registerEventRunner(TvEventCode.Http_activate_app, new ActivateAppRunner());
        manager.registerEventRunner(TvEventCode.Http_activeUsers, new ActiveUsersRunner());
        manager.registerEventRunner(TvEventCode.Http_actor_add_staff, new ActorAddStaffRunner());
        manager.registerEventRunner(TvEventCode.Http_actorFollowersCount, new ActorFollowersRunner());
        manager.registerEventRunner(TvEventCode.Http_mcnJoin, new ActorJoinMcnRunner());
        manager.registerEventRunner(TvEventCode.Http_mcnLeave, new ActorLeaveMcnRunner());
        manager.registerEventRunner(TvEventCode.Http_actor_remove_staff, new ActorRemoveStaffRunner());
        manager.registerEventRunner(TvEventCode.Http_actor_send_gift_card, new ActorSendGiftCardRunner());
        manager.registerEventRunner(TvEventCode.Http_actor_get_staffs, new ActorStaffsRunner());
        manager.registerEventRunner(TvEventCode.Http_allBlogs, new AllBlogsRunner());
        manager.registerEventRunner(TvEventCode.Http_getAnchorTags, new AnchorTagsRunner());
        manager.registerEventRunner(TvEventCode.Http_availableBlindBoxes, new AvailableBlindBoxexRunner());
        manager.registerEventRunner(TvEventCode.Http_billboardList, new BillboardListRunner());
        manager.registerEventRunner(TvEventCode.Http_blindBoxPurchase, new BlindBoxPurchaseRunner());
        manager.registerEventRunner(TvEventCode.Http_blindBoxRewards, new BlindBoxRewardsRunner());
        manager.registerEventRunner(TvEventCode.Http_userBlogComments, new BlogCommentsRunner());
        manager.registerEventRunner(TvEventCode.Http_cancelBlogUpvote, new CancelBlogUpvoteRunner());
        manager.registerEventRunner(TvEventCode.Http_userCheckInStatus, new CheckInStatusRunner());
        manager.registerEventRunner(TvEventCode.Http_checkVersion, new CheckVersionRunner());
        manager.registerEventRunner(TvEventCode.Http_commentBlog, new CommentBlogRunner());
        manager.registerEventRunner(TvEventCode.Http_completeDailyTask, new CompleteDailyTaskRunner());
        manager.registerEventRunner(TvEventCode.Http_dailyTaskAssets, new DailyTaskAssetsRunner());
        manager.registerEventRunner(TvEventCode.Http_dailyTasks, new DailyTasksRunner());
        manager.registerEventRunner(TvEventCode.Http_findUsers, new FindUsersRunner());
        manager.registerEventRunner(TvEventCode.Http_firstPaymentPackage, new FirstPaymentPackageRunner());
        manager.registerEventRunner(TvEventCode.Http_getFollowingAnchors, new FollowingActorsRunner());
        manager.registerEventRunner(TvEventCode.Http_getGiftList, new GetGiftsRunner());
        manager.registerEventRunner(TvEventCode.Http_unlockLevelConfig, new GetUnlockLevelConfigRunner());
        manager.registerEventRunner(TvEventCode.Http_getWallet, new GetWalletRunner());
        manager.registerEventRunner(TvEventCode.Http_giftAssetsList, new GiftAssetsListRunner());
        manager.registerEventRunner(TvEventCode.Http_giftReceivingDailyRankings, new GiftReceivingDailyRankingsRunner());
        manager.registerEventRunner(TvEventCode.Http_giftReceivingOverallRankings, new GiftReceivingOverallRankingsRunner());
        manager.registerEventRunner(TvEventCode.Http_giftReceivingWeeklyRankings, new GiftReceivingWeeklyRankingsRunner());
        manager.registerEventRunner(TvEventCode.Http_giftSendingDailyRankings, new GiftSendingDailyRankingsRunner());
        manager.registerEventRunner(TvEventCode.Http_giftSendingOverallRankings, new GiftSendingOverallRankingsRunner());
        manager.registerEventRunner(TvEventCode.Http_giftSendingWeeklyRankings, new GiftSendingWeeklyRankingsRunner());
        manager.registerEventRunner(TvEventCode.Http_nearbyUsers, new NearbyUsersRunner());
        manager.registerEventRunner(TvEventCode.Http_newUsers, new NewUsersRunner());
        manager.registerEventRunner(TvEventCode.Http_partyBackgroundList, new PartyBackgroundListRunner());
        manager.registerEventRunner(TvEventCode.Http_userPartyJoin, new PartyJoinRunner());
        manager.registerEventRunner(TvEventCode.Http_userPartyLeave, new PartyLeaveRunner());
        manager.registerEventRunner(TvEventCode.Http_userPartySessions, new PartySessionsRunner());
        manager.registerEventRunner(TvEventCode.Http_privateChatAnswer, new PrivateChatAnswerRunner());
        manager.registerEventRunner(TvEventCode.Http_privateChatCall, new PrivateChatCallRunner());
        manager.registerEventRunner(TvEventCode.Http_privateChatHangUp, new PrivateChatHangUpRunner());
        manager.registerEventRunner(TvEventCode.Http_recommendedUsers, new RecommendedUsersRunner());
        manager.registerEventRunner(TvEventCode.Http_blogRemoveComment, new RemoveBlogCommentRunner());
        manager.registerEventRunner(TvEventCode.Http_sensitiveWords, new SensitiveWordsRunner());
        manager.registerEventRunner(TvEventCode.Http_stopWords, new StopWordsRunner());
        manager.registerEventRunner(TvEventCode.Http_upvoteBlog, new UpvoteBlogRunner());
        manager.registerEventRunner(TvEventCode.Http_userBlogs, new UserBlogsRunner());
        manager.registerEventRunner(TvEventCode.Http_userCheckIn, new UserCheckInRunner());
        manager.registerEventRunner(TvEventCode.Http_followUser, new UserFollowRunner());
        manager.registerEventRunner(TvEventCode.Http_mediaToken, new UserMediaTokenRunner());
        manager.registerEventRunner(TvEventCode.Http_userAlbum, new UserPhotoAlbumRunner());
        manager.registerEventRunner(TvEventCode.Http_positiveRating, new UserPositiveRatingRunner());
        manager.registerEventRunner(TvEventCode.Http_user_private_messages, new UserPrivateMessagesRunner());
        manager.registerEventRunner(TvEventCode.Http_userProfile, new UserProfileRunner());
        manager.registerEventRunner(TvEventCode.Http_relationship, new UserRelationshipRunner());
        manager.registerEventRunner(TvEventCode.Http_unfollowUser, new UserUnfollowRunner());
        manager.registerEventRunner(TvEventCode.Http_actorFollowers, new ActorFollowerListRunner());
        manager.registerEventRunner(TvEventCode.Http_actorLiveStatistics, new ActorLiveStatisticsRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPartyRecords, new ActorPartyRecordsRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPartyStatistics, new ActorPartyStatisticsRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPrivateChatRecords, new ActorPrivateChatRecordsRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPublishBlog, new ActorPublishBlogRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPublishPhoto, new ActorPublishPhotoRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPublishVideo, new ActorPublishVideoRunner());
        manager.registerEventRunner(TvEventCode.Http_setServicePrice, new ActorSetServicePriceRunner());
        manager.registerEventRunner(TvEventCode.Http_actorSwitchExtension, new ActorSwitchExtensionRunner());
        manager.registerEventRunner(TvEventCode.Http_actorUploadPhoto, new ActorUploadPhotoRunner());
        manager.registerEventRunner(TvEventCode.Http_actorUploadVideo, new ActorUploadVideoRunner());
        manager.registerEventRunner(TvEventCode.Http_actorRemoveAlbum, new AlbumRemoveRunner());
        manager.registerEventRunner(TvEventCode.Http_actorAlbumSetTop, new AlbumSetTopRunner());
        manager.registerEventRunner(TvEventCode.Http_actorAlbumUnsetTop, new AlbumUnsetTopRunner());
        manager.registerEventRunner(TvEventCode.Http_avatarFrameAssets, new AvatarFrameAssetsRunner());
        manager.registerEventRunner(TvEventCode.Http_actorBlogRemove, new BlogRemoveRunner());
        manager.registerEventRunner(TvEventCode.Http_actorBlogSetTop, new BlogSetTopRunner());
        manager.registerEventRunner(TvEventCode.Http_actorBlogUnsetTop, new BlogUnsetTopRunner());
        manager.registerEventRunner(TvEventCode.Http_userPaymentMethodSupported, new GetPaymentMethodSupportedRunner());
        manager.registerEventRunner(TvEventCode.Http_makeInvisible, new MakeInvisibleRunner());
        manager.registerEventRunner(TvEventCode.Http_makeVisible, new MakeVisibleRunner());
        manager.registerEventRunner(TvEventCode.Http_MobileOneBind, new MobileOneBindRunner());
        manager.registerEventRunner(TvEventCode.Http_paymentItemAssets, new PaymentItemAssetsRunner());
        manager.registerEventRunner(TvEventCode.Http_paymentMethodList, new PaymentMethodListRunner());
        manager.registerEventRunner(TvEventCode.Http_privateChatRecords, new PrivateChatRecordsRunner());
        manager.registerEventRunner(TvEventCode.Http_actorPrivateChatStatistics, new PrivateChatStatisticsRunner());
        manager.registerEventRunner(TvEventCode.Http_receiveLevleReward, new ReceiveLevelRewardRunner());
        manager.registerEventRunner(TvEventCode.Http_ResetPassword, new ResetPasswordRunner());
        manager.registerEventRunner(TvEventCode.Http_setAvatarFrame, new SetAvatarFrameRunner());
        manager.registerEventRunner(TvEventCode.Http_setAvatar, new SetAvatarRunner());
        manager.registerEventRunner(TvEventCode.Http_setGender, new SetGenderRunner());
        manager.registerEventRunner(TvEventCode.Http_setNickname, new SetNicknameRunner());
        manager.registerEventRunner(TvEventCode.Http_setSexualOrientation, new SetSexualOrientationRunner());
        manager.registerEventRunner(TvEventCode.Http_userStartPayment, new StartPaymentRunner());
        manager.registerEventRunner(TvEventCode.Http_uploadAudio, new UploadAudioRunner());
        manager.registerEventRunner(TvEventCode.Http_uploadAvatar, new UploadAvatarRunner());
        manager.registerEventRunner(TvEventCode.Http_bindInvitationCode, new UserBindInvitationCodeRunner());
        manager.registerEventRunner(TvEventCode.Http_userDeleteAccount, new UserDeleteAccountRunner());
        manager.registerEventRunner(TvEventCode.Http_generateInvitationCode, new UserGenerateInvitationCodeRunner());
        manager.registerEventRunner(TvEventCode.Http_getAvailableAvatarFrames, new UserGetAvailableAvatarFramesRunner());
        manager.registerEventRunner(TvEventCode.Http_invitedUsers, new UserGetInvitedUsersRunner());
        manager.registerEventRunner(TvEventCode.Http_mcnInfor, new UserGetMcnInforRunner());
        manager.registerEventRunner(TvEventCode.Http_userLevels, new UserLevelsRunner());
        manager.registerEventRunner(TvEventCode.Http_userPaymentItems, new UserPaymentItemsRunner());
        manager.registerEventRunner(TvEventCode.Http_userPaymentOrders, new UserPaymentOrdersRunner());
        manager.registerEventRunner(TvEventCode.Http_userPayoutOrders, new UserPayoutOrdersRunner());
        manager.registerEventRunner(TvEventCode.Http_realRameAuth, new UserVerifyIdentityRunner());
        // This is the last registration; an HTTP event code with no entry in this list has no
        // runner here.
        manager.registerEventRunner(TvEventCode.Http_userWithdrawBouns, new UserWithdrawBonusRunner());
    }

    /**
     * Starts the outside SDKs; only once the user has agreed to the terms and privacy policy.
     */
    public void initSDKs() {
        // The true argument asks the SDK to check the app's signature.
        iwxapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        iwxapi.registerApp(WECHAT_APP_ID);
        // Crash reporting starts only after consent, like the rest of this method.
        CrashReport.initCrashReport(this);
        // Lets screens that waited for consent know the SDKs are now available.
        AndroidEventManager.getInstance().runEvent(TvEventCode.Local_SDKs_Inited);
    }

    /**
     * Posts to an API path with the user's token and returns the answer's text.
     */
    public String run(String path) throws IOException {
        // A trailing slash is removed from the base so a path that starts with "/" does not
        // produce a double slash.
        Request request = new Request.Builder().url(ApiUrl.baseUrl.replaceAll("/$", "") + path)
                .header("Authorization", getToken()).post(new FormBody.Builder().build()).build();
        // execute() blocks, so this must not run on the main thread, where Android refuses network
        // access.
        try (Response response = httpClient.newCall(request).execute()) {
            // Error replies come back the same way as successful ones; only I/O failures throw.
            // try-with-resources closes the response after the body is read.
            return response.body().string();
        }
    }

    /**
     * Connects the user's websocket (again, with reconnect) to the websocket setting. Each message
     * becomes the event of its opcode with its bean; a refused connection is Msg_WSError.
     */
    public void initWebSocket(String channel, String lon, String lat, final boolean reconnect) {
        // With a socket already open, a plain call does nothing; only a reconnect cancels the old
        // socket and opens a new one.
        if (webSocket != null) {
            if (!reconnect) {
                return;
            }
            // The cancelled socket's own failure callback is then ignored, because it no longer
            // matches webSocket.
            webSocket.cancel();
        }
        String url = Settings.WS_URL.getValue(this);
        if (lon != null && lat != null) {
            // Coordinates are appended without encoding, and only when both are given; channel is
            // not used to build the URL.
            url += "?lon=" + lon + "&lat=" + lat;
        }
        Request request = new Request.Builder().url(url).header("Authorization", getToken()).build();
        // A fresh client is used, so WS_URL is used as given and the host-rewriting interceptor
        // does not apply.
        webSocket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                // The reconnect flag is passed on, so listeners can tell a first connection from a
                // renewed one.
                post(socket, () -> AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_WSConnected, reconnect));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                // Messages are handled one at a time on the main thread, in the order they were
                // posted.
                post(socket, () -> onWebSocketMessage(text));
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // A response means the server answered the handshake and refused it, so there is
                // no retry and the socket is cleared; with no response, the socket failed at the
                // network level and a retry follows.
                if (response != null) {
                    post(socket, () -> {
                        webSocket = null;
                        AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_WSError);
                    });
                } else {
                    // The retry waits 3 s and runs only if no newer socket or logout has replaced
                    // this one in the meantime.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (webSocket == socket) {
                            // The retry passes reconnect as true, so the old socket is cancelled
                            // and the eventual Msg_WSConnected carries true.
                            initWebSocket(channel, lon, lat, true);
                        }
                    }, 3000);
                }
            }
        });
    }

    /**
     * Moves a socket callback onto the main thread and runs it only if that socket is still the
     * current one.
     */
    private void post(WebSocket socket, Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (webSocket == socket) {
                runnable.run();
            }
        });
    }

    private void onWebSocketMessage(String text) {
        JSONObject json = JSON.parseObject(text);
        JSONObject content = json.getJSONObject("content");
        // The top-level channel is looked up first; the op inside content is used only when the
        // channel is unknown.
        Object[] message = messages.get(json.getString("channel"));
        if (message == null && content != null) {
            message = messages.get(content.getString("op"));
        }
        // Messages with no known opcode are dropped without an event.
        if (message == null) {
            return;
        }
        // A bean is parsed from the whole message text, not just its content object.
        Object param = message[1] == null ? text : JSON.parseObject(text, (Class<?>) message[1]);
        // The row is written whether the event is delivered now or held back with party messages.
        if (param instanceof MsgPrivateMessage) {
            savePrivateMessage((MsgPrivateMessage) param);
        }
        Object[] event = {message[0], param};
        // A party started or joined is held back, with the party messages after it, until the
        // party screen takes them (processCachedMessages); a party screen already open takes them
        // at once on Msg_Party_StartCacheMsg_EVENT.
        boolean partyEntered = (int) event[0] == TvEventCode.Msg_Party_Started_EVENT
                || (int) event[0] == TvEventCode.Msg_Party_Joined_EVENT;
        // Only messages whose category is "party" are held back; a party start in another
        // category, or any other message, goes straight to runEvent. For example: a party start,
        // then a seat change, then a gift in another category gives the first two held back and
        // the gift delivered at once.
        if ((cachingPartyMessages || partyEntered) && "party".equals(json.getString("category"))) {
            cachedPartyMessages.add(event);
            if (!cachingPartyMessages) {
                cachingPartyMessages = true;
                // The start event fires once per caching period, on the first held-back message.
                AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_Party_StartCacheMsg_EVENT);
            }
        } else {
            AndroidEventManager.getInstance().runEvent((int) event[0], event[1]);
        }
    }

    /**
     * Stores an incoming private message as its author's conversation row, with one more unread,
     * before the screens that listen for it read the rows.
     */
    private void savePrivateMessage(MsgPrivateMessage msg) {
        // The conversation row is keyed by the author's id, so all messages from one sender update
        // one row.
        MsgPrivateMessage.ContentBean.BodyBean body = msg.getContent().getBody();
        PrivateMsgBean bean = daoSession.getPrivateMsgBeanDao().load(body.getAuthor().getId());
        if (bean == null) {
            // A new row is built from the author id; the setters below fill in the rest.
            bean = new PrivateMsgBean(body.getAuthor().getId(), null, null, null, 0, 0, 1, 3);
        }
        bean.setSendername(body.getAuthor().getNickname());
        bean.setAvaterUrl(body.getAuthor().getAvatar());
        // An invitation message is shown as a fixed label instead of its text.
        bean.setContent(body.getMcn() != null ? getString(R.string.label_mcn_invitation) : body.getText());
        bean.setTimeStamp(body.getDate());
        // Each message adds one unread, whatever was already stored.
        bean.setNotReadCount(bean.getNotReadCount() + 1);
        // insertOrReplace overwrites the existing row for that id.
        daoSession.getPrivateMsgBeanDao().insertOrReplace(bean);
    }

    /**
     * Delivers the party messages held back since a party was started or joined, then stops
     * holding them back; on the next turn of the main loop, so a screen calling it from onCreate
     * has its views in place.
     */
    public void processCachedMessages() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Caching is switched off first, so messages arriving after this point go straight to
            // runEvent.
            cachingPartyMessages = false;
            // The list is copied and cleared before the events run, so a handler that causes more
            // caching does not change the list being iterated.
            List<Object[]> events = new ArrayList<>(cachedPartyMessages);
            cachedPartyMessages.clear();
            for (Object[] event : events) {
                AndroidEventManager.getInstance().runEvent((int) event[0], event[1]);
            }
        });
    }

    public String getToken() {
        return Settings.APP_TOKEN.getValue(this);
    }

    public String getAuthToken() {
        return getToken();
    }

    /**
     * Copies the profile into Settings, which the getters below read back; a phone binding counts
     * only when the accounts object is present and has mobile set.
     */
    public void saveLocalUserInfo(UserProfileResultModel model) {
        UserProfileBean profile = model.getProfile();
        Settings.ID.putValue(this, profile.getId());
        Settings.NICKNAME.putValue(this, profile.getNickname());
        Settings.AVATAR.putValue(this, profile.getAvatar());
        Settings.AVATARFRAME.putValue(this, profile.getAvatar_frame());
        Settings.GENDER.putValue(this, profile.getGender());
        Settings.SEXUALORITATION.putValue(this, profile.getSexual_orientation());
        Settings.LEVEL.putValue(this, profile.getLevel());
        Settings.EXP.putValue(this, profile.getExperience());
        Settings.ROLE.putValue(this, profile.getPermission());
        Settings.REALRAME.putValue(this, profile.isIdentity());
        Settings.BINDPHONE.putValue(this, model.getAccounts() != null && model.getAccounts().isMobile());
        // With no service prices in the reply, the stored private chat price keeps its earlier
        // value.
        if (profile.getService_prices() != null) {
            Settings.PRIVATECHATPRICE.putValue(this, profile.getService_prices().getPrivate_chat());
        }
    }

    public boolean isMediaTokenValid() {
        // The expiry is in seconds since the epoch. With an expiry of 1000 and a current time of
        // 999.9 s, the token is valid; at 1000.0 s it counts as expired.
        return !Settings.MEDIA_TOKEN.getValue(this).isEmpty()
                && Settings.MEDIA_TOKEN_OUTTIME.getValue(this) > System.currentTimeMillis() / 1000;
    }

    /**
     * The media token, fetched first on the calling thread when the stored one is missing or
     * expired.
     */
    public String getMediaTokenSync() {
        if (!isMediaTokenValid()) {
            try {
                // The runner is called directly instead of through the event manager, so it runs
                // on the calling thread, which must not be the main thread.
                new UserMediaTokenRunner().onEventRun(new Event(TvEventCode.Http_mediaToken));
            } catch (Exception e) {
                // A failed fetch is only printed; the line below then returns whatever MEDIA_TOKEN
                // holds.
                e.printStackTrace();
            }
        }
        return Settings.MEDIA_TOKEN.getValue(this);
    }

    public String getID() {
        return Settings.ID.getValue(this);
    }

    public String getNickname() {
        return Settings.NICKNAME.getValue(this);
    }

    public String getAvatar() {
        return Settings.AVATAR.getValue(this);
    }

    public String getAvatarFrame() {
        return Settings.AVATARFRAME.getValue(this);
    }

    public int getGender() {
        return Settings.GENDER.getValue(this);
    }

    public int getSexualOritation() {
        return Settings.SEXUALORITATION.getValue(this);
    }

    public int getLevel() {
        return Settings.LEVEL.getValue(this);
    }

    public long getEXP() {
        return Settings.EXP.getValue(this);
    }

    public int getRole() {
        return Settings.ROLE.getValue(this);
    }

    /**
     * Permission 2 is a broadcaster (anchor); anyone else is a normal user.
     */
    public boolean isBroadcaster() {
        return getRole() == 2;
    }

    public boolean getRealName() {
        return Settings.REALRAME.getValue(this);
    }

    public boolean getBindPhone() {
        return Settings.BINDPHONE.getValue(this);
    }

    public int getPrivateChatPrice() {
        return Settings.PRIVATECHATPRICE.getValue(this);
    }

    public boolean isRecharged() {
        return Settings.RECHARGED.getValue(this);
    }

    public boolean isShareLocation() {
        return Settings.IS_SHARE_LOCATION.getValue(this);
    }

    /**
     * Forgets the user: the stored token and profile go, the next start shows the login screen.
     */
    public void logout() {
        // Only Settings keys and the socket are cleared here; the gift list, gift stock, assets,
        // database rows and held-back party messages are kept.
        Settings.APP_TOKEN.remove(this);
        Settings.APP_TOKEN_OUTTIME.remove(this);
        Settings.ID.remove(this);
        Settings.MEDIA_TOKEN.remove(this);
        Settings.MEDIA_TOKEN_OUTTIME.remove(this);
        Settings.NICKNAME.remove(this);
        Settings.AVATAR.remove(this);
        Settings.AVATARFRAME.remove(this);
        Settings.GENDER.remove(this);
        Settings.SEXUALORITATION.remove(this);
        Settings.LEVEL.remove(this);
        Settings.EXP.remove(this);
        Settings.ROLE.remove(this);
        Settings.REALRAME.remove(this);
        Settings.BINDPHONE.remove(this);
        Settings.PRIVATECHATPRICE.remove(this);
        if (webSocket != null) {
            // The field is cleared straight after closing, so the socket's later callbacks,
            // including the delayed retry, see a different socket and do nothing.
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    public GiftModel getGiftList() {
        return giftList;
    }

    public void saveGiftList(GiftModel giftList) {
        this.giftList = giftList;
    }

    public void setReRequestingGiftDataDone() {
        reRequestingGiftData = false;
    }

    /**
     * Returns the live map, not a copy, so callers see later saveGiftRepository replacements.
     */
    public Map<String, Long> getGiftRepository() {
        return giftRepository;
    }

    public Long getGiftRepositoryCount(String key) {
        Long count = giftRepository.get(key);
        // A key with no entry reports a stock of 0.
        return count == null ? 0L : count;
    }

    public void saveGiftRepository(List<UserWalletResultModel.WalletBean.RepositoryBean> repository) {
        // The old stock is dropped first, so a null or empty list leaves no stock at all.
        giftRepository.clear();
        if (repository != null) {
            for (UserWalletResultModel.WalletBean.RepositoryBean bean : repository) {
                // If a key appears twice, the later entry's stock wins.
                giftRepository.put(bean.getKey(), bean.getStock());
            }
        }
    }

    public List<AvatarFrameAssetBean> getAvatarFrameAssets() {
        return avatarFrameAssets;
    }

    public void setAvatarFrameAssets(List<AvatarFrameAssetBean> avatarFrameAssets) {
        this.avatarFrameAssets = avatarFrameAssets;
    }

    public List<DailyTaskAssetBean> getDailyTaskAssets() {
        return dailyTaskAssets;
    }

    public void setDailyTaskAssets(List<DailyTaskAssetBean> dailyTaskAssets) {
        this.dailyTaskAssets = dailyTaskAssets;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SVGAParser getParser() {
        // A new parser is built on each call.
        return new SVGAParser(this);
    }

    public void setUnlockLevelConfigBean(UnlockLevelConfigBean unlockLevelConfigBean) {
        this.unlockLevelConfigBean = unlockLevelConfigBean;
    }
}
