/*
 * Fetches a StaffsResultModel by calling the engine's actorStaffs with the token from
 * application.getToken() and the device ID at index 0, then returns the model on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.StaffsResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorStaffsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String deviceID = event.getParamAtIndex(0);
        Response<StaffsResultModel> response = Application.mEngine.actorStaffs(application.getToken(),deviceID).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            int result = response.body().getResult();

            // Success needs both HTTP 200 and result 0; any nonzero result becomes a FailException
            // with the message ErrorCodeUtils maps to it.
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
