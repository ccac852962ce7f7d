/*
 * Places a private chat call to the user id passed as the event's first parameter, using a
 * blocking engine request with the app token.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class PrivateChatCallRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        String uid = (String) event.getParamAtIndex(0);
        Response<NormalResultModel> response = Application.mEngine.privateChatCall(application.getToken(), uid).execute();
        if (response.code() == 200) {
            // The body is added before the result is checked, so the model travels with the event
            // on both success and server-side failure.
            event.addReturnParam(response.body());
            int result = response.body().getResult();
            // Any nonzero result is mapped to a message through ErrorCodeUtils and thrown; only 0
            // sets success.
            if (result != 0) {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            } else {
                event.setSuccess(true);
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
