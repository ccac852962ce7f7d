/*
 * Holds the app's network endpoints as compile-time string constants. It starts with five absolute
 * roots: HTTPS API, media and asset bases, and two secure WebSocket addresses. These are followed
 * by relative paths for REST routes and for JSON files kept under app-builtin. Interface fields
 * are implicitly public, static and final, so the interface holds no state and has no logic.
 * Callers read each value directly and join roots to paths themselves. The paths are grouped by
 * feature: account, rooms, user actions, host (actor) actions, rankings, payments and settlement
 * reports.
 */
package com.solrivex.snugglelive.global;

/**
 * Every member is initialised from a string literal, so javac inlines each value into the classes
 * that read it. After editing a value, those classes must be recompiled as well, or they keep the
 * old string.
 */
public interface ApiUrl {

    /**
     * Ends with a slash, while almost every relative path below begins with one. Joining them
     * happens outside this interface, so the exact result depends on the caller.
     */
    String baseUrl = "https://api.appvendor.example/";
    /**
     * Separate host from baseUrl and, like it, ends with a slash; it has no paired relative paths
     * in this interface.
     */
    String imgUrl = "https://media.appvendor.example/";
    /**
     * Unlike baseUrl, this WebSocket address already carries its full path, so no relative
     * constant here completes it. It shares its host with baseUrl, so a host change has to touch
     * both.
     */
    String wsUrl = "wss://api.appvendor.example/chatev_ws/user/connect";
    /**
     * Already contains the app-builtin/assets segment. The asset constants below, such as
     * check_version, also start with /app-builtin/assets/, so the two overlap in that segment.
     */
    String assetUrl = "https://appvendor.example/app-builtin/assets/";
    /**
     * Differs from wsUrl only in its last path segment. Its path uses the chatev_ws prefix, while
     * user_extension_cmd_POST further down names a similar command under the plain chatev prefix.
     */
    String gameUrl = "wss://api.appvendor.example/chatev_ws/user/extension_cmd";

    /**
     * Points to a static JSON file under app-builtin/assets rather than to an API route, like the
     * other constants whose paths start with /app-builtin.
     */
    String check_version = "/app-builtin/assets/appversion.json"; //android版本检查
    String facebook_login = "/facebook/login"; //facebook登录
    String zalo_login = "/zalo/login"; //zalo登录
    String get_cjgg = "/lottery_broadcast"; //获取抽奖广播
    String ask_for_cj = "/lucky_draw"; //获取抽奖结果
    String getCjList = "/lottery_awards"; //获取抽奖列表
    /**
     * The five recharge constants cover different payment routes, except that fbRecharge and
     * unRecharge hold the identical path. Editing one of those two without the other would split
     * callers that now reach the same endpoint.
     */
    String wxRecharge = "/wechat/recharge"; //充值
    String zfbRecharge = "/alipay/recharge"; //充值
    String fbRecharge = "/unpay/recharge"; //充值
    String unRecharge = "/unpay/recharge"; //充值
    String mxRecharge = "/jupiter2/recharge"; //充值
    /**
     * Follows a recharge by marking its order as paid. This route sits at the top level, not under
     * a provider prefix like the recharge routes above.
     */
    String recharge_order_paid = "/recharge_order_paid"; //充值订单已支付
    String getBuyHistory = "/store_orders"; //能量店订单
    String getRechargeOpts = "/recharge_opts"; //充值选项
    String getStoreList = "/store_items"; //能量店
    String enableGame = "/enable_ext"; //小游戏开关
    String getPromotionList = "/promotions"; //活动列表
    /**
     * Fetches the static catalogue of every daily task. The next constant fetches the per-user
     * task list from an API route.
     */
    String daily_task_assets_GET = "/app-builtin/assets/dailytask/daily_tasks.json"; //所有任务列表
    String streams_dailyTaskList = "/daily_task_list"; //用户每日任务列表
    /**
     * Holds the same path as streams_onLineTimes near the end of the interface, so both names
     * reach one route.
     */
    String streams_getOnlineReward = "/online_reward_times"; //获取在线时长奖励
    String get_task_reward = "/daily_task_reward"; //领取任务奖励
    String getWallet = "/self_wallet"; //我的钱包
    String wxPay_store = "/wechat/store_buy"; //微信支付能量店
    String zfbPay_store = "/alipay/store_buy"; //支付宝支付能量店
    String goodsReceivedSure = "/store_order_received"; //确认收货
    String getShareUrl = "/share_app_url"; //获取分享连接
    /**
     * Static gift catalogue, fetched as a JSON file. users_ReceivedGift_GET and
     * gift_repository_GET query the user's own gifts through API routes instead.
     */
    String gift_assets_list_GET = "/app-builtin/assets/gift/gifts.json"; //全部礼物列表
    String send_private_msg = "/send_private_msg"; //用户私信
    String payment_item_assets_GET = "/app-builtin/assets/paymentitem/paymentitems.json"; //支付项目列表
    String party_background_list_GET = "/app-builtin/assets/partybackground/backgroundlists.json"; //语音聊天室背景列表
    String get_recieved_msg = "/recv_private_msg"; //获取收到的私信
    String unlock_level_config = "/app-builtin/assets/unlocklevelconfig.json"; //解锁等级配置
    String streams_focus_GET = "/following_rooms"; //关注的房间列表
    String payment_method_list_GET = "/app-builtin/assets/paymentmethod/paymentmethodlist.json"; //支付方式列表
    String extension_config = "/app-builtin/assets/extensionconfig.json"; //扩展配置
    String avatar_frame_assets_GET = "/app-builtin/assets/avatarframe/avatarframes.json"; //用户全部头像框
    /**
     * The sensitive-word list and the stop-word list on the next line live in the same asset
     * folder and are fetched as separate files.
     */
    String filter_sensitive_words_GET = "/app-builtin/assets/sensitivewords/wd.json"; //敏感词
    String filter_stop_words_GET = "/app-builtin/assets/sensitivewords/stopwd.json"; //停用词
    /**
     * Lives under app-builtin but, unlike the other static files, outside the assets folder.
     */
    String billboard_list_GET = "/app-builtin/billboard/index.json"; //公告列表
    String users_ReceivedGift_GET = "/received_gifts"; //收到的礼物
    String query_channel_info = "/channel/query_channel"; //查询渠道信息

