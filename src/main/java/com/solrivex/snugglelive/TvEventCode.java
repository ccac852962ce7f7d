/*
 * Defines the application's integer event codes by drawing each one from the static counter
 * CODE_INC inherited from EventCode. During class initialization the static initializers run top
 * to bottom, and each ++CODE_INC increments the counter and stores the new value. The constants
 * therefore get consecutive, distinct numbers in exactly the order they are written. The starting
 * point is whatever CODE_INC holds when this class is first initialized, which the JVM does only
 * after EventCode has been initialized. The initializers are not constant expressions, so the
 * values are assigned at run time rather than inlined, and none of them can serve as a switch case
 * label.
 */
package com.solrivex.snugglelive;

import com.solrivex.snugglelive.core.event.EventCode;

/**
 * Subclasses EventCode so the inherited static counter can be incremented by its simple name. The
 * first read of any field declared here initializes the class, and that assigns every code in this
 * class in one pass. Reading a field declared only in EventCode, even through this class name,
 * initializes EventCode alone and does not run these initializers.
 */
public class TvEventCode extends EventCode {
    /**
     * If CODE_INC holds N when initialization reaches here, this becomes N+1 and Resp_CreateRoom
     * becomes N+2. Consecutive declarations differ by exactly one provided nothing outside this
     * class changes CODE_INC meanwhile.
     */
    public static final int Resp_Login = ++CODE_INC;
    public static final int Resp_CreateRoom = ++CODE_INC;
    public static final int Resp_Token = ++CODE_INC;
    public static final int Resp_JionRoom = ++CODE_INC;
    public static final int Resp_Gift = ++CODE_INC;
    public static final int Resp_Guard = ++CODE_INC;
    public static final int Resp_QueryBlock = ++CODE_INC;
    public static final int Resp_Barrage = ++CODE_INC;
    public static final int Resp_GameAuth = ++CODE_INC;
    public static final int Resp_CreateGame = ++CODE_INC;
    public static final int Resp_CloseGame = ++CODE_INC;
    public static final int Resp_JoinGameRoom = ++CODE_INC;
    public static final int Resp_GameCMD_HDCZ = ++CODE_INC;
    public static final int Resp_GameCMD_ZWW = ++CODE_INC;
    public static final int Resp_Game1Record = ++CODE_INC;
    public static final int Resp_OnlineReward = ++CODE_INC;
    public static final int Resp_GameCMD_LB = ++CODE_INC;
    public static final int Resp_ChangeGame = ++CODE_INC;
    public static final int Resp_GameCMD_DZPK_sitdown = ++CODE_INC;
    /**
     * Last of the twenty Resp_ codes in this block, so it ends up at N+20 under the same N. A
     * constant inserted anywhere above would move it, and every code after it, up by one, so a
     * number stored outside the running process could then match a different constant.
     */
    public static final int Resp_AnchorGameRank = ++CODE_INC;


    /**
     * Continues straight from the block above with no gap, so Msg_LeaveRoom is Resp_AnchorGameRank
     * + 1, or N+21. Blank lines and grouping leave no mark in the numbers.
     */
    public static final int Msg_LeaveRoom = ++CODE_INC;
    public static final int Msg_JoinRoom = ++CODE_INC;
    public static final int Msg_Chat = ++CODE_INC;
    public static final int Msg_Barrage = ++CODE_INC;
    public static final int Msg_User_Blocked = ++CODE_INC;
    public static final int Msg_UserKicked = ++CODE_INC;
    public static final int MSG_ROOM_CLOSED = ++CODE_INC;
    public static final int MSG_ADMIN_CLOSE_ROOM = ++CODE_INC;
    public static final int MSG_LOGIN_ANOTHER_CLIENT = ++CODE_INC;
            public static final int Msg_Follow_broadcast= ++CODE_INC;
    public static final int Msg_ChangePage = ++CODE_INC;
    public static final int Msg_Guard = ++CODE_INC;
    /**
     * Ends a run of thirteen Msg_ codes that started at Msg_LeaveRoom, so it equals Msg_LeaveRoom
     * + 12.
     */
    public static final int Msg_ReqGoGuard= ++CODE_INC;


