/*
 * Sends a private message request to a broadcaster. The six String params come from the event in
 * order broadCasterId, streamToken, accept, price, bonus, freeSec, and are sent with the app
 * token; the result code is then mapped onto the event.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.SendPrivateMessageResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class SendPrivateMessageRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String broadCasterId = (String) event.getParamAtIndex(0);
        String streamToken = (String) event.getParamAtIndex(1);
        String accept = (String) event.getParamAtIndex(2);
        // price, bonus and freeSec are Strings too, so the caller must format numbers before
        // adding them; an Integer at index 3 would fail the cast.
        String price = (String) event.getParamAtIndex(3);
        String bonus = (String) event.getParamAtIndex(4);
        String freeSec = (String) event.getParamAtIndex(5);
        Response<SendPrivateMessageResultModel> response =
                Application.mEngine.userSendPrivateMessage(application.getToken(),broadCasterId,streamToken,accept,price,bonus,freeSec).execute();
        if (response.code() == 200) {
             SendPrivateMessageResultModel model=response.body();
             int result=model.getResult();
             // The model is attached only on result 0; a non-zero result throws with the
             // ErrorCodeUtils message and leaves no return param.
             if(result==0){
                 event.setSuccess(true);
                 event.addReturnParam(model);
             }else{
                 throw new FailException(result,ErrorCodeUtils.getErrorMsg(result));
             }
        } else {
            //异常的返回
            throw new FailException(response.code(), response.errorBody().string());
        }
    }
}
