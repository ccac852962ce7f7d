/*
 * Fetches comments for one blog through the engine's userBlogComments call, sending the token from
 * application.getToken() plus the device ID, blog ID and an index string from event indexes 0 to
 * 2. It then returns the BlogCommentsResultModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.BlogCommentsResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class BlogCommentsRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String deviceID = event.getParamAtIndex(0);
        String blogId = event.getParamAtIndex(1);
        String index = event.getParamAtIndex(2);
        Response<BlogCommentsResultModel> response = Application.mEngine.userBlogComments(application.getToken(),deviceID,blogId,index).execute();
        // Only HTTP 200 with result 0 succeeds; a non-200 status throws with the status code, and
        // a nonzero result throws with the result code.
        if (response.code()==200){
            event.addReturnParam(response.body());
            BlogCommentsResultModel body = response.body();
            int result = body.getResult();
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