    /**
     * These codes are fields set at run time rather than constant variables, so code that
     * dispatches on them has to compare with if/else or a lookup table. A switch with case
     * Msg_Sync_state would not compile.
     */
    public static final int Msg_Sync_state = ++CODE_INC;
    public static final int Msg_Game_Result = ++CODE_INC;
    public static final int Msg_ReadyData = ++CODE_INC;
    public static final int Msg_GAME_BULL = ++CODE_INC;
    public static final int Msg_GAME_DIG = ++CODE_INC;
    public static final int Msg_SelfBillResult = ++CODE_INC;
    public static final int Msg_Update_Money = ++CODE_INC;
    public static final int Msg_DownClamp = ++CODE_INC;
    public static final int Msg_ZWW = ++CODE_INC;
    public static final int Msg_CheckZww = ++CODE_INC;
    public static final int Msg_ChangeHookType = ++CODE_INC;
    public static final int Msg_WzzReady = ++CODE_INC;
    public static final int Msg_ShareComp = ++CODE_INC;
    public static final int Msg_GameChanged = ++CODE_INC;


    // HTTP Response
    public static final int Http_realRameAuth = ++CODE_INC;
    /**
     * Http_realRameAuth on the line above opens this HTTP block, so this code equals
     * Http_realRameAuth + 1. All seventy-five constants from here through
     * Http_giftReceivingOverallRankings follow contiguously.
     */
    public static final int Http_userDeleteAccount = ++CODE_INC;
    public static final int Http_userPaymentMethodSupported = ++CODE_INC;
    public static final int Http_nameLogin = ++CODE_INC;
    public static final int Http_renewToken = ++CODE_INC;
    public static final int Http_setServicePrice = ++CODE_INC;
    public static final int Http_recommendedUsers = ++CODE_INC;
    public static final int Http_activeUsers = ++CODE_INC;
    public static final int Http_findUsers = ++CODE_INC;
    public static final int Http_nearbyUsers = ++CODE_INC;
    public static final int Http_newUsers = ++CODE_INC;
    public static final int Http_userProfile = ++CODE_INC;
    public static final int Http_privateChatAnswer = ++CODE_INC;
    public static final int Http_privateChatCall = ++CODE_INC;
    public static final int Http_privateChatHangUp = ++CODE_INC;
    public static final int Http_mediaToken = ++CODE_INC;
    public static final int Http_relationship = ++CODE_INC;
    public static final int Http_positiveRating = ++CODE_INC;
    public static final int Http_followUser = ++CODE_INC;
    public static final int Http_unfollowUser = ++CODE_INC;
    public static final int Http_actorFollowersCount = ++CODE_INC;
    public static final int Http_userAlbum = ++CODE_INC;
    public static final int Http_partyBackgroundList = ++CODE_INC;
    public static final int Http_giftAssetsList = ++CODE_INC;
    public static final int Http_paymentMethodList = ++CODE_INC;
    public static final int Http_paymentItemAssets = ++CODE_INC;
    public static final int Http_avatarFrameAssets = ++CODE_INC;
    public static final int Http_billboardList = ++CODE_INC;
    public static final int Http_sensitiveWords = ++CODE_INC;
    public static final int Http_stopWords = ++CODE_INC;
    public static final int Http_dailyTaskAssets = ++CODE_INC;
    public static final int Http_mcnInfor = ++CODE_INC;
    public static final int Http_mcnJoin = ++CODE_INC;
    public static final int Http_mcnLeave = ++CODE_INC;
    public static final int Http_generateInvitationCode = ++CODE_INC;
    public static final int Http_bindInvitationCode = ++CODE_INC;
    public static final int Http_invitedUsers = ++CODE_INC;
    public static final int Http_allBlogs = ++CODE_INC;
    public static final int Http_userBlogs = ++CODE_INC;
    public static final int Http_userBlogComments = ++CODE_INC;
    public static final int Http_blogRemoveComment = ++CODE_INC;
    public static final int Http_cancelBlogUpvote = ++CODE_INC;
    public static final int Http_commentBlog = ++CODE_INC;
    public static final int Http_upvoteBlog = ++CODE_INC;
    public static final int Http_getWallet = ++CODE_INC;
    public static final int Http_getGiftList = ++CODE_INC;
    public static final int Http_sendGift = ++CODE_INC;
    public static final int Http_privateChatStreams = ++CODE_INC;
    public static final int Http_privateChatReview= ++CODE_INC;
    public static final int Http_getAnchorTags= ++CODE_INC;
    public static final int Http_getFollowingAnchors= ++CODE_INC;
    public static final int Http_makeInvisible= ++CODE_INC;
    public static final int Http_makeVisible= ++CODE_INC;
    public static final int Http_setAvatar= ++CODE_INC;
    public static final int Http_setAvatarFrame= ++CODE_INC;
    public static final int Http_getAvailableAvatarFrames= ++CODE_INC;
    public static final int Http_setGender= ++CODE_INC;
    public static final int Http_setNickname= ++CODE_INC;
    public static final int Http_setSexualOrientation= ++CODE_INC;
    public static final int Http_uploadAvatar= ++CODE_INC;
    public static final int Http_uploadAudio= ++CODE_INC;
    public static final int Http_privateChatRecords= ++CODE_INC;
    public static final int Http_userLevels= ++CODE_INC;
    public static final int Http_receiveLevleReward= ++CODE_INC;
    public static final int Http_partyTakeSeat= ++CODE_INC;
    public static final int Http_partyLeaveSeat= ++CODE_INC;
    public static final int Http_send_messge= ++CODE_INC;
    public static final int Http_send_private_message= ++CODE_INC;
    public static final int Http_user_private_messages= ++CODE_INC;
    public static final int Http_actor_send_gift_card= ++CODE_INC;
    public static final int Http_actor_add_staff= ++CODE_INC;
    public static final int Http_actor_remove_staff= ++CODE_INC;
    public static final int Http_actor_get_staffs= ++CODE_INC;
    public static final int Http_giftReceivingDailyRankings = ++CODE_INC;
    public static final int Http_giftReceivingWeeklyRankings = ++CODE_INC;
	/**
	 * Ends the contiguous run started by Http_realRameAuth, so it equals Http_realRameAuth + 75.
	 * The blank lines after it add no gap before Http_giftSendingDailyRankings, which is one
	 * higher.
	 */
	public static final int Http_giftReceivingOverallRankings = ++CODE_INC;



