/*
 * String constants for notification opcodes used in live rooms, parties, seats, calls, tasks,
 * blind boxes and in-room games. Each value is the exact string that is compared, so changing a
 * value changes which events match. The game values share the ext. prefix, while the room and
 * party values have no prefix.
 */
package com.solrivex.snugglelive.global;

public class OpcodeUtils {

    // 直播开始 live_started
    public final static String NOTIFY_LIVE_STARTED = "live_started";
    // 直播结束 live_ended
    public final static String NOTIFY_LIVE_ENDED = "live_ended";
    // 加入直播 live_joined
    public final static String NOTIFY_LIVE_JOINED = "live_joined";
    //用户进房间 user_join
    public final static String NOTIFY_USER_JOIN = "user_join";
    //用户离开房间 user_leave
    public final static String NOTIFY_USER_LEAVE = "user_leave";
    //用户等级提升 levelup
    public final static String NOTIFY_LEVEL_UP = "levelup";
    //用户踢出房间 kicked_out
    public final static String NOTIFY_KICKED_OUT = "kicked_out";
    // 被赠送礼物 gift
    public final static String NOTIFY_GIFT = "gift";
    // 有新信息 message
    public final static String NOTIFY_MESSAGE = "message";
    // 有新派对 party_started
    public final static String NOTIFY_PARTY_STARTED = "party_started";
    // 派对信息修改 party_update
    public final static String NOTIFY_PARTY_UPDATE = "party_update";
    // 派对用户进入 party_joined
    public final static String NOTIFY_PARTY_JOINED = "party_joined";
    // 派对结束 party_ended
    public final static String NOTIFY_PARTY_ENDED = "party_ended";
    // 派对上下文 party_context
    public final static String NOTIFY_PARTY_CONTEXT = "party_context";
    // 哪些人呼叫了 call
    public final static String NOTIFY_CALL = "call";
    // 私聊接收消息 private_message
    public final static String NOTIFY_PRIVATE_MESSAGE = "private_message";
    // 邀请上麦 invite_seat
    public final static String NOTIFY_INVITE_SEAT = "invite_seat";
    // 关闭麦位 disable_seat
    public final static String NOTIFY_DISABLE_SEAT = "disable_seat";
    /**
     * Value enable_seat, the counterpart of disable_seat above.
     */
    public final static String NOTIFY_ENABLE_SEAT = "enable_seat";
    // 切换扩展
    public final static String NOTIFY_SWITCH_EXTENSION = "switch_extension";

    // 视频已发布
    public final static String NOTIFY_VIDEO_POSTED = "video_posted";
    // 连接视频
    public final static String NOTIFY_VIDEO_CONNECTED = "connected";
    // 设置管理员
    public final static String NOTIFY_STAFF_SET = "staff_set";
    // 减少管理员
    public final static String NOTIFY_STAFF_UNSET = "staff_unset";
    // 禁麦
    public final static String NOTIFY_MUTE_SEAT = "mute_seat";
    // 取消禁麦
    public final static String NOTIFY_UNMUTE_SEAT = "unmute_seat";
    // 服务费
    public final static String NOTIFY_SERVICE_FEE = "service_fee";

    // 申请上麦
    public final static String NOTIFY_REQUEST_SEAT = "request_seat";
    // 挂断
    public final static String NOTIFY_HANG_UP = "hang_up";
    // 用户上场
    public final static String NOTIFY_TAKE_SEAT = "take_seat";
    // 用户下场
    public final static String NOTIFY_LEAVE_SEAT = "leave_seat";

    // 游戏上下文
    public final static String NOTIFY_GAME_CONTEX = "ext.context";
    // 游戏进行
    public final static String NOTIFY_GAME_PLAY = "ext.play";
    // 退还
    public final static String NOTIFY_GAME_REFUND = "ext.refund";
    // 奖励信息
    public final static String NOTIFY_GAME_REWARD = "ext.reward";
    // 统计数据
    public final static String NOTIFY_GAME_STATISTICS = "ext.statistics";
    // 每日任务进度
    public final static String NOTIFY_DAILY_TASK_PROGRESS = "daily_task_progress";

    // 活动奖励提醒
    public final static String NOTIFY_ACTIVITY_REWARD_REMINDER = "activity_reward_reminder";
    // 首次支付礼包
    public final static String NOTIFY_FIRST_PAYMENT_PACKAGE = "first_payment_package";

    // 盲盒数量为零
    public final static String NOTIFY_BLIND_BOX_SOLDOUT = "blind_box_soldout";
    // 盲盒大奖通知
    public final static String NOTIFY_BLIND_BOX_TREASURE = "grand_blind_box";

//===================房间游戏
    // 开关
    public final static String NOTIFY_GAME_SWITCH_STATE = "ext.switch_state";
    /**
     * More game opcodes with the ext. prefix. Match on the values, not the constant names:
     * NOTIFY_GAME_SUPER_WINNERS holds the singular ext.super_winner.
     */
    public final static String NOTIFY_GAME_BET = "ext.bet";
    public final static String NOTIFY_GAME_HISTORY = "ext.history";
    public final static String NOTIFY_GAME_SUPER_WINNERS = "ext.super_winner";
    public final static String NOTIFY_GAME_RANKINGS = "ext.rankings";
    public final static String NOTIFY_GAME_SLOT = "ext.slot";
    /**
     * The jackpot and jackpot_reward values are separate strings, so one never matches the other.
     */
    public final static String NOTIFY_GAME_JACKPOT = "ext.jackpot";
    public final static String NOTIFY_GAME_JACKPOT_REWARD = "ext.jackpot_reward";

}
