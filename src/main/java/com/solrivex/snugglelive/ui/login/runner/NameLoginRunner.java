/*
 * Logs in with a username and password on the engine. It reads three positional params and calls
 * the login API synchronously. On HTTP 200 with result 0 it saves the session token and expiry in
 * Settings, then marks the event successful. Any other result code or HTTP status ends the event
 * by throwing FailException.
 */
package com.solrivex.snugglelive.ui.login.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UserNameLoginResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.setting.Settings;

import retrofit2.Response;

/**
 * Username and password login, with the recovery flag as third param; stores the token and its
 * expiry.
 */
public class NameLoginRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String username = event.getParamAtIndex(0);
        String password = event.getParamAtIndex(1);
        String recovery = event.getParamAtIndex(2);
        // execute() is the synchronous Retrofit call, so this method returns only once the reply
        // has arrived.
        Response<UserNameLoginResultModel> response = Application.mEngine.nameLogin(username, password, recovery).execute();
        if (response.code() == 200) {
            UserNameLoginResultModel model = response.body();
            // The model is returned even when result is nonzero, so listeners can read the
            // server's result code of a failed login.
            event.addReturnParam(model);
            // Token and expiry are written only for result 0, so a failed login leaves the earlier
            // stored token as it was.
            if (model.getResult() == 0) {
                Settings.APP_TOKEN.putValue(application, model.getToken());
                Settings.APP_TOKEN_OUTTIME.putValue(application, model.getExpire_at());
                event.setSuccess(true);
            } else {
                throw new FailException(model.getResult(), ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