    public static final int Http_giftSendingDailyRankings = ++CODE_INC;
    public static final int Http_giftSendingWeeklyRankings = ++CODE_INC;
    public static final int Http_giftSendingOverallRankings = ++CODE_INC;
    public static final int Http_activate_app = ++CODE_INC;
    public static final int Http_availableBlindBoxes = ++CODE_INC;
    public static final int Http_blindBoxPurchase = ++CODE_INC;
    public static final int Http_blindBoxRewards = ++CODE_INC;
    public static final int Http_firstPaymentPackage = ++CODE_INC;
    public static final int Http_completeDailyTask = ++CODE_INC;
    /**
     * Its successor is Msg_Video_Call_EVENT below the websocket comment, one higher. The comment
     * marks a change of group in the source only, not in the numbering.
     */
    public static final int Http_dailyTasks = ++CODE_INC;
    // websocket
    public static final int Msg_Video_Call_EVENT = ++CODE_INC;
    /**
     * The websocket codes form a contiguous range. A test such as code >= Msg_Video_Call_EVENT &&
     * code <= Msg_Private_Message_EVENT selects exactly these nine values, as long as nothing
     * outside the group is inserted between those two declarations.
     */
    public static final int Msg_Video_Hang_Up_EVENT = ++CODE_INC;
    public static final int Msg_Video_Connected_EVENT = ++CODE_INC;
    public static final int Msg_Service_Fee_EVENT = ++CODE_INC;
    public static final int Msg_GIFT = ++CODE_INC;
    public static final int Msg_Chat_Messge_EVENT = ++CODE_INC;
    public static final int Msg_Video_Posted_EVENT = ++CODE_INC;
    public static final int Msg_Level_Up_EVENT = ++CODE_INC;
    public static final int Msg_Private_Message_EVENT = ++CODE_INC;



    /**
     * Msg_Live_Started_EVENT is Msg_Private_Message_EVENT + 1 despite the blank lines between
     * them, and the three Live codes take the next three values.
     */
    public static final int Msg_Live_Started_EVENT = ++CODE_INC;
    public static final int Msg_Live_Ended_EVENT = ++CODE_INC;
    public static final int Msg_Live_User_Joined_EVENT = ++CODE_INC;

