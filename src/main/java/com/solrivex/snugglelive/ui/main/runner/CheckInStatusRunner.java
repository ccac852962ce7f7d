/*
 * Calls the engine's userCheckInStatus, which needs only the token from application.getToken(),
 * and returns the CheckInStatusModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.CheckInStatusModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class CheckInStatusRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<CheckInStatusModel> response = Application.mEngine.userCheckInStatus(application.getToken()).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            int result = response.body().getResult();
            // Success requires result 0 inside a 200 reply; the body is attached first, so it is
            // present on the event even when this throws.
            if (result==0){
                event.setSuccess(true);
            }else {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            }
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
