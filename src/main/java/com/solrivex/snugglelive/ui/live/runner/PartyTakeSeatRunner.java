/*
 * Takes a seat in a live room's party, sending the live id and position from event params 0 and 1,
 * and maps the server reply onto the event.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class PartyTakeSeatRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String live_id=(String)event.getParamAtIndex(0);
        // The position is passed through as given, with no parsing or range check in this method.
        String position=(String)event.getParamAtIndex(1);
        Response<NormalResultModel> response=
                Application.mEngine.userPartyTakeSeat(application.getToken(),live_id,position).execute();
        if(response.code()==200){
            // The model is attached even when the result then leads to a FailException.
            event.addReturnParam(response.body());
            int result=response.body().getResult();
            if(result==0){
                event.setSuccess(true);
            }else{
                throw new FailException(result,ErrorCodeUtils.getErrorMsg(result));
            }
        }else{
            throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
