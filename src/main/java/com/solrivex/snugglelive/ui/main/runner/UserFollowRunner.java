/*
 * Follows the user whose id is the event's first parameter, via a blocking engine call with the
 * app token, then reports the result on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserFollowRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        String uid = (String) event.getParamAtIndex(0);
        Response<NormalResultModel> response = Application.mEngine.followUser(application.getToken(), uid).execute();
        if (response.code() == 200) {
            NormalResultModel model = response.body();
            // The body model is added to the event only when its result is 0. Any nonzero result
            // throws first, so a failure returns no model.
            if (model.getResult() != 0) {
                throw new FailException(model.getResult(), ErrorCodeUtils.getErrorMsg(model.getResult()));
            } else {
                event.setSuccess(true);
                event.addReturnParam(response.body());
            }
        } else {
            // HTTP errors carry the status code and the error body text.
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