    /**
     * Twenty-one codes run from Msg_User_Join_EVENT through Msg_Staff_Unset_EVENT. With
     * Msg_User_Join_EVENT at value V, Msg_Party_Take_Seat_EVENT is V+8 and Msg_Staff_Unset_EVENT
     * is V+20.
     */
    public static final int Msg_User_Join_EVENT = ++CODE_INC;
    public static final int Msg_User_Leave_EVENT = ++CODE_INC;
    public static final int Msg_Party_Started_EVENT = ++CODE_INC;
    public static final int Msg_Party_StartCacheMsg_EVENT = ++CODE_INC;
    public static final int Msg_Party_Ended_EVENT = ++CODE_INC;
    public static final int Msg_Party_Joined_EVENT = ++CODE_INC;
    public static final int Msg_Party_Property_Update_EVENT = ++CODE_INC;
    public static final int Msg_Party_Sync_EVENT = ++CODE_INC;
    public static final int Msg_Party_Take_Seat_EVENT = ++CODE_INC;
    public static final int Msg_Party_Leave_Seat_EVENT = ++CODE_INC;
    public static final int Msg_Party_Request_Seat_EVENT = ++CODE_INC;
    public static final int Msg_Party_Invite_Seat_EVENT = ++CODE_INC;
    public static final int Msg_Party_Disable_Seat_EVENT = ++CODE_INC;
    public static final int Msg_Party_Enable_Seat_EVENT = ++CODE_INC;
    public static final int Msg_Switch_Extension_EVENT = ++CODE_INC;
    public static final int Msg_Mute_Seat_EVENT = ++CODE_INC;
    public static final int Msg_Unmute_Seat_EVENT = ++CODE_INC;
    public static final int Msg_Kicked_Out_EVENT = ++CODE_INC;
    public static final int Msg_Daily_Task_Progress_EVENT = ++CODE_INC;
    public static final int Msg_Staff_Set_EVENT = ++CODE_INC;
    public static final int Msg_Staff_Unset_EVENT = ++CODE_INC;

    /**
     * The Http_ prefix does not place a code in a reserved range. This HTTP group follows the
     * websocket codes directly, starting at Msg_Staff_Unset_EVENT + 1, and HTTP codes recur in
     * several separate runs further down.
     */
    public static final int Http_userPartyJoin = ++CODE_INC;
    public static final int Http_userPartyLeave= ++CODE_INC;
    public static final int Http_userPartySessions= ++CODE_INC;
    public static final int Http_userPartyStreams= ++CODE_INC;
    public static final int Http_userPartySync= ++CODE_INC;
    public static final int Http_userCheckIn= ++CODE_INC;
    public static final int Http_userCheckInStatus= ++CODE_INC;
    public static final int Http_userExtensionCMD= ++CODE_INC;

    /**
     * Stands alone between blank lines but is simply Http_userExtensionCMD + 1.
     * Http_actorAcceptSeat below is this value + 1.
     */
    public static final int Http_userWithdrawBouns= ++CODE_INC;



    /**
     * Thirty-nine consecutive codes run from here to Http_actorUnmuteSeat, including user payment
     * codes placed among the actor ones. Position within the run, not the prefix, decides each
     * value.
     */
    public static final int Http_actorAcceptSeat= ++CODE_INC;
    public static final int Http_actorRemoveAlbum= ++CODE_INC;
    public static final int Http_actorAlbumSetTop= ++CODE_INC;
    public static final int Http_actorAlbumUnsetTop= ++CODE_INC;
    public static final int Http_actorBlogRemove= ++CODE_INC;
    public static final int Http_actorBlogSetTop= ++CODE_INC;
    public static final int Http_actorBlogUnsetTop= ++CODE_INC;
    public static final int Http_actorDisableSeat= ++CODE_INC;
    public static final int Http_actorEnableSeat= ++CODE_INC;
    public static final int Http_actorExtensionModules= ++CODE_INC;
    public static final int Http_actorFollowers= ++CODE_INC;
    public static final int Http_actorInviteSeat= ++CODE_INC;
    public static final int Http_actorKickOut= ++CODE_INC;
    public static final int Http_actorKickSeat= ++CODE_INC;
    public static final int Http_actorLiveHangUp= ++CODE_INC;
    public static final int Http_actorLiveRecords= ++CODE_INC;
    public static final int Http_actorLiveStart= ++CODE_INC;
    public static final int Http_actorLiveStatistics= ++CODE_INC;
    public static final int Http_actorPartyClose= ++CODE_INC;
    public static final int Http_actorPartyOpen= ++CODE_INC;
    public static final int Http_actorPartyRecords= ++CODE_INC;
    public static final int Http_userPayoutOrders= ++CODE_INC;
    public static final int Http_userPaymentOrders= ++CODE_INC;
    public static final int Http_userPaymentItems= ++CODE_INC;
    public static final int Http_userStartPayment= ++CODE_INC;
    public static final int Http_actorPartyResume= ++CODE_INC;
    public static final int Http_actorPartyStatistics= ++CODE_INC;
    public static final int Http_actorPartyUpdate= ++CODE_INC;
    public static final int Http_actorPrivateChatRecords= ++CODE_INC;
    public static final int Http_actorPrivateChatStatistics= ++CODE_INC;
    public static final int Http_actorPublishBlog= ++CODE_INC;
    public static final int Http_actorPublishPhoto= ++CODE_INC;
    public static final int Http_actorPublishVideo= ++CODE_INC;
    public static final int Http_actorSetServicePrice= ++CODE_INC;
    public static final int Http_actorSwitchExtension= ++CODE_INC;
    public static final int Http_actorUploadPhoto= ++CODE_INC;
    public static final int Http_actorUploadVideo= ++CODE_INC;
    public static final int Http_actorMuteSeat= ++CODE_INC;
    public static final int Http_actorUnmuteSeat= ++CODE_INC;


