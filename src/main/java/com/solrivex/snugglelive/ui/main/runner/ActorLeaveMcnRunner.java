/*
 * Calls the engine's leaveMcn with only the token from application.getToken(), taking no
 * parameters from the event, and returns the NormalResultModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorLeaveMcnRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<NormalResultModel> response = Application.mEngine.leaveMcn(application.getToken()).execute();
        if (response.code()==200){
            // The body goes onto the event before its result is inspected, so it is already
            // attached when a nonzero result throws.
            event.addReturnParam(response.body());
            NormalResultModel body = response.body();
            int result = body.getResult();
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
