/*
 * Runs the main tabbed screen. A row of radio buttons swaps five tab fragments inside one
 * container, and each fragment is created the first time its tab is shown. Startup subscribes to
 * app-wide events and pushes requests for the own profile, gift list, version check and asset
 * data. The replies all arrive in onEventRunEnd, which stores the profile and gift model, syncs
 * private-message summaries into the local database and chains follow-up requests. Location,
 * clipboard invitation codes, incoming video calls, a fullscreen player hand-off, the party
 * floating window and a minor-mode usage timer are handled here too. Fields such as
 * isReqSelfProfile, profile, peer and partyId carry state from a request to its later result.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.android.material.snackbar.Snackbar;
import com.pixpark.gpupixel.GPUPixel;
import com.pixpark.gpupixel.GPUPixelTarget;
import com.pixpark.gpupixel.filter.BeautyFaceFilter;
import com.tencent.bugly.crashreport.CrashReport;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.PrivateMsgBeanDao;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgCall;
import com.solrivex.snugglelive.bean.msg.MsgDailyTaskProgress;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.resp.UserPrivateMessagesModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.ui.login.activity.LoginActivity;
import com.solrivex.snugglelive.ui.main.bean.PrivateMsgBean;
import com.solrivex.snugglelive.ui.main.fragment.AnchorMineFragment;
import com.solrivex.snugglelive.ui.main.fragment.DynamicFragment;
import com.solrivex.snugglelive.ui.main.fragment.MutualLookFragment;
import com.solrivex.snugglelive.ui.main.fragment.NormalUserMineFragment;
import com.solrivex.snugglelive.ui.main.fragment.PrivateMsgFragment;
import com.solrivex.snugglelive.ui.main.fragment.VersionDialogFragment;
import com.solrivex.snugglelive.ui.main.fragment.VoicePartyFragment;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.bean.VerSionModel;
import com.solrivex.snugglelive.utils.ActivityManager;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.utils.keywordfilter.WordFilter;
import com.solrivex.snugglelive.widget.dialog.DailyTaskProgressDialog;
import com.solrivex.snugglelive.widget.dialog.MinorModeLimitDialog;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;
import com.solrivex.snugglelive.widget.dialog.VideoIncomingCallDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;

/**
 * Acts as the check-change listener for all six tab buttons. onCheckedChanged clears the other
 * buttons by hand and then picks the tab fragment to show.
 */
