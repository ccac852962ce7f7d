/*
 * Fetches blogs for an actor by sending the actor ID and an index string from the event to the
 * engine's allBlogs call, then returns the AllBlogsResultModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.AllBlogsResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class AllBlogsRunner extends EngineRunner{
    @Override
    public void onEventRun(Event event) throws Exception {
        String actorId = event.getParamAtIndex(0);
        // The index is passed on as a string exactly as the caller stored it, with no parsing or
        // bounds check here.
        String index = event.getParamAtIndex(1);
        Response<AllBlogsResultModel> response = Application.mEngine.allBlogs(application.getToken(),actorId,index).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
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
