/*
 * Calls the engine's actorRemoveStaff with the token from application.getToken(), a device ID and
 * an actor ID from the event. It follows the add-staff runner, except that a nonzero result is
 * treated as failure.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorRemoveStaffRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String deviceID = event.getParamAtIndex(0);
        String actorId = event.getParamAtIndex(1);
        Response<NormalResultModel> response = Application.mEngine.actorRemoveStaff(application.getToken(),deviceID,actorId).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            // For example, result 0 marks the event successful, while result 5 throws
            // FailException(5, message) with the text ErrorCodeUtils returns for 5.
            int result = response.body().getResult();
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
