package com.solrivex.snugglelive.ui.login.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UserMobileOneLoginResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.setting.Settings;

import retrofit2.Response;

/**
 * One-tap login with the sign-in SDK's process id, token and auth code, then the IMEI, OAID and
 * recovery flag; stores the token and its expiry.
 */
public class MobileOneLoginRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // Params are positional and must be pushed in exactly this order; a shifted list would
        // send the wrong values without any error.
        String processId = event.getParamAtIndex(0);
        String token = event.getParamAtIndex(1);
        String authcode = event.getParamAtIndex(2);
        String imei = event.getParamAtIndex(3);
        String oaid = event.getParamAtIndex(4);
        String recovery = event.getParamAtIndex(5);
        // execute() runs the call synchronously on the runner's thread, so this method returns
        // only once the server has answered.
        Response<UserMobileOneLoginResultModel> response = Application.mEngine.mobileOneLogin(processId, token, authcode, imei, oaid, recovery).execute();
        if (response.code() == 200) {
            UserMobileOneLoginResultModel model = response.body();
            // Added before the result check: LoginActivity reads the result code of a failed login.
            event.addReturnParam(model);
            // A result of 0 is success; any other value is a server error code, turned into its
            // message for the FailException.
            if (model.getResult() == 0) {
                // Token and expiry are written only on success, so a failed login leaves the
                // stored ones as they were.
                Settings.APP_TOKEN.putValue(application, model.getToken());
                Settings.APP_TOKEN_OUTTIME.putValue(application, model.getExpire_at());
                event.setSuccess(true);
            } else {
                throw new FailException(model.getResult(), ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        } else {
            // A status other than 200 becomes the fail code, with the raw error body text as the
            // message.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