    //用户账户模块
    String users_BindPhone = "/bind_mobile";        //绑定手机号码
    String users_UnbindPhone = "/unbind_mobile";    //解绑手机号码
    String users_WechatToken = "/wechat/access_token"; //微信token
    /**
     * Holds the same /regen_token path as users_reqToken_POST. user_renewToken_POST is a different
     * route under /chatev/user/.
     */
    String users_RegenToken = "/regen_token"; //token刷新
    String users_GetJkcToken = "/jkc/generate_token"; //获取JKC Token
    String users_realNameAuth_POST = "/realname_request"; //实名认证申请
    String users_getJkcLive = "/jkc/live"; //JKC直播
    String users_reqToken_POST = "/regen_token";
    String users_resetPassword_POST = "/chatev/user/reset_password";
    String users_nameLogin_POST = "/chatev/username_login";
    String users_propose = "/propose";
    String users_localUser_GET = "/self_detail"; //我的详情
    String users_detail_GET = "/user_detail"; //用户详情
    String users_followlist_GET = "/following_list"; //用户关注列表
    String users_fanslist_GET = "/fans_list"; //用户粉丝列表
    String users_register_POST = "/mobile_regist";   //手机注册
    String users_login_POST = "/login";     //账号登录
    /**
     * This and users_update_image both hold upload with no leading slash, unlike the other
     * relative paths in this interface, so they join to a root differently.
     */
    String users_update_avatar = "upload";
    String users_update_image = "upload";
    String users_logout_GET = "/logout"; //用户登出
    String users_update_detail = "/update_detail";
    /**
     * Token renewal under the chatev user prefix, separate from the top-level regen_token route
     * above.
     */
    String user_renewToken_POST = "/chatev/user/renew_token"; //刷新token
    String user_become_anchor = "/become_anchor"; //成为主播

    //直播间
    String stream_recommend_GET = "/recommended_rooms"; //推荐房间列表
    String streams_nearby_GET = "/nearby_rooms"; //附近房间列表
    String streams_hot_GET = "/hot_rooms"; //热门房间列表
    String streams_gift_GET = "/gift_list"; //直播间礼物列表
    String gift_repository_GET = "/gift_repository"; //礼物仓库
    String streams_guard_opt_GET = "/guard_opts"; //用户守护可选项
    String streams_guard_rank_GET = "/guard_rank"; //守护榜单
    String streams_room_members_GET = "/room_members"; //当前房间人员列表
    String signed_GET = "/signed_in"; //签到列表
    String sign_POST = "/sign_in"; //签到
    String close_room_GET = "/close_room"; //关闭房间

