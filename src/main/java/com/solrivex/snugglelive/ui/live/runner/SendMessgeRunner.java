/*
 * Posts the text in event param 1 to the live room in event param 0, and attaches the reply model
 * only when its result is 0.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class SendMessgeRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String liveId=(String)event.getParamAtIndex(0);
        String txt=(String)event.getParamAtIndex(1);
        Response<NormalResultModel> response=
                Application.mEngine.userSendMessage(application.getToken(),liveId,txt).execute();
        if(response.code()==200){
              NormalResultModel model=response.body();
              int result=model.getResult();
              // Other results throw FailException with the ErrorCodeUtils message for that code
              // and add no return param; a non-200 status throws with the HTTP code and error body
              // text.
              if(result==0){
                  event.setSuccess(true);
                  event.addReturnParam(model);
              }else{
                  throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
              }
        }else{
              throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
