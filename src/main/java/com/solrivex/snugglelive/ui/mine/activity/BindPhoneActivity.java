/*
 * Binds the user's phone number. The confirm button opens the OneLoginHelper token flow. When it
 * returns status 200, the process id, token and authcode go out as an Http_MobileOneBind event.
 * The loading dialog stays up from the tap until the SDK fails or the bind event ends. A
 * successful bind sets Settings.BINDPHONE to true, returns RESULT_OK and closes the screen. A
 * failure shows the event's message and leaves the screen open for another try.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Binds the device's phone number through the one-tap sign-in SDK and Http_MobileOneBind; on
 * success the phone is marked bound and RESULT_OK goes back to the screen that asked.
 */
public class BindPhoneActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        addEventListener(TvEventCode.Http_MobileOneBind);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> requestToken());
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_MobileOneBind);
        super.onDestroy();
    }

    /**
     * The theme config is built with defaults only. onResult dismisses the SDK's auth screen
     * first, whatever the status.
     */
    private void requestToken() {
        showLoadingDialog();
        OneLoginThemeConfig config = new OneLoginThemeConfig.Builder().build();
        OneLoginHelper.with().requestToken(config, new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                OneLoginHelper.with().dismissAuthActivity();
                // optInt gives 0 when status is missing, so a result without a status counts as a
                // failure and only toasts.
                if (jsonObject.optInt("status") == 200) {
                    // Param order is process id, token, authcode, as MobileOneBindRunner reads them.
                    pushEvent(TvEventCode.Http_MobileOneBind, jsonObject.optString("process_id"),
                            jsonObject.optString("token"), jsonObject.optString("authcode"));
                } else {
                    dismissLoadingDialog();
                    ToastUtil.show(R.string.mine_bind_phone_failed);
                }
            }
        });
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Both outcomes close the loading dialog that requestToken opened.
        if (event.getEventCode() == TvEventCode.Http_MobileOneBind) {
            dismissLoadingDialog();
            if (event.isSuccess()) {
                Settings.BINDPHONE.putValue(this, true);
                ToastUtil.show(R.string.mine_bind_phone_success);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.show(event.getFailMessage());
            }
        }
    }
}