    /**
     * Top-level follow route. user_follow_POST and user_unfollow_POST further down reach different
     * paths under /chatev/user/.
     */
    String follow_user_GET = "/follow"; //关注用户
    String unfollow_user_GET = "/unfollow"; //取关用户
    String find_user_GET = "/find_user"; //查找用户
    /**
     * From here on, most user actions share the /chatev/user/ prefix, while older routes like
     * those above sit directly under the root.
     */
    String user_recommendedUsers_GET = "/chatev/user/recommended_users"; //推荐主播
    String user_findUsers_GET = "/chatev/user/find_users"; //查找用户
    String user_positive_rating_GET = "/chatev/user/positive_rating"; //主播好评率
    String user_daily_charm_rank = "/self_charm_daily_income"; //今日魅力值
    String user_darly_purchase_rank = "/self_gift_daily_purchase"; //今日消费
    String user_bind_invitation_code_POST = "/chatev/user/bind_invitation_code"; //绑定邀请码
    String user_invited_users_GET = "/chatev/user/invited_users"; //邀请用户列表
    String user_generate_invitation_code_GET = "/chatev/user/generate_invitation_code"; //生成邀请码
    String user_profile_GET = "/chatev/user/profile"; //用户详细信息
    String user_daily_task_complete_POST = "/chatev/user/daily_task_complete"; //完成每日任务
    String user_relationship_GET = "/chatev/user/relationship"; //获取关注情况
    String user_check_in_status_GET = "/chatev/user/check_in_status"; //检查签到
    /**
     * Check-in pairs with the status check on the line above. It is a different route from
     * sign_POST and signed_GET in the room section.
     */
    String user_check_in_POST = "/chatev/user/check_in";
    String user_blind_box_purchase_POST = "/chatev/user/blind_box_purchase"; //购买盲盒
    String user_daily_tasks_GET = "/chatev/user/daily_tasks"; //用于获取每天的任务
    String user_anchor_tags_GET = "/chatev/user/feedback_tags"; //标签列表
    String user_upload_audio_POST = "/chatev/user/upload_audio"; //上传音频
    String user_verify_identity_POST = "/chatev/user/verify_identity"; //实名审核
    String user_all_blog_GET = "/chatev/user/all_blogs"; //全部动态
    String user_blog_GET = "/chatev/user/blog"; //动态详情
    String user_album_GET = "/chatev/user/album"; //相册
    String user_cancel_blog_upvote_POST = "/chatev/user/cancel_blog_upvote";
    String user_blog_comment_GET = "/chatev/user/blog_comments";
    String user_remove_blog_comment_POST = "/chatev/user/blog_remove_comment";
    String user_payment_items_GET = "/chatev/user/payment_items";
    String user_payment_orders_GET = "/chatev/user/payment_orders";
    String user_payout_orders_GET = "/chatev/user/payout_orders";
    String user_available_blind_boxes_GET = "/chatev/user/available_blind_boxes"; //可用盲盒
    String user_blind_box_rewards_GET = "/chatev/user/blind_box_rewards";
    String user_get_gifts_GET = "/chatev/user/gifts";
    String user_set_avatar_frame_POST = "/chatev/user/set_avatar_frame"; //设置头像框
    String user_get_wallet_GET = "/chatev/user/wallet"; //获取钱包详情
    String user_withdraw_bonus_POST = "/chatev/user/withdraw_bonus";
    String user_available_avatar_frames_GET = "/chatev/user/available_avatar_frames";
    String user_first_payment_package_GET = "/chatev/user/first_payment_package";
    String user_receive_level_reward_POST = "/chatev/user/receive_level_reward";
    String user_levels_GET = "/chatev/user/levels";
    String user_delete_account_POST = "/chatev/user/delete_account";//销毁账号
    String user_nearbyUsers_GET = "/chatev/user/nearby_users";
    String user_newUsers_GET = "/chatev/user/new_users";
    String user_activeUsers_GET = "/chatev/user/active_users";
    String user_smsCode_POST = "/send_sms_code";
    String user_Report_POST = "/complain";
    String user_send_gift_POST = "/chatev/user/send_gift";
    String user_upvote_blog_POST = "/chatev/user/upvote_blog";
    String user_comment_blog_POST = "/chatev/user/comment_blog";
    String user_supported_payment_method_POST = "/chatev/user/supported_payment_method";
    String user_start_payment_POST = "/chatev/user/start_payment";
    /**
     * The settlement and extension-award order routes here have no chatev prefix. The
     * provider-specific settle routes at the end of the interface mirror them.
     */
    String settle_order = "/settle_order";
    String generate_settlement_order = "/generate_settlement_order";
    String generate_ext_award_order = "/generate_ext_award_order";
    String settlement_orders = "/settlement_orders";
    String anchor_gift_daily_rank = "/anchor_gift_daily_rank";
    String anchor_gift_weekly_rank = "/anchor_gift_weekly_rank";
    String anchor_gift_rank = "/anchor_gift_rank";
    String ext_award_order_detail = "/ext_award_order_detail";
    String user_follow_POST = "/chatev/user/follow";
    /**
     * Despite its name, the value is the follower_count route; the list of followers is the next
     * constant.
     */
    String user_followers_GET = "/chatev/user/follower_count";
    String user_followers = "/chatev/user/followers";
    String user_following_users = "/chatev/user/following_users";
    String user_party_streams = "/chatev/user/party_streams";
    String user_party_leave = "/chatev/user/party_leave";
    String user_party_take_seat = "/chatev/user/take_seat";
    /**
     * The party routes (join, take seat, leave seat, sync, leave) are all user-side. The matching
     * host controls live in the actor block below.
     */
    String user_party_join = "/chatev/user/party_join";
    String user_party_leave_seat = "/chatev/user/leave_seat";
    String user_send_message_POST = "/chatev/user/send_message";
    String user_party_sync = "/chatev/user/party_sync";

