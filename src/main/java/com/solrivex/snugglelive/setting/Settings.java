/*
 * Declares the app's persisted preferences as typed entries, each pairing a storage key with the
 * default returned when nothing is stored. The entries cover login credentials with their expiry
 * times, profile and account fields, privacy and notification switches, beauty filter levels,
 * voice-party defaults, device identifiers, and the base hosts for network requests. Callers read
 * and write through each entry's getValue and putValue with a Context. All defaults are static
 * initializers, so they are computed once when this class is first loaded, including those that
 * read ServerConfigManager and ApiUrl. clear removes the stored values through SharedPrefsUtils.
 */
package com.solrivex.snugglelive.setting;

import android.content.Context;

import com.solrivex.snugglelive.global.ApiUrl;
import com.solrivex.snugglelive.global.ServerConfigManager;
import com.solrivex.snugglelive.setting.SettingsEntries.BooleanSettingsEntry;
import com.solrivex.snugglelive.setting.SettingsEntries.FloatSettingsEntry;
import com.solrivex.snugglelive.setting.SettingsEntries.IntegerSettingsEntry;
import com.solrivex.snugglelive.setting.SettingsEntries.LongSettingsEntry;
import com.solrivex.snugglelive.setting.SettingsEntries.StringSettingsEntry;

public class Settings {

    /**
     * Delegates wholesale to SharedPrefsUtils.clear for the given context instead of removing the
     * entries one by one.
     */
    public static void clear(Context context) {
        SharedPrefsUtils.clear(context);
    }

    public static final StringSettingsEntry VERSION_NAME = new StringSettingsEntry("versionName", "");

    /**
     * The key string, not the constant name, identifies the stored value, so the spelling
     * "isFristLogin" has to stay as it is for existing stored values to be found. Both first-run
     * flags default to true until something writes false.
     */
    public static final BooleanSettingsEntry IS_FIRST_LOGIN = new BooleanSettingsEntry("isFristLogin", true);

    public static final BooleanSettingsEntry IS_FRIST_INSTALL = new BooleanSettingsEntry("isFristInstall", true);

    /**
     * An integer entry defaulting to 0 until a value is stored.
     */
    public static final IntegerSettingsEntry SERVER_VERSION = new IntegerSettingsEntry("serverVersion", 0);

    /**
     * app登录凭证
     */
    public static final StringSettingsEntry APP_TOKEN = new StringSettingsEntry("token", "");

    /**
     * app登录凭证过期时间
     */
    public static final LongSettingsEntry APP_TOKEN_OUTTIME = new LongSettingsEntry("token_outtime", 0L);

    /**
     * 直播或点播凭证
     */
    public static final StringSettingsEntry MEDIA_TOKEN = new StringSettingsEntry("media_token", "");

    /**
     * 直播或点播凭证过期时间
     */
    public static final LongSettingsEntry MEDIA_TOKEN_OUTTIME = new LongSettingsEntry("media_token_outtime", 0L);

    /**
     * 脸蛋官方凭证
     */
    public static final StringSettingsEntry FACE_TOKEN = new StringSettingsEntry("facetoken", "");

    /**
     * 脸蛋官方凭证过期时间
     */
    public static final LongSettingsEntry FACE_TOKEN_OUTTIME = new LongSettingsEntry("facetoken_outtime", 0L);

    /**
     * zalo凭证
     */
    public static final StringSettingsEntry ZALO_TOKEN = new StringSettingsEntry("zalotoken", "");

    /**
     * zalo凭证过期时间
     */
    public static final LongSettingsEntry ZALO_TOKEN_OUTTIME = new LongSettingsEntry("zalotoken_outtime", 0L);

    /**
     * zalo凭证-刷新
     */
    public static final StringSettingsEntry ZALO_REFRESH_TOKEN= new StringSettingsEntry("zalorefreshtoken", "");

