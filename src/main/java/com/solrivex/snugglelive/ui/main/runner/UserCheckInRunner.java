/*
 * Sends a check-in request with the app token. On an HTTP 200 with result 0, it returns the
 * check-in model on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.CheckInResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserCheckInRunner extends EngineRunner {
    @SuppressWarnings("unchecked")
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<CheckInResultModel> response = Application.mEngine.userCheckIn(application.getToken()).execute();
        if (response.code() == 200) {
            CheckInResultModel resultModel = response.body();
            // Unlike the runners that attach the body first, this one adds the model to the event
            // only on success, so a failure leaves no return parameter from this call.
            if (resultModel.getResult() != 0) {
                throw new FailException(resultModel.getResult(), ErrorCodeUtils.getErrorMsg(resultModel.getResult()));
            } else {
                event.setSuccess(true);
                event.addReturnParam(response.body());
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
