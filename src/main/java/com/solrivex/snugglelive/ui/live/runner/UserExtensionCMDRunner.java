/*
 * Sends an extension command string for a live room, taking the live id and command from event
 * params 0 and 1, and reflects the server's result code on the event.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class UserExtensionCMDRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String live_id=(String)event.getParamAtIndex(0);
        String cmd=(String)event.getParamAtIndex(1);
        Response<NormalResultModel> response=
                Application.mEngine.userExtensionCMD(application.getToken(),live_id,cmd).execute();
        if(response.code()==200){
            // The body is attached before the result check, so a non-zero result such as 4 leaves
            // the model on the event while FailException(4, ErrorCodeUtils.getErrorMsg(4)) is
            // thrown.
            event.addReturnParam(response.body());
            int result=response.body().getResult();
            if(result==0){
                event.setSuccess(true);
            }else{
               throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            }
        }else{
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