    /**
     * Kept under its own "apiToken" key, separate from APP_TOKEN's "token" key, so the two are
     * stored and cleared independently.
     */
    public static final StringSettingsEntry API_TOKEN = new StringSettingsEntry("apiToken", "");

    /**
     * 手机号或Email
     */
    public static final StringSettingsEntry USERNAME = new StringSettingsEntry("username", "");

    public static final StringSettingsEntry AVATAR = new StringSettingsEntry("avatar", "");

    public static final StringSettingsEntry AVATARFRAME = new StringSettingsEntry("avatar_frame", "");

    public static final StringSettingsEntry NICKNAME = new StringSettingsEntry("nickname", "");

    /**
     * Money and experience are stored as longs, while level, charm and the private chat price are
     * ints, so callers must use the matching entry type.
     */
    public static final LongSettingsEntry MONEY = new LongSettingsEntry("money", 0L);

    public static final LongSettingsEntry EXP = new LongSettingsEntry("exp", 0L);

    public static final IntegerSettingsEntry PRIVATECHATPRICE = new IntegerSettingsEntry("private_chat_price", 0);

    public static final IntegerSettingsEntry LEVEL = new IntegerSettingsEntry("level", 0);

    public static final IntegerSettingsEntry GENDER = new IntegerSettingsEntry("gender", 0);

    public static final IntegerSettingsEntry SEXUALORITATION = new IntegerSettingsEntry("sexual_orientation", 0);

    public static final StringSettingsEntry ID = new StringSettingsEntry("id", "");

    public static final StringSettingsEntry PHONE = new StringSettingsEntry("phone", "");

    public static final BooleanSettingsEntry MSG_SETTING = new BooleanSettingsEntry("msgSetting", false);

    /**
     * Unlike the other integer profile fields, which default to 0, role defaults to 1.
     */
    public static final IntegerSettingsEntry ROLE = new IntegerSettingsEntry("role", 1);

    /**
     * Stored under the key "realname" despite the constant's spelling.
     */
    public static final BooleanSettingsEntry REALRAME = new BooleanSettingsEntry("realname", false);

    public static final BooleanSettingsEntry BINDPHONE = new BooleanSettingsEntry("bindphone", false);

    public static final IntegerSettingsEntry CHARM = new IntegerSettingsEntry("charm", 0);

    /**
     * Defaults to true, so a user with no stored value is treated as having recharged.
     */
    public static final BooleanSettingsEntry RECHARGED = new BooleanSettingsEntry("recharged", true);

    public static final StringSettingsEntry GAID = new StringSettingsEntry("google_adid", "");

    public static final StringSettingsEntry CHANNEL = new StringSettingsEntry("channel", "");

    public static final StringSettingsEntry WX_OPENID = new StringSettingsEntry("wx_openid", "");

    /**
     * -1000 lies outside every valid longitude (-180 to 180) and latitude (-90 to 90), so a read
     * of -1000 means no position has been stored. LATITUDE uses the same default.
     */
    public static final FloatSettingsEntry LONGITUDE = new FloatSettingsEntry("longitude", -1000.0f);

    public static final FloatSettingsEntry LATITUDE = new FloatSettingsEntry("latitude", -1000.0f);

    /**
     * The default is built from the current server config's HTML URI when the class loads. A later
     * server switch does not change this default, only a stored value does.
     */
    public static final StringSettingsEntry SHARE_URL = new StringSettingsEntry("share_url",
        ServerConfigManager.getServerConfigManager().getCurServerConfig().getHtmlUri() + ":8070/download.html");

    public static final StringSettingsEntry SHARE_DESC = new StringSettingsEntry("share_desc", "");

    /**
     * Defaults to true, like the first-run flags, until something stores false.
     */
    public static final BooleanSettingsEntry isNew_user = new BooleanSettingsEntry("isNew_user", true);

    /**
     * The key "lastOder_6" is what is stored; the constant name does not affect it.
     */
    public static final StringSettingsEntry LAST_ORDER = new StringSettingsEntry("lastOder_6", "");

