/*
 * Shows the splash layout for 3000 ms, then routes to login or the main screen based on the stored
 * token and its expiry time. A token that expires within 24 * 3600 is renewed first. A delayed
 * Runnable posts GO_NEXT to a Handler, whose isFirst flag makes the routing run once, and the
 * renewal branch leaves the choice to onEventRunEnd. onCreate also sends an app-activation request
 * keyed by OAID or IMEI, and a second back press within two seconds exits the process.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.login.activity.LoginActivity;
import com.solrivex.snugglelive.utils.ActivityUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.TimeUtils;

public class SplashActivity extends AppActivity {
    private static final int GO_NEXT = 1;
    private Unbinder unbinder;
    /**
     * Cleared after the first GO_NEXT is handled, so a repeated message does nothing.
     */
    private boolean isFirst = true;

    private void initView() {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_NEXT:
                    if (isFirst) {
                        // Order matters: a missing or already expired token goes to login, so
                        // renewal is tried only for a token whose expiry is still ahead.
                        if (TextUtils.isEmpty(Settings.APP_TOKEN.getValue(mContext)) || isTokenOutOfTime()) {
                            ActivityUtil.goNext(SplashActivity.this, LoginActivity.class);
                        } else {
                            if (isNeedRenewToken()) {
                                // For renewal, the next screen is chosen in onEventRunEnd, which
                                // also finishes this activity: finishing now would remove its
                                // listener before the result comes in.
                                AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_renewToken);
                                isFirst = false;
                                break;
                            } else {
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.putExtra("new_login", true);
                                startActivity(intent);
                            }
                        }
                        // Reached only by the login and main-screen branches; the renewal branch
                        // breaks out above without finishing.
                        finish();
                        isFirst = false;
                    }
                    break;
                default:
                    break;
            }
        }

    };


    private long lastBackTime;
    private long currentBackTime;

    // 判断是否即将过期,如果即将过期刷新token
    private boolean isNeedRenewToken() {
        long timeStamp = Settings.APP_TOKEN_OUTTIME.getValue(this);
        long nowStamp = TimeUtils.getInstance().getNowStamp();
        MyLog.e("isNeedRenewToken", "timeStamp:" + timeStamp + ">>nowStamp:" + nowStamp);
        long seconds = timeStamp - nowStamp;
        if (seconds < 24 * 3600) {
            return true;
        }
        return false;
    }

    // token是否过期
    private boolean isTokenOutOfTime() {
        long timeStamp = Settings.APP_TOKEN_OUTTIME.getValue(this);
        long nowStamp = TimeUtils.getInstance().getNowStamp();
        // An expiry equal to now still counts as valid.
        return timeStamp < nowStamp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        unbinder = ButterKnife.bind(this);

        this.addEventListener(TvEventCode.Http_renewToken);

        // 开始执行页面切换
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(GO_NEXT);
            }
        }, 3000);

        // OAID takes precedence and is sent as the second argument after a null, while IMEI is
        // sent as the only argument; with neither stored, no activation request is made.
        if (!TextUtils.isEmpty(Settings.OAID.getValue(mContext))) {
            pushEvent(TvEventCode.Http_activate_app, null, Settings.OAID.getValue(mContext));
            MyLog.e("SplashActivity", "Http_activate_app:" + Settings.OAID.getValue(mContext));
        } else if (!TextUtils.isEmpty(Settings.IMEI.getValue(mContext))) {
            pushEvent(TvEventCode.Http_activate_app, Settings.IMEI.getValue(mContext));
        } else {
            MyLog.e("SplashActivity", "可能是第一次启动App");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentBackTime = System.currentTimeMillis();
            // A first press, or one more than 2000 ms after the last, shows a snackbar whose
            // confirm action exits. A second press within 2000 ms finishes and kills the process
            // at once. Back is always consumed.
            if (currentBackTime - lastBackTime > 2 * 1000) {
                Snackbar.make(getWindow().getDecorView(), getString(R.string.dia_exitapp_content), Snackbar.LENGTH_SHORT)
                        .setAction(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }).setActionTextColor(0xffffff)
                        .setDuration(3000)
                        .show();
                lastBackTime = currentBackTime;
            } else {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the renewal listener is removed here, the renewal branch must not finish before
        // its result arrives.
        this.removeEventListener(TvEventCode.Http_renewToken);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // A failed renewal deletes the stored token, so the next launch goes straight to login;
        // either way this activity finishes here.
        if (event.getEventCode() == TvEventCode.Http_renewToken) {
            if (event.isSuccess()) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("new_login", true);
                startActivity(intent);
            } else {
                Settings.APP_TOKEN.remove(SplashActivity.this);
                ActivityUtil.goNext(SplashActivity.this, LoginActivity.class);
            }
            finish();
        }
    }
}