    String user_set_nickname_POST = "/chatev/user/set_nickname";
    String user_set_sexual_orientation_POST = "/chatev/user/set_sexual_orientation";
    String user_set_avatar_POST = "/chatev/user/set_avatar";
    String user_set_gender_POST = "/chatev/user/set_gender";
    String user_mcn_GET = "/chatev/user/mcn";
    String user_media_token_GET = "/chatev/user/media_token";
    String user_private_chat_streams_POST = "/chatev/user/private_chat_streams";
    String user_private_chat_records_GET = "/chatev/user/private_chat_records";
    String user_private_chat_review_POST = "/chatev/user/private_chat_review";
    String user_unfollow_POST = "/chatev/user/unfollow";
    String user_upload_avatar_POST = "/chatev/user/upload_avatar";

    /**
     * The hang-up route for the caller side; actor_live_hang_up below is its host-side route.
     */
    String private_chat_hang_up_POST = "/chatev/user/private_chat_hang_up";
    String user_make_visible_POST = "/chatev/user/make_visible";
    String user_make_invisible_POST = "/chatev/user/make_invisible";
    String user_extension_cmd_POST = "/chatev/user/extension_cmd";

    /**
     * Host-only operations share the /chatev/actor/ prefix: party rooms, seats, live sessions,
     * album and blog posts, staff and pricing.
     */
    String actor_party_close = "/chatev/actor/party_close"; //关闭派对间
    String actor_party_statistics = "/chatev/actor/party_statistics";
    String actor_party_records = "/chatev/actor/party_records";
    String actor_party_update = "/chatev/actor/party_update";
    String actor_disable_seat = "/chatev/actor/disable_seat";
    String actor_enable_seat = "/chatev/actor/enable_seat";
    String actor_party_open = "/chatev/actor/party_open";
    String actor_party_resume = "/chatev/actor/party_resume";
    String actor_live_hang_up = "/chatev/actor/live_hang_up";
    String actor_live_records = "/chatev/actor/live_records";
    /**
     * Unlike its neighbours, this path has no chatev segment, so it resolves under /actor/
     * directly.
     */
    String actor_live_statistics = "/actor/live_statistics";
    String actor_upload_photo = "/chatev/actor/upload_photo";
    String actor_upload_video = "/chatev/actor/upload_video";
    String actor_publish_video = "/chatev/actor/publish_video";
    String actor_publish_blog = "/chatev/actor/publish_blog";
    String actor_publish_photo = "/chatev/actor/publish_photo";
    String actor_album_set_top = "/chatev/actor/album_set_top";
    String actor_album_unset_top = "/chatev/actor/album_unset_top";
    String actor_remove_album = "/chatev/actor/album_remove";
    String actor_blog_set_top = "/chatev/actor/blog_set_top";
    String actor_blog_unset_top = "/chatev/actor/blog_unset_top";
    String actor_blog_remove = "/chatev/actor/blog_remove";
    String actor_live_start = "/chatev/actor/live_start";
    String actor_staffs_GET = "/chatev/actor/staffs";
    String actor_switch_extension = "/chatev/actor/switch_extension";
    String actor_mcn_join_POST = "/chatev/actor/mcn_join";
    String actor_mcn_leave_POST = "/chatev/actor/mcn_leave";
    String actor_add_staff_POST = "/chatev/actor/add_staff";
    String actor_extension_modules = "/chatev/actor/extension_modules";
    String actor_remove_staff_POST = "/chatev/actor/remove_staff";
    String actor_set_service_price = "/chatev/actor/set_service_price";
    String actor_mute_seat = "/chatev/actor/mute_seat";
    String actor_unmute_seat = "/chatev/actor/unmute_seat";
    String actor_invite_seat = "/chatev/actor/invite_seat";
    String actor_kick_seat = "/chatev/actor/kick_seat";
    String actor_kick_out = "/chatev/actor/kick_out";
    String actor_accept_seat = "/chatev/actor/accept_seat";
    String actor_private_chat_statistics = "/chatev/actor/private_chat_statistics";
    String actor_private_chat_records = "/chatev/actor/private_chat_records";
    /**
     * Sits under a payment prefix rather than /chatev/actor/, even though the name places it with
     * the host actions.
     */
    String actor_send_gift_card = "/payment/jupiter_recharge/actor/send_gift_card";
    /**
     * Directly under /chatev/ with no user or actor segment.
     */
    String activate_app = "/chatev/activate_app";
    String private_chat_call_POST = "/chatev/user/private_chat_call";
    String private_chat_answer_POST = "/chatev/user/private_chat_answer";
    /**
     * Six ranking routes, covering sending and receiving, each crossed with daily, weekly and
     * overall.
     */
    String user_gift_sending_daily_rankings = "/chatev/user/gift_sending_daily_rankings";
    String user_gift_receiving_daily_rankings = "/chatev/user/gift_receiving_daily_rankings";
    String user_gift_sending_weekly_rankings = "/chatev/user/gift_sending_weekly_rankings";
    String user_gift_receiving_weekly_rankings = "/chatev/user/gift_receiving_weekly_rankings";
    String user_gift_sending_overall_rankings = "/chatev/user/gift_sending_overall_rankings";
    String user_gift_receiving_overall_rankings = "/chatev/user/gift_receiving_overall_rankings";

