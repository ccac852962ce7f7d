/*
 * Asks the server to unmute a seat in a live room, using a live id and mic value taken from event
 * params 0 and 1, and maps the reply onto the event.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class ActorUnmuteSeatRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String live_id=(String)event.getParamAtIndex(0);
        String mic=(String)event.getParamAtIndex(1);
        Response<NormalResultModel> response=
                Application.mEngine.actorUnmuteSeat(application.getToken(),live_id,mic).execute();
        if(response.code()==200){
            // The body is attached before the result check, so the event already holds the model
            // when a non-zero result throws FailException.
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
