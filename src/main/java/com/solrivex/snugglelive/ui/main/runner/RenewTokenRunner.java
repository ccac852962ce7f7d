/*
 * Asks the engine to renew the token the application currently holds and waits for the reply. On
 * success it saves the new token and its expiry in Settings and marks the event successful. A
 * non-200 reply or a nonzero result is raised as a FailException.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.RenewTokenResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.setting.Settings;

import retrofit2.Response;

/**
 * Renews the stored token and stores the new one with its expiry.
 */
public class RenewTokenRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // Retrofit's execute() performs the request synchronously, so this returns only when the
        // reply arrives.
        Response<RenewTokenResultModel> response = Application.mEngine.renewToken(application.getToken()).execute();
        if (response.code() == 200) {
            RenewTokenResultModel model = response.body();
            // The model is attached before the result check, so it is added on the failure path
            // too.
            event.addReturnParam(model);
            if (model.getResult() == 0) {
                Settings.APP_TOKEN.putValue(application, model.getToken());
                Settings.APP_TOKEN_OUTTIME.putValue(application, model.getExpire_at());
                event.setSuccess(true);
            } else {
                throw new FailException(model.getResult(), ErrorCodeUtils.getErrorMsg(model.getResult()));
            }
        } else {
            // The HTTP status becomes the failure code and the raw error body becomes its message.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
