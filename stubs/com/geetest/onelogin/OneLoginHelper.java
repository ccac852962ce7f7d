// Stand-in for the carrier one-tap sign-in SDK com.geetest.onelogin (not served by any registry): answers as the carrier would for a phone with a SIM whose user confirmed.
package com.geetest.onelogin;

import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Entry point of the sign-in SDK. The stand-in shows no auth page: requestToken calls the listener
 * back on the main thread as for a user who pressed the login button, with a new process id,
 * the SIM number as token and a new authcode, which the server replacement accepts.
 */
public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();
    /** The number of this phone's SIM; its token stands for it, so each login is the same account. */
    private static final String SIM_NUMBER = "13800000000";
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /**
     * True, as after a successful number pre-fetch.
     */
    public boolean isPreGetTokenResultValidate() {
        return true;
    }

    /**
     * True, as the user has ticked the privacy box.
     */
    public boolean isPrivacyChecked() {
        return true;
    }

    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        mHandler.post(() -> {
            listener.onLoginButtonClick();
            JSONObject result = new JSONObject();
            try {
                result.put("status", 200);
                result.put("process_id", UUID.randomUUID().toString());
                result.put("token", SIM_NUMBER);
                result.put("authcode", UUID.randomUUID().toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onResult(result);
        });
    }

    /**
     * Empty, as is stopLoading: the SDK would close its auth page and stop its button spinner, and
     * this stub shows neither.
     */
    public void dismissAuthActivity() {
    }

    public void stopLoading() {
    }
}