    // Local
    public static final int Local_Msg_UpdateMembers = ++CODE_INC;
    /**
     * Local_ codes come from the same counter as the network codes. A numeric value alone
     * therefore says nothing about whether an event was raised locally or mapped from a server
     * message; only the constant it equals does.
     */
    public static final int Local_Msg_CloseGift = ++CODE_INC;
    public static final int Local_Msg_SwitchtoGame = ++CODE_INC;
    public static final int Local_Msg_Show_Effect_Changed = ++CODE_INC;
    public static final int Local_Msg_Ear_Return_Changed = ++CODE_INC;
    public static final int Local_Msg_Show_Chat_Changed = ++CODE_INC;
    public static final int Local_Msg_Get_Location = ++CODE_INC;
    public static final int Local_Msg_Location_Permission = ++CODE_INC;
    public static final int Local_Msg_Agree_Privacy = ++CODE_INC;

    /**
     * Continues the Local_ run at Local_Msg_Agree_Privacy + 1. The nine codes from
     * Local_Msg_UpdateMembers through Local_Msg_Agree_Privacy and the ten after them share one
     * range with no break.
     */
    public static final int Local_Msg_Personalized_Recommendation_Changed = ++CODE_INC;
    public static final int Local_Msg_Minor_Mode_Changed = ++CODE_INC;
    public static final int Local_Msg_Show_Floating_Window = ++CODE_INC;
    public static final int Local_Msg_Chat_her = ++CODE_INC;

    /**
     * Local_Auto_Join_Hottest_Party, five lines down, is Local_SDKs_Inited + 5 and closes the last
     * contiguous Local_ range before the game codes start.
     */
    public static final int Local_SDKs_Inited = ++CODE_INC;
    public static final int Local_PaymentMethod_Changed = ++CODE_INC;
    public static final int Local_Normal_Reward_Dialog_Close = ++CODE_INC;
    public static final int Local_Grand_Reward_Dialog_Close = ++CODE_INC;
    public static final int Local_Gift_Repository_Changed = ++CODE_INC;
    public static final int Local_Auto_Join_Hottest_Party = ++CODE_INC;

    // Game messages
    public static final int Msg_Game_Contex = ++CODE_INC;
    /**
     * Msg_Game_Contex on the line above opens the thirteen game codes, so this one is
     * Msg_Game_Contex + 1 and Msg_Game_Jackpot is Msg_Game_Contex + 12.
     */
    public static final int Msg_Game_State = ++CODE_INC;
    public static final int Msg_Game_Play = ++CODE_INC;
    public static final int Msg_Game_Bet = ++CODE_INC;
    public static final int Msg_Game_Slot = ++CODE_INC;
    public static final int Msg_Game_Reward = ++CODE_INC;
    public static final int Msg_Game_Refund = ++CODE_INC;
    public static final int Msg_Game_History = ++CODE_INC;
    public static final int Msg_Game_Rankings = ++CODE_INC;
    public static final int Msg_Game_Super_Winners = ++CODE_INC;
    public static final int Msg_Game_Statistics = ++CODE_INC;
    public static final int Msg_Game_Jackpot_Reward = ++CODE_INC;
    public static final int Msg_Game_Jackpot = ++CODE_INC;
    // Blind box
    public static final int Msg_Blind_Box_Treasure = ++CODE_INC;
    /**
     * Last of the two blind box codes, equal to Msg_Blind_Box_Treasure + 1. Http_login, after the
     * next comment, is Msg_Blind_Box_Treasure + 2.
     */
    public static final int Msg_Blind_Box_SoldOut = ++CODE_INC;

