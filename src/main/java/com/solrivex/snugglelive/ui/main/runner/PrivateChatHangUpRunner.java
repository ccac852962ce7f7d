/*
 * Ends a private chat by sending a blocking hang-up request with only the app token, then reports
 * the outcome on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class PrivateChatHangUpRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<NormalResultModel> response = Application.mEngine.privateChatHangUp(application.getToken()).execute();
        if (response.code() == 200) {
            // This is set before the result check, so the body is available whether or not the
            // exception below is thrown.
            event.addReturnParam(response.body());
            int result = response.body().getResult();
            if (result != 0) {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            } else {
                event.setSuccess(true);
            }
        } else {
            // Reading errorBody().string() consumes the error body and uses it as the failure
            // message.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
