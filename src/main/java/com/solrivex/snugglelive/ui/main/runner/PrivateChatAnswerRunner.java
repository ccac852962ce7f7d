/*
 * Sends a private chat answer request that carries only the app token, waits for the reply, then
 * turns it into event success or a FailException.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class PrivateChatAnswerRunner extends EngineRunner {

    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<NormalResultModel> response = Application.mEngine.privateChatAnswer(application.getToken()).execute();
        if (response.code() == 200) {
            // This is attached even when the result check below throws, so callers can read the
            // model on failure too.
            event.addReturnParam(response.body());
            int result = response.body().getResult();
            if (result != 0) {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            } else {
                event.setSuccess(true);
            }
        } else {
            // Non-200 replies fail with the HTTP status as the code and the raw error body text as
            // the message.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
