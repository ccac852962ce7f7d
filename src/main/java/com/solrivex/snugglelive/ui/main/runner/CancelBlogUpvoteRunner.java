/*
 * Calls the engine's cancelBlogUpvote with the token from application.getToken() and the blog ID
 * at index 0, then returns the NormalResultModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class CancelBlogUpvoteRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String blogId = event.getParamAtIndex(0);
        Response<NormalResultModel> response = Application.mEngine.cancelBlogUpvote(application.getToken(),blogId).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            NormalResultModel body = response.body();
            int result = body.getResult();
            // Result 0 marks success; any other result throws a FailException with the message
            // ErrorCodeUtils gives for it, after the body has been attached.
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