    public static final BooleanSettingsEntry ENABLE_GAME = new BooleanSettingsEntry("enablegame",false);

    public static final BooleanSettingsEntry VERSIONHIGHER_SERVER = new BooleanSettingsEntry("versionhigher", false);

    public static final StringSettingsEntry SERVER_NAME = new StringSettingsEntry("server_name","");

    /**
     * The envelope count is an int and the total amount a long, each under its own key.
     */
    public static final IntegerSettingsEntry ENVELOPE_COUNT = new IntegerSettingsEntry("envelope_count", 0);

    public static final LongSettingsEntry ENVELOPE_AMOUNT = new LongSettingsEntry("envelope_amount", 0L);

    public static final StringSettingsEntry LIVE_OWWNER_ID = new StringSettingsEntry("live_owner_id", "");

    /**
     * 被屏蔽用户集合
     */
    public static final StringSettingsEntry BLOCK_USERS = new StringSettingsEntry("block_users", "");

    /**
     * 是否同意隐私协议
     */
    public static final BooleanSettingsEntry IS_AGREE_PRIVACY = new BooleanSettingsEntry("isAgreePrivacy", false);

    /**
     * 账号
     */
    public static final StringSettingsEntry ACCOUNT = new StringSettingsEntry("account", "");

    /**
     * 是否分享位置信息
     */
    public static final BooleanSettingsEntry IS_SHARE_LOCATION = new BooleanSettingsEntry("isShareLocation", true);

    /**
     * 消息提醒震动
     */
    public static final BooleanSettingsEntry MSG_VIBRATE = new BooleanSettingsEntry("msg_vibrate", false);

    /**
     * 消息提醒声音
     */
    public static final BooleanSettingsEntry MSG_SOUND = new BooleanSettingsEntry("msg_sound", true);

    /**
     * 接收私信
     */
    public static final BooleanSettingsEntry IS_RECEIVE_PRIVATE_MESSAGE = new BooleanSettingsEntry("isReceivePrivateMessage", true);

    /**
     * 是否允许视频聊天问候
     */
    public static final BooleanSettingsEntry IS_AUTO_GREET = new BooleanSettingsEntry("isAutoGreet", true);

    /**
     * 美颜设置
     */
    public static final StringSettingsEntry BEAUTY_SETTINGS = new StringSettingsEntry("beauty_settings", "");

    /**
     * 美颜度(滤镜)
     */
    public static final FloatSettingsEntry SMOOTH_LEVEL = new FloatSettingsEntry("smooth_level", 0.5f);

    /**
     * 美白度(滤镜)
     */
    public static final FloatSettingsEntry WHITE_LEVEL = new FloatSettingsEntry("white_level", 0.5f);

    /**
     * 瘦脸 (滤镜)
     */
    public static final FloatSettingsEntry THIN_LEVEL = new FloatSettingsEntry("thin_level", 0.05f);

    /**
     * 大眼 (滤镜)
     */
    public static final FloatSettingsEntry BIG_EYE = new FloatSettingsEntry("big_eye", 0.1f);

    /**
     * 口红混合度 (滤镜)
     */
    public static final FloatSettingsEntry BLEND_LEVEL = new FloatSettingsEntry("blend_level", 0.5f);


    /**
     * 进来房间之前默认参数
     */
    public static final StringSettingsEntry OPEN_VOICE_PARTY_SETTINGS = new StringSettingsEntry("open_voice_party_settings", "");

    /**
     * 进来房间之后的默认参数
     */
    public static final StringSettingsEntry USER_VOICE_PARTY_SETTINGS = new StringSettingsEntry("user_voice_party_settings", "");

    /**
     * 是否同意个性化推荐
     */
    public static final BooleanSettingsEntry IS_PERSONALIZED_RECOMMENDATION = new BooleanSettingsEntry("isPersonalizedRecommendation", true);