public class MainActivity extends AppActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.radio_mine)
    RadioButton radioMine;
    @BindView(R.id.radio_live)
    RadioButton radioLive;
    @BindView(R.id.radio_mutual_look)
    RadioButton radioMutualLook;
    @BindView(R.id.radio_voice_party)
    RadioButton radioVoiceParty;
    @BindView(R.id.radio_msg)
    RadioButton radioMsg;
    @BindView(R.id.radio_dynamic)
    RadioButton radioDynamic;
    /**
     * Shared fullscreen surface. startFullcreenPlayer moves a player onto it, and a click on it
     * moves the player back.
     */
    @BindView(R.id.vp_fullscreen)
    PlayerView fullscreenPlayerView;

    /**
     * Container of the tab buttons. hideTopAndBottomBar and showTopAndBottomBar toggle it as a
     * whole.
     */
    @BindView(R.id.rg_tool)
    FrameLayout frameLayout;
    /**
     * Inline view the fullscreen player came from. It is kept so that onExitFullscreenClicked can
     * hand the player back to it.
     */
    PlayerView oldPlayerView;

    /**
     * Holds either an AnchorMineFragment or a NormalUserMineFragment, chosen by
     * application.isBroadcaster() when the tab is first built. onActivityResult casts it by the
     * same test.
     */
    AppFragment mineFragment;
    DynamicFragment dynamicFragment;

    VoicePartyFragment voicePartyFragment;
    MutualLookFragment mutualLookFragment;
    private Unbinder unbinder;

    /**
     * Unread badge, filled only by updateNotReadMessageCount.
     */
    @BindView(R.id.tv_redpoint)
    TextView tvRedPoint;
    private View mContentView;
    /**
     * Non-null while an exit prompt is pending. onKeyDown uses it to tell a first back press from
     * a second.
     */
    private Snackbar snackbar;

    /**
     * Player currently shown fullscreen. Only startFullcreenPlayer sets it, and always together
     * with oldPlayerView.
     */
    ExoPlayer player;
    PrivateMsgFragment msgFragment;

    BeautyFaceFilter faceFilter;
    GPUPixel.GPUPixelLandmarkCallback landcb;
    GPUPixelTarget target;

    public static final String TAG = "MainActivity";

    private FragmentManager fragmentManager = null;
    /**
     * Read from the launch intent. When true, an accepted own-profile reply also triggers a fetch
     * of the private-message list.
     */
    private boolean isNewLogin = false;
    /**
     * Set in onRequestPermissionsResult when neither location permission is granted. Fragments
     * read it through isHasRejectLoaction.
     */
    private boolean hasRejectLoaction = false;
    /**
     * True while an own-profile request is in flight, which stops showFragment(5) from pushing a
     * duplicate. Every Http_userProfile reply clears it, whether it succeeded or failed.
     */
    private boolean isReqSelfProfile = false;
    /**
     * Request code for the location settings screen. A RESULT_OK for it retries getLocation.
     */
    public static final int REQ_OPEN_LOCATION = 101;
    private PermissionReqTipDialog permissionReqTipDialog;
    private LocationManager locationManager;
    private boolean isCheckedInvitationCode = false;
    /**
     * Minor-mode timer state. It is false until the first tick in minor mode, which sets it and
     * stamps minorModeStartTime. Leaving minor mode resets it, so the next entry starts a fresh
     * count.
     */
    private boolean isCountDown;
    private long minorModeStartTime;
    private Timer timer;
    /**
     * Non-null once a limit dialog has been shown, so the timer shows at most one. It is cleared
     * when minor mode is left.
     */
    private MinorModeLimitDialog minorModeLimitDialog;

    /**
     * Party being joined, set by setJoiningPartyInfo. The permission result with request code 2
     * clears it together with partyId.
     */
    private boolean isFounder;
    private String partyId;
    /**
     * Target of a pending video call. It is kept across the identity and phone-binding screens and
     * then passed to sendVideoCallMsg.
     */
    private String peer;
    /**
     * Last accepted own-profile reply. The mine tab cannot be built until this is set.
     */
    private UserProfileResultModel profile;
    /**
     * Party shown in the floating window, taken from the last Local_Msg_Show_Floating_Window
     * event.
     */
    private PartyInformationBean partyInformationBean;
    /**
     * Gift list from Http_getGiftList. It is merged with asset data and saved when
     * Http_giftAssetsList returns.
     */
    private GiftModel giftModel;

    public static final String NEW_LOGIN = "new_login";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The two
     * video-call codes form one chain that ends in sendVideoCallMsg, and REQUEST_FLOAT_CODE is the
     * overlay settings screen.
     */
    public static final int REQUEST_BIND_PHONE = 663;
    public static final int REQUEST_VERIFY_IDENTITY_VIDEO_CALL = 821;
    public static final int REQUEST_BIND_PHONE_VIDEO_CALL = 822;
    public static final int REQUEST_FLOAT_CODE = 666;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = View.inflate(this, R.layout.activity_main, null);
        setContentView(mContentView);

        // Views are bound first because nearly every step below touches a bound view.
        unbinder = ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // Tabs restored by the fragment manager are picked up again so that they are reused.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof MutualLookFragment) {
                mutualLookFragment = (MutualLookFragment) f;
            } else if (f instanceof VoicePartyFragment) {
                voicePartyFragment = (VoicePartyFragment) f;
            } else if (f instanceof DynamicFragment) {
                dynamicFragment = (DynamicFragment) f;
            } else if (f instanceof PrivateMsgFragment) {
                msgFragment = (PrivateMsgFragment) f;
            } else if (f instanceof AnchorMineFragment || f instanceof NormalUserMineFragment) {
                mineFragment = (AppFragment) f;
            }
        }
        // The fullscreen surface stays hidden until startFullcreenPlayer shows it.
        fullscreenPlayerView.setVisibility(View.GONE);
        // Listeners are registered before the startup requests below are pushed, so those replies
        // reach onEventRunEnd. onDestroy removes the same fourteen codes.
        addEventListener(TvEventCode.Http_userProfile);
        addEventListener(TvEventCode.Msg_Video_Call_EVENT);
        addEventListener(TvEventCode.Msg_WSError);
        addEventListener(TvEventCode.Local_Msg_Get_Location);
        addEventListener(TvEventCode.Http_user_private_messages);
        addEventListener(TvEventCode.Msg_Private_Message_EVENT);
        addEventListener(TvEventCode.Http_getGiftList);
        addEventListener(TvEventCode.Http_giftAssetsList);
        addEventListener(TvEventCode.Local_Msg_Minor_Mode_Changed);
        addEventListener(TvEventCode.Local_Msg_Show_Floating_Window);
        addEventListener(TvEventCode.Http_bindInvitationCode);
        addEventListener(TvEventCode.Msg_Level_Up_EVENT);
        addEventListener(TvEventCode.Http_checkVersion);
        addEventListener(TvEventCode.Msg_Daily_Task_Progress_EVENT);

        // All six buttons share this activity as their listener.
        radioLive.setOnCheckedChangeListener(this);
        radioVoiceParty.setOnCheckedChangeListener(this);
        radioMine.setOnCheckedChangeListener(this);
        radioMsg.setOnCheckedChangeListener(this);
        radioDynamic.setOnCheckedChangeListener(this);
        radioMutualLook.setOnCheckedChangeListener(this);

        isNewLogin = getIntent().getBooleanExtra(NEW_LOGIN, false);
        MyLog.e(TAG, "isNewLogin:" + isNewLogin);
        // Index 2, the voice party fragment, is the tab shown at start.
        showFragment(2);

        // Starts the repeating minor-mode check. It runs for the life of the activity until
        // onDestroy cancels the timer.
        updateMinorModeCountDown();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // The WebSocket is opened at once without coordinates. getSelfProfile and showFragment(5)
        // call initWebSocket again with true as the last argument.
        application.initWebSocket("", null, null, false);
        pushEvent(TvEventCode.Http_userProfile);
        pushEvent(TvEventCode.Http_getGiftList);
        pushEvent(TvEventCode.Http_checkVersion);
        pushEvent(TvEventCode.Http_dailyTaskAssets);
        pushEvent(TvEventCode.Http_avatarFrameAssets);
        // Marks the own-profile request as in flight, so the mine tab does not request it again
        // before the reply.
        isReqSelfProfile = true;

        // The keyword filter is set up here and released in onDestroy.
        WordFilter.getInstance().init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain, not only the first, so a code copied while the app was in the
        // background is picked up on return.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            checkInvitationCode();
            isCheckedInvitationCode = true;
        }
    }

    /**
     * Reads the first clipboard item, and only text containing "INVC=" counts. The code sent is
     * everything after the first '?', trimmed, or the whole text if there is no '?'; for example
     * "join?INVC=ab12" gives "INVC=ab12". The clipboard is then replaced with an empty clip so the
     * same code is not sent on the next focus gain. A non-text item, whose getText() is null,
     * throws, and that is caught and printed.
     */
    private void checkInvitationCode() {
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (!cm.hasPrimaryClip()) return;
            String clipboard = cm.getPrimaryClip().getItemAt(0).getText().toString().trim();
            MyLog.e(TAG, "clipboard:" + clipboard);
            MyLog.e(TAG, "clipboard:" + clipboard.length());
            if (!TextUtils.isEmpty(clipboard) && clipboard.indexOf("INVC=") >= 0) {
                int index = clipboard.indexOf("?");
                String code = clipboard;
                if (index >= 0) {
                    code = clipboard.substring(index + 1).trim();
                }
                pushEvent(TvEventCode.Http_bindInvitationCode, code);
                try {
                    cm.setPrimaryClip(ClipData.newPlainText("ID", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets tab fragments ask whether location permission was refused.
     */
    public boolean isHasRejectLoaction() {
        return hasRejectLoaction;
    }

    /**
     * Asks for permission only when both fine and coarse location are denied. With either one
     * granted it goes straight to getLocationImp. Request code 9 ties the answer to
     * onRequestPermissionsResult.
     */
    private void getLocation() {
        MyLog.e(TAG, "getLocation");
        int checkFinePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int checkCoarsePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (checkFinePermission == PackageManager.PERMISSION_DENIED && checkCoarsePermission == PackageManager.PERMISSION_DENIED) {
            // After a refusal, only a toast is shown. Otherwise the tip dialog is shown and the
            // permission is requested.
            if (hasRejectLoaction) {
                ToastUtil.show("开启定位才能查看附近的人");
                return;
            }
            // An earlier tip dialog is dismissed first, so only one is attached at a time. The new
            // one stays up until the permission result dismisses it.
            if (permissionReqTipDialog != null) {
                permissionReqTipDialog.dismiss();
                permissionReqTipDialog = null;
            }
            permissionReqTipDialog = new PermissionReqTipDialog(getString(R.string.tip_location_permission_title), getString(R.string.tip_location_permission_nearby_content));
            permissionReqTipDialog.show(getSupportFragmentManager(), "locationPermission");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 9);
            return;
        }
        getLocationImp();
    }

    /**
     * Fetches one fused location fix and hands it to getSelfProfile. It stops only when neither
     * the network nor the GPS provider exists. If both are disabled, that is only logged and the
     * request still goes out.
     */
    private void getLocationImp() {
        boolean isGPSProviderEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkProviderEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSProviderEnable && !isNetworkProviderEnable) {
            MyLog.e(TAG, "getLocation: neither gps nor network can work");
        }
        LocationProvider netProvider = locationManager.getProvider(LocationManager.NETWORK_PROVIDER);
        LocationProvider gpsProvider = locationManager.getProvider(LocationManager.GPS_PROVIDER);

        if (netProvider == null && gpsProvider == null) {
            return;
        }
        MyLog.e(TAG, "requestLocationUpdates:" + Build.VERSION.SDK_INT);
        // Below Android 12 a single update is requested. From Android 12 on, getCurrentLocation is
        // tried first, and a null result falls back to a single update. All callbacks run on the
        // main thread through the main looper or the main executor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            locationManager.requestSingleUpdate(LocationManager.FUSED_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    MyLog.e(TAG, "onLocationChanged:" + location);
                    try {
                        // Exceptions from the profile push are caught here, so a failed request
                        // does not escape the location callback.
                        getSelfProfile(location);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProviderEnabled(@NonNull String provider) {

                }

                @Override
                public void onProviderDisabled(@NonNull String provider) {

                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }
            }, getMainLooper());
        } else {
            locationManager.getCurrentLocation(LocationManager.FUSED_PROVIDER, null, getMainExecutor(), new Consumer<Location>() {
                @Override
                public void accept(Location location) {
                    MyLog.e(TAG, "accept location:" + location);
                    if (location != null) {
                        try {
                            getSelfProfile(location);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        locationManager.requestSingleUpdate(LocationManager.FUSED_PROVIDER, new LocationListener() {
                            @Override
                            public void onLocationChanged(@NonNull Location location) {
                                MyLog.e(TAG, "onLocationChanged:" + location);
                                try {
                                    getSelfProfile(location);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onProviderEnabled(@NonNull String provider) {

                            }

                            @Override
                            public void onProviderDisabled(@NonNull String provider) {

                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {

                            }
                        }, getMainLooper());
                    }
                }
            });
        }
    }

    /**
     * Re-requests the own profile and re-opens the WebSocket with the coordinates as strings,
     * longitude before latitude; for example 116.4 and 39.9 become "116.4" and "39.9". A null
     * location sends both calls without coordinates. Either way a request is now in flight.
     */
    private void getSelfProfile(Location location) {
        MyLog.e(TAG, "getSelfProfile:" + location);
        if (location != null) {
            pushEvent(TvEventCode.Http_userProfile, null, String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            application.initWebSocket("", String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), true);
        } else {
            pushEvent(TvEventCode.Http_userProfile);
            application.initWebSocket("", null, null, true);
        }
        isReqSelfProfile = true;
    }

    @Override
    public void onResume() {
        // Recomputes the unread badge from the database on every resume.
        super.onResume();
        updateNotReadMessageCount();
    }

    @OnClick(R.id.vp_fullscreen)
    public void onExitFullscreenClicked() {
        // Moves the player back to the view it came from, then hides the fullscreen surface. With
        // no recorded player, the surface is only hidden.
        if (player != null && oldPlayerView != null) {
            PlayerView.switchTargetView(player, fullscreenPlayerView, oldPlayerView);
        }
        fullscreenPlayerView.setVisibility(View.GONE);
    }

    public void startFullcreenPlayer(ExoPlayer player, PlayerView oldPlayerView) {
        // Null arguments are ignored, so player and oldPlayerView always form a matching pair. The
        // surface is made visible before switchTargetView moves rendering onto it.
        if (player == null || oldPlayerView == null) {
            return;
        }
        this.player = player;
        this.oldPlayerView = oldPlayerView;
        fullscreenPlayerView.setVisibility(View.VISIBLE);
        PlayerView.switchTargetView(player, oldPlayerView, fullscreenPlayerView);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts. The setChecked(false) calls fire this listener again
        // with isChecked false, and those calls are ignored. Index map: 1 mutual look, 2 voice
        // party (used by both the live and voice party buttons), 3 dynamic, 4 messages, 5 mine.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.radio_live:
                    radioMine.setChecked(false);
                    radioMsg.setChecked(false);
                    radioMutualLook.setChecked(false);
                    radioDynamic.setChecked(false);
                    showFragment(2);
                    break;
                case R.id.radio_mine:
                    radioLive.setChecked(false);
                    radioVoiceParty.setChecked(false);
                    radioMsg.setChecked(false);
                    radioMutualLook.setChecked(false);
                    radioDynamic.setChecked(false);
                    showFragment(5);
                    break;
                case R.id.radio_mutual_look:
                    radioMine.setChecked(false);
                    radioLive.setChecked(false);
                    radioVoiceParty.setChecked(false);
                    radioMsg.setChecked(false);
                    radioDynamic.setChecked(false);
                    showFragment(1);
                    break;
                case R.id.radio_voice_party:
                    radioMine.setChecked(false);
                    radioMsg.setChecked(false);
                    radioMutualLook.setChecked(false);
                    radioDynamic.setChecked(false);
                    showFragment(2);
                    break;
                case R.id.radio_dynamic:
                    radioMine.setChecked(false);
                    radioLive.setChecked(false);
                    radioVoiceParty.setChecked(false);
                    radioMsg.setChecked(false);
                    radioMutualLook.setChecked(false);
                    showFragment(3);
                    break;
                case R.id.radio_msg:
                    radioMine.setChecked(false);
                    radioLive.setChecked(false);
                    radioVoiceParty.setChecked(false);
                    radioMutualLook.setChecked(false);
                    radioDynamic.setChecked(false);
                    showFragment(4);
                    break;
            }
        }
    }

    public void hideTopAndBottomBar() {
        frameLayout.setVisibility(View.GONE);
    }

    public void showTopAndBottomBar() {
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Records the call target before the verification or permission flow that later reads it.
     */
    public void setPeer(String peer) {
        this.peer = peer;
    }

    /**
     * Records the party being joined. The request-code-2 permission result clears it.
     */
    public void setJoiningPartyInfo(boolean isFounder, String partyId) {
        this.isFounder = isFounder;
        this.partyId = partyId;
    }

    /**
     * Hides every tab that exists and skips tabs that were never created.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (msgFragment != null) {
            transaction.hide(msgFragment);
        }
        if (mutualLookFragment != null) {
            transaction.hide(mutualLookFragment);
        }
        if (dynamicFragment != null) {
            transaction.hide(dynamicFragment);
        }
        if (voicePartyFragment != null) {
            transaction.hide(voicePartyFragment);
        }
    }

    /**
     * Builds one transaction: hide all tabs, then show the chosen one, or create it and add it to
     * R.id.content on first use. Each tab is therefore created once and kept afterwards. Any other
     * index just hides everything.
     */
    private void showFragment(int which) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (which) {
            case 1:
                if (mutualLookFragment != null) {
                    transaction.show(mutualLookFragment);
                } else {
                    mutualLookFragment = new MutualLookFragment();
                    transaction.add(R.id.content, mutualLookFragment);
                }
                break;
            case 2:
                if (voicePartyFragment != null) {
                    transaction.show(voicePartyFragment);
                } else {
                    voicePartyFragment = new VoicePartyFragment();
                    transaction.add(R.id.content, voicePartyFragment);
                }
                break;
            case 3:
                if (dynamicFragment != null) {
                    transaction.show(dynamicFragment);
                } else {
                    dynamicFragment = new DynamicFragment();
                    transaction.add(R.id.content, dynamicFragment);
                }
                break;
            case 4:
                if (msgFragment != null) {
                    transaction.show(msgFragment);
                } else {
                    msgFragment = new PrivateMsgFragment();
                    transaction.add(R.id.content, msgFragment);
                }
                break;
            case 5:
                if (mineFragment != null) {
                    transaction.show(mineFragment);
                } else {
                    // The mine tab needs the profile. Without it nothing is added, and the profile
                    // is requested unless a request is already in flight. The tab appears only
                    // when showFragment(5) runs again after the reply.
                    if (profile != null) {
                        if (application.isBroadcaster()) {
                            mineFragment = AnchorMineFragment.newInstance(profile);
                        } else {
                            mineFragment = NormalUserMineFragment.newInstance(profile);
                        }
                        transaction.add(R.id.content, mineFragment);
                    } else if (!isReqSelfProfile) {
                        pushEvent(TvEventCode.Http_userProfile);
                        application.initWebSocket("", null, null, true);
                        isReqSelfProfile = true;
                    }
                }
                break;
        }
        // Allows the commit even after the activity state has been saved, without throwing; in
        // that case the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Mirrors the registrations made in onCreate.
        removeEventListener(TvEventCode.Http_userProfile);
        removeEventListener(TvEventCode.Msg_Video_Call_EVENT);
        removeEventListener(TvEventCode.Msg_WSError);
        removeEventListener(TvEventCode.Local_Msg_Get_Location);
        removeEventListener(TvEventCode.Http_user_private_messages);
        removeEventListener(TvEventCode.Msg_Private_Message_EVENT);
        removeEventListener(TvEventCode.Http_getGiftList);
        removeEventListener(TvEventCode.Http_giftAssetsList);
        removeEventListener(TvEventCode.Local_Msg_Minor_Mode_Changed);
        removeEventListener(TvEventCode.Local_Msg_Show_Floating_Window);
        removeEventListener(TvEventCode.Http_bindInvitationCode);
        removeEventListener(TvEventCode.Msg_Level_Up_EVENT);
        removeEventListener(TvEventCode.Http_checkVersion);
        removeEventListener(TvEventCode.Msg_Daily_Task_Progress_EVENT);

        unbinder.unbind();
        // Cancels the minor-mode timer so its task stops once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (null != permissionReqTipDialog) {
            permissionReqTipDialog.dismiss();
            permissionReqTipDialog = null;
        }

        WordFilter.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e(TAG, "onActivityResult:" + resultCode + ">>requestCode:" + requestCode);
        // Branches on the request code. In the video-call chain, after
        // REQUEST_VERIFY_IDENTITY_VIDEO_CALL succeeds, a user without a bound phone is sent to
        // BindPhoneActivity under REQUEST_BIND_PHONE_VIDEO_CALL, and success there sends the call.
        // Each step needs RESULT_OK and a non-empty peer. The floating window is shown only if the
        // overlay permission is now granted.
        if (requestCode == REQ_OPEN_LOCATION && resultCode == RESULT_OK) {
            getLocation();
        } else if (requestCode == REQUEST_FLOAT_CODE) {
            if (resultCode == RESULT_OK && Settings.canDrawOverlays(mContext)) {
                ToastUtil.show("悬浮窗权限已经打开");
                showFloatingWindow();
            }
        } //手机号验证过了，继续发邀请
        else if (requestCode == REQUEST_BIND_PHONE_VIDEO_CALL) {
            if (resultCode == RESULT_OK && !TextUtils.isEmpty(peer)) {
                sendVideoCallMsg(peer);
            }
        } else if (requestCode == REQUEST_VERIFY_IDENTITY_VIDEO_CALL) {
            if (resultCode == RESULT_OK && !TextUtils.isEmpty(peer)) {
                if (!application.getBindPhone()) {
                    ToastUtil.show(R.string.err_not_bindphone);
                    startActivityForResult(new Intent(mContext, BindPhoneActivity.class), REQUEST_BIND_PHONE_VIDEO_CALL);
                    return;
                }
                sendVideoCallMsg(peer);
            }
        } else if (requestCode == REQUEST_BIND_PHONE) {
            if (resultCode == RESULT_OK) {
                try {
                    MyLog.e(TAG, "REQUEST_BIND_PHONE RESULT_OK");
                    // The cast follows the same isBroadcaster() test used when the tab was built.
                    // A ClassCastException is caught below.
                    if (mineFragment != null) {
                        MyLog.e(TAG, "REQUEST_BIND_PHONE RESULT_OK");
                        if (application.isBroadcaster()) {
                            ((AnchorMineFragment) mineFragment).setBindphoneStatus(true);
                        } else {
                            ((NormalUserMineFragment) mineFragment).setBindphoneStatus(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onEventRunEnd(Event ev) {
        super.onEventRunEnd(ev);
        // One handler for every subscribed event, branching on its code. Replies to requests
        // pushed here and in onCreate come back through it.
        if (ev.getEventCode() == TvEventCode.Http_userProfile) {
            // Cleared on any reply, so a later showFragment(5) can ask again after a failure.
            isReqSelfProfile = false;
            if (ev.isSuccess()) {
                UserProfileResultModel result = (UserProfileResultModel) ev.getReturnParamAtIndex(0);
                String id = (String) ev.getParamAtIndex(0);
                // Accepts only a zero result code for the own profile: param 0 is null for the
                // plain request, or equals the own ID for the Msg_Level_Up_EVENT refresh. The
                // stored profile feeds the mine tab, the local user info and the crash reporter's
                // user id.
                if (result.getResult() == 0 && (id == null || id.equals(Application.getApplication().getID()))) {
                    Log.e(TAG, "Nickname:" + result.getProfile().getNickname() + ">>gender:" + result.getProfile().getGender() + ">>EXP:" + result.getProfile().getExperience());
                    profile = result;
                    application.saveLocalUserInfo(result);
                    CrashReport.setUserId(result.getProfile().getId());
                    if (isNewLogin) {
                        pushEvent(TvEventCode.Http_user_private_messages);
                        MyLog.e(TAG, "Http_user_private_messages");
                    }
                }
            }
        } else if (ev.getEventCode() == TvEventCode.Msg_Video_Call_EVENT) {
            // Each incoming call message opens its own dialog.
            MsgCall msgCall = (MsgCall) ev.getParamAtIndex(0);
            VideoIncomingCallDialog incomingCallDialog = new VideoIncomingCallDialog(this, msgCall);
            incomingCallDialog.show();
        } else if (ev.getEventCode() == TvEventCode.Msg_WSError) {
            try {
                // Another login displaced this session. The user is logged out, every activity
                // except LoginActivity is finished, and the login screen is started.
                ToastUtil.show("被顶号，退回登录界面");
                application.logout();
                ActivityManager.getInstance().finishAllWithOut(LoginActivity.class);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                MyLog.e(TAG, "被顶号，退回登录界面");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ev.getEventCode() == TvEventCode.Local_Msg_Get_Location) {
            getLocation();
        } else if (ev.getEventCode() == TvEventCode.Http_user_private_messages) {
            try {
                MyLog.e(TAG, "application.getDaoSession(): " + application.getDaoSession());
                // Only the plain request, with no param 0, is synced. For each post the other
                // party is the author or the recipient, whichever is not the own ID, and a post
                // with self on both sides is logged and skipped. A new conversation gets a row
                // inserted. An existing row is updated, with its unread count raised by 1, only
                // when the post is newer than its stored time stamp, so replaying the same list
                // changes nothing.
                if (ev.isSuccess() && ev.getParamAtIndex(0) == null) {
                    UserPrivateMessagesModel userPrivateMessagesModel = (UserPrivateMessagesModel) ev.getReturnParamAtIndex(0);
                    if (userPrivateMessagesModel.getResult() == 0) {
                        for (UserPrivateMessagesModel.PostBean postBean : userPrivateMessagesModel.getPosts()) {
                            String id = application.getID().equals(postBean.getAuthor()) ? postBean.getTo() : postBean.getAuthor();
                            if (application.getID().equals(id)) {
                                MyLog.e(TAG, "wrong UserPrivateMessagesModel.PostBean:" + JSON.toJSONString(postBean));
                                continue;
                            }
                            List<PrivateMsgBean> privateMsgBeans = application.getDaoSession().getPrivateMsgBeanDao().queryBuilder().where(PrivateMsgBeanDao.Properties.Id.eq(id)).list();
                            if (privateMsgBeans.size() < 1) {
                                PrivateMsgBean privateMsgBean = new PrivateMsgBean(
                                        id, "",
                                        postBean.getShowText(), "",
                                        postBean.getDate(), 0, 1, 3);
                                if (application.getDaoSession() != null) {
                                    application.getDaoSession().getPrivateMsgBeanDao().insertOrReplace(privateMsgBean);
                                }

                            } else {
                                PrivateMsgBean privateMsgBean = privateMsgBeans.get(0);
                                if (postBean.getDate() > privateMsgBean.getTimeStamp()) {
                                    privateMsgBean.setContent(postBean.getShowText());
                                    privateMsgBean.setTimeStamp(postBean.getDate());
                                    privateMsgBean.setNotReadCount(privateMsgBean.getNotReadCount() + 1);
                                    application.getDaoSession().getPrivateMsgBeanDao().insertOrReplace(privateMsgBean);
                                }
                            }
                        }
                    }
                    updateNotReadMessageCount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ev.getEventCode() == TvEventCode.Msg_Private_Message_EVENT) {
            updateNotReadMessageCount();
        } else if (ev.getEventCode() == TvEventCode.Http_getGiftList) {
            // A successful gift list is stored, and its asset list is requested with the same
            // param so both replies carry it.
            if (ev.isSuccess()) {
                giftModel = (GiftModel) ev.getReturnParamAtIndex(0);
                String param = (String) ev.getParamAtIndex(0);
                pushEvent(TvEventCode.Http_giftAssetsList, param);
            }
        } else if (ev.getEventCode() == TvEventCode.Http_giftAssetsList) {
            GiftModel giftAssetsList = (GiftModel) ev.getReturnParamAtIndex(0);
            // For each gift, the asset fields are copied from the first asset with the same key,
            // when the asset list came back. Gifts with no match keep their fields. Each pair is
            // compared once, so this is O(gifts × assets). The gifts are saved either way.
            if (ev.isSuccess() && giftAssetsList != null) {
                for (GiftModel.GiftsBean giftsBean : giftModel.getGifts()) {
                    for (GiftModel.GiftsBean gfAsset : giftAssetsList.getGifts()) {
                        if (giftsBean.getKey().equals(gfAsset.getKey())) {
                            giftsBean.setName(gfAsset.getName());
                            giftsBean.setAsset_effect(gfAsset.getAsset_effect());
                            giftsBean.setAsset_icon(gfAsset.getAsset_icon());
                            giftsBean.setShow_type(gfAsset.getShow_type());
                            break;
                        }
                    }
                }
            }
            application.saveGiftList(giftModel);
            String param = (String) ev.getParamAtIndex(0);
            // The "re-request_gift_data" param marks a repeat fetch, and the application is told
            // it has finished. Check-in status is then requested, tagged with the
            // VoicePartyFragment class name.
            if (!TextUtils.isEmpty(param) && param.equals("re-request_gift_data")) {
                application.setReRequestingGiftDataDone();
            }
            pushEvent(TvEventCode.Http_userCheckInStatus, VoicePartyFragment.class.getSimpleName());
        } else if (ev.getEventCode() == TvEventCode.Local_Msg_Minor_Mode_Changed) {
            // Leaving minor mode drops the dialog reference so a new dialog can be shown after
            // re-entry. The dialog itself is not dismissed here.
            boolean isMinor = (boolean) ev.getParamAtIndex(0);
            if (!isMinor && minorModeLimitDialog != null) {
                minorModeLimitDialog = null;
            }
        } //显示悬浮窗已进入派对房
        else if (ev.getEventCode() == TvEventCode.Local_Msg_Show_Floating_Window) {
            // Stores the party for showFloatingWindow, which can also run later from
            // onActivityResult once the overlay permission is granted.
            partyInformationBean = (PartyInformationBean) ev.getParamAtIndex(0);
            showFloatingWindow();
        } else if (ev.getEventCode() == TvEventCode.Http_bindInvitationCode) {
            if (ev.isSuccess()) {
                ToastUtil.show("已领取邀请奖励");
            }
        } else if (ev.getEventCode() == TvEventCode.Msg_Level_Up_EVENT) {
            // A level-up refreshes the own profile. Passing the own ID still passes the ID check
            // in the Http_userProfile branch.
            pushEvent(TvEventCode.Http_userProfile, Application.getApplication().getID());
        } else if (ev.getEventCode() == TvEventCode.Http_checkVersion) {
            if (ev.isSuccess()) {
                VerSionModel verVersionModel = (VerSionModel) ev.getReturnParamAtIndex(0);
                // Any missing layer of the reply stops handling. An update is offered only when
                // the minor version exceeds 86. A level below 2 makes it forced; for example level
                // 1 gives force true.
                if (verVersionModel == null || verVersionModel.getAndroid() == null || verVersionModel.getAndroid().getVersion() == null)
                    return;
                if (verVersionModel.getAndroid().getVersion().getMinor() > 86) {
                    boolean isForce = verVersionModel.getAndroid().getLevel() < 2;
                    showDialog(verVersionModel.getAndroid().getDl_url(), isForce);
                }
            }
        } else if (ev.getEventCode() == TvEventCode.Msg_Daily_Task_Progress_EVENT) {
            // Each progress message opens a new dialog.
            DailyTaskProgressDialog.newInstance((MsgDailyTaskProgress) ev.getParamAtIndex(0))
                    .show(getSupportFragmentManager(), "dailyTaskProgress");
        }
    }

    //檢查更新
    public void showDialog(String url, boolean force) {//是否是强制更新
        // Passes !force as the third argument, so a forced update passes false. The button opens
        // the download URL with an ACTION_VIEW intent.
        VersionDialogFragment
                .getInstance("有新版本发布啦",
                        "更多功能等你体验", !force)
                .show(getSupportFragmentManager(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                });
    }

    private void showFloatingWindow() {
        // Posts to the UI thread so callers on any thread can use it. The window gets the stored
        // party and an empty list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VoicePartyFloatingWindow.getInstance().showFloatingWindow(partyInformationBean, new ArrayList<>());
            }
        });
    }

    public void updateNotReadMessageCount() {
        try {
            // Sums NotReadCount over rows with a positive count and shows the total, capped at
            // "99+"; for example 5 shows "5" and 120 shows "99+". A total of zero hides the badge.
            // Nothing happens without a DAO session, and errors are printed, not thrown.
            if (Application.getApplication().getDaoSession() != null && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
                List<PrivateMsgBean> privateMsgBeans = Application.getApplication().getDaoSession().getPrivateMsgBeanDao().queryBuilder().where(PrivateMsgBeanDao.Properties.NotReadCount.gt(0)).list();
                int notReadCount = 0;
                for (PrivateMsgBean privateMsgBean : privateMsgBeans) {
                    notReadCount += privateMsgBean.getNotReadCount();
                }
                if (notReadCount > 0) {
                    tvRedPoint.setVisibility(View.VISIBLE);
                    if (notReadCount > 99) {
                        tvRedPoint.setText("99+");
                    } else {
                        tvRedPoint.setText(String.valueOf(notReadCount));
                    }
                } else {
                    tvRedPoint.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves the screen directly. A press with no prompt pending shows a two-second
        // exit prompt, and a press while one is held dismisses it. Confirming finishes every
        // activity and kills the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            } else {
                snackbar = Snackbar.make(mContentView, "确定要退出应用吗?", Snackbar.LENGTH_SHORT)
                        .setAction("确定", view -> {
                            ActivityManager.getInstance().finishAll();
                            Process.killProcess(Process.myPid());
                        })
                        .setActionTextColor(getResources().getColor(R.color.white))
                        .setDuration(2000);
                snackbar.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MyLog.e(TAG, "onRequestPermissionsResult:" + requestCode);
        // Request code 2 clears the pending party-join info. Code 4 ends a pending call attempt:
        // peer is cleared whether permission was granted or not, with a toast on denial. Code 9 is
        // the location request from getLocation.
        if (requestCode == 2) {
            if (partyId != null && !TextUtils.isEmpty(partyId)) {
                isFounder = false;
                partyId = null;
            }
        } else if (requestCode == 4) {
            if (peer == null || TextUtils.isEmpty(peer)) return;
            // The call case needs both of the first two permissions granted.
            boolean isPass = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (!isPass) {
                ToastUtil.show("未获得相应权限");
            }
            this.peer = null;
        } else if (requestCode == 9) {
            // 请求定位权限的返回结果
            try {
                if (permissionReqTipDialog != null) {
                    permissionReqTipDialog.dismiss();
                    permissionReqTipDialog = null;
                }
                // Location counts as granted if either fine or coarse is granted. A fix is fetched
                // right away only when the share-location setting is on. Listeners learn the
                // outcome through Local_Msg_Location_Permission in both branches.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    if (com.solrivex.snugglelive.setting.Settings.IS_SHARE_LOCATION.getValue(this)) {
                        getLocation();
                    }
                    runEvent(TvEventCode.Local_Msg_Location_Permission, true);
                } else {
                    ToastUtil.show("未获得相应权限!");
                    hasRejectLoaction = true;
                    runEvent(TvEventCode.Local_Msg_Location_Permission, false);
                }
                MyLog.e(TAG, "grantResults[0]:" + grantResults[0] + ">>grantResults[1]:" + grantResults[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendVideoCallMsg(String peer) {
        // Sends the call invitation for the given peer as an Http_privateChatCall request.
        pushEvent(TvEventCode.Http_privateChatCall, peer);
    }

    private void updateMinorModeCountDown() {
        // Replaces any running timer with one that ticks every 3000 ms after a 1000 ms delay. The
        // task runs on the Timer's own background thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (com.solrivex.snugglelive.setting.Settings.IS_MINOR_MODE.getValue(MainActivity.this)) {
                    // While minor mode is on, the first tick only starts the count. Later ticks
                    // show a limit dialog on the top activity from 22:00 until before 06:00, or
                    // otherwise once the getNowStamp difference exceeds 40 * 60 = 2400. Turning
                    // minor mode off resets the count.
                    if (isCountDown) {
                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        // Example: hour 23 or hour 5 falls in the window, while hours 6 to 21 use
                        // the elapsed check instead.
                        if (hour >= 22 || hour < 6) {
                            if (minorModeLimitDialog == null) {
                                FragmentActivity topActivity = (FragmentActivity) ActivityManager.getInstance().getTopActivity();
                                if (topActivity != null) {
                                    minorModeLimitDialog = new MinorModeLimitDialog(topActivity);
                                    minorModeLimitDialog.show(topActivity.getSupportFragmentManager(), "minorModeLimit");
                                }
                            }
                        } else {
                            long minuteDistance = TimeUtils.getInstance().getNowStamp() - minorModeStartTime;
                            if (minuteDistance > 40 * 60) {
                                if (minorModeLimitDialog == null) {
                                    FragmentActivity topActivity = (FragmentActivity) ActivityManager.getInstance().getTopActivity();
                                    if (topActivity != null) {
                                        minorModeLimitDialog = new MinorModeLimitDialog(topActivity);
                                        minorModeLimitDialog.show(topActivity.getSupportFragmentManager(), "minorModeLimit");
                                    }
                                }
                            }
                        }
                    } else {
                        isCountDown = true;
                        minorModeStartTime = TimeUtils.getInstance().getNowStamp();
                    }
                } else {
                    isCountDown = false;
                    if (minorModeLimitDialog != null) {
                        minorModeLimitDialog = null;
                    }
                }
            }
        };
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(timerTask, 1000, 3000);
    }

    /**
     * Checks overlay permission by API level. Before 19 it returns true. From 19 to 22 it reflects
     * on AppOpsManager.checkOp, and any failure reads as false. From 23 to 25 it uses
     * Settings.canDrawOverlays. From 26 on it uses checkOpNoThrow on the system alert window op,
     * where allowed or ignored both count as granted.
     */
    public static boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 23) {
            try {
                Class clazz = Class.forName("android.content.Context");
                Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                Object object = field.get(clazz);
                if (!(object instanceof String)) {
                    return false;
                }
                String helperStr = (String) object;
                Method method = clazz.getMethod("getSystemService", String.class);
                Object helperObj = method.invoke(context, helperStr);
                Class clazz2 = Class.forName("android.app.AppOpsManager");
                Field field2 = clazz2.getDeclaredField("MODE_ALLOWED");
                field2.setAccessible(true);
                Method method2 = clazz2.getMethod("checkOp", int.class, int.class, String.class);
                return (int) method2.invoke(helperObj, 24, Binder.getCallingUid(), context.getPackageName()) == field2.getInt(clazz2);
            } catch (Exception e) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsMgr == null) {
                return false;
            }
            int mode = appOpsMgr.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(),
                    context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_IGNORED;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    /**
     * 打开系统页面让用户赋予权限
     */
    private void requestSettingCanDrawOverlays() {
        int sdkInt = Build.VERSION.SDK_INT;
        // From Android 8.0 the settings intent carries no package URI; on 6.0 to 7.x it targets
        // this package. Below 6.0 nothing happens. The result returns under REQUEST_FLOAT_CODE.
        if (sdkInt >= Build.VERSION_CODES.O) {//8.0以上
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            startActivityForResult(intent, REQUEST_FLOAT_CODE);
            ToastUtil.show("请开启悬浮窗权限");
        } else if (sdkInt >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_FLOAT_CODE);
            ToastUtil.show("请开启悬浮窗权限");
        }
    }
}
