/*
 * Leaves the user's seat in the party of the live room given as event param 0, sending the app
 * token, and reflects the server's result code on the event.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class PartyLeaveSeatRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
         String live_id=(String)event.getParamAtIndex(0);

         Response<NormalResultModel> response=
                 Application.mEngine.userPartyLeaveSeat(application.getToken(),live_id).execute();
         if(response.code()==200){
              // The body is attached before the check, so a result such as 2 still leaves the
              // model on the event when FailException(2, ErrorCodeUtils.getErrorMsg(2)) is thrown.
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
