/*
 * Sends a gift through the engine's senfGift call with the app token and four String params. It
 * returns the GiftResp on result 0 and throws FailException otherwise.
 */
package com.solrivex.snugglelive.ui.live.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.GiftResp;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

/**
 * Sends a gift; params in order are category, gift, to, count, all Strings.
 */
public class SendGiftRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String category=(String)event.getParamAtIndex(0);
        String gift=(String)event.getParamAtIndex(1);
        String to=(String)event.getParamAtIndex(2);
        // The count must already be a String: pass "3", not the Integer 3, or the cast throws
        // ClassCastException.
        String count=(String)event.getParamAtIndex(3);
        Response<GiftResp> response=
                Application.mEngine.senfGift(application.getToken(),category,gift,to,count).execute();
        if(response.code()==200){
            GiftResp resp=response.body();
            int result=resp.getResult();
            // Only result 0 attaches the GiftResp; a non-zero result throws before anything is
            // attached, and a non-200 status throws with the HTTP code and error body.
            if(result==0){
               event.setSuccess(true);
               event.addReturnParam(resp);
            }else{
               throw new FailException(result, ErrorCodeUtils.getErrorMsg(result));
            }
        }else{
           throw new FailException(response.code(),response.errorBody().string());
        }
    }
}
