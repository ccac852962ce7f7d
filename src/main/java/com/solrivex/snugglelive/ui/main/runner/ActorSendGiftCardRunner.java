/*
 * Calls the engine's sendGiftCard with the token from application.getToken(), the device ID at
 * index 0 and the actor ID at index 1, then returns the SendGiftCardResultModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.SendGiftCardResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorSendGiftCardRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String deviceID = event.getParamAtIndex(0);
        String actorId = event.getParamAtIndex(1);
        Response<SendGiftCardResultModel> response = Application.mEngine.sendGiftCard(application.getToken(),deviceID,actorId).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            int result = response.body().getResult();
            if (result==0){
                event.setSuccess(true);
            }else {
                throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            }
        }else {
            // A non-200 reply throws with the HTTP status as its code and the error body text as
            // its message, so HTTP statuses and server result codes share the FailException code
            // field.
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
