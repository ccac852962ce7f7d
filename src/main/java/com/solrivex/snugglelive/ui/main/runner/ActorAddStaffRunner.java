/*
 * Calls the engine's actorAddStaff with the token from application.getToken(), the device ID at
 * index 0 and the actor ID at index 1, then returns the NormalResultModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;

import retrofit2.Response;

public class  ActorAddStaffRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String deviceID = event.getParamAtIndex(0);
        String actorId = event.getParamAtIndex(1);
        Response<NormalResultModel> response = Application.mEngine.actorAddStaff(application.getToken(),deviceID,actorId).execute();
        // Any HTTP status other than 200, including other 2xx codes such as 201, goes to the else
        // branch and throws a FailException carrying the status and the raw error body text.
        if (response.code()==200){
            event.addReturnParam(response.body());
            // the result code is not checked here; the model is returned as is
            int result = response.body().getResult();
            event.setSuccess(true);
        }else {
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