    // HTTP Response
    public static final int Http_login = ++CODE_INC;
    /**
     * This second HTTP Response group repeats no value from the first, since the counter only
     * grows during initialization. Http_login and Http_nameLogin, for instance, are distinct
     * numbers far apart.
     */
    public static final int Http_logout = ++CODE_INC;
    public static final int Http_reqToken = ++CODE_INC;
    public static final int Http_getHotStreams = ++CODE_INC;
    public static final int Http_getFocusStreams = ++CODE_INC;
    public static final int Http_getNearbyStreams = ++CODE_INC;
    public static final int Http_getRecommendStreams = ++CODE_INC;
    public static final int Http_getUserDetail = ++CODE_INC;
    public static final int Http_getLocalUserDetail = ++CODE_INC;
    public static final int Http_getFollowList = ++CODE_INC;
    public static final int Http_getFansList = ++CODE_INC;
    public static final int Http_updateDetail = ++CODE_INC;
    public static final int Http_updateAvatar = ++CODE_INC;
    public static final int Http_getGiftRepository = ++CODE_INC;
    public static final int Http_getReceivedGiftList = ++CODE_INC;
    public static final int Http_getGuardRankList = ++CODE_INC;
    public static final int Http_getGuardOpt = ++CODE_INC;
    public static final int Http_getRoomMembers = ++CODE_INC;
    public static final int Http_getSmsCode = ++CODE_INC;
    public static final int Http_register = ++CODE_INC;
    public static final int Http_bindPhone = ++CODE_INC;
    public static final int Http_unbindPhone = ++CODE_INC;
    public static final int Http_ResetPassword = ++CODE_INC;
    public static final int Http_upLoadImg = ++CODE_INC;
    public static final int Http_sendPrivateMsg = ++CODE_INC;
    public static final int Http_receivedPrivateMsg = ++CODE_INC;
    public static final int Http_getReceivedMsg = ++CODE_INC;

    /**
     * A Msg_ code sitting among Http_ codes still takes the next number, Http_getReceivedMsg + 1.
     * Any range check built from the neighbouring HTTP codes would include it.
     */
    public static final int Msg_ShowLianJi = ++CODE_INC;
    public static final int Http_closeRoom = ++CODE_INC;
    public static final int Http_DailyTask = ++CODE_INC;
    public static final int Http_GetOnlineReward = ++CODE_INC;
    public static final int Http_GetTaskReward = ++CODE_INC;
    public static final int Http_GetSigned = ++CODE_INC;
    public static final int Http_SignIn = ++CODE_INC;
    public static final int Http_Report = ++CODE_INC;
    public static final int Http_propose = ++CODE_INC;
    public static final int Http_WechatToken = ++CODE_INC;
    public static final int Http_WechatLogin = ++CODE_INC;
    public static final int Http_MobileOneLogin = ++CODE_INC;
    public static final int Http_MobileOneBind = ++CODE_INC;
    public static final int Http_BecomeAnchor = ++CODE_INC;
    public static final int Http_GetRechargeOpts = ++CODE_INC;
    public static final int Http_WxRecharge = ++CODE_INC;
    public static final int Http_ZfbRecharge = ++CODE_INC;
    public static final int Http_ZfbRecharge1 = ++CODE_INC;

    public static final int Msg_WXPaySuccess = ++CODE_INC;
    public static final int Msg_WXPayCancle = ++CODE_INC;
    public static final int Msg_Sleep = ++CODE_INC;
    public static final int Http_GetRechargeRecord = ++CODE_INC;
    public static final int Http_GetWithdrawalRecord = ++CODE_INC;
    public static final int Http_GenerateSettleOrder = ++CODE_INC;
    public static final int Http_GetSettleOrderDetail = ++CODE_INC;
    public static final int Http_ConfirmSettleOrder = ++CODE_INC;
    public static final int Http_GetCharmSettlementRecord = ++CODE_INC;
    public static final int Http_GenerateRoomAwardOrder = ++CODE_INC;

