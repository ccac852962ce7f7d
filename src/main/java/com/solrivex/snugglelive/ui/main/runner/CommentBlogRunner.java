/*
 * Calls the engine's commentBlog with the token from application.getToken(), the device ID at
 * index 0 and the blog ID at index 1, then returns the UserCommentBlogResltModel on the event.
 */
package com.solrivex.snugglelive.ui.main.runner;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.UserCommentBlogResltModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;
import com.solrivex.snugglelive.engine.EngineRunner;
import com.solrivex.snugglelive.global.ErrorCodeUtils;

import retrofit2.Response;

public class CommentBlogRunner extends EngineRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        String deviceID = event.getParamAtIndex(0);
        String blogId = event.getParamAtIndex(1);
        Response<UserCommentBlogResltModel> response = Application.mEngine.commentBlog(application.getToken(),deviceID,blogId).execute();
        if (response.code()==200){
            event.addReturnParam(response.body());
            UserCommentBlogResltModel body = response.body();
            int result = body.getResult();
            // Result 0 marks the event successful; a nonzero result throws a FailException coded
            // with that result and carrying the ErrorCodeUtils message.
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
