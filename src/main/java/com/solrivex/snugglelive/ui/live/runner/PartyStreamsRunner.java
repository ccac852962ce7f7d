/*
 * Loads the party's stream data for the live room in event param 0 and hands the PartyStreamsModel
 * back through the event.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.PartyStreamsModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class PartyStreamsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String liveId=(String)event.getParamAtIndex(0);
        Response<PartyStreamsModel> response=
                Application.mEngine.userPartyStreams(application.getToken(),liveId).execute();
        if(response.code()==200){
             PartyStreamsModel model=response.body();
             // The model is attached before its result is checked, so a failed lookup still
             // carries the model on the event; result 0 marks success, and any other code is
             // thrown with the ErrorCodeUtils text for that code.
             event.addReturnParam(model);
             int result=model.getResult();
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