    /**
     * 是否开启未成年人模式
     */
    public static final BooleanSettingsEntry IS_MINOR_MODE = new BooleanSettingsEntry("isMinorMode", false);

    /**
     * 未成年人的密码
     */
    public static final StringSettingsEntry MINOR_MODE_PASSWORD = new StringSettingsEntry("minor_mode_password", "");

    /**
     * 是否本地静音
     */
    public static final BooleanSettingsEntry IS_LOCAL_MICROPHONE_MUTE = new BooleanSettingsEntry("isLocalMicrophoneMute", false);

    /**
     * Android设备ID
     */
    public static final StringSettingsEntry OAID = new StringSettingsEntry("oaid", "");

    /**
     * 微信登录用户是否恢复
     */
    public static final BooleanSettingsEntry WECHAT_LOGIN_RECOVERY = new BooleanSettingsEntry("isWechatLoginRecovery", false);

    /**
     * Android IMEI
     */
    public static final StringSettingsEntry IMEI = new StringSettingsEntry("imei", "");

    /**
     * IOS广告标识符
     */
    public static final StringSettingsEntry IDFA = new StringSettingsEntry("idfa", "");

    /**
     * IOS设备和厂商组合的唯一标识符
     */
    public static final StringSettingsEntry IDFV = new StringSettingsEntry("idfv", "");

    /**
     * The hosts the app talks to: API calls, static asset JSON and the websocket.
     */
    public static final StringSettingsEntry API_URL = new StringSettingsEntry("api_url", ApiUrl.baseUrl);

    public static final StringSettingsEntry ASSET_URL = new StringSettingsEntry("asset_url", ApiUrl.assetUrl);

    public static final StringSettingsEntry WS_URL = new StringSettingsEntry("ws_url", ApiUrl.wsUrl);

    /**
     * The host a call's WebRTC pull posts its offer to.
     */
    public static final StringSettingsEntry RTC_PULL_URL = new StringSettingsEntry("rtc_pull_url", "http://live-rtc.example/");

    /**
     * The hosts a party seat's WebRTC pull posts its offer to, from the room and from the floating window.
     */
    public static final StringSettingsEntry PARTY_RTC_PULL_URL = new StringSettingsEntry("party_rtc_pull_url", "http://live-rtc.partyvoice.example/");

    public static final StringSettingsEntry FLOATING_RTC_PULL_URL = new StringSettingsEntry("floating_rtc_pull_url", "http://live-rtc.party.example/");

    /**
     * The host protected files (uploaded photos, album items, video covers) are fetched from, by
     * their key and a media token.
     */
    public static final StringSettingsEntry FILES_URL = new StringSettingsEntry("files_url", "https://files.example/");

    /**
     * The host a blog's or album's video plays from (HLS, by video id and profile, with a media token).
     */
    public static final StringSettingsEntry VIDEO_URL = new StringSettingsEntry("video_url", "https://media.videohost.example/");

    /**
     * The hosts of the built-in asset images: avatar frames, party backgrounds, daily-task and
     * payment-method icons (assets), gift icons, mounts and frame effects (cdn).
     */
    public static final StringSettingsEntry ASSET_IMAGE_URL = new StringSettingsEntry("asset_image_url", "https://assets.example/");

    /**
     * Paired with ASSET_IMAGE_URL: gift icons, mounts and frame effects load from this host rather
     * than the asset host.
     */
    public static final StringSettingsEntry CDN_URL = new StringSettingsEntry("cdn_url", "https://cdn.example/");

    /**
     * The host of the billboard banners and of an anchor's blog video.
     */
    public static final StringSettingsEntry MEDIA_URL = new StringSettingsEntry("media_url", "https://media.example/");

    /**
     * The host of the web pages the app opens: MCN members, customer service, gift card redeem.
     */
    public static final StringSettingsEntry PAGE_URL = new StringSettingsEntry("page_url", "https://app-server.example/");
}