    /**
     * Resumes after a blank line at Http_GenerateRoomAwardOrder + 1. The twenty-six codes through
     * Http_getJkcLive include Msg_LBWin, again a Msg_ code inside an HTTP run.
     */
    public static final int Http_ConfirmRoomAwardOrder = ++CODE_INC;
    public static final int Http_GetRoomAwardOrderDetail = ++CODE_INC;
    public static final int Http_GetRoomAwardRecord = ++CODE_INC;
    public static final int Msg_LBWin = ++CODE_INC;
    public static final int Http_getMoneyRankList = ++CODE_INC;
    public static final int Http_getPurchaseRankList = ++CODE_INC;
    public static final int Http_getPurchaseDailyList = ++CODE_INC;
    public static final int Http_getPUrchaseMonthlyList = ++CODE_INC;
    public static final int Http_getCharmRankList = ++CODE_INC;
    public static final int Http_getCharmDailyRankList = ++CODE_INC;
    public static final int Http_getCharmMonthlyRankList = ++CODE_INC;
    public static final int Http_getUserRankData = ++CODE_INC;
    public static final int Http_getUserDailyCharm = ++CODE_INC;
    public static final int Http_getUserDailyPurchase = ++CODE_INC;
    public static final int Http_addAnchorTag = ++CODE_INC;
    public static final int Http_checkVersion = ++CODE_INC;
    public static final int Http_extensionConfig = ++CODE_INC;
    public static final int Http_unlockLevelConfig = ++CODE_INC;
    public static final int Http_getPromotions = ++CODE_INC;
    public static final int Http_getStoreList = ++CODE_INC;
    public static final int Http_wxStorePay = ++CODE_INC;
    public static final int Http_zfbStorePay = ++CODE_INC;
    public static final int Http_getBuyHistory = ++CODE_INC;
    public static final int Http_receivedSure = ++CODE_INC;
    public static final int Http_getJkcToken = ++CODE_INC;
    public static final int Http_getJkcLive = ++CODE_INC;



    /**
     * The blank lines above leave no gap, so this is Http_getJkcLive + 1.
     */
    public static final int Msg_ChooseGameType = ++CODE_INC;

    /**
     * Msg_WSError and Msg_WSConnected take adjacent values, so Msg_WSConnected is Msg_WSError + 1.
     * A handler has to compare with each constant to tell them apart, since no range test
     * separates them from their unrelated neighbours.
     */
    public static final int Msg_WSError = ++CODE_INC;
    public static final int Msg_WSConnected = ++CODE_INC;

    /**
     * Codes of different games and kinds interleave line by line here. Msg_DzpkSwitchTurn through
     * Msg_DzpkActionResult happen to be six adjacent values, while Resp_DzpGameBill sits apart
     * from them.
     */
    public static final int Resp_DzpGameBill = ++CODE_INC;
    public static final int Resp_CrystalMinerGameDig = ++CODE_INC;
    public static final int Resp_GoldMinerGameDig = ++CODE_INC;
    public static final int Msg_DzpkSwitchTurn = ++CODE_INC;
    public static final int Msg_DzpkGameStart = ++CODE_INC;
    public static final int Msg_DzpkGameEnd = ++CODE_INC;
    public static final int Resp_DzpkStandUp = ++CODE_INC;
    public static final int Msg_DzpkAction = ++CODE_INC;
    public static final int Msg_DzpkActionResult = ++CODE_INC;
    public static final int Http_shareApp = ++CODE_INC;
    public static final int Msg_BigWin = ++CODE_INC;
    public static final int Msg_RoomBigWin = ++CODE_INC;
    public static final int Msg_RoomDYJ = ++CODE_INC;
    public static final int Msg_DigMine_BigWin = ++CODE_INC;

    /**
     * Four codes, Msg_Sysn_JC through Msg_NetWorkChanged, continue from Msg_DigMine_BigWin + 1.
     */
    public static final int Msg_Sysn_JC = ++CODE_INC;
    public static final int Msg_Sysn_RedPacket= ++CODE_INC;
    public static final int Resp_RedPacket= ++CODE_INC;
    public static final int Msg_NetWorkChanged= ++CODE_INC;