    /**
     * Top-level rank routes, separate from the /chatev/user/ ranking routes above.
     */
    String rank_charm_list = "/charm_rank";
    String rank_charm_daily_list = "/charm_daily_rank";
    String rank_charm_monthly_list = "/charm_monthly_rank";
    String rank_purchase_list = "/gift_purchase_rank";
    String rank_purchase_daily_list = "/gift_purchase_daily_rank";
    String rank_purchase_monthly_list = "/gift_purchase_monthly_rank";
    String rank_user_data = "/self_statistic";
    String rank_money_list = "/money_rank";
    String user_party_sessions = "/chatev/user/party_sessions";


    /**
     * The two bank lists use different provider prefixes per country. withdraw_indonesia,
     * withdraw_vietnam and the settle_ constants at the end reuse those same prefixes.
     */
    String supported_banks_indonesia = "/wayangpay/supported_banks";
    String supported_banks_vietnam = "/rarpay/supported_banks";
    String shareApp = "/share_app";
    /**
     * Same path as streams_getOnlineReward, so both constants reach one route.
     */
    String streams_onLineTimes = "/online_reward_times";

    /**
     * The OAuth routes use their own /oauth/ prefix. The two mobile routes add a further shared
     * segment that the WeChat route lacks.
     */
    String oauth_WechatLogin_POST = "/oauth/wechat/login";
    String oauth_mobile_login_POST = "/oauth/geetest/mobile_login";
    String oauth_mobile_bind_POST = "/oauth/geetest/user/mobile_bind";
    String addAnchorTags = "/update_user_tag";
    String user_send_private_message = "/chatev/user/send_private_message";
    String user_private_messages = "/chatev/user/private_messages";

    //exchange报表接口
    String settlement_order_detail = "/settlement_order_detail";
    String ext_award_orders = "/ext_award_orders";
    /**
     * The recharge and withdrawal histories are plain top-level log routes used by the exchange
     * reports.
     */
    String recharge_record = "/recharge_log";
    String withdrawal_record = "/withdraw_log";
    /**
     * The general withdrawal route carries a third provider prefix, while the next two are the
     * country-specific variants.
     */
    String withdraw = "/wintecpay/withdraw";
    String withdraw_indonesia = "/wayangpay/withdraw";
    String withdraw_vietnam = "/rarpay/withdraw";
    String settle_ext_award_order = "/settle_ext_award_order";
    /**
     * Country-specific settlement routes: charm income and extension awards for each of the two
     * bank-list prefixes. They mirror settle_order and settle_ext_award_order, which have no
     * prefix.
     */
    String settle_charm_vietnam = "/rarpay/settle_order";
    String settle_extaward_vietnam = "/rarpay/settle_ext_award_order";
    String settle_charm_indonesia = "/wayangpay/settle_order";
    String settle_extaward_indonesia = "/wayangpay/settle_ext_award_order";

}
