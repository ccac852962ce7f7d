/*
 * Unfollows the user whose id is the event's first parameter, using a blocking engine call with
 * the app token, and reports success or a FailException.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserUnfollowRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        String uid = (String) event.getParamAtIndex(0);
        Response<NormalResultModel> response = Application.mEngine.unfollowUser(application.getToken(), uid).execute();
        if (response.code() == 200) {
            NormalResultModel model = response.body();
            // Only result 0 marks success and attaches the model. Any other result throws first,
            // with the message from ErrorCodeUtils.
            if (model.getResult() != 0) {
                throw new FailException(model.getResult(), ErrorCodeUtils.getErrorMsg(model.getResult()));
            } else {
                event.setSuccess(true);
                event.addReturnParam(response.body());
            }
        } else {
            // HTTP errors use the status as the code and the error body as the message.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
