/*
 * Sends a party sync request that carries only the app token, attaches the reply, and marks
 * success when its result is 0.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class PartySyncRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        Response<NormalResultModel> response=Application.mEngine.userPartySync(application.getToken()).execute();
        // HTTP 200 alone is not success: the result in the body must also be 0, and a non-zero
        // result throws after the body has already been attached.
        if(response.code()==200){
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