    /**
     * Http_RegenToken, Http_reqToken and Http_renewToken each get their own value. Similar names
     * never merge codes, because each declaration increments the counter once.
     */
    public static final int Http_RegenToken= ++CODE_INC;
    public static  int Msg_HideLBList= ++CODE_INC;
    public static final int Http_getChannel = ++CODE_INC;
    public static final int Msg_JztxGameStart= ++CODE_INC;
    public static final int Msg_JztxGameResult= ++CODE_INC;
    public static final int Resp_JztxGameBill= ++CODE_INC;
    public static final int Http_getShareUrl = ++CODE_INC;
    public static final int Http_getCjList = ++CODE_INC;
    public static final int Http_AskForCj= ++CODE_INC;
	public static final int Http_GetGiftRank= ++CODE_INC;
	
    /**
     * The blank and whitespace-only lines around Http_GetGiftRank change nothing. This is
     * Http_GetGiftRank + 1, and Http_GetGiftWeeklyRank is Http_GetGiftRank + 2.
     */
    public static final int Http_GetGiftDailyRank= ++CODE_INC;

    public static final int Http_GetGiftWeeklyRank= ++CODE_INC;
    public static final int Http_getCjgg= ++CODE_INC;
    public static final int Msg_getBang= ++CODE_INC;
    public static final int Http_Withdraw= ++CODE_INC;
    public static final int  Http_MxRecharge= ++CODE_INC;
    public static final int Http_RechargeOrderPaid= ++CODE_INC;
    public static final int Http_EnableGame= ++CODE_INC;
    public static final int Http_facebookLogin= ++CODE_INC;
    public static final int Http_zaloLogin= ++CODE_INC;
    public static final int Http_Withdraw_IDN= ++CODE_INC;
    public static final int Http_Settle_Charm_IDN= ++CODE_INC;
    public static final int Http_Settle_ExtAward_IDN= ++CODE_INC;
    public static final int Http_SupportedBands_IDN= ++CODE_INC;

    /**
     * Each _VND code is the matching _IDN code plus four; for example, Http_Withdraw_VND equals
     * Http_Withdraw_IDN + 4. This holds because both runs are four long and adjacent, and it lasts
     * only while their order and lengths stay as written.
     */
    public static final int Http_Withdraw_VND= ++CODE_INC;
    public static final int Http_Settle_Charm_VND= ++CODE_INC;
    public static final int Http_Settle_ExtAward_VND= ++CODE_INC;
    public static final int Http_SupportedBands_VND= ++CODE_INC;

    /**
     * The red envelope codes are split into two runs by a blank line, yet Resp_GetRedEnvelope is
     * still Resp_DeliverRedEnvelope + 1.
     */
    public static final int Msg_DeliverRedEnvelope= ++CODE_INC;
    public static final int Msg_RedEnvelopeEmpty= ++CODE_INC;
    public static final int Msg_GetRedEnvelope= ++CODE_INC;
    public static final int Resp_DeliverRedEnvelope= ++CODE_INC;

    public static final int Resp_GetRedEnvelope= ++CODE_INC;
    public static final int Msg_ClickEnvelope= ++CODE_INC;
	
    /**
     * Six consecutive codes begin here. If CODE_INC was N when initialization began, counting
     * every declaration above puts this one at N+385 and Msg_WORLDCUP_SELECT_EVENT at N+390. That
     * last value is also the counter's value when this class finishes initializing, provided
     * nothing else changes CODE_INC meanwhile.
     */
    public static final int Msg_WORLDCUP_ROOMINFO= ++CODE_INC;
    public static final int Resp_WORLDCUP_BET= ++CODE_INC;
    public static final int Resp_WORLDCUP_BETORDERS=  ++CODE_INC;
    public static final int Msg_WORLDCUP_UPDATESCORE=  ++CODE_INC;
    public static final int Msg_WORLDCUP_SETTLECONTENT=  ++CODE_INC;
    /**
     * As the last declaration, this holds the highest code in the class. A constant added after it
     * takes the next value without disturbing any code above.
     */
    public static final int Msg_WORLDCUP_SELECT_EVENT=  ++CODE_INC;
 	
}
