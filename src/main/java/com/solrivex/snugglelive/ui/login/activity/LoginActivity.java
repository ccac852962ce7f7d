/*
 * Shows the login screen and runs three sign-in routes: carrier one-tap login through
 * OneLoginHelper, WeChat authorization through the shared Application.iwxapi, and a separate
 * phone-login screen. The protocol check box gates all three. One-tap login goes login →
 * generateUiConfig → requestToken with an IDOneLoginListener. On a token, that listener posts
 * verify to backHandler's thread, which posts back to mainHandler to close the auth page and push
 * Http_MobileOneLogin with a device identifier. Server results come back through onEventRunEnd,
 * which opens MainActivity on success or offers a retry with isRecovery set when the server
 * reports a pending account deletion. The privacy-agreed event leads to a READ_PHONE_STATE request
 * whose grant runs activateApp.
 */
package com.solrivex.snugglelive.ui.login.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.ProtocolShakeStyle;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.google.android.material.snackbar.Snackbar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserMobileOneLoginResultModel;
import com.solrivex.snugglelive.bean.resp.UserWechatLoginResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.DensityUtils;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.login.bean.ChannelModel;
import com.solrivex.snugglelive.ui.login.bean.ThirdPartModel;
import com.solrivex.snugglelive.ui.login.bean.WeChatTokenBean;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.mine.activity.PrivacyPolicyActivity;
import com.solrivex.snugglelive.ui.mine.activity.ProtocolActivity;
import com.solrivex.snugglelive.utils.ActivityManager;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.AccountDeletingTipDialog;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;
import com.solrivex.snugglelive.widget.dialog.UserAgreementAndPrivacyPolicyDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends AppActivity implements EventManager.OnEventListener {
    /**
     * Public and static so the nested IDOneLoginListener logs under the same tag as the activity.
     */
    public static final String TAG = "LoginActivity";
    /**
     * Agreement box that phoneLogin, phoneOneLogin and thirdPartLogin each check before doing
     * anything; onPrivacyAgreeChanged persists its state on every toggle.
     */
    @BindView(R.id.ib_protocol)
    CheckBox ibProtocol;
    /**
     * These three views start in a fixed state: onCreate hides the two login-method views, and
     * onMoreMethodClicked shows them and hides this one.
     */
    @BindView(R.id.iv_more_method)
    ImageView ivMoreMethod;
    @BindView(R.id.tv_passwordLogin)
    ImageView ivPasswordLogin;
    @BindView(R.id.tv_phoneLogin)
    ImageView ivPhoneLogin;

    private ThirdPartModel mThirdPart;
    /**
     * Exit confirmation from the last back press, or null. It is only cleared by a back press, not
     * when it times out, so after it expires the next back press only clears it and the one after
     * shows it again.
     */
    private Snackbar snackbar;
    /**
     * Root view inflated in onCreate; kept because Snackbar.make needs a view to anchor to.
     */
    private View mContentView;
    /**
     * Only dismissed and cleared in onDestroy; nothing in this class assigns it.
     */
    private PermissionReqTipDialog permissionReqTipDialog;
    private Unbinder unbinder;
    /**
     * Handler on the worker thread started in onCreate; onResult posts verify here before verify
     * hops to mainHandler.
     */
    private Handler backHandler;
    /**
     * Created lazily by showPreLoading and reused, so repeated one-tap attempts share one dialog.
     */
    private Dialog preLoadingDialog;
    private final boolean useCustomLoading = true;
    /**
     * Main-thread handler that verify uses so the auth page is closed and events are pushed on the
     * UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True only after the user picks the log-in-anyway option on the deletion-pending dialog.
     * verify turns it into the "1" recovery argument; phoneOneLogin and thirdPartLogin reset it to
     * false.
     */
    private boolean isRecovery = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here instead of by id so mContentView can be kept for the exit
        // Snackbar.
        mContentView = View.inflate(this, R.layout.activity_login, null);
        setContentView(mContentView);
        // Binding must come before the visibility calls at the end, because ivPhoneLogin and
        // ivPasswordLogin are null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        // Each code registered here is removed again in onDestroy; onEventRunEnd dispatches on
        // these codes.
        addEventListener(TvEventCode.Http_login);
        addEventListener(TvEventCode.Http_WechatLogin);
        addEventListener(TvEventCode.Http_WechatToken);
        addEventListener(TvEventCode.Http_MobileOneLogin);
        addEventListener(TvEventCode.Local_Msg_Agree_Privacy);
        addEventListener(TvEventCode.Local_SDKs_Inited);
        // Shown on every creation while IS_FIRST_LOGIN reads true; this class never writes that
        // setting.
        if (Settings.IS_FIRST_LOGIN.getValue(this)) {
            UserAgreementAndPrivacyPolicyDialog dialog = new UserAgreementAndPrivacyPolicyDialog();
            dialog.show(getSupportFragmentManager(), "agreementandprivacy");
        }
        HandlerThread handlerThread = new HandlerThread("oneLogin-demo");
        // The thread has to be started before getLooper, which returns null for a thread that is
        // not alive and otherwise waits until the looper is ready.
        handlerThread.start();
        backHandler = new Handler(handlerThread.getLooper());
        ivPhoneLogin.setVisibility(View.GONE);
        ivPasswordLogin.setVisibility(View.GONE);
    }

    /**
     * Checks whether mobile data can carry the requests. With data off it asks the user to enable
     * it. With data on and no WiFi, mobile data is already the route. With both on, it asks the
     * system for a cellular internet network, whose callback only logs when one becomes available.
     */
    private void forceSendRequestByMobileData() {
        if (getDataEnabled(this)) {
            if (isWifiAvailable(this)) {
                // Below Lollipop there is no NetworkRequest API, so the only option left is to ask
                // the user to turn WiFi off.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkRequest.Builder builder = new NetworkRequest.Builder();
                    builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                    connectivityManager.requestNetwork(builder.build(), new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            MyLog.e("LoginActivity", "使用移动网络访问");
                        }
                    });

                } else {
                    Toast.makeText(this, "请关闭WIFI", Toast.LENGTH_LONG)
                            .show();
                }
            } else {
                Toast.makeText(this, "使用移动网络访问", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            Toast.makeText(this, "请打开移动网络", Toast.LENGTH_LONG).show();
            MyLog.e("LoginActivity", "请打开移动网络");
        }
    }

    /**
     * Reads the mobile-data switch by reflection on the TelephonyManager's runtime class.
     * getDeclaredMethod does not search superclasses and throws when the method is absent. Any
     * such failure, or an access or invocation error, is caught and reported as false, so callers
     * treat an unreadable state as data off.
     */
    public static boolean getDataEnabled(Context context) {
        try {
            TelephonyManager mTelephonyService = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
            Class<?> clazz = mTelephonyService.getClass();
            Method method = clazz.getDeclaredMethod("getDataEnabled");
            if (null != method) {
                return (boolean) method.invoke(mTelephonyService);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Needs both the radio enabled and an assigned address, so WiFi that is switched on but not
     * connected counts as unavailable.
     */
    public static boolean isWifiAvailable(Context context) {
        return getWifiEnabled(context) && isWiFiActive(context);
    }

    public static boolean getWifiEnabled(Context context) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(WIFI_SERVICE);
        return wifimanager.isWifiEnabled();
    }

    /**
     * A null connection info or an IPv4 address of 0 means no address has been assigned yet, so it
     * returns false even with the radio on.
     */
    public static boolean isWiFiActive(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        int ipAddress = info == null ? 0 : info.getIpAddress();
        return wifiManager.isWifiEnabled() && ipAddress != 0;
    }

    /**
     * The choice is saved whether the box is checked or unchecked. initSDKs runs on every change
     * to checked, so unchecking and checking again calls it again.
     */
    @OnCheckedChanged(R.id.ib_protocol)
    public void onPrivacyAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        Settings.IS_AGREE_PRIVACY.putValue(this, isChecked);
        if (isChecked) {
            application.initSDKs();
        }
    }

    /**
     * Opens the separate phone login screen only after the agreement check; nothing is started
     * when the box is unchecked.
     */
    @OnClick(R.id.tv_phoneLogin)
    public void phoneLogin(View view) {
        if (!ibProtocol.isChecked()) {
            ToastUtil.show("请先阅读并同意依偎用户协议及隐私政策");
            return;
        }
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        startActivity(intent);
    }

    /**
     * One-way reveal: no code path hides the two login views again after this.
     */
    @OnClick(R.id.iv_more_method)
    public void onMoreMethodClicked() {
        ivMoreMethod.setVisibility(View.GONE);
        ivPhoneLogin.setVisibility(View.VISIBLE);
        ivPasswordLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Starts carrier one-tap login with the full-page theme (type 2).
     */
    @OnClick(R.id.btn_phone_login)
    public void phoneOneLogin(View view) {
        if (!ibProtocol.isChecked()) {
            ToastUtil.show("请先阅读并同意依偎用户协议及隐私政策");
            return;
        }
        login(2);
        // Reset after login starts. requestToken is asynchronous, so verify reads false here
        // instead of a true value left over from a deletion-pending retry.
        isRecovery = false;
    }

    @OnClick(R.id.tv_protocol)
    public void goProtocol(View view) {
        Intent intent = new Intent(this, ProtocolActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_privacy_policy)
    public void goPrivacyPolicy(View view) {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        // With isShowButtons set to false, the policy page opens as read-only from this screen.
        intent.putExtra("isShowButtons", false);
        startActivity(intent);
    }

    /**
     * Sends a WeChat authorization request with the user-info scope once the agreement box is
     * checked and the WeChat client is installed. The token later arrives as Http_WechatToken in
     * onEventRunEnd.
     */
    @OnClick(R.id.iv_wechat_login)
    public void thirdPartLogin(View view) {
        if (!ibProtocol.isChecked()) {
            ToastUtil.show("请先阅读并同意依偎用户协议及隐私政策");
            return;
        }
        if (!Application.iwxapi.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信客户端后重试");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        Application.iwxapi.sendReq(req);
        isRecovery = false;
        // The WeChat path never reads the isRecovery field itself. The flag travels in the
        // WECHAT_LOGIN_RECOVERY setting, written false here and true in the deletion-pending
        // retry.
        Settings.WECHAT_LOGIN_RECOVERY.putValue(this, isRecovery);
    }

    @OnClick(R.id.tv_query_icp)
    public void onQueryICP() {
        // Opens the public filing lookup page with ACTION_VIEW; startActivity throws if no app on
        // the device can handle a web link.
        Uri uri = Uri.parse("https://beian.miit.gov.cn/#/home");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pre-loading dialog is tied to this activity's window, so it is closed as soon as the
        // screen loses focus, for example when the auth page opens over it.
        dismissPreLoading();
    }

    /**
     * Does nothing if the dialog is already showing, so a second login call during pre-fetch does
     * not stack dialogs.
     */
    private void showPreLoading() {
        if (preLoadingDialog == null) {
            preLoadingDialog = new ProgressDialog(this);
            preLoadingDialog.setTitle("正在提取本机号码");
        }
        if (!preLoadingDialog.isShowing()) {
            preLoadingDialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A second dismissal in case the dialog was shown again between onPause and onStop.
        dismissPreLoading();
    }

    /**
     * Can be called any number of times; it does nothing when the dialog was never created or is
     * already hidden.
     */
    private void dismissPreLoading() {
        if (preLoadingDialog != null && preLoadingDialog.isShowing()) {
            preLoadingDialog.dismiss();
        }
    }

    /**
     * 一键登录接口
     *
     * @param type 登录的页面类型
     */
    public void login(int type) {
        // When the SDK already holds a valid pre-fetched number, the auth page can open at once,
        // so the pre-loading dialog is only shown when it has to fetch first. onResult,
        // onAuthActivityCreate, onPause and onStop close it.
        boolean isPreGetTokenResultValidate = OneLoginHelper.with().isPreGetTokenResultValidate();
        //预取号结果无效时显示提取号码的加载框
        if (!isPreGetTokenResultValidate) {
            showPreLoading();
        }
        // Type 2 is the value phoneOneLogin and the deletion-pending retry pass. Type 3 uses a
        // landscape theme, so the orientation is changed first, and only if the screen is
        // currently portrait.
        if (type == 2) {
            initThirdLogin();
        } else if (type == 3 && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        OneLoginThemeConfig config = generateUiConfig(type);
        // Only the type 0 dialog theme shows the popup hint over the check box in
        // onLoginButtonClick; the other types leave that method doing nothing.
        boolean usePopToast = type == 0;
        // The listener holds this activity through a WeakReference, so an SDK that keeps the
        // listener does not keep a finished activity alive.
        OneLoginHelper.with().requestToken(config, new IDOneLoginListener(this, usePopToast));
    }

    /**
     * Returns 0 either when the platform dimen resource is missing (getIdentifier gives 0) or when
     * checkHasNavigationBar finds no gap; otherwise it returns the dimen in pixels.
     */
    public int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen",
                "android");
        //获取NavigationBar的高度
        return resourceId > 0 && checkHasNavigationBar() ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 通过比较屏幕真实尺寸与可用尺寸判断是否有导航栏
     */
    @SuppressWarnings("deprecation")
    public boolean checkHasNavigationBar() {
        // Real metrics cover the whole display, while getMetrics covers only the area left to the
        // app. Example: a real height of 2400 px against a usable height of 2268 px gives h = 132,
        // so it returns true. Any positive gap in either dimension counts.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        DisplayMetrics dmn = new DisplayMetrics();
        display.getMetrics(dmn);
        int heightPixels2 = dmn.heightPixels;
        int widthPixels2 = dmn.widthPixels;
        int w = widthPixels - widthPixels2;
        int h = heightPixels - heightPixels2;
        if (w > 0 || h > 0) {
            return true;
        }
        return false;
    }

    /**
     * 按页面类型生成一键登录授权页配置
     *
     * @param configType configType
     * @return OneLoginThemeConfig
     */
    private OneLoginThemeConfig generateUiConfig(int configType) {
        // The screen size is read in pixels and converted to dp because the theme builder's sizes
        // and offsets below are given in dp.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        Log.i(TAG, "display width:" + width + " height:" + height);
        //px2dp
        int loginWidth = DensityUtils.px2dip(this, width);
        // In dp, so it can be subtracted directly from the case 0 vertical offsets.
        int navigationBarHeight = DensityUtils.px2dip(this, getNavigationBarHeight());
        switch (configType) {
            // Full-width dialog, 500 dp tall, with every vertical offset shifted up by the
            // navigation-bar height. Example: with a 48 dp bar, the logo sits at 125 − 48 = 77 dp
            // and the login button at 310 − 48 = 262 dp.
            case 0:
                return new OneLoginThemeConfig.Builder()
                        //弹窗模式开关
                        .setDialogTheme(true, loginWidth, 500, 0, 0, true, true)
                        .setAuthBGImgPath("bg_dialog")
                        .setNavigationBar(Color.BLACK, UserInterfaceStyle.UNSPECIFIED, false)
                        .setAuthNavLayout(R.color.colorPrimary, 49, true, false)
                        .setAuthNavTextView("一键登录", Color.WHITE, 17, false, "服务条款", Color.BLACK, 17)
                        .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 40, 40, false, 8)
                        .setLogoImgView("gt_one_login_logo", 71, 71, false, 125 - navigationBarHeight, 0, 0)
                        .setSloganView(R.color.GOLColorGray, 10, 370 - navigationBarHeight, 0, 0)
                        .setNumberView(R.color.GOLColorNumberText, 24, 200 - navigationBarHeight, 0, 0)
                        .setSwitchView("切换账号", R.color.colorPrimary, 14, false, 249 - navigationBarHeight, 0, 0)
                        .setLogBtnLayout("gt_one_login_btn", "gt_one_login_btn_unchecked", 290, 45, 310 - navigationBarHeight, 0, 0)
                        .setLogBtnTextView("一键登录", Color.WHITE, 18)
                        .setLogBtnLoadingView("", 20, 20, 12)
                        .setPrivacyUnCheckedToastText(false, "")
                        .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", false, 24, 24, 2)
                        .setPrivacyLayout(256, 0, 18, 0, true)
                        .setPrivacyClauseView(R.color.GOLColorGray, R.color.colorPrimary, 12)
                        .setPrivacyTextView("登录即同意", "和", "、", "并使用本机号码登录")
                        .build();
            // Fixed 314×465 dp dialog with constant offsets; unlike case 0, no navigation-bar
            // correction is applied.
            case 1:
                return new OneLoginThemeConfig.Builder()
                        //弹窗模式开关
                        .setDialogTheme(true, 314, 465, 0, 0, false, true)
                        .setAuthBGImgPath("bg_dialog")

                        .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 40, 40, false, 8)
                        .setLogoImgView("gt_one_login_logo", 71, 71, false, 60, 0, 0)
                        .setSloganView(R.color.GOLColorGray, 10, 270, 0, 0)
                        .setNumberView(R.color.GOLColorNumberText, 24, 125, 0, 0)
                        .setSwitchView("切换账号", R.color.colorPrimary, 14, false, 165, 0, 0)
                        .setLogBtnLayout("gt_one_login_btn", "gt_one_login_btn_unchecked", 268, 45, 220, 0, 0)
                        .setLogBtnTextView("一键登录", Color.WHITE, 18)
                        .setLogBtnLoadingView("", 20, 20, 12)

                        .setPrivacyLayout(256, 0, 1, 0, true)
                        .build();
            // Full-page theme that this screen uses. It sets a transparent status bar and its own
            // privacy clause texts with links to the agreement and policy pages. If the login
            // button is tapped while the box is unchecked, the protocol line shakes horizontally
            // and the listener below shows a toast.
            case 2:
                return new OneLoginThemeConfig.Builder()
                        .setStatusBar(Color.TRANSPARENT, UserInterfaceStyle.UNSPECIFIED, true)
                        .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 40, 40, false, 8)
                        .setLogoImgView("icon_logo_words", 100, 144, false, 70, 0, 0)
                        .setLogBtnLayout("gt_one_login_btn", "gt_one_login_btn_unchecked", 290, 45, 310, 0, 0)
                        .setLogBtnTextView("一键登录", Color.WHITE, 18)
                        .setLogBtnLoadingView("", 20, 20, 12)
                        .setPrivacyLayout(280, 400, 0, 0, true)
                        .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", false, 9, 9, 2)
                        .setPrivacyClauseView(Color.parseColor("#80838A"), Color.parseColor("#FFC800"), 12)
                        .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.defaultFromStyle(Typeface.NORMAL))
                        .setPrivacyClauseTextStrings("我已阅读并同意依偎", "用户协议", "https://app.example/agreement.html", "", "和",
                                "隐私政策", "https://app.example/privacy_policy.html", "", "和", "", "", "并使用本机号码登录")
                        .setPrivacyAddFrenchQuotes(true)
                        .setProtocolShakeStyle(ProtocolShakeStyle.SHAKE_HORIZONTAL)
                        .setOneLoginAuthListener((context, checkBox) -> {
                            // This is the unchecked-box hint for type 2, because login passes
                            // usePopToast false for every type except 0.
                            ToastUtil.show("请先阅读并同意协议");
                        })
                        .build();
            // Landscape full-page theme (dialog mode off), paired with the orientation switch in
            // login; its sizes are smaller so the controls fit the shorter height.
            case 3:
                return new OneLoginThemeConfig.Builder()
                        .setAuthBGImgPath("gt_one_login_bg")
                        .setDialogTheme(false, 300, 500, 0, 0, false, false)
                        .setStatusBar(Color.TRANSPARENT, UserInterfaceStyle.UNSPECIFIED, true)
                        .setAuthNavLayout(R.color.colorPrimary, 49, true, false)
                        .setAuthNavTextView("一键登录", Color.WHITE, 17, false, "服务条款", Color.BLACK, 17)
                        .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 45, 45, false, 8)
                        .setLogoImgView("gt_one_login_logo", 71, 71, false, 55, 0, 0)
                        .setSloganView(R.color.GOLColorGray, 10, 226, 0, 0)
                        .setNumberView(R.color.GOLColorNumberText, 24, 84, 0, 0)
                        .setSwitchView("切换账号", R.color.colorPrimary, 14, false, 128, 0, 0)
                        .setLogBtnLayout("gt_one_login_btn", "gt_one_login_btn_unchecked", 268, 36, 169, 0, 0)
                        .setLogBtnTextView("一键登录", Color.WHITE, 15)
                        .setLogBtnLoadingView("", 20, 20, 12)
                        .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", false, 9, 9)
                        .setPrivacyLayout(268, 0, 1, 0, true)
                        .setPrivacyClauseView(R.color.GOLColorGray, R.color.colorPrimary, 10)
                        .setPrivacyTextView("登录即同意", "和", "、", "并使用本机号码登录")
                        .setPrivacyClauseText("用户协议", "https://docs.geetest.com/onelogin/deploy/android",
                                "隐私政策", "https://docs.geetest.com/onelogin/deploy/android",
                                null, null)
                        .build();
            // Any other type gets the SDK's default layout with only a loading icon and back arrow
            // set.
            default:
                return new OneLoginThemeConfig.Builder()
                        .setLogBtnLoadingView("loading_icon", 20, 20, 12)
                        .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 40, 40, false, 8)
                        .build();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so it never finishes the activity by default. The first
        // press shows a two-second confirmation, and a press while it is held only dismisses it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != snackbar) {
                snackbar.dismiss();
                snackbar = null;
            } else {
                snackbar = Snackbar.make(mContentView,
                        "确定要退出应用吗?",
                        Snackbar.LENGTH_SHORT)
                        .setAction("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every tracked activity is finished before the process is killed,
                                // so nothing restarts from a half-closed task.
                                ActivityManager.getInstance().finishAll();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        })
                        .setActionTextColor(getResources().getColor(R.color.white))
                        .setDuration(2 * 1000);
                snackbar.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Each code registered in onCreate is removed so a destroyed activity gets no more events.
        // After unbind, the bound views must not be touched.
        super.onDestroy();
        removeEventListener(TvEventCode.Http_login);
        removeEventListener(TvEventCode.Http_WechatToken);
        removeEventListener(TvEventCode.Http_WechatLogin);
        removeEventListener(TvEventCode.Http_getChannel);
        removeEventListener(TvEventCode.Http_MobileOneLogin);
        removeEventListener(TvEventCode.Local_Msg_Agree_Privacy);
        removeEventListener(TvEventCode.Local_SDKs_Inited);
        unbinder.unbind();
        if (null != permissionReqTipDialog) {
            permissionReqTipDialog.dismiss();
            permissionReqTipDialog = null;
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_login) {
            if (event.isSuccess()) {
                finish();
            }
        } else if (event.getEventCode() == TvEventCode.Http_WechatToken) {
            if (event.isSuccess()) {
                // The token bean is copied into a new request that adds the stored CHANNEL. The
                // loading dialog shown next is closed when Http_WechatLogin returns.
                WeChatTokenBean model = (WeChatTokenBean) event.getReturnParamAtIndex(0);
                Log.i("channel", "===========Login=====" + Settings.CHANNEL.getValue(this));
                pushEvent(TvEventCode.Http_WechatLogin, new WeChatTokenBean(model.getAccess_token(), model.getRefresh_token(), model.getOpenid(), Settings.CHANNEL.getValue(this)));
                showLoadingDialog();
            } else {
                ToastUtil.show("授权信息有误，请重试");
            }
        } else if (event.getEventCode() == TvEventCode.Http_WechatLogin) {
            // Closed before the success check, so both outcomes clear the dialog started in the
            // token branch.
            dismissLoadingDialog();
            if (event.isSuccess()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("new_login", true);
                startActivity(intent);
                finish();
            } else {
                // A failure without a result model shows nothing at all.
                UserWechatLoginResultModel model = (UserWechatLoginResultModel) event.getReturnParamAtIndex(0);
                if (null != model) {
                    // The continue-deleting callback has an empty body, so choosing it starts no
                    // request.
                    if (model.getResult() == 15) {//账号注销冷静期
                        AccountDeletingTipDialog dialog = new AccountDeletingTipDialog(mContext);
                        dialog.setOncancleListenner(new AccountDeletingTipDialog.OnContinueDeletingListenner() {
                            @Override
                            public void onContinueDeleting(Dialog dia) {
                            }
                        }).setOnSureListenner(new AccountDeletingTipDialog.OnCancelDeletingAndLoginListenner() {
                            @Override
                            public void onCancelDeletingAndLoginIn(Dialog dia) {
                                // Log-in-anyway repeats the WeChat authorization with the recovery
                                // setting stored as true, so the new attempt is marked as a
                                // recovery.
                                isRecovery = true;
                                Settings.WECHAT_LOGIN_RECOVERY.putValue(LoginActivity.this, isRecovery);
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "wechat_sdk_demo_test";
                                Application.iwxapi.sendReq(req);
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtil.show("微信登录失败：" + ErrorCodeUtils.getErrorMsg(model.getResult()));
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_getChannel) {
            ChannelModel model = (ChannelModel) event.getReturnParamAtIndex(0);
            // TextUtils.isEmpty also covers null, so an absent or blank channel keeps the value
            // already stored.
            if (!TextUtils.isEmpty(model.getChannel())) {
                Settings.CHANNEL.putValue(this, model.getChannel());
            }
        } else if (event.getEventCode() == TvEventCode.Http_MobileOneLogin) {
            if (event.isSuccess()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("new_login", true);
                startActivity(intent);
                finish();
            } else {
                UserMobileOneLoginResultModel model = (UserMobileOneLoginResultModel) event.getReturnParamAtIndex(0);
                if (null != model) {
                    // Same dialog as the WeChat branch, but the retry re-enters carrier login
                    // instead of WeChat.
                    if (model.getResult() == 15) {//账号注销冷静期
                        AccountDeletingTipDialog dialog = new AccountDeletingTipDialog(mContext);
                        dialog.setOncancleListenner(new AccountDeletingTipDialog.OnContinueDeletingListenner() {
                            @Override
                            public void onContinueDeleting(Dialog dia) {
                            }
                        }).setOnSureListenner(new AccountDeletingTipDialog.OnCancelDeletingAndLoginListenner() {
                            @Override
                            public void onCancelDeletingAndLoginIn(Dialog dia) {
                                // Unlike phoneOneLogin, the flag is not reset after login(2), so
                                // the verify that follows sends "1" as the recovery argument.
                                isRecovery = true;
                                login(2);
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtil.show("登录失败：" + ErrorCodeUtils.getErrorMsg(model.getResult()));
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Local_Msg_Agree_Privacy) {
            // Request code 1: the device is activated with its IMEI once this is granted.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else if (event.getEventCode() == TvEventCode.Local_SDKs_Inited) {
        }
    }

    private void initThirdLogin() {
    }

    /**
     * Reads the IMEI and, when one is returned, stores it for the pre-Q branch of verify and
     * pushes Http_activate_app with it. getImei needs READ_PHONE_STATE and API 26; catching
     * Throwable also covers the SecurityException and NoSuchMethodError those can raise, which are
     * only logged.
     */
    private void activateApp() {
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei();
            if (!TextUtils.isEmpty(imei)) {
                Settings.IMEI.putValue(this, imei);
                AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_activate_app, imei);
            }
        } catch (Throwable e) {
            MyLog.e(TAG, "ActivateApp exp:" + e.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MyLog.e(TAG, "onRequestPermissionsResult:" + requestCode);
        // 1: 读取手机状态权限的请求
        if (requestCode == 1) {
            // grantResults is empty when the request is interrupted before the user answers, so
            // the length check keeps index 0 from being read on an empty array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activateApp();
            } else {
                MyLog.e(TAG, "READ_PHONE_STATE DENIED");
            }
        }
    }

    /**
     * Static so it holds no hidden reference to the activity; the activity and auth-page objects
     * are reached only through weak references, and each is checked for null before use. The
     * references are filled as the SDK calls back: onAuthActivityCreate stores the auth activity,
     * onAuthActivityViewInit stores the check-box layout, and onLoginLoading and onVerifyEnd
     * create and clear loadingDialog.
     */
    private static class IDOneLoginListener extends AbstractOneLoginListener {

        /**
         * True only for type 0; it decides whether onLoginButtonClick draws the popup hint.
         */
        private final boolean usePopToast;
        private WeakReference<RelativeLayout> checkBoxWeakReference;
        private WeakReference<Activity> authActivityWeakReference;
        private final WeakReference<LoginActivity> loginActivityWeakReference;
        /**
         * Created by onLoginLoading on the auth page and cleared by onVerifyEnd after success,
         * back, failure or a JSON error.
         */
        private ProgressDialog loadingDialog;

        public IDOneLoginListener(LoginActivity fragment, boolean usePopToast) {
            loginActivityWeakReference = new WeakReference<>(fragment);
            this.usePopToast = usePopToast;
        }


        @Override
        public void onResult(JSONObject jsonObject) {
            Log.i(TAG, "取号结果为：" + jsonObject.toString());
            final LoginActivity loginFragment = loginActivityWeakReference.get();
            if (null != loginFragment) {
                // The auth page or an error has arrived, so the "extracting number" dialog from
                // login is no longer needed.
                loginFragment.dismissPreLoading();
            }

            try {
                // getInt and the getString calls throw JSONException when a key is missing, which
                // is turned into the generic error toast in the catch below.
                if (jsonObject.getInt("status") == 200) {
                    final String processId = jsonObject.getString("process_id");
                    final String accessCode = jsonObject.getString("token");
                    // optString returns an empty string instead of throwing, so a result without
                    // authcode still proceeds to verify.
                    final String authCode = jsonObject.optString("authcode");
                    if (null != loginFragment) {
                        // The work is posted to the background looper; verify then posts straight
                        // back to mainHandler, so this hop only defers the work to a later turn.
                        loginFragment.backHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                verify(processId, accessCode, authCode);
                            }
                        });
                    }
                    return;
                } else {
                    String code = jsonObject.getString("errorCode");
                    MyLog.e(TAG, "OnLogin errorCode:" + code);
                    //点击授权页的返回按钮
                    if (code.equals("-20301") || code.equals("-20302")) {
                        // The codes the log below describes as closing via the back button already
                        // removed the auth page, so only the loading dialog is cleared and
                        // dismissAuthActivity is skipped.
                        onVerifyEnd();
                        Log.d(TAG, "用户点击返回键关闭了授权页面");
                        return;
                    } else if (code.equals("-20303")) {
                        // Switch-account only logs, then falls through to the common close at the
                        // end of the method.
                        Log.d(TAG, "用户点击切换账号");
                    } else if (code.equals("-20200")) {
                        ToastUtil.show("当前网络不可用");
                    } else if (code.equals("-20202")) {
                        ToastUtil.show("未开启移动数据");
                    } else if (code.equals("-20203")) {
                        ToastUtil.show("未获取到正确的运营商");
                    } else if (code.equals("-20204")) {
                        ToastUtil.show("未授权蜂窝网络权限");
                    } else if (null != loginFragment) {
                        ToastUtil.show("取号失败，是否插入SIM卡，是否开了移动数据，还可以重启手机。");
                    }
                }
            } catch (JSONException e) {
                if (null != loginFragment) {
                    ToastUtil.show("取号异常，请稍微再试");
                }
            }
            onVerifyEnd();
            OneLoginHelper.with().dismissAuthActivity();
        }

        @Override
        public void onPrivacyClick(String privacyName, String clickUrl) {
            Log.d(TAG, "当前点击了隐私条款名为：" + privacyName + "---地址为:" + clickUrl);
        }

        @Override
        public void onLoginButtonClick() {
            Log.d(TAG, "当前点击了登录按钮");
            boolean privacyChecked = OneLoginHelper.with().isPrivacyChecked();
            if (usePopToast && !privacyChecked) {
                RelativeLayout checkBoxLayout = checkBoxWeakReference.get();
                Context context = authActivityWeakReference.get();
                if (null != checkBoxLayout && null != context) {
                    // In multi-window mode a plain toast is used instead of the popup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) checkBoxLayout.getContext()).isInMultiWindowMode()) {
                        Log.i(TAG, "popup is not work well inMultiWindowMode");
                        toastUnChecked(context);
                        return;
                    }

                    View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_toast, null);
                    PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                    popupWindow.setOutsideTouchable(true);
                    // The popup is WRAP_CONTENT, so its height is unknown until measured; it is
                    // needed to place the popup just above the check box.
                    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    int measuredHeight = contentView.getMeasuredHeight();
                    int[] checkBoxLayoutLocation = new int[2];
                    checkBoxLayout.getLocationInWindow(checkBoxLayoutLocation);
                    // Offsets the popup 8 dp right of the layout's left edge and lifts it by its
                    // own height. Example: at density 3, a box at (40, 1600) and a 90 px popup
                    // give diff 24 and a position of (64, 1510).
                    int diff = DensityUtils.dip2px(context, 8);
                    popupWindow.showAtLocation(
                            checkBoxLayout,
                            Gravity.START | Gravity.TOP,
                            checkBoxLayoutLocation[0] + diff,
                            checkBoxLayoutLocation[1] - measuredHeight);
                }
            }
        }

        private void toastUnChecked(Context context) {
            Toast.makeText(context, "请同意服务条款", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSwitchButtonClick() {
            super.onSwitchButtonClick();
        }

        @Override
        public void onBackButtonClick() {
            super.onBackButtonClick();
        }

        @Override
        public void onRequestTokenSecurityPhone(String maskPhone) {
            super.onRequestTokenSecurityPhone(maskPhone);
        }

        @Override
        public void onLoginLoading() {
            Log.d(TAG, "开始加载 loading");
            LoginActivity loginFragment = loginActivityWeakReference.get();
            Activity authActivity = authActivityWeakReference.get();
            if (null != loginFragment && null != authActivity) {
                loadingDialog = ProgressDialog.show(authActivity, null, "一键登录取号中", true, true);
            }
        }

        @Override
        public void onAuthActivityCreate(Activity activity) {
            Log.d(TAG, "当前弹起授权页面:" + activity.getClass().getSimpleName());
            LoginActivity loginFragment = loginActivityWeakReference.get();
            if (null != loginFragment) {
                loginFragment.dismissPreLoading();
            } else {
                return;
            }
            authActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onAuthActivityResult(int resultCode, int requestCode, Intent data) {
            super.onAuthActivityResult(resultCode, requestCode, data);
        }

        @Override
        public void onAuthWebActivityCreate(Activity authWebActivity) {
            Log.d(TAG, "当前弹起授权Web页面:" + authWebActivity.getClass().getSimpleName());
        }

        @Override
        public void onPrivacyCheckBoxClick(boolean checked) {
            Log.d(TAG, "当前点击了CheckBox, CheckBox 选择状态:" + checked);
        }


        /**
         * 保存隐私勾选框所在的布局，用于未勾选时弹出提示
         */
        @Override
        public void onAuthActivityViewInit(TextView logo, TextView number, TextView slogan,
                                           TextView privacyClause, TextView logBtn,
                                           TextView switchAccount, CheckBox privacyCheckBox,
                                           RelativeLayout privacyCheckBoxLayout,
                                           RelativeLayout relativeLayout,
                                           RelativeLayout navigationBarLayout,
                                           RelativeLayout privacyLayout,
                                           LinearLayout customViewLayout,
                                           RelativeLayout dialogLayout,
                                           RelativeLayout authPageMainLayout,
                                           ImageView navBack,
                                           ImageView swipeBackLayout,
                                           LoadingImageView loadingImageView,
                                           GTGifView gtGifView,
                                           GTContainerWithLifecycle gtContainerWithLifecycle,
                                           GTVideoView gtVideoView,
                                           ImageView closeAuthPrivate,
                                           FrameLayout touchView) {
            // Of all the views passed in, only the check-box layout is kept; onLoginButtonClick
            // uses it as the popup's anchor and position.
            checkBoxWeakReference = new WeakReference<>(privacyCheckBoxLayout);
        }

        /**
         * Runs on the main thread through mainHandler. It closes the SDK loading state, the auth
         * page and the loading dialog, then pushes Http_MobileOneLogin with six arguments: process
         * id, token, authcode, IMEI, OAID and recovery flag. The flag is "1" when isRecovery is
         * set and null otherwise. From Android Q on, the OAID slot is used and the IMEI slot is
         * null; below Q it is the reverse.
         */
        private void verify(String processId, String accessCode, String authcode) {
            final LoginActivity loginFragment = loginActivityWeakReference.get();
            if (loginFragment != null) {
                loginFragment.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The auth page is closed before the server call so the user does not stay
                        // on it while Http_MobileOneLogin is pending; the result arrives in
                        // onEventRunEnd.
                        OneLoginHelper.with().stopLoading();
                        OneLoginHelper.with().dismissAuthActivity();
                        onVerifyEnd();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // A stored OAID is sent directly; only an empty one triggers the async
                            // lookup below.
                            String oaid = Settings.OAID.getValue(Application.getContext());
                            if (TextUtils.isEmpty(oaid)) {

                                // The event is pushed from the callback, so isRecovery is read
                                // when the lookup finishes, not when verify started. A non-empty
                                // result is also stored, so the next login skips the lookup.
                                DeviceID.getOAID(loginFragment.mContext, new IGetter() {
                                    @Override
                                    public void onOAIDGetComplete(String s) {
                                        MyLog.e("OneLogin", "异步回调 oaid:" + s);
                                        String isRecoverystr = null;
                                        if (loginFragment.isRecovery) {
                                            isRecoverystr = "1";
                                        }
                                        if (!TextUtils.isEmpty(s)) {
                                            Settings.OAID.putValue(Application.getContext(), s);
                                            loginFragment.pushEvent(TvEventCode.Http_MobileOneLogin, processId, accessCode, authcode, null, s, isRecoverystr);
                                        } else {
                                            loginFragment.pushEvent(TvEventCode.Http_MobileOneLogin, processId, accessCode, authcode, null, null, isRecoverystr);
                                        }
                                    }

                                    @Override
                                    public void onOAIDGetError(Exception e) {
                                        // A failed lookup still sends the login, with both
                                        // device-id slots null.
                                        MyLog.e("OneLogin", "异步回调 onOAIDGetError:" + e.toString());
                                        String isRecoverystr = null;
                                        if (loginFragment.isRecovery) {
                                            isRecoverystr = "1";
                                        }
                                        loginFragment.pushEvent(TvEventCode.Http_MobileOneLogin, processId, accessCode, authcode, null, null, isRecoverystr);
                                    }
                                });

                            } else {
                                String isRecoverystr = null;
                                if (loginFragment.isRecovery) {
                                    isRecoverystr = "1";
                                }
                                loginFragment.pushEvent(TvEventCode.Http_MobileOneLogin, processId, accessCode, authcode, null, oaid, isRecoverystr);
                            }
                        } else {
                            // Read from the value activateApp stored; it is empty when
                            // READ_PHONE_STATE was refused or activateApp never ran, and then both
                            // id slots are sent as null.
                            String imei = Settings.IMEI.getValue(Application.getContext());
                            String isRecoverystr = null;
                            if (loginFragment.isRecovery) {
                                isRecoverystr = "1";
                            }
                            if (!TextUtils.isEmpty(imei)) {
                                loginFragment.pushEvent(TvEventCode.Http_MobileOneLogin, processId, accessCode, authcode, imei, null, isRecoverystr);
                            } else {
                                loginFragment.pushEvent(TvEventCode.Http_MobileOneLogin, processId, accessCode, authcode, null, null, isRecoverystr);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Clears only the loading dialog from onLoginLoading. If LoginActivity has already been
         * collected it returns without touching the dialog.
         */
        private void onVerifyEnd() {
            final LoginActivity loginFragment = loginActivityWeakReference.get();
            if (loginFragment == null) {
                return;
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

}
